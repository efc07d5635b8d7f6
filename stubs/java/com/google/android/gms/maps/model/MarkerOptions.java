// Stand-in for Google Play services' map API (not served): only the members this app calls.
package com.google.android.gms.maps.model;

/**
 * Marker in this stub never reads flat or icon, unlike the library.
 */
public final class MarkerOptions {

	LatLng position;
	String title;
	String snippet;
	boolean flat;
	boolean draggable;
	BitmapDescriptor icon;

	public MarkerOptions position(LatLng position) {
		this.position = position;
		return this;
	}

	public MarkerOptions title(String title) {
		this.title = title;
		return this;
	}

	public MarkerOptions snippet(String snippet) {
		this.snippet = snippet;
		return this;
	}

	public MarkerOptions flat(boolean flat) {
		this.flat = flat;
		return this;
	}

	public MarkerOptions draggable(boolean draggable) {
		this.draggable = draggable;
		return this;
	}

	public MarkerOptions icon(BitmapDescriptor icon) {
		this.icon = icon;
		return this;
	}
}
