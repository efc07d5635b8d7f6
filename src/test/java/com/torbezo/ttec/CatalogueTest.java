/*
 * Browses the catalogue on a freshly launched main screen. It covers category and device menus
 * drilling down to a brand's products, a list paging on scroll, the featured sub-tabs, campaigns
 * opening a web page, the filter, and what survives a recreate or a relaunch. Several tests stop
 * phone.server after a first visit, so a second visit can only be served from the local tables.
 * The helpers read the fragment in the main container through Phone.shown. openSamsung and back
 * move between the menu and a Samsung list of one sub-category.
 */
package com.torbezo.ttec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.torbezo.ttec.database.TtecDbService;
import com.torbezo.ttec.fragments.DetailDialog;
import com.torbezo.ttec.fragments.DetailFrag;
import com.torbezo.ttec.fragments.MenuListFragment;
import com.torbezo.ttec.fragments.ProductListFragment;
import com.torbezo.ttec.pobjects.TCategoryProductEntity;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** Categories, devices, featured products, campaigns and the filter. */
@RunWith(RobolectricTestRunner.class)
public class CatalogueTest {

	/**
	 * Menu titles from the seed data, also used by BasketAndOrderTest.
	 */
	static final String ACCESSORIES = "Telefon Aksesuarlar\u0131", CASES = "K\u0131l\u0131f", ALL = "T\u00fcm\u00fcn\u00fc G\u00f6ster",
			CHARGERS = "\u015earj Aleti";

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

	private ArrayList<TCategoryProductEntity> products() {
		// Casts without a check, so call it only while a ProductListFragment is shown.
		return ((ProductListFragment) Phone.shown(main)).productList;
	}

	private GridView grid() {
		return (GridView) Phone.shown(main).getView().findViewById(R.id.gridview);
	}

	private void tapTab(int id) throws InterruptedException {
		main.findViewById(id).performClick();
		phone.settle();
	}

	/**
	 * Checks the count first, then that every product has this brand and sub-category, labelling
	 * any failure with the product name.
	 */
	private void assertAll(String brand, String sub, int count) {
		assertEquals(count, products().size());
		for (TCategoryProductEntity p : products())
			assertTrue(p.productName, p.brandName.equals(brand) && p.subCategory.equals(sub));
	}

	@Test
	public void categoryDrillsDownInOneListWithABackHeaderToABrandsProducts() throws Exception {
		ListView menu = (ListView) main.findViewById(R.id.nav_list);
		phone.tap(menu, ACCESSORIES);
		phone.tap(menu, CASES);
		// The drill-down happens in place: the same list now shows the sub-category header, the
		// show-all row and its two brands.
		assertEquals("[" + CASES + ", " + ALL + ", Samsung, Apple]", Phone.texts(menu).toString());
		// Tapping the header goes back one level, to the parent category.
		menu.findViewById(R.id.navlist_item_headertitle).performClick();
		phone.settle();
		assertEquals(ACCESSORIES, Phone.texts(menu).get(0));

		phone.tap(menu, CASES);
		phone.tap(menu, "Samsung");

		assertAll("Samsung", CASES, 11);
		assertTrue(Phone.texts(grid()).contains(products().get(0).productName));
	}

	@Test
	public void showAllOfASubCategoryPagesOnScrollAndComesFromTheLocalTableNextTime() throws Exception {
		ListView menu = (ListView) main.findViewById(R.id.nav_list);
		phone.tap(menu, ACCESSORIES);
		phone.tap(menu, CASES);
		phone.tap(menu, ALL);
		// The first page holds 20 products. Scrolling to the end loads the remaining 2, and the
		// adapter can then draw row 21 with that product's name.
		assertEquals(20, products().size());

		phone.scrollToEnd(grid());
		assertEquals(22, products().size());
		assertEquals(products().get(21).productName, Phone.texts(grid().getAdapter().getView(21, null, grid())).get(0));

		main.onBackPressed();
		phone.settle();
		// With the server stopped, opening the same list again can only come from the local table.
		// That table must still hold all 22 products with their prices.
		phone.server.stop();
		menu = (ListView) main.findViewById(R.id.nav_list);
		phone.tap(menu, ACCESSORIES);
		phone.tap(menu, CASES);
		phone.tap(menu, ALL);
		assertEquals(22, products().size());
		assertEquals("49,90", products().get(0).price.get(0).value);
	}

	@Test
	@Config(qualifiers = "xlarge-land")
	public void categoryOpensColumnsOnATabletInLandscape() throws Exception {
		phone.tap((ListView) main.findViewById(R.id.nav_list), ACCESSORIES);
		// In xlarge landscape each level opens as its own column, and the next two lists are found
		// by the ids 2 and 3.
		phone.tap((ListView) main.findViewById(2), CASES);
		phone.tap((ListView) main.findViewById(3), "Apple");

		assertAll("Apple", CASES, 11);
	}

	@Test
	public void deviceBrandModelAndCategoryListTheirProducts() throws Exception {
		tapTab(R.id.cihtab);
		ListView menu = (ListView) main.findViewById(R.id.nav_list);
		phone.tap(menu, "Samsung");
		phone.tap(menu, "Galaxy S8");
		phone.tap(menu, CASES);
		// The device path of brand, model and sub-category gives six Samsung cases.
		assertAll("Samsung", CASES, 6);

		main.onBackPressed();
		phone.settle();
		menu = (ListView) main.findViewById(R.id.nav_list);
		phone.tap(menu, "Samsung");
		phone.tap(menu, "Galaxy A5");
		// Galaxy A5 lists its five products directly after the model is tapped, with no
		// sub-category level.
		assertEquals(5, products().size());
		assertEquals("Galaxy A5", products().get(4).modelName);
	}

	@Test
	public void featuredSubTabsShowTheStoredProductsAndPageThroughTheDashboard() throws Exception {
		tapTab(R.id.onetab);
		// The counts follow the seed: 6 new, a first page of 20 popular that scrolls to 22, and 5
		// coming soon. The all tab joins them: 6 + 22 + 5 = 33.
		assertEquals(6, products().size());
		tapTab(R.id.populartab);
		assertEquals(20, products().size());
		phone.scrollToEnd(grid());
		assertEquals(22, products().size());
		tapTab(R.id.soontab);
		assertEquals(5, products().size());
		tapTab(R.id.alltab);
		assertEquals(6 + 22 + 5, products().size());
	}

	@Test
	public void anEmptyFeaturedTabShowsItsMessage() throws Exception {
		// With the stored featured table deleted, the new tab shows only its empty message.
		TtecDbService.getShatedInstance(main).deleteTable("Lproducts");
		tapTab(R.id.onetab);
		assertEquals("[Yeni \u00dcr\u00fcn Bulunamad\u0131.]", Phone.texts(Phone.shown(main).getView()).toString());
	}

	@Test
	public void aCampaignOpensItsPage() throws Exception {
		tapTab(R.id.campaigntab);
		phone.tap((GridView) Phone.shown(main).getView(), "K\u0131l\u0131fta %20");

		WebView page = (WebView) Phone.shown(main).getView().findViewById(R.id.detail_webview);
		// The page address is the server's base plus page/kampanya1.
		assertEquals(phone.server.base + "page/kampanya1", shadowOf(page).getLastLoadedUrl());
	}

	@Test
	public void aMapsLinkOnAPageWithNoAppForItStaysInThePage() throws Exception {
		tapTab(R.id.campaigntab);
		phone.tap((GridView) Phone.shown(main).getView(), "K\u0131l\u0131fta %20");
		WebView page = (WebView) Phone.shown(main).getView().findViewById(R.id.detail_webview);
		// checkActivities(true) makes starting an activity with no handler fail, so the maps link
		// has no app to go to and must load inside the page.
		shadowOf(phone.app).checkActivities(true);

		shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "maps://magaza");
		assertEquals("maps://magaza", shadowOf(page).getLastLoadedUrl());
	}

	@Test
	public void aRebuiltScreenKeepsItsBannersAndAnOpenFilter() throws Exception {
		phone.background();
		// A second MainActivity is built through its own controller so that it can be recreated.
		// After the recreate its banner pager must still have two banners.
		ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
		phone.settle();
		screen.recreate();
		main = screen.get();
		phone.settle();
		assertEquals(2, ((ViewPager) Phone.shown(main).getView().findViewById(R.id.bannerpager)).getAdapter().getCount());

		openSamsung(CASES);
		Phone.shown(main).getView().findViewById(R.id.filtre).performClick();
		phone.settle();
		// The filter left open must survive the recreate and apply to the rebuilt list, keeping
		// all 11 cases.
		screen.recreate();
		main = screen.get();
		phone.settle();
		main.getSupportFragmentManager().findFragmentByTag("filterfrag").getView().findViewById(R.id.apply).performClick();
		phone.settle();
		assertEquals(11, grid().getAdapter().getCount());
	}

	@Test
	@Config(qualifiers = "xlarge-land")
	public void aCampaignOpensInTheSidePaneOnATablet() throws Exception {
		tapTab(R.id.campaigntab);
		phone.tap((GridView) Phone.shown(main).getView(), "\u015earjda 2 al 1 \u00f6de");

		assertEquals(View.VISIBLE, main.findViewById(R.id.campaign_det).getVisibility());
		DetailFrag pane = (DetailFrag) main.getSupportFragmentManager().findFragmentById(R.id.campaign_det);
		assertEquals(phone.server.base + "page/kampanya2", shadowOf((WebView) pane.getView().findViewById(R.id.detail_webview)).getLastLoadedUrl());
	}

	/** Opens the filter of the shown list, checks what it offers and applies it untouched. */
	private void filterUntouched() throws Exception {
		Phone.shown(main).getView().findViewById(R.id.filtre).performClick();
		phone.settle();
		View filter = main.getSupportFragmentManager().findFragmentByTag("filterfrag").getView();
		// The texts in order are the list's price bounds, the single brand, the three case types
		// and the apply button.
		assertEquals("[Min:49, Max:149, Markalar, Samsung, Kategoriler, Silikon K\u0131l\u0131f, Deri K\u0131l\u0131f, C\u00fczdan K\u0131l\u0131f, Uygula]", Phone.texts(filter).toString());
		filter.findViewById(R.id.apply).performClick();
		phone.settle();
	}

	@Test
	public void theFilterKeepsThePricesOnTheBoundsOfItsRange() throws Exception {
		openSamsung(CASES);
		filterUntouched();

		// The bounds are kept: the 49,90 and 149,90 cases stay with the ones at 119,90.
		assertEquals(11, grid().getAdapter().getCount());
	}

	private void openSamsung(String sub) throws Exception {
		ListView menu = (ListView) main.findViewById(R.id.nav_list);
		phone.tap(menu, ACCESSORIES);
		phone.tap(menu, sub);
		phone.tap(menu, "Samsung");
	}

	private void back() throws Exception {
		main.onBackPressed();
		phone.settle();
		assertTrue(Phone.shown(main) instanceof MenuListFragment);
	}

	@Test
	public void listsWhoseRowsShareATitleComeBackFromTheTableWithTheirOwnProductsAndBackGoesToTheMenu() throws Exception {
		openSamsung(CASES);
		// Cases and chargers are each opened once while the server runs, so both lists are stored
		// before it stops.
		back();
		openSamsung(CHARGERS);
		back();
		phone.server.stop();

		// Read back from the table, each list must hold its own products: 11 cases and one
		// charger.
		openSamsung(CASES);
		assertEquals(11, products().size());
		assertEquals("Galaxy S8 Silikon K\u0131l\u0131f Siyah", products().get(0).productName);
		back();
		openSamsung(CHARGERS);
		assertEquals(1, products().size());
		assertEquals("Galaxy S8 H\u0131zl\u0131 \u015earj", products().get(0).productName);
		back();
	}

	@Test
	public void aRevisitedListFiltersAsBeforeAndShowsItsNewMarkAndItsProductsStockAndInfo() throws Exception {
		openSamsung(CASES);
		back();
		openSamsung(CASES);

		// On a second visit the filter offers the same choices and keeps all 11 products, and the
		// first row still shows its new mark.
		filterUntouched();
		assertEquals(11, grid().getAdapter().getCount());
		assertEquals(View.VISIBLE, grid().getAdapter().getView(0, null, grid()).findViewById(R.id.new_star_indicator).getVisibility());

		phone.tap(grid(), "Galaxy S8 Deri K\u0131l\u0131f Siyah");
		phone.later(500);
		// The detail page shows this case's stock state, and its info button opens a dialog whose
		// web content holds the product text.
		assertEquals("Yak\u0131nda", ((TextView) Phone.shown(main).getView().findViewById(R.id.stock_info)).getText().toString());
		Phone.shown(main).getView().findViewById(R.id.detail_info).performClick();
		phone.settle();
		DetailDialog info = (DetailDialog) main.getSupportFragmentManager().findFragmentByTag("detaildialogfrag");
		assertTrue(shadowOf((WebView) info.getView().findViewById(R.id.product_proper)).getLastLoadDataWithBaseURL().data.contains("Hakiki deri"));
	}

	@Test
	public void afterTheAppIsClosedAndStartedAgainEachFeaturedProductShowsOnceAndAListSeenBeforeShowsItsPrices() throws Exception {
		// Closing empties the prices table, and no featured list holds this charger.
		openSamsung(CHARGERS);
		// onDestroy is called directly before launching again. After the relaunch the new tab must
		// still hold six products, with none duplicated.
		main.onDestroy();
		main = phone.launch();

		tapTab(R.id.onetab);
		assertEquals(6, products().size());
		tapTab(R.id.kattab);
		openSamsung(CHARGERS);
		// The first charger row must still show its price after the relaunch.
		assertTrue(Phone.texts(grid().getAdapter().getView(0, null, grid())).toString().contains("89,90 TL"));
	}

	@Test
	public void theFeaturedTabPagesAndStoresTheSubTabItShows() throws Exception {
		// Yeniler holds a whole page, so scrolling it asks for the next one.
		TtecDbService db = TtecDbService.getShatedInstance(main);
		// Tag 1's 20 stored products are copied in as tag 0, so the new tab holds a full page.
		ArrayList<TCategoryProductEntity> page = db.getProductsByTag(1);
		db.deleteTable("Lproducts");
		db.open();
		for (TCategoryProductEntity p : page)
			db.addLoginProducts(p, 0);
		db.close();
		tapTab(R.id.onetab);
		// The round of tabs ends on the new tab, which must show all 20 copied products.
		tapTab(R.id.alltab);
		tapTab(R.id.kattab);
		tapTab(R.id.onetab);
		assertEquals(20, products().size());

		phone.scrollToEnd(grid());
		// The server has six new products, so Yeniler's second page is empty; none is kept as Hepsi's.
		assertEquals(20, products().size());
		assertEquals(0, db.getProductsByTag(3).size());
	}

	@Test
	public void theArrowOfAMenuRowOpensItsSubItems() throws Exception {
		ListView menu = (ListView) main.findViewById(R.id.nav_list);
		// Finds the accessories row among the adapter's rows and clicks its arrow instead of the
		// row itself, stopping at the first match.
		for (int i = 0; i < menu.getAdapter().getCount(); i++) {
			View row = menu.getAdapter().getView(i, null, menu);
			if (Phone.texts(row).contains(ACCESSORIES)) {
				row.findViewById(R.id.navlist_item_catdetail).performClick();
				break;
			}
		}
		phone.settle();
		assertTrue(Phone.texts(menu).contains(CASES));
	}

	@Test
	public void aRowBoundAgainShowsItsNewProductsBarcodeAndPicture() throws Exception {
		// Logs in as a partner and runs the started services before the category list is opened.
		phone.login(main, "bayi", "bayi1", false);
		phone.runServices();
		tapTab(R.id.kattab);
		openSamsung(CASES);
		GridView grid = grid();
		// Two products below the shown rows, so neither barcode is drawn yet.
		int first = grid.getChildCount(), next = first + 1;
		// Row next is drawn first, starting its barcode, and then row first gets a fresh view. The
		// loop below waits up to 500 × 10 ms, five seconds, for the first barcode to reach the
		// cache.
		grid.getAdapter().getView(next, null, grid);
		phone.settle();
		View row = grid.getAdapter().getView(first, null, grid);
		for (int i = 0; i < 500 && TTecApplication.lru.getBitmap(products().get(first).barcod) == null; i++)
			Thread.sleep(10);
		// Bound again before the first barcode is shown.
		grid.getAdapter().getView(next, row, grid);
		phone.settle();
		ImageView barcode = (ImageView) row.findViewById(R.id.row_product_barcode);
		// The reused view must end up showing next's cached bitmap, not first's, which was already
		// cached when the view was rebound.
		assertSame(TTecApplication.lru.getBitmap(products().get(next).barcod), ((BitmapDrawable) barcode.getDrawable()).getBitmap());

		ImageView picture = (ImageView) row.findViewById(R.id.product_image);
		// Waits up to 100 × 200 ms for the picture to become a Picasso drawable. It then clears
		// the first product's images and binds the row again, after which the drawable must have
		// been replaced.
		for (int i = 0; i < 100 && !picture.getDrawable().getClass().getSimpleName().equals("PicassoDrawable"); i++)
			phone.later(200);
		Drawable shown = picture.getDrawable();
		products().get(first).images.clear();
		grid.getAdapter().getView(first, row, grid);
		phone.settle();
		assertNotSame(shown, picture.getDrawable());
	}
}
