/*
 * Checks what a launch produces. A plain launch lists every parent category from the login data in
 * the main container, with an anonymous login type, no employee and the basket icon hidden. A
 * launch with saved partner credentials starts as that partner with the basket shown. A main
 * screen rebuilt before its background is delivered still ends up with a bitmap background.
 */
package com.torbezo.ttec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.torbezo.ttec.engines.SharedPrefencesEngine;
import com.torbezo.ttec.pobjects.TParentCategoryEntity;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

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
	public void launcherReachesMainScreenWithTheSeedsCategories() throws Exception {
		MainActivity main = phone.launch();

		ArrayList<String> shown = Phone.texts(main.findViewById(R.id.main_container));
		// Requires more than one category, so the containment loop below cannot pass vacuously on
		// an empty or single list.
		assertTrue(Util.getLogin(main).productCategory.size() > 1);
		for (TParentCategoryEntity cat : Util.getLogin(main).productCategory)
			assertTrue(cat.parentCategoryName, shown.contains(cat.parentCategoryName));
		// The login type preference reads ANON when no credentials were given to launch.
		assertEquals("ANON", SharedPrefencesEngine.sharedInstance(main).getStringPreferences("type"));
		assertNull(Util.getEmployee(main));
		assertEquals(View.GONE, main.getSupportActionBar().getCustomView().findViewById(R.id.basket).getVisibility());
	}

	@Test
	public void savedPartnerLoginStartsLoggedInAsThatPartner() throws Exception {
		MainActivity main = phone.launch(LoginTypes.PARTNER, "bayi", "bayi1");

		assertEquals("bayi@example.com", Util.getPartner(main).company_Partner_Email);
		assertEquals(View.VISIBLE, main.getSupportActionBar().getCustomView().findViewById(R.id.basket).getVisibility());
	}

	@Test
	public void mainScreenTurnedBeforeItsBackgroundArrivesShowsIt() throws Exception {
		// The screen is rebuilt first and phone.background() runs afterwards, so the assertion
		// covers a background that arrives after the rebuild.
		MainActivity main = DealerMapTest.recreate(phone, phone.launch());
		phone.background();

		assertTrue(main.findViewById(R.id.main_container).getBackground() instanceof android.graphics.drawable.BitmapDrawable);
	}
}
