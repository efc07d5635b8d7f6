package com.torbezo.ttec;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PushTest {

	private Phone phone;

	@Before
	public void start() throws Exception {
		phone = new Phone();
	}

	@After
	public void stop() {
		phone.stop();
	}

	@Test
	public void gcmPushPostsNotificationThatOpensGetPush() throws Exception {
		String data = "{\"alert\":\"Yeni fiyatlar\",\"type\":\"duyuru\",\"info\":\"Yar\u0131n\"}";
		Intent gcm = new Intent("com.google.android.c2dm.intent.RECEIVE").addCategory("com.torbezo.ttec").putExtra("data", data);
		phone.app.sendOrderedBroadcast(gcm, null);
		phone.settle();

		Notification n = shadowOf((NotificationManager) phone.app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(3);
		assertEquals("TTec", shadowOf(n).getContentTitle());
		assertEquals("Yeni fiyatlar", shadowOf(n).getContentText());
		n.contentIntent.send();
		Intent open = shadowOf(phone.app).getNextStartedActivity();
		assertEquals(GetPushActivity.class.getName(), open.getComponent().getClassName());
		assertEquals("Yar\u0131n", new JSONObject(open.getStringExtra("com.parse.Data")).getString("info"));
	}
}
