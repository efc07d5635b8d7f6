/*
 * Drives the search box and the product detail screen through the running app against the server.
 * The helpers share state: launch sets main, openSearch sets search, and grid and progress always
 * read the fragment shown in main's container. Search results come in pages of 20, and scrolling
 * to the grid's end asks for the next page. Most tests use CASE, which has 22 hits and so yields
 * 20 and then 22. Other tests cover a single hit opening its detail, no hits giving a toast, the
 * full detail an employee sees, a failed page being asked for again, and products with missing or
 * zero prices.
 */
package com.torbezo.ttec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.torbezo.ttec.database.TtecDbService;
import com.torbezo.ttec.fragments.DetailDialog;
import com.torbezo.ttec.fragments.ProductDetailFragment;
import com.torbezo.ttec.fragments.ProductListFragment;
import com.torbezo.ttec.fragments.SearchFragment;
import com.torbezo.ttec.pobjects.LocalStatics;
import com.torbezo.ttec.pobjects.TCategoryProductEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Search with suggestions, and a product's detail. */
@RunWith(RobolectricTestRunner.class)
public class SearchAndDetailTest {

	/**
	 * The word most tests search for; the server has 22 hits for it, so there is a first page of
	 * 20 and a second page of 2.
	 */
	static final String CASE = "k\u0131l\u0131f";

	private Phone phone;
	private MainActivity main;
	/**
	 * Set only by openSearch, so submit needs openSearch to have run first; suggestCases calls it
	 * itself.
	 */
	private SearchView search;

	@Before
	public void start() throws Exception {
		phone = new Phone();
	}

	@After
	public void stop() {
		phone.stop();
	}

	private void launch(String type, String account, String password) throws Exception {
		// Kept in main, from which every helper below reads the shown fragment.
		main = phone.launch(type, account, password);
	}

	private GridView grid() {
		// Looked up afresh on each call, because searches and suggestions swap the fragment in the
		// container.
		return (GridView) Phone.shown(main).getView().findViewById(R.id.gridview);
	}

	private void openSearch() {
		main.getSupportActionBar().getCustomView().findViewById(R.id.search).performClick();
		// Read only after the search icon's click, which comes first.
		search = (SearchView) main.getSupportActionBar().getCustomView().findViewById(R.id.searchview);
	}

	private void submit(String word) throws Exception {
		// true submits the query as the keyboard's search key would; suggestCases passes false,
		// which only types and fills the suggestions.
		search.setQuery(word, true);
		// The reply first, then the detail that it opens 400 ms later.
		phone.settle();
		// 500 ms leaves a margin past the 400 ms delay.
		phone.later(500);
	}

	/** Types "K\u0131l" and taps the suggestion "K\u0131l\u0131f"; gives its type. */
	private int suggestCases() throws Exception {
		openSearch();
		// Typing without submitting fills the suggestions adapter's cursor from the tag clouds.
		search.setQuery("K\u0131l", false);
		Cursor c = search.getSuggestionsAdapter().getCursor();
		// Walks the cursor to the row with that name; if no row matches, moveToNext leaves the
		// cursor past the end and the reads below fail.
		while (c.moveToNext() && !c.getString(c.getColumnIndex("tagcloudsname")).equals("K\u0131l\u0131f"))
			;
		// The first test expects type 2 for this suggestion.
		int type = c.getInt(c.getColumnIndex("tagcloudsnametype"));
		// onSuggestionClick gets the cursor position, as the SearchView passes it on a tap.
		main.onSuggestionClick(c.getPosition());
		phone.settle();
		return type;
	}

	@Test
	public void typingSuggestsFromTheTagCloudsAndATappedSuggestionOpensItsList() throws Exception {
		launch("ANON", "", "");
		assertEquals(2, suggestCases());

		ProductListFragment list = (ProductListFragment) Phone.shown(main);
		// The first page of the suggestion's list has 20 rows, and even the last one is in the
		// suggested sub-category.
		assertEquals(20, list.productList.size());
		assertEquals("K\u0131l\u0131f", list.productList.get(19).subCategory);
	}

	@Test
	public void aSuggestionTappedOverAModelsListPagesAsItsOwnList() throws Exception {
		launch("ANON", "", "");
		// Puts a models list on screen through the device tab and its menu, so the suggestion is
		// tapped over that list.
		main.findViewById(R.id.cihtab).performClick();
		phone.settle();
		ListView menu = (ListView) main.findViewById(R.id.nav_list);
		phone.tap(menu, "Samsung");
		phone.tap(menu, "Galaxy A5");
		suggestCases();

		// 22 means the suggestion's own 2 remaining rows were appended (20 + 2), not a page of the
		// models list.
		phone.scrollToEnd(grid());
		assertEquals(22, ((ProductListFragment) Phone.shown(main)).productList.size());
	}

	@Test
	public void aWordWithManyHitsListsThemAndPagesOnScroll() throws Exception {
		launch("ANON", "", "");
		openSearch();
		submit(CASE);
		assertTrue(Phone.shown(main) instanceof SearchFragment);
		assertEquals(20, grid().getAdapter().getCount());

		// 20 + 2 = 22 once the second page is in.
		phone.scrollToEnd(grid());
		assertEquals(22, grid().getAdapter().getCount());
	}

	@Test
	public void aSearchAfterTheFirstPagesFromItsSecondPage() throws Exception {
		launch("ANON", "", "");
		openSearch();
		submit(CASE);
		// Closes the first search and runs the same word again. The second run must start paging
		// from its second page, so the scroll adds the last two items instead of repeating page
		// one.
		main.onClose();
		phone.settle();
		openSearch();
		submit(CASE);

		phone.scrollToEnd(grid());
		assertEquals(22, grid().getAdapter().getCount());
		// Index 21 is the last item of the second page; its first text is the product name.
		assertEquals("iPhone 7 C\u00fczdan K\u0131l\u0131f Kahverengi", Phone.texts(grid().getAdapter().getView(21, null, grid())).get(0));
	}

	@Test
	public void aWordWithOneHitOpensItsDetailAndOneWithNoneSaysSo() throws Exception {
		launch("ANON", "", "");
		openSearch();
		// A word with a single hit goes straight to that product's detail, with no list in
		// between.
		submit("s8 kulakl\u0131k");
		assertEquals("Galaxy S8 Bluetooth Kulakl\u0131k", ((ProductDetailFragment) Phone.shown(main)).getitem().productName);

		submit("yok");
		// With no hits the app shows a toast and puts up no list.
		assertEquals("Sunucuda \u00dcr\u00fcne Rastlanamad\u0131", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void anEmployeeSeesTheDetailWithGalleryBarcodeInfoPricesShareAndSimilarProducts() throws Exception {
		// An employee login, which is why all three price levels appear below.
		launch(LoginTypes.EMPLOYEE, "personel", "personel1");
		openSearch();
		submit("deri k\u0131l\u0131f kahverengi s8");
		View detail = Phone.shown(main).getView();

		assertEquals("Galaxy S8 Deri K\u0131l\u0131f Kahverengi", Phone.texts(detail).get(0));
		// Two images in the detail pager, the same two the gallery shows.
		assertEquals(2, ((android.support.v4.view.ViewPager) detail.findViewById(R.id.detailpager)).getAdapter().getCount());
		assertNotNull(((ImageView) detail.findViewById(R.id.detail_barcode)).getDrawable());
		assertEquals("8690000001005", ((TextView) detail.findViewById(R.id.detail_barcode_text)).getText());

		detail.findViewById(R.id.detail_galery).performClick();
		ImageSwitchActivity gallery = phone.next(main);
		assertEquals(2, ((android.support.v4.view.ViewPager) gallery.findViewById(R.id.imageswitchpager)).getAdapter().getCount());
		detail.findViewById(R.id.detail_share).performClick();
		// The share click starts a chooser that wraps the share intent under EXTRA_INTENT; its
		// text is the product name followed by a link.
		Intent share = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("Galaxy S8 Deri K\u0131l\u0131f Kahverengi http"));

		detail.findViewById(R.id.diger_fiyatlar).performClick();
		// One line per price level, each ending with a newline, the last one included.
		assertEquals("Perakende 119,90 TL\nBayi 95,90 TL\n\u00d6zel 83,90 TL\n",
				((TextView) detail.findViewById(R.id.allprices)).getText().toString());

		detail.findViewById(R.id.detail_info).performClick();
		phone.settle();
		DetailDialog info = (DetailDialog) main.getSupportFragmentManager().findFragmentByTag("detaildialogfrag");
		// The info dialog loads the product's properties into a WebView through
		// loadDataWithBaseURL, so the text is checked there.
		assertTrue(shadowOf((WebView) info.getView().findViewById(R.id.product_proper)).getLastLoadDataWithBaseURL().data.contains("Hakiki deri"));
		info.dismiss();

		GridView similar = (GridView) detail.findViewById(R.id.gridfordetail);
		// The detail lists eight similar products.
		assertEquals(8, similar.getAdapter().getCount());
		View row = similar.getAdapter().getView(0, null, similar);
		row.findViewById(R.id.addToBasket).performClick();
		// Enters 2 as the quantity the basket button asks for; the toast and the single basket row
		// confirm the add.
		phone.answer("2");
		TtecDbService db = TtecDbService.getShatedInstance(main);
		assertEquals("2 Adet eklendi.", ShadowToast.getTextOfLatestToast());
		assertEquals(1, db.getSepetProducts().size());
	}

	private View progress() {
		// The progress view at the grid's end, shown while a page is being fetched.
		return Phone.shown(main).getView().findViewById(R.id.endless_progress);
	}

	/** Jumps to the end of the results at once, past the point seven items before it. */
	private void fling() throws Exception {
		// Selecting the first item first gives the jump to the last item a real change of position
		// on every call, even when the grid was already at its end.
		grid().setSelection(0);
		phone.later(50);
		grid().setSelection(grid().getAdapter().getCount() - 1);
		phone.later(50);
	}

	@Test
	public void aFlungSearchPagesAndAPageThatFailedIsAskedForAgain() throws Exception {
		launch("ANON", "", "");
		openSearch();
		submit(CASE);
		String host = LocalStatics.Host;
		// Nothing listens on port 1 of the local host, so the page request fails at the
		// connection; the saved host is put back below.
		LocalStatics.Host = "http://127.0.0.1:1/ApiService/";
		fling();
		// After the failure the progress must be hidden again, not left showing.
		assertNotEquals(View.VISIBLE, progress().getVisibility());

		LocalStatics.Host = host;
		// With the host back, a second fling asks for the same page again, and the grid gets all
		// 22 items.
		fling();
		assertEquals(22, grid().getAdapter().getCount());
		assertEquals("iPhone 7 C\u00fczdan K\u0131l\u0131f Kahverengi", Phone.texts(grid().getAdapter().getView(21, null, grid())).get(0));
	}

	@Test
	public void aPageThatArrivesAfterASuggestionReplacedTheListHidesItsProgress() throws Exception {
		launch("ANON", "", "");
		// Puts the popular list on screen; its grid pages on scroll just like search results.
		main.findViewById(R.id.onetab).performClick();
		phone.settle();
		main.findViewById(R.id.populartab).performClick();
		phone.settle();
		openSearch();
		search.setQuery("K\u0131l", false);
		Cursor c = search.getSuggestionsAdapter().getCursor();
		while (c.moveToNext() && !c.getString(c.getColumnIndex("tagcloudsname")).equals("K\u0131l\u0131f"))
			;
		// No settle follows, so the suggestion's answer is not yet applied while the popular list
		// scrolls.
		main.onSuggestionClick(c.getPosition());
		// The suggestion's list has come and waits to be shown; the popular list then asks for its next page.
		for (Thread t : Thread.getAllStackTraces().keySet())
			if (t.getName().matches("Thread-\\d+"))
				t.join();
		// Scrolls in steps of 20 pixels, at most 300 of them, until the popular list shows its
		// progress, meaning it has asked for its next page.
		for (int i = 0; i < 300 && progress().getVisibility() != View.VISIBLE; i++)
			grid().scrollListBy(20);
		phone.settle();

		// Once the suggestion's list has replaced it, the late page of the popular list must still
		// hide its progress.
		assertNotEquals(View.VISIBLE, progress().getVisibility());
	}

	@Test
	public void aProductWithNoPriceListOpensAndAZeroPriceIsNotShown() throws Exception {
		launch("ANON", "", "");
		TCategoryProductEntity p = Util.getLogin(main).defaultProduct.get(0);
		// A product with no price list must still open its detail.
		p.price = null;
		main.openProductDetail(p);
		phone.later(500);
		assertEquals(p.productName, Phone.texts(Phone.shown(main).getView()).get(0));

		p = Util.getLogin(main).defaultProduct.get(1);
		// A zero price written with a decimal comma must leave the price field empty.
		p.price.get(0).value = "0,00";
		main.openProductDetail(p);
		phone.later(500);
		assertEquals("", ((TextView) Phone.shown(main).getView().findViewById(R.id.detail_price)).getText().toString());
	}
}
