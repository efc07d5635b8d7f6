/*
 * Covers the product prefetch service and the new-product notices posted at boot. SEED holds the
 * stock ids the seed data gives for dashboard tags 0, 1 and 2, and ids reduces products to their
 * stock ids so stored tables and shown grids can be compared with it. The boot tests delete stored
 * new products, broadcast ACTION_BOOT_COMPLETED, run the services collected by Phone, and then
 * inspect Robolectric's shadow notification manager and the activity a notice starts.
 */
package com.torbezo.ttec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.GridView;
import android.widget.TextView;

import com.torbezo.ttec.background.GetProductService;
import com.torbezo.ttec.database.TtecDbService;
import com.torbezo.ttec.pobjects.TCategoryProductEntity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNotificationManager;

@RunWith(RobolectricTestRunner.class)
public class BackgroundTest {

	// The seed's new, popular (the first page of 20) and coming-soon products (dashboard types 0, 1, 2)
	private static final List<List<Integer>> SEED = Arrays.asList(Arrays.asList(1001, 1006, 1011, 1016, 1021, 1026),
			Arrays.asList(1001, 1002, 1003, 1004, 1005, 1006, 1007, 1008, 1009, 1010, 1011, 1012, 1013, 1014, 1015, 1016, 1017, 1018, 1019, 1020), Arrays.asList(1004, 1010, 1015, 1021, 1026));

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
	 * Keeps the list order, so equality with a SEED list also checks the order in which products
	 * are stored or shown.
	 */
	private static List<Integer> ids(List<TCategoryProductEntity> products) {
		ArrayList<Integer> out = new ArrayList<Integer>();
		for (TCategoryProductEntity p : products)
			out.add(p.stockId);
		return out;
	}

	@Test
	public void prefetchStoresEachDashboardThatTheFeaturedTabShows() throws Exception {
		MainActivity main = phone.launch();

		// The first collected service is the prefetch started by launch, and by the time launch
		// returns it has already stopped itself.
		GetProductService service = (GetProductService) phone.services.get(0);
		assertTrue(shadowOf(service).isStoppedBySelf());
		main.findViewById(R.id.onetab).performClick();
		phone.settle();
		int[] subtabs = { R.id.yenilertab, R.id.populartab, R.id.soontab };
		// For each tag t, the stored rows must equal SEED before the matching sub-tab is opened,
		// and the grid must then show the same ids in the same order. The subtabs array is indexed
		// by the same t.
		for (int t = 0; t < 3; t++) {
			assertEquals(SEED.get(t), ids(TtecDbService.getShatedInstance(main).getProductsByTag(t)));
			main.findViewById(subtabs[t]).performClick();
			phone.settle();
			GridView grid = (GridView) main.findViewById(R.id.gridview);
			ArrayList<TCategoryProductEntity> shown = new ArrayList<TCategoryProductEntity>();
			for (int i = 0; i < grid.getAdapter().getCount(); i++)
				shown.add((TCategoryProductEntity) grid.getAdapter().getItem(i));
			assertEquals(SEED.get(t), ids(shown));
		}
	}

	@Test
	public void bootNotifiesTheNewProductNotHeldYetAndItsNoticeOpensItsDetail() throws Exception {
		phone.launch();
		phone.background();
		TtecDbService db = TtecDbService.getShatedInstance(phone.app);
		db.open();
		// Removes 1026 from the stored new products (tag 0), so the boot check finds exactly one
		// product it does not hold yet.
		db.deleteOneProductByTAG("0", "1026");
		db.close();

		phone.app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		phone.settle();
		phone.runServices();

		ShadowNotificationManager notices = shadowOf((NotificationManager) phone.app.getSystemService(Context.NOTIFICATION_SERVICE));
		// Exactly one notice is posted, under the stock id 1026. Afterwards tag 0 is back to
		// SEED's six rows, so the missing product was stored again.
		assertEquals(1, notices.size());
		Notification n = notices.getNotification(1026);
		assertEquals("TTec Yeni \u00dcr\u00fcn", shadowOf(n).getContentTitle());
		assertEquals("iPhone 7 Cam Ekran Koruyucu", shadowOf(n).getContentText());
		assertEquals(SEED.get(0).size(), db.getProductsByTag(0).size());
		assertTrue(shadowOf(phone.services.get(phone.services.size() - 1)).isStoppedBySelf());

		// Firing the notice's PendingIntent records an activity start, which Phone.start launches.
		// The 400 ms wait lets the detail fragment appear before its title is read.
		n.contentIntent.send();
		MainActivity main = phone.start(shadowOf(phone.app).getNextStartedActivity());
		phone.later(400);
		Fragment shown = main.getSupportFragmentManager().findFragmentById(R.id.main_container);
		assertEquals("iPhone 7 Cam Ekran Koruyucu", ((TextView) shown.getView().findViewById(R.id.detail_producttitle)).getText().toString());
	}

	@Test
	public void bootWithoutASavedLoginStopsWithoutAsking() throws Exception {
		// Nothing is launched first, so no login is saved. The service must stop itself and post
		// no notice.
		phone.app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		phone.settle();
		phone.runServices();

		assertTrue(shadowOf(phone.services.get(0)).isStoppedBySelf());
		assertEquals(0, shadowOf((NotificationManager) phone.app.getSystemService(Context.NOTIFICATION_SERVICE)).size());
	}

	@Test
	public void twoNewProductNoticesEachOpenTheirOwnProduct() throws Exception {
		phone.launch();
		TtecDbService db = TtecDbService.getShatedInstance(phone.app);
		db.open();
		// Removing two new products gives two notices. Tapping the one with id 1021 must start an
		// activity whose product extra is 1021, not the other product.
		db.deleteOneProductByTAG("0", "1021");
		db.deleteOneProductByTAG("0", "1026");
		db.close();

		phone.app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		phone.settle();
		phone.runServices();

		shadowOf((NotificationManager) phone.app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1021).contentIntent.send();
		assertEquals(1021, ((TCategoryProductEntity) shadowOf(phone.app).getNextStartedActivity().getSerializableExtra("product")).stockId);
	}
}
