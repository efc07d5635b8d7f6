/*
 * Drives one main-screen session through login, the tabs, a category list, a campaign and two
 * pages of the more menu. It checks that each step leaves its event among the messages logged
 * under the FlurryAgent tag. Robolectric's ShadowLog captures those messages, flurry reads them
 * back in order, and logged asserts that one of them begins with a given prefix. A fresh Phone is
 * made before each test and stopped after it.
 */
package com.torbezo.ttec;

import static org.junit.Assert.assertEquals;

import android.widget.AdapterView;
import android.widget.GridView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.torbezo.ttec.pobjects.TCampaignEntity;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {

	private Phone phone;

	@Before
	public void start() throws Exception {
		phone = new Phone();
	}

	@After
	public void stop() {
		phone.stop();
	}

	/**
	 * Collects the message text of every log entry under the FlurryAgent tag, in the order
	 * ShadowLog holds them. Each call reads the log again, so the result includes anything logged
	 * since the previous call.
	 */
	private static ArrayList<String> flurry() {
		ArrayList<String> out = new ArrayList<String>();
		for (ShadowLog.LogItem l : ShadowLog.getLogsForTag("FlurryAgent"))
			out.add(l.msg);
		return out;
	}

	/**
	 * Passes as soon as any captured message starts with the prefix, so an event's trailing
	 * attributes need not be spelled out. On failure the error lists every captured message.
	 */
	private static void logged(String start) {
		for (String m : flurry())
			if (m.startsWith(start))
				return;
		throw new AssertionError("not logged: " + start + " in " + flurry());
	}

	@Test
	public void mainScreenSessionHoldsTheEventsOfLoginTabsCategoriesCampaignsAndPages() throws Exception {
		MainActivity main = phone.launch();
		logged("session start MainActivity");

		phone.login(main, "bayi", "bayi1", false);
		logged("event Hesap Login {");
		main.findViewById(R.id.onetab).performClick();
		main.findViewById(R.id.populartab).performClick();
		phone.settle();
		logged("event \u00d6ne \u00c7\u0131kanlar {tabName=Pop\u00fcler}");
		main.findViewById(R.id.kattab).performClick();
		phone.settle();
		AdapterView<?> categories = (AdapterView<?>) main.findViewById(R.id.nav_list);
		// Picks the first parent category of the login data, then its show-all row, before
		// checking for the List event.
		phone.pick(categories, Util.getLogin(main).productCategory.get(0).parentCategoryName);
		phone.pick(categories, "T\u00fcm\u00fcn\u00fc G\u00f6ster");
		logged("event List {");
		main.findViewById(R.id.campaigntab).performClick();
		phone.settle();
		GridView campaigns = (GridView) main.getSupportFragmentManager().findFragmentById(R.id.main_container).getView();
		campaigns.performItemClick(campaigns.getAdapter().getView(0, null, campaigns), 0, 0);
		// The expected event carries the banner name of the first grid item, which is the item
		// clicked on the line above.
		logged("event Show Campaign {campaign_name=" + ((TCampaignEntity) campaigns.getItemAtPosition(0)).getBanner_Name() + "}");
		phone.fazlasi(main, "Sosyal A\u011flar");
		logged("event Sosyal A\u011flar {}");
		phone.fazlasi(main, "\u0130leti\u015fim");
		logged("event \u0130leti\u015fim {}");

		// Stopping the activity ends the session, and the session-end message must be the very
		// last one captured.
		InstrumentationRegistry.getInstrumentation().callActivityOnStop(main);
		assertEquals("session end MainActivity", flurry().get(flurry().size() - 1));
	}
}
