/*
 * Shows products as 220dp rows, each with name, special code, a formatted price and a ViewPager of
 * product images. Binding is split in two: getView stores the position and product on the row's
 * ViewHolder and starts a SmoothTask. That task builds a ProductImagePager off the main thread,
 * then on the main thread fills the text fields and attaches the pager. addData appends to the
 * current list and refreshList replaces it, and both notify the list view.
 */
package com.torbezo.ttec.adapters;

import android.app.Activity;
import android.os.AsyncTask;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torbezo.ttec.R;
import com.torbezo.ttec.Util;
import com.torbezo.ttec.ZoomOutPageTransformer;
import com.torbezo.ttec.pobjects.TCategoryProductEntity;

import java.util.ArrayList;

public class ListAdapterforEmpl extends BaseAdapter {

	private LayoutInflater inflater;
	private ArrayList<TCategoryProductEntity> dproducts;

	Activity context;

	public ListAdapterforEmpl(Activity cont, ArrayList<TCategoryProductEntity> d) {

		dproducts = d;
		if (d == null) {
			dproducts = new ArrayList<TCategoryProductEntity>();
		}
		
		context = cont;
		inflater = context.getLayoutInflater();
	}

	@Override
	public int getCount() {
		// The constructor, addData and refreshList never leave dproducts null.
		return dproducts.size();
	}

	@Override
	public Object getItem(int position) {
		return dproducts.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	public void addData(ArrayList<TCategoryProductEntity> d) {
		// A null batch adds nothing but still notifies the list view.
		if (d != null) {
			dproducts.addAll(d);
		}
		notifyDataSetChanged();
	}

	public void refreshList(ArrayList<TCategoryProductEntity> d) {

		dproducts = d;
		if (d == null) {
			dproducts = new ArrayList<TCategoryProductEntity>();
		}
		notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.row_with_barcode, null);
			convertView
					.setLayoutParams(new AbsListView.LayoutParams(
							AbsListView.LayoutParams.FILL_PARENT, ((int) Util
									.convertDpToPixel(220, context))));

			holder = new ViewHolder();
			holder.isim = (TextView) convertView.findViewById(R.id.aciklama);
			holder.desc = (TextView) convertView
					.findViewById(R.id.aciklama2);
			holder.fiyat = (TextView) convertView.findViewById(R.id.fiyat);
			holder.mViewPager = (ViewPager) convertView
					.findViewById(R.id.pager);

			convertView.setTag(holder);
		}

		else
			holder = (ViewHolder) convertView.getTag();

		holder.position = position;
		holder.item = dproducts.get(position);
		// Text and pager are set only when this task finishes, so until then a recycled row shows
		// what it was last bound with.
		new SmoothTask().execute(holder);
		return convertView;
	}

	private class SmoothTask extends AsyncTask<ViewHolder, Void, ProductImagePager> {
		 /**
		  * Set in doInBackground and read in onPostExecute; each task instance serves the one
		  * holder it was given.
		  */
		 private ViewHolder holder; 		
		@Override
		protected ProductImagePager doInBackground(ViewHolder... holders) {
			holder = holders[0];
			return new ProductImagePager(context,holder.item,true);
		}

		@Override
		protected void onPostExecute(ProductImagePager result) {		
			holder.isim.setText(holder.item.productName);
			holder.desc.setText(holder.item.specialCode);
			
			// With no price entry, kurus "0" is padded below, so the row shows "0,00" and "TL".
			String tam = "0";
			String kurus = "0";
			String currency = "TL";
			if (holder.item.price.size() > 0) {
				tam = holder.item.price.get(0).value;
				kurus = "00";
				// A missing currency, or the literal text "null", falls back to TL.
				if (holder.item.price.get(0).currency == null || holder.item.price.get(0).currency.equalsIgnoreCase("null"))
					currency = "TL";
				else
					currency = holder.item.price.get(0).currency;					

				// A value such as "12,5" splits into tam "12" and kurus "5", later padded to "50";
				// "12,345" is cut to "34". A value without a comma keeps kurus "00".
				if (tam.contains(",")) {
					tam = holder.item.price.get(0).value.split(",")[0];
					kurus = holder.item.price.get(0).value.split(",")[1];
					// check the length of kurus .. it can be i.e 000 and we need
					// to split to "00"
					if (kurus.length() > 2) {
						kurus = kurus.substring(0, 2);
					}
				}
			}
			// check the kurus length
			if (kurus.length() == 1) {
				kurus = kurus + "0";
			}
			// set fiyat for any product
			holder.fiyat.setText(Html.fromHtml("<big>" + tam + ",</big>"
					+ "<small>" + kurus + "</small>" + "<br>"
					+ "<big>" + currency + "</big>"));

			// Uses the row index as the pager's view id before attaching the adapter, then shows
			// the first image.
			holder.mViewPager.setId(holder.position);
			holder.mViewPager.setPageTransformer(true, new ZoomOutPageTransformer());
			
			holder.mViewPager.setAdapter(result);
			holder.mViewPager.setCurrentItem(0, true);
		}
	}

	/**
	 * item and position are written in getView and read back by SmoothTask once loading ends.
	 */
	public class ViewHolder {
		public int position;

		public ViewPager mViewPager;

		public TCategoryProductEntity item;

		public TextView isim;
		public TextView desc;
		public TextView fiyat;
	}
}
