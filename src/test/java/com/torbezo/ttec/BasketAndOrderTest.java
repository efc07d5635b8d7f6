/*
 * Walks the basket under both logins. A partner fills it from a category list and a detail page,
 * changes and removes rows, and sends it; an employee must also pick a branch through the company
 * chooser. The helpers share the main field set by launch and read the fragment shown in the main
 * container through Phone.shown. sendDialog opens the send dialog and send submits it, in that
 * order. Other tests cover two removals in quick succession, the empty basket, the checks made
 * before sending, and rebuilding the screen while dialogs are open.
 */
package com.torbezo.ttec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.torbezo.ttec.database.TtecDbService;
import com.torbezo.ttec.fragments.ProductListFragment;
import com.torbezo.ttec.pobjects.TCategoryProductEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The basket and sending it as an order. */
@RunWith(RobolectricTestRunner.class)
public class BasketAndOrderTest {

	private Phone phone;
	/**
	 * Set by launch and replaced after each recreate; every helper reads views through it, so it
	 * must point at the live activity.
	 */
	private MainActivity main;

	@Before
	public void start() throws Exception {
		phone = new Phone();
	}

	@After
	public void stop() {
		phone.stop();
	}

	private void launch(String type, String account, String password) throws Exception {
		// The type argument is one of the LoginTypes constants, and the credentials are passed
		// straight to Phone.launch.
		main = phone.launch(type, account, password);
	}

	private GridView grid() {
		// Looks the grid up anew on every call, because the shown fragment changes as a test moves
		// between screens.
		return (GridView) Phone.shown(main).getView().findViewById(R.id.gridview);
	}

	/** Taps the basket icon of a shown row and asks for the given quantity. */
	private void add(int row, String count) throws Exception {
		grid().getChildAt(row).findViewById(R.id.addToBasket).performClick();
		phone.answer(count);
	}

	/** Long-presses a basket row and picks an option: 0 delete, 1 change the count. */
	private void longPress(int row, int option) throws Exception {
		// Calls the long-click listener directly with the row's view and position, then picks the
		// option from the latest alert dialog.
		grid().getOnItemLongClickListener().onItemLongClick(grid(), grid().getChildAt(row), row, 0);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(option);
		phone.settle();
	}

	/** Puts a product in the basket and opens the basket. */
	private void openBasketWithOneProduct() throws Exception {
		TtecDbService db = TtecDbService.getShatedInstance(main);
		db.open();
		// Writes the first default product of the login data into the basket table with a count of
		// one, without going through the screen.
		db.addSepetProducts(Util.getLogin(main).defaultProduct.get(0), 1);
		db.close();
		main.getSupportActionBar().getCustomView().findViewById(R.id.basket).performClick();
		phone.settle();
	}

	private View sendDialog() throws Exception {
		Phone.shown(main).getView().findViewById(R.id.gonderFrame).performClick();
		phone.settle();
		// The send dialog is found by its tag rather than in the main container, and its view is
		// returned so callers can fill it.
		return main.getSupportFragmentManager().findFragmentByTag("sendchart").getView();
	}

	/**
	 * Enters the description and taps the submit button, settling so the result toast exists
	 * before callers read it.
	 */
	private void send(View dialog, String description) throws Exception {
		((EditText) dialog.findViewById(R.id.aciklamabox)).setText(description);
		dialog.findViewById(R.id.yolla).performClick();
		phone.settle();
	}

	@Test
	public void aPartnerFillsTheBasketChangesItAndSendsItAsAnOrder() throws Exception {
		launch(LoginTypes.PARTNER, "bayi", "bayi1");
		ListView menu = (ListView) main.findViewById(R.id.nav_list);
		phone.tap(menu, CatalogueTest.ACCESSORIES);
		phone.tap(menu, CatalogueTest.CASES);
		phone.tap(menu, "Samsung");
		// Two adds on row 0 add up, so the basket's first line later shows 5 Adet. Row 1 gets one,
		// and the detail page adds the blue case with 6.
		add(0, "2");
		add(0, "3");
		add(1, "1");
		phone.tap(grid(), "Galaxy S8 Silikon K\u0131l\u0131f Mavi");
		phone.later(500);
		Phone.shown(main).getView().findViewById(R.id.addtobasket).performClick();
		phone.answer("6");

		main.getSupportActionBar().getCustomView().findViewById(R.id.basket).performClick();
		phone.settle();
		// The count is the fifth text of a row, the index 4 read below.
		assertEquals("[Galaxy S8 Silikon K\u0131l\u0131f Siyah, TT-SK-S8-SI, 39,90 TL, 8690000001001, 5 Adet]",
				Phone.texts(grid().getChildAt(0)).toString());
		// Option 1 changes the count. Answering 4 replaces the 5 rather than adding to it, as the
		// 4 Adet checked later shows.
		longPress(0, 1);
		phone.answer("4");
		// In the basket, a row's basket icon removes that row. After the 600 ms collapse the blue
		// case moves up to row 1, hence its 6 Adet.
		grid().getChildAt(1).findViewById(R.id.addToBasket).performClick();
		phone.later(600);
		assertEquals("6 Adet", Phone.texts(grid().getChildAt(1)).get(4));
		// Option 0 deletes the blue case, leaving only the first line.
		longPress(1, 0);
		phone.later(600);
		assertEquals(1, grid().getAdapter().getCount());
		assertEquals("4 Adet", Phone.texts(grid().getChildAt(0)).get(4));
		// The basket table agrees with the list: one stored row.
		assertEquals(1, TtecDbService.getShatedInstance(main).getSepetProducts().size());

		View dialog = sendDialog();
		assertEquals(View.GONE, dialog.findViewById(R.id.selectbayi).getVisibility());
		send(dialog, "Haftaya teslim");
		assertEquals("Sipari\u015finiz G\u00f6nderildi.", ShadowToast.getTextOfLatestToast());
		// A successful send empties the basket table and hides the send frame.
		assertEquals(0, TtecDbService.getShatedInstance(main).getSepetProducts().size());
		assertEquals(View.GONE, Phone.shown(main).getView().findViewById(R.id.gonderFrame).getVisibility());
	}

	@Test
	public void anEmployeeSendsForAChosenBranchFromTheBasketInFazlasi() throws Exception {
		launch(LoginTypes.EMPLOYEE, "personel", "personel1");
		// The search icon opens the action-bar search view. setQuery with submit set to true runs
		// the search, and the 500 ms wait lets the results show before the first one is added.
		main.getSupportActionBar().getCustomView().findViewById(R.id.search).performClick();
		((SearchView) main.getSupportActionBar().getCustomView().findViewById(R.id.searchview)).setQuery("\u015farj", true);
		phone.later(500);
		add(0, "1");
		main.findViewById(R.id.fazlatab).performClick();
		phone.settle();
		// In the grid of the fazlasi tab, the row with this title opens the basket list, which
		// holds the single product added from the search.
		phone.tap((GridView) Phone.shown(main).getView(), "Sipari\u015f");
		assertEquals(1, grid().getAdapter().getCount());

		View dialog = sendDialog();
		dialog.findViewById(R.id.choose).performClick();
		phone.settle();
		View choose = main.getSupportFragmentManager().findFragmentByTag("choosecompany").getView();
		// Only branches found, after nothing: the companies tab says it has no dealer.
		((SearchView) choose.findViewById(R.id.searchview)).setQuery("Yok B\u00f6yle", true);
		phone.settle();
		((SearchView) choose.findViewById(R.id.searchview)).setQuery("Levent", true);
		phone.settle();
		assertEquals("Hi\u00e7 Bayi bulunamad\u0131", ((TextView) choose.findViewById(R.id.no_item)).getText().toString());
		((SearchView) choose.findViewById(R.id.searchview)).setQuery("Be\u015fikta\u015f", true);
		phone.settle();
		// Branch results are on their own tab, so that tab is opened before the branch is tapped.
		choose.findViewById(R.id.companybranctab).performClick();
		phone.tap((GridView) choose.findViewById(R.id.bayi_search_grid), "Be\u015fikta\u015f GSM Levent \u015eube");
		// The choice fills the company box of the send dialog, read through the dialog view kept
		// from before.
		assertEquals("Be\u015fikta\u015f GSM Levent \u015eube", ((EditText) dialog.findViewById(R.id.bayibox)).getText().toString());

		send(dialog, "Acil");
		assertEquals("Sipari\u015finiz G\u00f6nderildi.", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void twoRowsRemovedWithinOneCollapseLeaveTheThird() throws Exception {
		launch(LoginTypes.PARTNER, "bayi", "bayi1");
		TtecDbService db = TtecDbService.getShatedInstance(main);
		db.open();
		for (int i = 0; i < 3; i++)
			db.addSepetProducts(Util.getLogin(main).defaultProduct.get(i), 1);
		db.close();
		main.getSupportActionBar().getCustomView().findViewById(R.id.basket).performClick();
		phone.settle();
		// Saved before any removal, so the surviving row can be compared by name.
		TCategoryProductEntity third = ((ProductListFragment) Phone.shown(main)).productList.get(2);

		// Both removal taps come before the wait, so the second lands while the first row is still
		// collapsing. The product saved as third must be the one left, both on screen and in the
		// table.
		grid().getChildAt(0).findViewById(R.id.addToBasket).performClick();
		grid().getChildAt(1).findViewById(R.id.addToBasket).performClick();
		phone.later(600);

		assertEquals(1, grid().getAdapter().getCount());
		assertEquals(third.productName, ((TCategoryProductEntity) grid().getAdapter().getItem(0)).productName);
		db.open();
		assertEquals(1, db.getSepetProducts().size());
	}

	@Test
	public void anEmptyBasketIsNotOpened() throws Exception {
		launch(LoginTypes.PARTNER, "bayi", "bayi1");
		main.getSupportActionBar().getCustomView().findViewById(R.id.basket).performClick();
		phone.settle();
		assertEquals("Hen\u00fcz Sipari\u015f Listenizde \u00fcr\u00fcn bulunmamakta.", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void anEmployeesOrderNeedsACompanyAndADescription() throws Exception {
		launch(LoginTypes.EMPLOYEE, "personel", "personel1");
		openBasketWithOneProduct();

		View dialog = sendDialog();
		EditText box = (EditText) dialog.findViewById(R.id.bayibox);
		// A tap gives the company box no cursor: it takes no typing, only a choice with "Bayi Se\u00e7".
		assertFalse(box.requestFocus());
		send(dialog, "Acil");
		// An empty company is refused first. With a company set, an empty description is refused
		// next, and the basket keeps its product both times.
		assertEquals("\u00d6nce Bayi Se\u00e7melisiniz.", ShadowToast.getTextOfLatestToast());
		box.setText("Kad\u0131k\u00f6y");
		send(dialog, "");
		assertEquals("L\u00fctfen bir a\u00e7\u0131klama girin.", ShadowToast.getTextOfLatestToast());
		assertEquals(1, ((ProductListFragment) Phone.shown(main)).productList.size());
	}

	@Test
	public void aRebuiltBasketKeepsItsSendButtonAndItsOpenSendDialogSends() throws Exception {
		launch(LoginTypes.PARTNER, "bayi", "bayi1");
		openBasketWithOneProduct();
		sendDialog();

		// The rebuilt activity replaces main. The send dialog opened before the rebuild must still
		// be found by its tag and must still send.
		main = DealerMapTest.recreate(phone, main);
		assertEquals(View.VISIBLE, Phone.shown(main).getView().findViewById(R.id.gonderFrame).getVisibility());
		send(main.getSupportFragmentManager().findFragmentByTag("sendchart").getView(), "Haftaya teslim");
		assertEquals("Sipari\u015finiz G\u00f6nderildi.", ShadowToast.getTextOfLatestToast());
		assertEquals(View.GONE, Phone.shown(main).getView().findViewById(R.id.gonderFrame).getVisibility());
	}

	@Test
	public void anOpenCompanyChoiceClosesWhenTheScreenIsRebuilt() throws Exception {
		launch(LoginTypes.EMPLOYEE, "personel", "personel1");
		openBasketWithOneProduct();
		sendDialog().findViewById(R.id.choose).performClick();
		phone.settle();

		main = DealerMapTest.recreate(phone, main);
		// After the rebuild the company chooser is gone, while the send dialog stays visible.
		assertNull(main.getSupportFragmentManager().findFragmentByTag("choosecompany"));
		assertTrue(main.getSupportFragmentManager().findFragmentByTag("sendchart").isVisible());
	}
}
