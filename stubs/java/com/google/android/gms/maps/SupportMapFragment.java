// Stand-in for Google Play services' map API (not served): only the members this app calls.
// The map's view is an empty frame; getMap gives the map once the fragment is attached.
package com.google.android.gms.maps;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SupportMapFragment extends Fragment {

	private GoogleMap map;

	public static SupportMapFragment newInstance() {
		return new SupportMapFragment();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return new FrameLayout(inflater.getContext());
	}

	/**
	 * Null until the fragment is attached, as the real one is until its map can be made.
	 */
	public GoogleMap getMap() {
		if (map == null && getActivity() != null)
			map = new GoogleMap(getActivity());
		return map;
	}
}
