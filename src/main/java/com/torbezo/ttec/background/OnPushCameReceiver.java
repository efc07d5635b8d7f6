/*
 * When a Parse push notification is opened, GetPushActivity launches with all of the push intent's
 * extras, in place of the receiver's default open behaviour.
 */
package com.torbezo.ttec.background;

import android.content.Context;
import android.content.Intent;

import com.torbezo.ttec.GetPushActivity;
import com.parse.ParsePushBroadcastReceiver;

public class OnPushCameReceiver extends ParsePushBroadcastReceiver
{
    @Override
    public void onPushOpen(Context context, Intent intent)
    {
    	Intent i = new Intent(context, GetPushActivity.class);
        i.putExtras(intent.getExtras());
        // NEW_TASK is required because the activity is started from a receiver Context, not from
        // an Activity.
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(i);
    }
}
