/*
 * Sends a request object to a server as JSON over HTTP POST and passes the decoded result to an
 * Android Handler. HandsomeRun derives the verb from the subclass name and reads Host and
 * PreferredUserAgent from a LocalStatics class in the subclass's package. It then posts the
 * serialized object and uses reflection to pick a carrier class for decoding the reply. The
 * outcome reaches UIResponseHandler as a Message whose what is one of the HandsomeStatics codes.
 * The call blocks on network I/O, so it is run on a worker thread, as the Runnable subclass does.
 */
package com.fentavik.handsome.core;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Field;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicHeader;
import org.apache.http.protocol.HTTP;
import org.codehaus.jackson.annotate.JsonIgnore;
import org.codehaus.jackson.map.ObjectMapper;

public class Request {

	public String callTag = new String("");
	public String verb;
	public String session;
	public String deviceId = new String("");
	public String registerId;

	/**
	 * Left out of the JSON body; it must be set before HandsomeRun, because the success and fault
	 * paths send it a Message.
	 */
	@JsonIgnore
	public Handler UIResponseHandler;

	public void HandsomeRun() {
		// With no verb set, the verb is the class name minus its trailing "Request", so
		// SampleRequest gives "Sample"; a class name shorter than "Request" would make substring
		// throw.
		if (verb == null || verb.equalsIgnoreCase("")) {
			String className = this.getClass().getSimpleName();
			this.verb = className.substring(0,
					(className.length() - "Request".length()));
		}

		// Lookups use the concrete subclass's package, so LocalStatics and the carrier classes
		// must sit beside that subclass.
		String packageName = this.getClass().getPackage().getName();

		// These stay empty if the reflection below fails, which leaves a URL of just the verb and
		// no User-Agent header.
		String Host = "";
		String PreferredUserAgent = "";
		Class localStatics = this.searchClass(packageName, "LocalStatics");

		try {

			Field field = localStatics.getField("Host");
			// Host is read as a static field, so the object argument is not used.
			Host = (String) field.get(localStatics);

			field = localStatics.getField("PreferredUserAgent");
			PreferredUserAgent = (String) field.get(localStatics);

		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (NoSuchFieldException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}

		String url = Host + this.verb;

		DefaultHttpClient httpClient = new DefaultHttpClient();
		HttpPost httpPost = new HttpPost(url);

		try {
			ObjectMapper objectMapper = new ObjectMapper();

			httpPost.setHeader("Content-type", "application/json");
			String temp = objectMapper.writeValueAsString(this);
			// Wraps the serialized fields in a top-level object: {"request":{...}}.
			temp = "{\"request\":" + temp + "}";
			StringEntity se = new StringEntity(temp, HTTP.UTF_8);
			se.setContentEncoding(new BasicHeader(HTTP.CONTENT_TYPE,
					"application/json"));
			httpPost.setEntity(se);

			if (!PreferredUserAgent.equalsIgnoreCase(""))
				httpPost.setHeader("User-Agent", PreferredUserAgent);

			HttpResponse httpResponse = httpClient.execute(httpPost);

			int statusCode = httpResponse.getStatusLine().getStatusCode();

			// A non-200 status is only logged, and the handler receives no message.
			if (statusCode != HttpStatus.SC_OK) {
				Log.w(this.getClass().getSimpleName(), "Error " + statusCode
						+ " for URL " + url);
			} else {
				InputStream content = httpResponse.getEntity().getContent();

				// the server flags a fault response with this header
				if (httpResponse.getHeaders("HandsomeException").length > 0)
				{
					// The fault body is decoded as InnerFaultCarrier, and its public Error field
					// goes out with RemoteFaultMessageCode (200).
					String jString = GetRemoteString(content);
					Class fault = searchClass(packageName, "InnerFaultCarrier");
					Object result = objectMapper.readValue(jString, fault);

					String resultString = objectMapper
							.writeValueAsString(result);

					Log.i("Requester", resultString);

					Field field = result.getClass().getField("Error");
					Message resultMesage = new Message();
					resultMesage.obj = field.get(result);
					resultMesage.what = HandsomeStatics.RemoteFaultMessageCode;
					UIResponseHandler.sendMessage(resultMesage);
				} else {
					String jString = GetRemoteString(content);
					// A success body decodes into <verb>ResponseCarrier, and its <verb>Result
					// field becomes msg.obj; for verb Sample that is
					// SampleResponseCarrier.SampleResult.
					Class carrier = searchClass(packageName, this.verb
							+ "ResponseCarrier");
					Object result = objectMapper.readValue(jString, carrier);

					String resultString = objectMapper
							.writeValueAsString(result);

					Log.i("Requester", resultString);

					Field field = result.getClass().getField(
							this.verb + "Result");
					Message resultMesage = new Message();
					resultMesage.obj = field.get(result);
					resultMesage.what = HandsomeStatics.ResponseMessageCode;
					UIResponseHandler.sendMessage(resultMesage);
				}
			}
		} catch (IOException e) {
			// Aborting releases the connection; the exception itself becomes msg.obj with
			// InternalFaultMessageCode (300).
			httpPost.abort();
			Log.w(this.getClass().getSimpleName(),
					"Error for URL " + url, e);

			Message resultMesage = new Message();
			resultMesage.obj = e;
			resultMesage.what = HandsomeStatics.InternalFaultMessageCode;
			UIResponseHandler.sendMessage(resultMesage);
		} catch (Exception e) {
			// Reflection and mapping failures also arrive as code 300, with the exception as
			// msg.obj.
			Message resultMesage = new Message();
			resultMesage.obj = e;
			resultMesage.what = HandsomeStatics.InternalFaultMessageCode;
			UIResponseHandler.sendMessage(resultMesage);
		}

	}

	/**
	 * Reads the whole stream as UTF-8 in 65536-char chunks until read returns -1 and closes the
	 * reader either way; an IOException is logged and yields an empty string.
	 */
	private String GetRemoteString(InputStream st) {
		String result = "";

		try {
			char[] buffer = new char[0x10000];
			StringBuilder out = new StringBuilder();
			Reader in = new InputStreamReader(st, "UTF-8");

			int size;
			try {
				do {
					size = in.read(buffer, 0, buffer.length);
					if (size > 0)
						out.append(buffer, 0, size);
				} while (size >= 0);
			} finally {
				in.close();
			}

			result = out.toString();

			Log.i("Requester", result);
		} catch (IOException e) {
			Log.e("Requester", e.getMessage());
		}

		return result;

	}

	/**
	 * Returns null instead of throwing when the class is absent.
	 */
	private Class searchClass(String packageName, String className) {

		Class localClass = null;

		try {
			localClass = Class.forName(packageName + "." + className);
		} catch (ClassNotFoundException exc) {
		}

		return localClass;
	}
}
