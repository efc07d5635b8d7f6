package com.torbezo.ttec.engines;

import android.content.Context;
import android.content.SharedPreferences;

import com.torbezo.ttec.LoginTypes;

/**
 * The app's string settings: the login "type", "account" and "password".
 */
public class SharedPrefencesEngine {

	private static volatile SharedPrefencesEngine sharedInstance;

	private final Context context;
	private final SharedPreferences preferences;

	/**
	 * One instance per application; a new application (a new process) gets a new one.
	 */
	public static SharedPrefencesEngine sharedInstance(Context con) {
		if (sharedInstance == null || sharedInstance.context != con.getApplicationContext()) {
			sharedInstance = new SharedPrefencesEngine(con.getApplicationContext());
		}
		return sharedInstance;
	}

	private SharedPrefencesEngine(Context context) {
		this.context = context;
		preferences = context.getSharedPreferences("ttec", Context.MODE_PRIVATE);
	}

	/**
	 * A key never written, or removed by deleteAllSharedPreferences, reads as "empty".
	 */
	public String getStringPreferences(String key) {
		return preferences.getString(key, LoginTypes.EMPTY);
	}

	public void setStringPreferences(String key, String value) {
		preferences.edit().putString(key, value).commit();
	}

	public void deleteAllSharedPreferences() {
		preferences.edit().clear().commit();
	}
}
