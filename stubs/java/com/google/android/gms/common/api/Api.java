// Stand-in for Google Play services' common API (not served): only the members this app calls.
package com.google.android.gms.common.api;

/**
 * Names an API a client is built for; the only one here is LocationServices.API.
 */
public final class Api {
}
