// Stand-in for Google Play services' map API (not served): only the members this app calls.
package com.google.android.gms.maps.model;

/**
 * A marker icon: the drawable resource it is made from.
 */
public final class BitmapDescriptor {

	final int resourceId;

	BitmapDescriptor(int resourceId) {
		this.resourceId = resourceId;
	}
}
