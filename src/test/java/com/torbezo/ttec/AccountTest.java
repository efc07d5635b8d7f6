/*
 * Drives MainActivity end to end under Robolectric through the Phone helper; each test gets a
 * freshly launched activity, which is stopped afterwards. Menu entries are read and chosen by
 * title with fazlasi, and forms are filled and clicked in the fragment Phone.shown returns. settle
 * and runServices are called after an action and before its effects are asserted. Results are
 * checked through the stored login type, the saved login records, the local database, toasts and
 * view visibility.
 */
package com.torbezo.ttec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.torbezo.ttec.database.TtecDbService;
import com.torbezo.ttec.engines.SharedPrefencesEngine;
import com.torbezo.ttec.fragments.DetailFrag;
import com.torbezo.ttec.fragments.ProductDetailFragment;
import com.torbezo.ttec.fragments.SettingsFragment;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Login and account (Giri\u015f / Hesab\u0131m), logout (\u00c7\u0131k\u0131\u015f), the social and contact pages. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

	/**
	 * Menu titles as the menu shows them, used both to pick entries and to compare menu lists.
	 */
	static final String GIRIS = "Giri\u015f", HESABIM = "Hesab\u0131m", CIKIS = "\u00c7\u0131k\u0131\u015f";
	private Phone phone;
	private MainActivity main;

	@Before
	public void start() throws Exception {
		phone = new Phone();
		main = phone.launch();
	}

	@After
	public void stop() {
		phone.stop();
	}

	private String type() {
		return SharedPrefencesEngine.sharedInstance(main).getStringPreferences("type");
	}

	/**
	 * Visibility of the basket icon in the action bar's custom view, GONE while anonymous in these
	 * tests.
	 */
	private int basket() {
		return main.getSupportActionBar().getCustomView().findViewById(R.id.basket).getVisibility();
	}

	private void type(int id, String text) {
		((EditText) Phone.shown(main).getView().findViewById(id)).setText(text);
	}

	/** Fazlas\u0131 -> Giri\u015f, then the form sent. */
	private void login(String account, String password, boolean employee) throws Exception {
		phone.fazlasi(main, GIRIS);
		assertTrue(Phone.shown(main) instanceof SettingsFragment);
		type(R.id.settings_username, account);
		type(R.id.settings_password, password);
		((RadioButton) Phone.shown(main).getView().findViewById(R.id.settings_employee)).setChecked(employee);
		Phone.shown(main).getView().findViewById(R.id.settings_login).performClick();
		phone.settle();
		phone.runServices();
	}

	/** The first row of the featured list, as the list shows it. */
	private View featuredRow() throws Exception {
		main.findViewById(R.id.onetab).performClick();
		phone.settle();
		GridView grid = (GridView) Phone.shown(main).getView().findViewById(R.id.gridview);
		// The adapter builds the row afresh with no recycled view, so the result is what the list
		// would show for position 0.
		return grid.getAdapter().getView(0, null, grid);
	}

	@Test
	public void partnerLogsInChangesPasswordAndMailAndLogsInWithTheNewPassword() throws Exception {
		// Before any login the menu offers only three entries, ending in the login entry.
		assertEquals(Arrays.asList("Sosyal A\u011flar", "\u0130leti\u015fim", GIRIS), phone.fazlasi(main));

		login("bayi", "bayi1", false);

		assertEquals(LoginTypes.PARTNER, type());
		assertEquals(View.VISIBLE, basket());
		// A partner's product rows show the barcode.
		assertEquals(View.VISIBLE, featuredRow().findViewById(R.id.row_product_barcode).getVisibility());
		assertEquals(Arrays.asList("Sosyal A\u011flar", "\u0130leti\u015fim", HESABIM, "Sipari\u015f", CIKIS), phone.fazlasi(main));
		phone.fazlasi(main, HESABIM);
		// The first text of the account screen is the info line, so it starts with the partner's
		// full name.
		assertTrue(Phone.texts(Phone.shown(main).getView()).get(0).startsWith("Ay\u015fe Y\u0131lmaz"));
		type(R.id.settings_newpassword, "yeni1");
		Phone.shown(main).getView().findViewById(R.id.settings_savepassword).performClick();
		phone.settle();
		assertEquals("\u015eifreniz de\u011fi\u015ftirildi", ShadowToast.getTextOfLatestToast());
		type(R.id.settings_newmail, "ayse@example.com");
		Phone.shown(main).getView().findViewById(R.id.settings_savemail).performClick();
		phone.settle();
		// The info line ends with the e-mail, so the new address shows there after the change.
		assertTrue(Phone.texts(Phone.shown(main).getView()).get(0).endsWith("ayse@example.com"));

		phone.fazlasi(main, CIKIS);
		phone.runServices();
		// Logging out and in again with the new address and password shows both changes reached
		// the server; the "@" sends the address as an e-mail.
		login("ayse@example.com", "yeni1", false);
		assertEquals(LoginTypes.PARTNER, type());
		assertEquals("ayse@example.com", Util.getPartner(main).company_Partner_Email);
	}

	@Test
	public void employeeLogsInAndSeesTheDealerMenuAndEachOtherPriceOnce() throws Exception {
		login("personel", "personel1", true);

		assertEquals(LoginTypes.EMPLOYEE, type());
		assertEquals("Ali", Util.getEmployee(main).name);
		assertTrue(phone.fazlasi(main).contains("Bayi \u0130\u015flemleri"));
		View row = featuredRow();
		GridView grid = (GridView) Phone.shown(main).getView().findViewById(R.id.gridview);
		// Clicking the first featured row opens the product's detail screen.
		grid.performItemClick(row, 0, 0);
		phone.later(400);
		assertTrue(Phone.shown(main) instanceof ProductDetailFragment);
		// It is in two dashboards, so it was stored twice; its prices are listed once.
		View detail = Phone.shown(main).getView();
		detail.findViewById(R.id.diger_fiyatlar).performClick();
		assertEquals("Perakende 49,90 TL\nBayi 39,90 TL\n\u00d6zel 34,90 TL\n", ((TextView) detail.findViewById(R.id.allprices)).getText().toString());
	}

	@Test
	public void aPartnerWhoChangesTheMailTheyLogInWithLogsInWithTheNewOneAtTheNextStart() throws Exception {
		// Logging in by e-mail makes the stored account equal the partner's e-mail, so the change
		// replaces it.
		login("bayi@example.com", "bayi1", false);
		phone.fazlasi(main, HESABIM);
		type(R.id.settings_newmail, "ayse@example.com");
		Phone.shown(main).getView().findViewById(R.id.settings_savemail).performClick();
		phone.settle();

		// A new launch logs in from the stored settings, which must now hold the new address.
		main = phone.launch();
		assertEquals(LoginTypes.PARTNER, type());
		assertEquals("ayse@example.com", Util.getPartner(main).company_Partner_Email);
	}

	@Test
	public void wrongPasswordIsRefusedWithTheServersMessage() throws Exception {
		login("bayi", "yanlis", false);

		assertEquals("Kullan\u0131c\u0131 ad\u0131 veya \u015fifre hatal\u0131.", ShadowToast.getTextOfLatestToast());
		// A refused login stores nothing, so the type stays anonymous, no partner is saved and no
		// basket shows.
		assertEquals(LoginTypes.ANON, type());
		assertNull(Util.getPartner(main));
		assertEquals(View.GONE, basket());
	}

	@Test
	public void logoutLogsInAnonymouslyEmptiesTheBasketAndShowsTheFeaturedTab() throws Exception {
		login("bayi", "bayi1", false);
		TtecDbService db = TtecDbService.getShatedInstance(main);
		db.open();
		db.addSepetProducts(Util.getLogin(main).defaultProduct.get(0), 2);
		db.close();
		String token = Util.getLogin(main).token;

		phone.fazlasi(main, CIKIS);
		phone.runServices();

		// A different token shows that logout performed a new anonymous login rather than keeping
		// the old one.
		assertTrue(!token.equals(Util.getLogin(main).token));
		assertNull(Util.getPartner(main));
		assertEquals(View.GONE, basket());
		db.open();
		assertEquals(0, db.getSepetProducts().size());
		db.close();
		// Tag 0 products were fetched again after logout.
		assertTrue(db.getProductsByTag(0).size() > 0);
		assertEquals(View.VISIBLE, main.findViewById(R.id.additionaltabs).getVisibility());
		assertEquals(Arrays.asList("Sosyal A\u011flar", "\u0130leti\u015fim", GIRIS), phone.fazlasi(main));
	}

	@Test
	public void aLogoutReplyWithoutBannersClosesTheScreenAndKeepsTheSavedLoginWhole() throws Exception {
		login("bayi", "bayi1", false);
		// Clears the banners in the fake server's seed data by reflection, so the logout reply
		// comes without banners.
		ReflectionHelpers.setField(ReflectionHelpers.getField(ReflectionHelpers.getField(phone.server, "store"), "seed"), "banners", null);

		phone.fazlasi(main, CIKIS);

		assertEquals("Giri\u015f yap\u0131lamad\u0131", ShadowToast.getTextOfLatestToast());
		assertTrue(main.isFinishing());
		// The next main screen reads its banners from the saved login.
		assertNotNull(Util.getLogin(main).banner);
	}

	@Test
	public void socialAndContactPagesOpenTheLoginsMenuUrls() throws Exception {
		phone.fazlasi(main, "Sosyal A\u011flar");
		assertTrue(Phone.shown(main) instanceof DetailFrag);
		// The social page loads the url of left-menu entry 7, and the contact page that of entry
		// 10, from the saved login.
		assertEquals(Util.getLogin(main).leftMenuCategory.get(7).url, ((android.webkit.WebView) Phone.shown(main).getView()
				.findViewById(R.id.detail_webview)).getUrl());
		phone.fazlasi(main, "\u0130leti\u015fim");
		assertEquals(Util.getLogin(main).leftMenuCategory.get(10).url, ((android.webkit.WebView) Phone.shown(main).getView()
				.findViewById(R.id.detail_webview)).getUrl());
	}
}
