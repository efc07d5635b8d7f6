package com.torbezo.ttec.fragments;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Toast;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.GoogleMap.OnMapLongClickListener;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.torbezo.ttec.R;

/**
 * Picks a position on a map. A draggable marker starts at the given position, and a long press
 * moves it. The button reports the marker's position to the listener and closes the dialog.
 * Because of the argument constructor, a fragment the system recreates has no listener.
 */
@SuppressLint("ValidFragment")
public class SelectMapPosDialogFragment extends DialogFragment {

	public interface PositionGetListener {
		void onGetPos(double lat, double lng);
	}

	private double lat;
	private double lng;
	private PositionGetListener listener;
	private SupportMapFragment fragment;
	private GoogleMap map;
	private Marker marker;

	public SelectMapPosDialogFragment(double lat, double lng, PositionGetListener listener) {
		this.lat = lat;
		this.lng = lng;
		this.listener = listener;
	}

	public SelectMapPosDialogFragment() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.selectmappos, container, false);
		fragment = (SupportMapFragment) getChildFragmentManager()
				.findFragmentById(R.id.map_container);
		v.findViewById(R.id.sec).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if (listener != null)
					listener.onGetPos(marker.getPosition().latitude,
							marker.getPosition().longitude);
				dismiss();
			}
		});
		return v;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// As in Bayi: the map fragment is added once, and its map is read in onResume.
		if (fragment == null) {
			fragment = SupportMapFragment.newInstance();
			getChildFragmentManager().beginTransaction()
					.replace(R.id.map_container, fragment).commit();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		if (map != null)
			return;
		map = fragment.getMap();
		// getMap returns null when the map cannot be created; the picker then closes.
		if (map == null) {
			Log.e("SelectMapPosDialogFragment", "map instance still null");
			Toast.makeText(getActivity(),
					"Google Play service cihaz\u0131n\u0131zda y\u00fckl\u00fc de\u011fil",
					Toast.LENGTH_LONG).show();
			dismiss();
			return;
		}
		LatLng start = new LatLng(lat, lng);
		marker = map.addMarker(new MarkerOptions().position(start).draggable(true));
		map.setOnMapLongClickListener(new OnMapLongClickListener() {

			@Override
			public void onMapLongClick(LatLng point) {
				marker.setPosition(point);
			}
		});
		map.animateCamera(CameraUpdateFactory.newLatLngZoom(start, 12.5f));
	}
}
