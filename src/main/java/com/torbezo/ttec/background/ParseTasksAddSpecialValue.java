package com.torbezo.ttec.background;

import android.os.AsyncTask;
import android.util.Log;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicHeader;
import org.apache.http.protocol.HTTP;

import java.io.IOException;

/**
 * Tags this device at the push service with the user type, so pushes can be aimed at it.
 * params[0] is the JSON body. Fire and forget: a failure is only logged.
 */
public class ParseTasksAddSpecialValue extends AsyncTask<String, Void, Void> {

	/**
	 * The push service's add-special-value address. Public, static and non-final like
	 * LocalStatics.Host, so it can be pointed at another server.
	 */
	public static String Endpoint = "http://service.example:80/PushService/AddSpecialValue";

	@Override
	protected Void doInBackground(String... params) {
		DefaultHttpClient httpClient = new DefaultHttpClient();
		HttpPost postRequest = new HttpPost(Endpoint);
		try {
			postRequest.setHeader("Content-type", "application/json");
			StringEntity se = new StringEntity(params[0], HTTP.UTF_8);
			se.setContentEncoding(new BasicHeader(HTTP.CONTENT_TYPE,
					"application/json"));
			postRequest.setEntity(se);

			HttpResponse response = httpClient.execute(postRequest);
			int statusCode = response.getStatusLine().getStatusCode();
			if (statusCode != HttpStatus.SC_OK)
				Log.w("ParseTasksAddSpecialValue", "Error " + statusCode
						+ " for URL " + Endpoint);
			// the server flags a fault with this header, as for Request
			else if (response.getHeaders("HandsomeException").length > 0)
				Log.w("ParseTasksAddSpecialValue", "Fault "
						+ response.getFirstHeader("HandsomeException").getValue()
						+ " for URL " + Endpoint);
		} catch (IOException e) {
			postRequest.abort();
			Log.w("ParseTasksAddSpecialValue", "Error for URL " + Endpoint, e);
		}
		return null;
	}
}
