/*
 * Starts TTecBackgroundService for every broadcast this receiver gets, whatever the intent's
 * action or extras.
 */
package com.torbezo.ttec.background;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class BackgroundServiceReceiver extends BroadcastReceiver 
{
	@Override
	public void onReceive(Context context, Intent intent) 
	{
		Log.i("BackgroundServiceReceiver", "onReceive");
		Intent backgroundService = new Intent(context,TTecBackgroundService.class);
		// If the service is already running, startService does not create a second instance; it
		// delivers another onStartCommand.
		context.startService(backgroundService);
	}
}
