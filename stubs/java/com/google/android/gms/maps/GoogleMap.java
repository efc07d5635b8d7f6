// Stand-in for Google Play services' map API (not served): only the members this app calls;
// it keeps the markers it is given and calls the listeners it was handed.
package com.google.android.gms.maps;

import android.content.Context;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;

public class GoogleMap {

	public interface OnMapLongClickListener {
		void onMapLongClick(LatLng point);
	}

	public interface OnMapLoadedCallback {
		void onMapLoaded();
	}

	public interface OnInfoWindowClickListener {
		void onInfoWindowClick(Marker marker);
	}

	public interface OnMarkerDragListener {
		void onMarkerDragStart(Marker marker);
		void onMarkerDrag(Marker marker);
		void onMarkerDragEnd(Marker marker);
	}

	private final Context context;
	private final ArrayList<Marker> markers = new ArrayList<Marker>();
	private final UiSettings uiSettings = new UiSettings();
	private boolean myLocationEnabled;
	private CameraUpdate camera;
	private OnMapLongClickListener onMapLongClickListener;
	private OnInfoWindowClickListener onInfoWindowClickListener;
	private OnMarkerDragListener onMarkerDragListener;

	GoogleMap(Context context) {
		this.context = context;
	}

	public Marker addMarker(MarkerOptions options) {
		Marker marker = new Marker(options);
		markers.add(marker);
		return marker;
	}

	public void clear() {
		markers.clear();
	}

	public ArrayList<Marker> getMarkers() {
		return markers;
	}

	public void animateCamera(CameraUpdate update) {
		camera = update;
	}

	public CameraUpdate getCamera() {
		return camera;
	}

	public UiSettings getUiSettings() {
		return uiSettings;
	}

	// No traffic is drawn here, so the setting is not kept.
	public void setTrafficEnabled(boolean enabled) {
	}

	public void setMyLocationEnabled(boolean enabled) {
		myLocationEnabled = enabled;
	}

	/**
	 * The device's last known location, read as the fused provider reads it; null while the
	 * my-location layer is off.
	 */
	public Location getMyLocation() {
		if (!myLocationEnabled)
			return null;
		return LocationServices.FusedLocationApi.getLastLocation(new GoogleApiClient.Builder(context).build());
	}

	// There are no tiles to load, so the callback is told at once, on the main looper.
	public void setOnMapLoadedCallback(final OnMapLoadedCallback callback) {
		if (callback != null)
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				@Override
				public void run() {
					callback.onMapLoaded();
				}
			});
	}

	public void setOnMapLongClickListener(OnMapLongClickListener listener) {
		onMapLongClickListener = listener;
	}

	public OnMapLongClickListener getOnMapLongClickListener() {
		return onMapLongClickListener;
	}

	public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
		onInfoWindowClickListener = listener;
	}

	public OnInfoWindowClickListener getOnInfoWindowClickListener() {
		return onInfoWindowClickListener;
	}

	public void setOnMarkerDragListener(OnMarkerDragListener listener) {
		onMarkerDragListener = listener;
	}

	public OnMarkerDragListener getOnMarkerDragListener() {
		return onMarkerDragListener;
	}
}
