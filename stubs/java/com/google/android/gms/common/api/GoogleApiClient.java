// Stand-in for Google Play services' common API (not served): only the members this app calls.
// Connecting always succeeds at once and calls the registered callbacks.
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;

import java.util.ArrayList;

public class GoogleApiClient {

	public interface ConnectionCallbacks {
		void onConnected(Bundle connectionHint);
		void onConnectionSuspended(int cause);
	}

	public interface OnConnectionFailedListener {
		void onConnectionFailed(ConnectionResult result);
	}

	private final Context context;
	private final ArrayList<ConnectionCallbacks> callbacks;
	private boolean connected;

	private GoogleApiClient(Builder builder) {
		context = builder.context;
		callbacks = builder.callbacks;
	}

	public Context getContext() {
		return context;
	}

	public void connect() {
		connected = true;
		for (ConnectionCallbacks c : callbacks)
			c.onConnected(null);
	}

	public void disconnect() {
		connected = false;
	}

	public boolean isConnected() {
		return connected;
	}

	public static final class Builder {
		private final Context context;
		private final ArrayList<ConnectionCallbacks> callbacks = new ArrayList<ConnectionCallbacks>();

		public Builder(Context context) {
			this.context = context;
		}

		public Builder addConnectionCallbacks(ConnectionCallbacks listener) {
			callbacks.add(listener);
			return this;
		}

		// A connection here never fails, so the listener is not kept.
		public Builder addOnConnectionFailedListener(OnConnectionFailedListener listener) {
			return this;
		}

		// Location is the only API, so there is nothing to record.
		public Builder addApi(Api api) {
			return this;
		}

		public GoogleApiClient build() {
			return new GoogleApiClient(this);
		}
	}
}
