// Stand-in for Flurry's analytics agent (not served): only the members this app calls. It keeps
// nothing and sends nothing; each session start and end and each event with its parameters goes
// to the Android log under the tag "FlurryAgent", so that a run can read them.
package com.flurry.android;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public final class FlurryAgent {

	private static final String TAG = "FlurryAgent";

	public static void onStartSession(Context context, String apiKey) {
		Log.i(TAG, "session start " + context.getClass().getSimpleName());
	}

	public static void onEndSession(Context context) {
		Log.i(TAG, "session end " + context.getClass().getSimpleName());
	}

	public static void logEvent(String eventName, Map<String, String> parameters) {
		Log.i(TAG, "event " + eventName + " " + parameters);
	}
}
