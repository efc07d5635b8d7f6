package com.torbezo.ttec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.torbezo.ttec.fragments.Bayi;
import com.torbezo.ttec.location.Driver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The fixes LocationManager gets reach MainActivity.getLocation through the bound LocService. */
@RunWith(RobolectricTestRunner.class)
public class LocationTest {

	Phone phone;

	@Before
	public void start() throws Exception {
		phone = new Phone();
	}

	@After
	public void stop() {
		phone.stop();
	}

	@Test
	public void newLocationReachesGetLocation() throws Exception {
		MainActivity main = phone.launch();
		DealerMapTest.locate(phone, 40.99, 29.03);

		assertEquals(40.99, main.getLocation().getLatitude(), 1e-9);
		assertEquals(29.03, main.getLocation().getLongitude(), 1e-9);
	}

	@Test
	public void locationsStillArriveAfterTheDealerMapIsLeft() throws Exception {
		MainActivity main = phone.launch(LoginTypes.EMPLOYEE, "personel", "personel1");
		DealerMapTest.locate(phone, 40.99, 29.03);
		phone.fazlasi(main, "Bayi \u0130\u015flemleri");
		assertTrue(Phone.shown(main) instanceof Bayi);
		main.findViewById(R.id.onetab).performClick();
		phone.later(6000);

		DealerMapTest.locate(phone, 41.05, 29.01);
		assertEquals(41.05, main.getLocation().getLatitude(), 1e-9);
		// A fix the phone knows without a callback comes when getLocation asks for it.
		Location gps = new Location(LocationManager.GPS_PROVIDER);
		gps.setLatitude(41.1);
		shadowOf((LocationManager) phone.app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, gps);
		main.getLocation();
		phone.settle();
		assertEquals(41.1, main.getLocation().getLatitude(), 1e-9);
	}

	/** How many of the location drivers LocationManager sends this provider's fixes to. */
	private int drivers(String provider) {
		int n = 0;
		for (android.location.LocationListener l : shadowOf((LocationManager) phone.app.getSystemService(Context.LOCATION_SERVICE)).getLocationUpdateListeners(provider))
			if (l instanceof Driver)
				n++;
		return n;
	}

	@Test
	public void theDealerMapListensOnGpsWhileShownAndLeavesOneDriverOnTheNetwork() throws Exception {
		MainActivity main = phone.launch(LoginTypes.EMPLOYEE, "personel", "personel1");
		DealerMapTest.locate(phone, 40.99, 29.03);
		phone.fazlasi(main, "Bayi \u0130\u015flemleri");
		// Away to the visit form and back: GPS is on again.
		DealerMapTest.action(phone, main, DealerMapTest.KADIKOY, R.id.ziyaret_raporu_gir);
		phone.later(500);
		main.onBackPressed();
		phone.settle();
		assertEquals(1, drivers(LocationManager.GPS_PROVIDER));

		// Left: the driver that stopGPS replaced listens no more, and the new one keeps the network.
		main.findViewById(R.id.onetab).performClick();
		phone.later(6000);
		assertEquals(0, drivers(LocationManager.GPS_PROVIDER));
		assertEquals(1, drivers(LocationManager.NETWORK_PROVIDER));
	}
}
