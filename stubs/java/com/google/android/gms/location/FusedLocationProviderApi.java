// Stand-in for Google Play services' location API (not served): only the members this app calls.
// It hands on to android.location.LocationManager, so a location set there reaches the app.
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.HashMap;

public class FusedLocationProviderApi {

	// Each listener of the app with the platform listener that forwards to it.
	private final HashMap<LocationListener, android.location.LocationListener> forwarders = new HashMap<LocationListener, android.location.LocationListener>();

	FusedLocationProviderApi() {
	}

	private static LocationManager manager(GoogleApiClient client) {
		return (LocationManager) client.getContext().getSystemService(Context.LOCATION_SERVICE);
	}

	/**
	 * The last GPS fix, else the last network fix, else null.
	 */
	public Location getLastLocation(GoogleApiClient client) {
		LocationManager lm = manager(client);
		Location l = lm.getLastKnownLocation(LocationManager.GPS_PROVIDER);
		return l != null ? l : lm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
	}

	/**
	 * Network fixes always, GPS fixes too for high accuracy, delivered on the main looper.
	 */
	public void requestLocationUpdates(GoogleApiClient client, LocationRequest request, final LocationListener listener) {
		removeLocationUpdates(client, listener);
		android.location.LocationListener forward = new android.location.LocationListener() {
			@Override
			public void onLocationChanged(Location location) {
				listener.onLocationChanged(location);
			}
		};
		forwarders.put(listener, forward);
		LocationManager lm = manager(client);
		if (request.priority == LocationRequest.PRIORITY_HIGH_ACCURACY)
			lm.requestLocationUpdates(LocationManager.GPS_PROVIDER, request.interval, request.smallestDisplacement, forward, Looper.getMainLooper());
		lm.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, request.interval, request.smallestDisplacement, forward, Looper.getMainLooper());
	}

	public void removeLocationUpdates(GoogleApiClient client, LocationListener listener) {
		android.location.LocationListener forward = forwarders.remove(listener);
		if (forward != null)
			manager(client).removeUpdates(forward);
	}
}
