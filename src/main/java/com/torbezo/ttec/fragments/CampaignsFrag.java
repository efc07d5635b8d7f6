/*
 * Lists campaigns loaded from the local database in a grid and opens the URL of a tapped campaign.
 * On a landscape tablet the page loads into MainActivity's side web view; otherwise a detail
 * fragment replaces the main container and joins the back stack. Every tap also reports the banner
 * name through MainActivity.
 */
package com.torbezo.ttec.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.torbezo.ttec.MainActivity;
import com.torbezo.ttec.R;
import com.torbezo.ttec.Util;
import com.torbezo.ttec.adapters.CampaignsAdapter;
import com.torbezo.ttec.database.TtecDbService;
import com.torbezo.ttec.pobjects.TCampaignEntity;

import java.util.ArrayList;

public class CampaignsFrag extends Fragment {
	private GridView mGridview;
	private CampaignsAdapter cAdapter;
	private ArrayList<TCampaignEntity> kampanyalar;
	/**
	 * Position of the last campaign opened in the side web view; it starts at 10000 so that the
	 * first tap at any lower position opens its page.
	 */
	private int lastClicked;

	public CampaignsFrag() {
		lastClicked = 10000;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Loaded once per fragment instance, so a rebuilt view shows the same list.
		kampanyalar = TtecDbService.getShatedInstance(getActivity())
				.getCampaings();
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mGridview = (GridView) inflater.inflate(R.layout.campaigns_frag_new,
				container, false);
		cAdapter = new CampaignsAdapter(getActivity(), kampanyalar,
				R.layout.campaign_row_item);
		mGridview.setAdapter(cAdapter);
		mGridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> adapterView, View itemView, int position,
					long id) {
				((MainActivity) getActivity())
						.FlurryKampanya(((TCampaignEntity) adapterView
								.getItemAtPosition(position)).getBanner_Name());
				if (Util.isTablet(getActivity())
						&& Util.isLandscape(getActivity())) {
					// Tapping the position already shown is ignored, so its page is not reloaded
					// and no loading dialog opens.
					if (lastClicked != position) {
						Util.openLoadingDialog(getActivity(), true);
						((MainActivity) getActivity())
								.addLeftWebView(((TCampaignEntity) adapterView
										.getItemAtPosition(position)).getUrl());
						lastClicked = position;
					}

				} else {
					getActivity()
							.getSupportFragmentManager()
							.beginTransaction()
							.setCustomAnimations(R.anim.slide_in_left,
									R.anim.slide_out_right,
									R.anim.slide_in_left,
									R.anim.slide_out_right)
							.replace(
									R.id.main_container,
									DetailFrag.newInstance(((TCampaignEntity) adapterView
											.getItemAtPosition(position)).getUrl()))
							.addToBackStack(null).commit();
				}
			}
		});
		return mGridview;
	}
}
