// Stand-in for Google Play services' common API (not served): only the members this app calls.
package com.google.android.gms.common;

import android.os.Bundle;

/**
 * The older client callbacks, still implemented by the app's Driver.
 */
public interface GooglePlayServicesClient {

	public interface ConnectionCallbacks {
		void onConnected(Bundle connectionHint);
		void onDisconnected();
	}

	public interface OnConnectionFailedListener {
		void onConnectionFailed(ConnectionResult result);
	}
}
