/*
 * Tests push handling end to end: a GCM receive broadcast must post a notification, and Parse's
 * open broadcast starts GetPushActivity. GetPushActivity routes on the push's "type": "urun" opens
 * that product's detail in MainActivity, "duyuru" shows a dialog, and "kampanya" reloads campaigns
 * and opens their tab. It finishes itself when the type is missing or the server request fails.
 * Every test gets a new Phone in start and stops it in stop. The open helper holds the shared
 * path: send the open broadcast, settle, then start whatever activity was queued.
 */
package com.torbezo.ttec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.parse.ParseInstallation;
import com.torbezo.ttec.database.TtecDbService;
import com.torbezo.ttec.fragments.CampaignsFrag;
import com.torbezo.ttec.fragments.ProductDetailFragment;
import com.torbezo.ttec.pobjects.TCampaignEntity;

import java.util.ArrayList;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class PushTest {

	/**
	 * The harness every test drives; start builds a new one before each test and stop ends it
	 * after.
	 */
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
		// The alert becomes the notification's text, and info must reach GetPushActivity
		// unchanged.
		String data = "{\"alert\":\"Yeni fiyatlar\",\"type\":\"duyuru\",\"info\":\"Yar\u0131n\"}";
		// The broadcast carries GCM's receive action and the app's package as its category, so it
		// reaches the app's push receiver.
		Intent gcm = new Intent("com.google.android.c2dm.intent.RECEIVE").addCategory("com.torbezo.ttec").putExtra("data", data);
		phone.app.sendOrderedBroadcast(gcm, null);
		phone.settle();

		// Reads the notification posted under id 3; under any other id there would be no
		// notification to check.
		Notification n = shadowOf((NotificationManager) phone.app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(3);
		assertEquals("TTec", shadowOf(n).getContentTitle());
		assertEquals("Yeni fiyatlar", shadowOf(n).getContentText());
		// Sending the content intent does what a tap on the notification does; the activity it
		// starts is then read from the application's shadow.
		n.contentIntent.send();
		Intent open = shadowOf(phone.app).getNextStartedActivity();
		assertEquals(GetPushActivity.class.getName(), open.getComponent().getClassName());
		// The whole push JSON rides along under com.parse.Data, which is how GetPushActivity reads
		// info.
		assertEquals("Yar\u0131n", new JSONObject(open.getStringExtra("com.parse.Data")).getString("info"));
	}

	@Test
	public void gcmMessagesThatAreNoWholePushPostNothing() throws Exception {
		// Two GCM messages that must post nothing: a deleted_messages notice with no data at all,
		// then data that has no alert key.
		phone.app.sendOrderedBroadcast(new Intent("com.google.android.c2dm.intent.RECEIVE").addCategory("com.torbezo.ttec")
				.putExtra("message_type", "deleted_messages"), null);
		phone.settle();
		phone.app.sendOrderedBroadcast(new Intent("com.google.android.c2dm.intent.RECEIVE").addCategory("com.torbezo.ttec")
				.putExtra("data", "{\"type\":\"duyuru\",\"info\":\"alert yok\"}"), null);
		phone.settle();

		// Counts notifications under every id, so neither message may have posted anything.
		assertEquals(0, shadowOf((NotificationManager) phone.app.getSystemService(Context.NOTIFICATION_SERVICE)).size());
	}

	@Test
	public void pushDataWithoutATypeClosesGetPush() throws Exception {
		assertTrue(open("{\"alert\":\"Merhaba\"}").isFinishing());
	}

	/** Parse's open broadcast for a push with this data, as the phone delivers it; the activity it opens. */
	private GetPushActivity open(String data) throws Exception {
		phone.app.sendBroadcast(new Intent("com.parse.push.intent.OPEN").putExtra("com.parse.Data", data));
		phone.settle();
		// getNextStartedActivity removes the activity from the queue, so each call to open reads
		// only what its own broadcast started.
		return phone.start(shadowOf(phone.app).getNextStartedActivity());
	}

	@Test
	public void failedProductOrCampaignRequestClosesGetPush() throws Exception {
		phone.launch();
		// The test relies on the server having no product 9999, so the product request fails.
		GetPushActivity push = open("{\"alert\":\"Yeni\",\"type\":\"urun\",\"info\":\"9999\"}");
		assertTrue(push.isFinishing());
		// The loading dialog is static; it must be cleared on failure as well, or it would outlive
		// the finished activity.
		assertNull(Util.dialogLoading);

		// With the server stopped, the campaign request fails at the connection instead of getting
		// an answer.
		phone.server.stop();
		push = open("{\"alert\":\"Kampanya\",\"type\":\"kampanya\",\"info\":\"\"}");
		assertTrue(push.isFinishing());
		assertNull(Util.dialogLoading);
	}

	@Test
	public void productPushOpensMainOnThatProductsDetail() throws Exception {
		phone.launch();
		phone.background();
		GetPushActivity push = open("{\"alert\":\"Yeni \u015farj\",\"type\":\"urun\",\"info\":\"1023\"}");

		// The activity GetPushActivity started; for a product push it is MainActivity with the
		// action openproductdetail.
		MainActivity main = phone.next(push);
		// The detail fragment is shown only after a delay, so the clock is moved 400 ms before the
		// container is read.
		phone.later(400);
		assertEquals("openproductdetail", main.getIntent().getAction());
		Fragment shown = main.getSupportFragmentManager().findFragmentById(R.id.main_container);
		assertTrue(shown instanceof ProductDetailFragment);
		// The title matches the server's product 1023, so the detail was loaded for the pushed id
		// and not merely opened.
		assertEquals("Galaxy S8 H\u0131zl\u0131 \u015earj", ((TextView) shown.getView().findViewById(R.id.detail_producttitle)).getText().toString());
		assertTrue(push.isFinishing());
	}

	@Test
	public void announcementPushShowsDialogAndTamamOpensMain() throws Exception {
		phone.launch();
		phone.background();
		GetPushActivity push = open("{\"alert\":\"Bayram\",\"type\":\"duyuru\",\"info\":\"Ofis kapal\u0131\"}");

		// An announcement shows an alert dialog over GetPushActivity, with the alert as its title
		// and info as its message.
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Bayram", shadowOf(dialog).getTitle().toString());
		assertEquals("Ofis kapal\u0131", shadowOf(dialog).getMessage().toString());
		// The positive button is what starts MainActivity; settling lets the click's work run
		// before the started activity is read.
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		phone.settle();
		assertTrue(phone.next(push) instanceof MainActivity);
		assertTrue(push.isFinishing());
	}

	@Test
	public void campaignPushReplacesCampaignsAndOpensTheCampaignsTab() throws Exception {
		phone.launch();
		phone.background();
		TtecDbService db = TtecDbService.getShatedInstance(phone.app);
		// The number of campaigns stored by the launch, which is what the server serves.
		int served = db.getCampaings().size();
		GetPushActivity push = open("{\"alert\":\"Kampanya\",\"type\":\"kampanya\",\"info\":\"\"}");

		MainActivity main = phone.next(push);
		assertEquals("opencampaigns", main.getIntent().getAction());
		// The count is unchanged after the push, so the push replaces the stored campaigns;
		// appending them again would double it.
		assertEquals(served, db.getCampaings().size());
		Fragment shown = main.getSupportFragmentManager().findFragmentById(R.id.main_container);
		assertTrue(shown instanceof CampaignsFrag);
		// Each stored campaign's banner name must be among the texts of the shown campaigns view.
		ArrayList<String> texts = Phone.texts(shown.getView());
		for (TCampaignEntity c : db.getCampaings())
			assertTrue(c.getBanner_Name(), texts.contains(c.getBanner_Name()));
	}

	@Test
	public void loginLogoutAndAnotherLoginRetagTheDeviceAtThePushService() throws Exception {
		MainActivity main = phone.launch();
		// Parse has no device token here; the app sends the text null, under which the device is kept.
		String device = String.valueOf(ParseInstallation.getCurrentInstallation().getString("deviceToken"));

		phone.login(main, "bayi", "bayi1", false);
		// The server keeps tags per device token. Each login or logout must retag the same device:
		// CMPT after the first account, ANON after logging out, EMPL after the second.
		assertEquals("CMPT", phone.server.specialValues(device).get("UserType"));
		phone.fazlasi(main, "\u00c7\u0131k\u0131\u015f");
		assertEquals("ANON", phone.server.specialValues(device).get("UserType"));
		phone.login(main, "personel", "personel1", true);
		assertEquals("EMPL", phone.server.specialValues(device).get("UserType"));
	}
}
