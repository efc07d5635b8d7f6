// Stand-in for Google Play services' map API (not served): only the members this app calls.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

/**
 * Where the camera is to look: a centre and a zoom level.
 */
public final class CameraUpdate {

	public final LatLng target;
	public final float zoom;

	CameraUpdate(LatLng target, float zoom) {
		this.target = target;
		this.zoom = zoom;
	}
}
