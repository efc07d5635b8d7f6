package com.torbezo.ttec;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The way to start the app here: `mvn -q test -Dtest=RunApp`. Robolectric plays the phone, the
 * replacement server from stubs/ plays the app's server, and the launcher runs through the
 * manifest and TTecApplication to the main screen, whose tabs and list are printed.
 */
@RunWith(RobolectricTestRunner.class)
public class RunApp {

	@Test
	public void run() throws Exception {
		Phone phone = new Phone();
		MainActivity main = phone.launch();
		System.out.println("TTec main screen (" + main.getClass().getSimpleName() + ")");
		System.out.println("Tabs: " + Phone.texts((View) main.findViewById(R.id.kattab).getParent()));
		System.out.println("List: " + Phone.texts(main.findViewById(R.id.main_container)));
		phone.stop();
	}
}
