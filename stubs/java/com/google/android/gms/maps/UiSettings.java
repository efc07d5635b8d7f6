// Stand-in for Google Play services' map API (not served): only the members this app calls.
package com.google.android.gms.maps;

public final class UiSettings {

	UiSettings() {
	}

	// No compass is drawn here, so the setting is not kept.
	public void setCompassEnabled(boolean enabled) {
	}
}
