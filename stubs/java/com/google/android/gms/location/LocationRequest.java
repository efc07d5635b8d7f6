// Stand-in for Google Play services' location API (not served): only the members this app calls.
package com.google.android.gms.location;

/**
 * What a caller asks of the updates; FusedLocationProviderApi hands it on to LocationManager.
 */
public final class LocationRequest {

	public static final int PRIORITY_HIGH_ACCURACY = 100;

	long interval;
	int priority;
	float smallestDisplacement;

	public static LocationRequest create() {
		return new LocationRequest();
	}

	public LocationRequest setInterval(long millis) {
		interval = millis;
		return this;
	}

	// LocationManager takes no lower bound besides the interval, so this is not kept.
	public LocationRequest setFastestInterval(long millis) {
		return this;
	}

	public LocationRequest setPriority(int priority) {
		this.priority = priority;
		return this;
	}

	public LocationRequest setSmallestDisplacement(float meters) {
		smallestDisplacement = meters;
		return this;
	}
}
