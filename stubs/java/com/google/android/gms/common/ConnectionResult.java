// Stand-in for Google Play services' common API (not served): only the members this app calls.
package com.google.android.gms.common;

/**
 * Why a connection failed. The app only receives it; a connection here never fails.
 */
public class ConnectionResult {
}
