/*
 * Drives the dealer map screen end to end under Robolectric, logged in as an employee whose
 * network fix is set near the two named dealers. Each test builds a fresh Phone, which runs the
 * stub server, and launches MainActivity. Tests then reach the map through the menu, act on
 * markers through their info-window dialog, and check markers, toasts and the screen shown after
 * each step. The static helpers (recreate, locate, map, titles, marker, action, fill) are reused
 * by the other screen tests, so their behaviour is shared. Each helper settles the phone after
 * acting, so assertions see finished requests.
 */
package com.torbezo.ttec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.app.Fragment;
import android.widget.EditText;
import android.widget.ListView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.torbezo.ttec.fragments.AddPotantialCompanyDialogFragment;
import com.torbezo.ttec.fragments.Bayi;
import com.torbezo.ttec.fragments.EskiZiyareler;
import com.torbezo.ttec.fragments.SelectMapPosDialogFragment;
import com.torbezo.ttec.fragments.ZiyaretRaporu;
import com.torbezo.ttec.pobjects.TOldVisitReportEntity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The dealer map (Bayi \u0130\u015flemleri), as an employee whose phone has a fix in Kad\u0131k\u00f6y. */
@RunWith(RobolectricTestRunner.class)
public class DealerMapTest {

	/**
	 * Marker titles of a company and of a branch, reused by LocationTest; the titles come from the
	 * stub server's data.
	 */
	static final String KADIKOY = "Kad\u0131k\u00f6y \u0130leti\u015fim Ltd.", LEVENT = "Be\u015fikta\u015f GSM Levent \u015eube";
	Phone phone;
	/**
	 * Reassigned by recreate, so later steps act on the activity that is shown.
	 */
	MainActivity main;

	@Before
	public void start() throws Exception {
		phone = new Phone();
		// Stores an employee login before launch, so MainActivity starts already logged in.
		main = phone.launch(LoginTypes.EMPLOYEE, "personel", "personel1");
	}

	@After
	public void stop() {
		phone.stop();
		// Passing null returns the JVM to its own default zone, undoing the zone the afternoon
		// test sets so it cannot leak into later tests.
		TimeZone.setDefault(null);
	}

	/** The activity made again with its saved state, as after a turn of the phone; gives the new one. */
	static MainActivity recreate(Phone phone, MainActivity main) throws Exception {
		// The shadow keeps the controller that built the activity in a private field, read here by
		// reflection, since recreate needs it.
		ActivityController<MainActivity> c = ReflectionHelpers.getField(shadowOf(main), "controller");
		// Saves instance state, destroys the activity and builds a new one from that state.
		c.recreate();
		phone.settle();
		// After recreate the controller holds the new instance; the old one is destroyed.
		return c.get();
	}

	/** A new fix from the network provider, as the phone would get it. */
	static void locate(Phone phone, double lat, double lng) throws Exception {
		Location l = new Location(LocationManager.NETWORK_PROVIDER);
		l.setLatitude(lat);
		l.setLongitude(lng);
		// The time and elapsed-realtime stamps make the fix complete and current, as a real
		// provider's fix would be.
		l.setTime(System.currentTimeMillis());
		l.setElapsedRealtimeNanos(android.os.SystemClock.elapsedRealtimeNanos());
		// Hands the fix to the shadow LocationManager, which passes it to every listener
		// registered for the network provider.
		shadowOf((LocationManager) phone.app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(l);
		phone.settle();
	}

	static GoogleMap map(Fragment f) {
		return ((SupportMapFragment) f.getChildFragmentManager().findFragmentById(R.id.map_container)).getMap();
	}

	static ArrayList<String> titles(GoogleMap map) {
		ArrayList<String> out = new ArrayList<String>();
		for (Marker m : map.getMarkers())
			out.add(m.getTitle());
		return out;
	}

	static Marker marker(MainActivity main, String title) {
		for (Marker m : map(Phone.shown(main)).getMarkers())
			if (m.getTitle().equals(title))
				return m;
		// Names the missing title, so a failing test shows which marker was not drawn.
		throw new AssertionError(title);
	}

	/** Taps the marker's info window, then the dialog's button. */
	static void action(Phone phone, MainActivity main, String title, int button) throws Exception {
		GoogleMap map = map(Phone.shown(main));
		// Calls the map's own listener directly, since there is no real map to tap under
		// Robolectric.
		map.getOnInfoWindowClickListener().onInfoWindowClick(marker(main, title));
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		// Checks that the dialog is the one for this marker: its first visible text must be the
		// marker's title.
		assertEquals(title, Phone.texts(shadowOf(d).getView()).get(0));
		d.findViewById(button).performClick();
		phone.settle();
	}

	private Bayi openMap() throws Exception {
		// Sets the fix before the map opens, so the map and any new visit or dealer start from
		// this position.
		locate(phone, 40.99, 29.03);
		phone.fazlasi(main, "Bayi \u0130\u015flemleri");
		return (Bayi) Phone.shown(main);
	}

	private void click(int id) throws Exception {
		Phone.shown(main).getView().findViewById(id).performClick();
		phone.settle();
	}

	/** Moves the marker (as a drag would) and saves it. */
	private void move(String title, double lat, double lng) throws Exception {
		action(phone, main, title, R.id.guncelle);
		marker(main, title).setPosition(new LatLng(lat, lng));
		click(R.id.kaydet);
		assertEquals("Konum g\u00fcncelleme ba\u015far\u0131l\u0131", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void mapShowsTheNearbyDealersAndTheirDialog() throws Exception {
		Bayi bayi = openMap();

		ArrayList<String> shown = titles(map(bayi));
		// For this fix the stub server yields five markers; the distant dealer is left off.
		assertEquals(5, shown.size());
		assertTrue(shown.contains(KADIKOY) && shown.contains(LEVENT) && !shown.contains("Ankara Mobil"));
		map(bayi).getOnInfoWindowClickListener().onInfoWindowClick(marker(main, LEVENT));
		ArrayList<String> dialog = Phone.texts(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView());
		assertEquals(LEVENT, dialog.get(0));
		assertTrue(dialog.containsAll(java.util.Arrays.asList("Ziyaret Raporu Gir", "G\u00fcncelle", "Eski Ziyaretler")));
	}

	@Test
	public void movedCompanyIsKeptByTheServer() throws Exception {
		openMap();
		// Reopening from the menu fetches again, so the asserted position is the one the server
		// stored, not the marker moved in place.
		move(KADIKOY, 41.0, 29.1);

		phone.fazlasi(main, "Bayi \u0130\u015flemleri");
		assertEquals(41.0, marker(main, KADIKOY).getPosition().latitude, 1e-9);
		assertEquals(29.1, marker(main, KADIKOY).getPosition().longitude, 1e-9);
	}

	@Test
	public void movedBranchIsUpdatedOnTheMapNotTheFirstCompany() throws Exception {
		openMap();
		// Kept to prove that moving the branch leaves the company's own marker where it was.
		LatLng first = marker(main, KADIKOY).getPosition();
		move(LEVENT, 41.1, 29.05);

		// Away to the visit form and back: the map is drawn again from its lists.
		action(phone, main, KADIKOY, R.id.ziyaret_raporu_gir);
		// Advances the main looper's clock 500 ms, so the delayed change to the visit form runs.
		phone.later(500);
		main.onBackPressed();
		phone.settle();
		assertEquals(41.1, marker(main, LEVENT).getPosition().latitude, 1e-9);
		// Redrawing from the map's lists must keep the company at its first position; the branch's
		// new position must not land on it.
		assertEquals(first.latitude, marker(main, KADIKOY).getPosition().latitude, 1e-9);
	}

	static void fill(MainActivity main, int id, String text) {
		EditText e = (EditText) Phone.shown(main).getView().findViewById(id);
		// Appends to whatever text the field holds rather than replacing it.
		e.setText(e.getText() + text);
	}

	@Test
	public void visitReportIsSentAndListedInThePastVisits() throws Exception {
		openMap();
		action(phone, main, KADIKOY, R.id.ziyaret_raporu_gir);
		phone.later(500);
		assertTrue(Phone.shown(main) instanceof ZiyaretRaporu);
		// The form's latitude comes from the fix set by openMap.
		assertTrue(Phone.texts(Phone.shown(main).getView()).contains("Enlem : 40.99"));

		fill(main, R.id.ziyaret_baslik, "Sipari\u015f g\u00f6r\u00fc\u015fmesi");
		fill(main, R.id.ziyaret_icerik, "Yeni fiyat listesi verildi.");
		fill(main, R.id.gorusulen_yetkili, "Ay\u015fe Y\u0131lmaz");
		click(R.id.kaydet);
		assertEquals("Ziyaret raporu g\u00f6nderildi", ShadowToast.getTextOfLatestToast());
		// The switch back to the map is posted with a delay, so the clock is moved on before
		// checking.
		phone.later(500);
		assertTrue(Phone.shown(main) instanceof Bayi);

		action(phone, main, KADIKOY, R.id.eski_ziyaretler);
		phone.later(500);
		assertTrue(Phone.shown(main) instanceof EskiZiyareler);
		ArrayList<String> rows = Phone.texts(Phone.shown(main).getView());
		// The list holds the report just sent and a visit the stub server already had; the rows
		// are printed if the check fails.
		assertTrue(rows.toString(), rows.contains("Sipari\u015f g\u00f6r\u00fc\u015fmesi") && rows.contains("Tan\u0131\u015fma ziyareti"));
	}

	@Test
	public void anAfternoonVisitKeepsItsHourAndBackBeforeTheFormClosesStaysOnTheMap() throws Exception {
		// The phone's zone puts it at about 15:00.
		int utc = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
		// Picks the offset that puts local time near 15:00 whatever the UTC hour is. For UTC 10 it
		// gives (48 - 10) % 24 - 9 = 5, so "GMT+5" and 15:00. For UTC 0 it gives -9, which is also
		// 15:00, on the day before.
		TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+d", (48 - utc) % 24 - 9)));
		openMap();
		action(phone, main, KADIKOY, R.id.ziyaret_raporu_gir);
		phone.later(500);
		fill(main, R.id.ziyaret_baslik, "\u00d6\u011fleden sonra");
		fill(main, R.id.ziyaret_icerik, "Stok say\u0131ld\u0131.");
		fill(main, R.id.gorusulen_yetkili, "Ay\u015fe Y\u0131lmaz");
		click(R.id.kaydet);
		// Back is pressed before settling, while the report request still runs; the map must still
		// be the screen shown afterwards.
		main.onBackPressed();
		phone.later(500);
		assertTrue(Phone.shown(main) instanceof Bayi);

		action(phone, main, KADIKOY, R.id.eski_ziyaretler);
		phone.later(500);
		ListView list = (ListView) Phone.shown(main).getView().findViewById(R.id.eski_ziyaret_list);
		// The first row's record time is expected to belong to the visit just sent.
		String time = ((TOldVisitReportEntity) list.getItemAtPosition(0)).dateRecord.time;
		// The hour in the first two characters must be at least 13, which a 12-hour clock value
		// cannot reach.
		assertTrue(time, Integer.parseInt(time.substring(0, 2)) >= 13);
	}

	@Test
	public void emptyVisitFormIsNotSent() throws Exception {
		openMap();
		action(phone, main, KADIKOY, R.id.ziyaret_raporu_gir);
		phone.later(500);
		click(R.id.kaydet);
		assertEquals("L\u00fctfen t\u00fcm alanlar\u0131 doldurun", ShadowToast.getTextOfLatestToast());
		assertTrue(Phone.shown(main) instanceof ZiyaretRaporu);
	}

	@Test
	public void aBranchsVisitFormShowsTheBranchInItsOwnField() throws Exception {
		openMap();
		action(phone, main, LEVENT, R.id.ziyaret_raporu_gir);
		phone.later(500);
		assertEquals("\u015eube : B\u00fcy\u00fckdere Cad. 120", ((EditText) Phone.shown(main).getView().findViewById(R.id.firma_sube)).getText().toString());
		// A branch fills only the branch field and leaves the company name empty.
		assertEquals("", ((EditText) Phone.shown(main).getView().findViewById(R.id.firma_name)).getText().toString());
	}

	@Test
	public void dealerWithNoPastVisitsGivesTheToast() throws Exception {
		openMap();
		action(phone, main, LEVENT, R.id.eski_ziyaretler);
		phone.later(500);
		assertEquals("Daha \u00f6nce Ziyaret verisi girilmemi\u015f", ShadowToast.getTextOfLatestToast());
		// With no past visits, the toast is shown and the screen stays on the map.
		assertTrue(Phone.shown(main) instanceof Bayi);
	}

	/**
	 * Finds a dialog fragment among all fragments of the activity by its class, failing with the
	 * class name when none is found.
	 */
	private Fragment dialog(Class<?> c) {
		for (Fragment f : main.getSupportFragmentManager().getFragments())
			if (c.isInstance(f))
				return f;
		throw new AssertionError(c);
	}

	@Test
	public void potentialDealerNeedsItsFieldsAndIsSavedAtThePickedPosition() throws Exception {
		openMap();
		click(R.id.newbayi);
		android.view.View form = dialog(AddPotantialCompanyDialogFragment.class).getView();
		form.findViewById(R.id.kaydet).performClick();
		// An empty form is refused, and the company name is checked first.
		assertEquals("Firma ad\u0131 zorunlu bir aland\u0131r!", ShadowToast.getTextOfLatestToast());
		((EditText) form.findViewById(R.id.companyName_edit)).setText("Moda Telekom");
		((EditText) form.findViewById(R.id.tax_unit)).setText("Kad\u0131k\u00f6y");
		((EditText) form.findViewById(R.id.tax_no)).setText("1234567890");
		form.findViewById(R.id.kaydet).performClick();
		// Once the name and tax fields are filled, the authorized person is the next required
		// field.
		assertEquals("Yetkili zorunlu bir aland\u0131r!", ShadowToast.getTextOfLatestToast());
		((EditText) form.findViewById(R.id.companyYetkili_edit)).setText("Can Demir");

		// This button opens the position picker; settling lets its fragment be added.
		form.findViewById(R.id.cancel_coordinat).performClick();
		phone.settle();
		Fragment picker = dialog(SelectMapPosDialogFragment.class);
		// A long press on the picker's map chooses the position, and sec confirms it.
		map(picker).getOnMapLongClickListener().onMapLongClick(new LatLng(40.98, 29.02));
		picker.getView().findViewById(R.id.sec).performClick();
		phone.settle();
		// The picked latitude is copied back into the still-open form.
		assertEquals("Enlem : 40.98", ((EditText) form.findViewById(R.id.enlem)).getText().toString());
		form.findViewById(R.id.kaydet).performClick();
		phone.settle();
		assertEquals("Bayi kaydedildi.", ShadowToast.getTextOfLatestToast());

		phone.fazlasi(main, "Bayi \u0130\u015flemleri");
		// Reopening the map from the server's list shows the new dealer at the picked position,
		// not at the fix.
		assertEquals(40.98, marker(main, "Moda Telekom").getPosition().latitude, 1e-9);
	}

	@Test
	public void potentialDealerKeepsItsPositionWhenTheScreenIsMadeAgain() throws Exception {
		openMap();
		click(R.id.newbayi);
		// Recreated while the form is open, so the form used below is the dialog restored from
		// saved state.
		main = recreate(phone, main);
		android.view.View form = dialog(AddPotantialCompanyDialogFragment.class).getView();
		((EditText) form.findViewById(R.id.companyName_edit)).setText("Moda Telekom");
		((EditText) form.findViewById(R.id.tax_unit)).setText("Kad\u0131k\u00f6y");
		((EditText) form.findViewById(R.id.tax_no)).setText("1234567890");
		((EditText) form.findViewById(R.id.companyYetkili_edit)).setText("Can Demir");
		form.findViewById(R.id.kaydet).performClick();
		// Made again while the save runs: the reply comes to the dialog that is gone.
		main = recreate(phone, main);

		phone.fazlasi(main, "Bayi \u0130\u015flemleri");
		// No position was picked, so the dealer is stored at the fix's latitude, even though the
		// reply reached the dialog that was destroyed.
		assertEquals(40.99, marker(main, "Moda Telekom").getPosition().latitude, 1e-9);
	}
}
