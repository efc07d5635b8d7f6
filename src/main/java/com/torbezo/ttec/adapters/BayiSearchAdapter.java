/*
 * Renders search results as fixed-height list rows from either a list of company entities or a
 * list of branch entities, both passed at construction. When the company list is present it drives
 * the count and items; otherwise the branch list does. getView reuses recycled rows through a
 * ViewHolder stored in the view's tag. It copies name, address, parent, region, city, county and
 * category into the row, replacing null text with an empty string, and formats the last-visit
 * date.
 */
package com.torbezo.ttec.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torbezo.ttec.R;
import com.torbezo.ttec.Util;
import com.torbezo.ttec.pobjects.TCompanyBranchEntity;
import com.torbezo.ttec.pobjects.TCompanyEntity;

import java.util.ArrayList;

public class BayiSearchAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private ArrayList<TCompanyEntity> bayiler;
	private ArrayList<TCompanyBranchEntity> subeler;
	Activity context;
	int loyoutResource;

	public BayiSearchAdapter(Activity context, ArrayList<TCompanyEntity> b,
			ArrayList<TCompanyBranchEntity> s, int layoutResId) {
		if (b != null)
			bayiler = b;
		if (s != null)
			subeler = s;
		this.context = context;
		loyoutResource = layoutResId;
		inflater = context.getLayoutInflater();
	}

	@Override
	public int getCount() {
		// The company list takes precedence: with both lists given, the count comes from bayiler,
		// and with neither the list is empty.
		return bayiler != null ? bayiler.size()
				: subeler != null ? subeler.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return bayiler != null ? bayiler.get(position)
				: subeler != null ? subeler.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		// No stable ids are offered; every item reports 0.
		return 0;
	}

	@SuppressWarnings("unused")
	@Override
	public View getView(int pos, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(loyoutResource, null);
			// Each newly inflated row is fixed at 200dp high, converted to pixels for the screen
			// density; recycled rows keep the size set here.
			convertView
					.setLayoutParams(new AbsListView.LayoutParams(
							AbsListView.LayoutParams.FILL_PARENT, ((int) Util
									.convertDpToPixel(200, context))));
			holder = new ViewHolder();
			holder.fullName = (TextView) convertView
					.findViewById(R.id.header_name);
			holder.address = (TextView) convertView.findViewById(R.id.address);
			holder.ilce = (TextView) convertView.findViewById(R.id.ilce);
			holder.sonziyaret = (TextView) convertView
					.findViewById(R.id.sonziyaret);
			holder.ustbayi = (TextView) convertView
					.findViewById(R.id.ustbayiAdi);
			holder.kategori = (TextView) convertView
					.findViewById(R.id.kategoriAdi);
			holder.il = (TextView) convertView.findViewById(R.id.il);
			holder.region = (TextView) convertView.findViewById(R.id.region);
			convertView.setTag(holder);
		} else
			holder = (ViewHolder) convertView.getTag();

		// Records the row index on every bind, because a recycled holder moves between positions.
		holder.position = pos;

		if (bayiler != null) {
			holder.fullName.setText(bayiler.get(pos).fullName);
			holder.address.setText(bayiler.get(pos).companyAddress);
			holder.ustbayi
					.setText(bayiler.get(pos).parentCompany != null ? bayiler
							.get(pos).parentCompany : "");
			holder.ilce.setText(bayiler.get(pos).county != null ? bayiler
					.get(pos).county : "");
			holder.region.setText(bayiler.get(pos).region != null ? bayiler
					.get(pos).region : "");
			holder.il.setText(bayiler.get(pos).city != null ? bayiler.get(pos).city
					: "");
			holder.kategori
					.setText(bayiler.get(pos).companyCat != null ? bayiler
							.get(pos).companyCat : "");
			// Dates longer than seven characters are read as day, month and year: for "05032015",
			// substrings 0-2, 2-4 and 4-8 give "05", month 3 passed to Util.parseOrderWithMounth,
			// and "2015". Shorter strings are shown unchanged.
			if (bayiler.get(pos).lastVisited != null) {
				String date = bayiler.get(pos).lastVisited.getDate();
				if(date.length()>7)
					holder.sonziyaret.setText(date.substring(0, 2) + " "
						+ Util.parseOrderWithMounth(Integer.parseInt(date
								.substring(2, 4))) + " "
						+ date.substring(4, 8));
				else
					holder.sonziyaret.setText(date);
			} else
				holder.sonziyaret.setText("");
		}
		if (subeler != null) {
			// Branch rows use branchName and branchAddress in place of the company name and
			// address; the other fields and the date formatting follow the company case.
			holder.fullName.setText(subeler.get(pos).branchName);
			holder.address.setText(subeler.get(pos).branchAddress);
			holder.ustbayi
					.setText(subeler.get(pos).parentCompany != null ? subeler
							.get(pos).parentCompany : "");
			holder.region.setText(subeler.get(pos).region != null ? subeler
					.get(pos).region : "");
			holder.il.setText(subeler.get(pos).city != null ? subeler.get(pos).city : "");
			holder.ilce.setText(subeler.get(pos).county != null ? subeler
					.get(pos).county : "");
			holder.kategori
					.setText(subeler.get(pos).companyCat != null ? subeler
							.get(pos).companyCat : "");
			if (subeler.get(pos).lastVisited != null) {
				String date = subeler.get(pos).lastVisited.getDate();
				if(date.length()>7)
					holder.sonziyaret.setText(date.substring(0, 2) + " "
						+ Util.parseOrderWithMounth(Integer.parseInt(date
								.substring(2, 4))) + " "
						+ date.substring(4, 8));
				else
					holder.sonziyaret.setText(date);
			} else
				holder.sonziyaret.setText("");
		}
		return convertView;
	}

	/**
	 * Holds the row's TextViews so recycled rows skip findViewById; position is the index last
	 * bound.
	 */
	public class ViewHolder {

		public int position;
		public TextView fullName;
		public TextView address;
		public TextView ilce;
		public TextView sonziyaret;
		public TextView ustbayi;
		public TextView kategori;
		public TextView region;
		public TextView il;
	}

}
