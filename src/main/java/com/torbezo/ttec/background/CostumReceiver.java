/*
 * Handles incoming GCM push intents and turns them into a local notification.
 * convertGcmIntentToJSONObject rebuilds the intent's string extras into a JSON payload, or returns
 * null to drop the push. onReceive takes the nested data object from that payload and writes it
 * back onto the same intent under ParsePushBroadcastReceiver.KEY_PUSH_DATA. It then passes the
 * intent and the data's alert text to NotificationEngine.build. Finally it aborts the broadcast,
 * so receivers ranked below this one in an ordered broadcast never see the push.
 */
package com.torbezo.ttec.background;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.parse.ParsePushBroadcastReceiver;
import com.torbezo.ttec.engines.NotificationEngine;

import org.json.JSONException;
import org.json.JSONObject;

public class CostumReceiver extends BroadcastReceiver 
{
	String TAG = "CostumReceiver";
	 
	@Override
    public final void onReceive(Context context, Intent intent) 
    {
		Log.i(TAG, "onrecieve");
		  
		// Null when the intent carries a message_type or its data extra is not valid JSON: no push.
		JSONObject _pushPayload = convertGcmIntentToJSONObject(intent);
		if (_pushPayload == null)
			return;
		Log.i(TAG, "PAYLOAD==>  "+_pushPayload.toString());
		
        try 
        {
			// Throws when the intent had no data extra, because putOpt left the key out. The catch
			// then logs the error, and no notification is built.
			JSONObject _customFields = _pushPayload.getJSONObject("data");
			Log.i(TAG, "data==>  "+_customFields.toString());
			
			// Stored as a string, so code reading this intent under the Parse push-data key gets
			// the data object as JSON text.
			intent.putExtra(ParsePushBroadcastReceiver.KEY_PUSH_DATA, _customFields.toString());
			
			// getString throws JSONException when data has no alert field, so a data-only push
			// produces no notification.
			NotificationEngine.build(context, intent, _customFields.getString("alert"));
		} catch (JSONException e) 
		{
			e.printStackTrace();
		}

        // Reached after success and after a JSONException, but not after the early return for a
        // null payload.
        abortBroadcast(); 
    }
	
	/**
	 * Builds a JSON object with the keys data, channel and installation_updated_at from the
	 * intent's string extras. putOpt skips null values, so absent extras leave their keys out.
	 * Example: only a channel extra gives a payload with just channel. A null intent also yields
	 * null.
	 */
	JSONObject convertGcmIntentToJSONObject(Intent intent)
	{
        JSONObject pushPayload = null;
        if (intent != null) 
        {
            String messageType = intent.getStringExtra("message_type");
            if (messageType != null) 
            {
                Log.i(TAG, "Ignored special message type " + messageType + " from GCM via intent" + intent);
            } 
            else 
            {
                String pushDataString = intent.getStringExtra("data");
                String channel = intent.getStringExtra("channel");
                String installationUpdatedAt = intent.getStringExtra("installation_updated_at");

                JSONObject pushData = null;
                // Separates an absent data extra, which still builds a payload, from an unparsable
                // one, which drops the push.
                boolean parseFailed = false;
                
                if (pushDataString != null) 
                {
                    try 
                    {
                        pushData = new JSONObject(pushDataString);
                    } 
                    catch (JSONException e) 
                    {
                        Log.e(TAG, "Ignoring push because of JSON exception while processing: " + pushDataString, e);
                        parseFailed = true;
                    }
                }
                if (!parseFailed) 
                {
                    try 
                    {
                        pushPayload = new JSONObject();
                        pushPayload.putOpt("data", pushData);
                        pushPayload.putOpt("channel", channel);
                        pushPayload.putOpt("installation_updated_at", installationUpdatedAt);
                    } 
                    catch (JSONException e) 
                    {
                        Log.e(TAG, "Ignoring push because of JSON exception while building payload", e);
                        pushPayload = null;
                    }
                }
            }
        }

        return pushPayload;
    }
}
