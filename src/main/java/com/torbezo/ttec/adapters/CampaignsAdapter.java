/*
 * Lists campaigns as rows showing a banner image loaded by Picasso, a name, a date range and a
 * detail text. A null list from the caller becomes an empty list. Recycled rows are rebound
 * through a ViewHolder kept in the view tag. The constructor also reads the stored "type"
 * preference into loginType.
 */
package com.torbezo.ttec.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torbezo.ttec.R;
import com.torbezo.ttec.Util;
import com.torbezo.ttec.engines.SharedPrefencesEngine;
import com.torbezo.ttec.pobjects.TCampaignEntity;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class CampaignsAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private ArrayList<TCampaignEntity> kampanyalar;
	Activity context;
	int loyoutResource;
	String loginType;

	public CampaignsAdapter(Activity cont, ArrayList<TCampaignEntity> d, int layoutResId) {

		kampanyalar = d;
		if (d == null) {
			kampanyalar = new ArrayList<TCampaignEntity>();
		}

		context = cont;
		loyoutResource = layoutResId;
		inflater = context.getLayoutInflater();

		loginType = SharedPrefencesEngine.sharedInstance(context)
				.getStringPreferences("type");

	}

	@Override
	public int getCount() {
		return kampanyalar != null ? kampanyalar.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return kampanyalar.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@SuppressWarnings("unused")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(loyoutResource, null);
			// Rows get a fixed 200dp height except on a tablet in landscape, where the layout's
			// own parameters are kept.
			if (!(Util.isTablet(context) && Util.isLandscape(context)))
				convertView
						.setLayoutParams(new AbsListView.LayoutParams(
								AbsListView.LayoutParams.FILL_PARENT, ((int) Util
										.convertDpToPixel(200, context))));

			holder = new ViewHolder();
			holder.mCampaignimage = (ImageView) convertView
					.findViewById(R.id.bannerimage);
			holder.bannername = (TextView) convertView
					.findViewById(R.id.campaign_name);
			holder.date = (TextView) convertView.findViewById(R.id.campaign_date);
			holder.detail = (TextView) convertView
					.findViewById(R.id.campaign_detail);

			convertView.setTag(holder);
		} else
			holder = (ViewHolder) convertView.getTag();
				
		// The thumb drawable shows while loading and on failure. Picasso replaces any earlier
		// request on the same ImageView, so a recycled row does not end up with the previous
		// campaign's image.
		Picasso.with(context).load(kampanyalar.get(position).banner).placeholder(R.drawable.thumb).error(R.drawable.thumb).into(holder.mCampaignimage);
		holder.bannername.setText(kampanyalar.get(position).banner_Name);
		// Both dates need at least eight characters with a numeric month at 2-4, or substring or
		// parseInt throws. A start of "01062015" and a finish of "30062015" render as day, parsed
		// month and year for each, joined by " - ".
		String startdate = kampanyalar.get(position).start_Date.getDate();
		String finishdate = kampanyalar.get(position).finish_Date.getDate();
		holder.date.setText(startdate.substring(0, 2)+" "+
							Util.parseOrderWithMounth(Integer.parseInt(startdate.substring(2, 4)))+" "+
							startdate.substring(4,8)
				+" - "+finishdate.substring(0, 2)+" "+Util.parseOrderWithMounth(Integer.parseInt(finishdate.substring(2, 4)))+" "+finishdate.substring(4,8));
		holder.detail.setText(kampanyalar.get(position).detail);				

		return convertView;
	}

	public class ViewHolder {
		public int position;
		public ImageView mCampaignimage;

		public TextView bannername;
		public TextView date;
		public TextView detail;
	}

}
