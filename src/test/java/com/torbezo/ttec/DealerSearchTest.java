/*
 * Exercises dealer search from the map's action bar, logged in as a partner of the CMST type,
 * through the stub server. The search helper opens the map when needed, submits a query and
 * returns the results grid. The tap helper clicks a result, which opens the dealer on the map or
 * asks for its position first. The tests also reuse DealerMapTest's helpers for markers, dialogs
 * and recreation.
 */
package com.torbezo.ttec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;
import com.torbezo.ttec.fragments.Bayi;
import com.torbezo.ttec.fragments.BayiSearchFragment;
import com.torbezo.ttec.fragments.SelectMapPosDialogFragment;
import com.torbezo.ttec.pobjects.TCompanyEntity;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Dealer search from the dealer map (as a CMST partner), with the dealers it opens. */
@RunWith(RobolectricTestRunner.class)
public class DealerSearchTest {

	Phone phone;
	MainActivity main;

	@Before
	public void start() throws Exception {
		phone = new Phone();
		main = phone.launch(LoginTypes.CMST, "satis", "satis1");
	}

	@After
	public void stop() {
		phone.stop();
	}

	/** From the dealer map, the action bar's search. */
	private GridView search(String word) throws Exception {
		// Opens the map only when it is not already shown, so a second search can start from the
		// map a tap opened.
		if (!(Phone.shown(main) instanceof Bayi))
			phone.fazlasi(main, "Bayi \u0130\u015flemleri");
		// The search view must be opened before a query can be submitted.
		main.getSupportActionBar().getCustomView().findViewById(R.id.search).performClick();
		((SearchView) main.getSupportActionBar().getCustomView().findViewById(R.id.searchview)).setQuery(word, true);
		phone.settle();
		// The results screen replaces the map after a delay, so the clock is moved on.
		phone.later(500);
		assertTrue(Phone.shown(main) instanceof BayiSearchFragment);
		return (GridView) Phone.shown(main).getView().findViewById(R.id.bayi_search_grid);
	}

	private void tap(GridView grid, int i) throws Exception {
		// Builds a fresh row for the position and passes it as the clicked view.
		grid.performItemClick(grid.getAdapter().getView(i, null, grid), i, 0);
		phone.settle();
	}

	@Test
	public void searchListsCompaniesAndBranchesAndOpensTheTappedOne() throws Exception {
		GridView grid = search("Kad\u0131k\u00f6y");
		assertTrue(Phone.texts(grid.getAdapter().getView(0, null, grid)).contains("Kad\u0131k\u00f6y \u0130leti\u015fim Ltd."));
		// Switches from the companies tab to the branches tab, where this query finds one branch.
		Phone.shown(main).getView().findViewById(R.id.companybranctab).performClick();
		grid = (GridView) Phone.shown(main).getView().findViewById(R.id.bayi_search_grid);
		assertEquals(1, grid.getCount());

		tap(grid, 0);
		assertTrue(Phone.shown(main) instanceof Bayi);
		// The tapped branch opens the map showing only its own marker.
		assertEquals(Arrays.asList("Kad\u0131k\u00f6y \u0130leti\u015fim Moda \u015eube"), DealerMapTest.titles(DealerMapTest.map(Phone.shown(main))));
	}

	@Test
	public void aRowReusedForADealerNeverVisitedShowsNoLastVisit() throws Exception {
		GridView grid = search("t");
		((TCompanyEntity) grid.getAdapter().getItem(1)).lastVisited = null;
		View row = grid.getAdapter().getView(0, null, grid);
		TextView visit = (TextView) row.findViewById(R.id.sonziyaret);
		assertEquals("12 " + Util.parseOrderWithMounth(3) + " 2017", visit.getText().toString());

		// Passing the earlier row makes the adapter rebind it to item 1, so the same TextView must
		// be cleared instead of keeping item 0's date.
		grid.getAdapter().getView(1, row, grid);
		assertEquals("", visit.getText().toString());
	}

	@Test
	public void resultsAreShownAgainWhenTheScreenIsMadeAgain() throws Exception {
		search("Kad\u0131k\u00f6y");
		main = DealerMapTest.recreate(phone, main);
		GridView grid = (GridView) Phone.shown(main).getView().findViewById(R.id.bayi_search_grid);
		assertTrue(Phone.texts(grid.getAdapter().getView(0, null, grid)).contains("Kad\u0131k\u00f6y \u0130leti\u015fim Ltd."));
	}

	@Test
	public void noDealerFoundGivesTheToast() throws Exception {
		phone.fazlasi(main, "Bayi \u0130\u015flemleri");
		main.getSupportActionBar().getCustomView().findViewById(R.id.search).performClick();
		((SearchView) main.getSupportActionBar().getCustomView().findViewById(R.id.searchview)).setQuery("Yok B\u00f6yle", true);
		phone.settle();
		// A query with no match gives only the toast, with no results screen.
		assertEquals("Bayi ya da \u015eube Bulunamad\u0131", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void dealerWithNoCoordinatesIsPlacedOnTheMapFirst() throws Exception {
		// Sets a fix before searching, as the position step relies on it.
		DealerMapTest.locate(phone, 40.99, 29.03);
		tap(search("Yeni Bayi"), 0);
		// A dealer without coordinates first asks whether to place it; the positive button opens
		// the picker tagged "potbayi".
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		phone.settle();
		SelectMapPosDialogFragment picker = (SelectMapPosDialogFragment) main.getSupportFragmentManager().findFragmentByTag("potbayi");
		DealerMapTest.map(picker).getOnMapLongClickListener().onMapLongClick(new LatLng(40.97, 29.05));
		picker.getView().findViewById(R.id.sec).performClick();
		phone.settle();
		// The dealer's marker is at the long-pressed position.
		assertEquals(40.97, DealerMapTest.marker(main, "Yeni Bayi A.\u015e.").getPosition().latitude, 1e-9);

		// The server kept it: found again, it opens on the map at once.
		tap(search("Yeni Bayi"), 0);
		assertTrue(Phone.shown(main) instanceof Bayi);
		assertEquals(29.05, DealerMapTest.marker(main, "Yeni Bayi A.\u015e.").getPosition().longitude, 1e-9);
	}

	@Test
	public void visitReportWithoutAFixOpensAndIsSent() throws Exception {
		// No fix is ever set in this test.
		tap(search("Bak\u0131rk\u00f6y Teknoloji"), 0);
		DealerMapTest.action(phone, main, "Bak\u0131rk\u00f6y Teknoloji", R.id.ziyaret_raporu_gir);
		phone.later(500);
		// Without a fix the form shows latitude 0.0, and the report is still accepted below.
		assertTrue(Phone.texts(Phone.shown(main).getView()).contains("Enlem : 0.0"));

		DealerMapTest.fill(main, R.id.ziyaret_baslik, "Tan\u0131\u015fma");
		DealerMapTest.fill(main, R.id.ziyaret_icerik, "Katalog b\u0131rak\u0131ld\u0131.");
		DealerMapTest.fill(main, R.id.gorusulen_yetkili, "Zeynep Kaya");
		Phone.shown(main).getView().findViewById(R.id.kaydet).performClick();
		phone.settle();
		assertEquals("Ziyaret raporu g\u00f6nderildi", ShadowToast.getTextOfLatestToast());
	}
}
