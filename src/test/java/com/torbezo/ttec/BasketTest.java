/*
 * Exercises the basket table of TtecDbService directly, with no screen involved. Adding the same
 * stock twice sums the counts into one row. The count can then be set outright and the row deleted
 * by stock id. A product's price is stored once however many times the product is added, and a
 * stored price reads back by its id.
 */
package com.torbezo.ttec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.torbezo.ttec.database.TtecDbService;
import com.torbezo.ttec.pobjects.TCategoryProductEntity;
import com.torbezo.ttec.pobjects.TPriceEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class BasketTest {

	@Test
	public void secondAddRaisesCountThenChangeAndDelete() {
		TtecDbService db = new TtecDbService(RuntimeEnvironment.getApplication());
		TCategoryProductEntity p = new TCategoryProductEntity();
		p.stockId = 7;
		p.productName = "Kablo";
		p.price = new ArrayList<TPriceEntity>();
		p.price.add(new TPriceEntity());
		db.open();

		db.addSepetProducts(p, 2);
		db.addSepetProducts(p, 3);
		// Adding 2 and then 3 for stock 7 gives a single row holding 5.
		assertEquals(5, db.getAnItemCountinSepet(p));
		assertEquals(1, db.getSepetProducts().size());

		db.open();
		// The update sets the count outright: the result is 9, not 5 + 9.
		db.updateSepetStockCount(p, 9);
		assertEquals(9, db.getAnItemCountinSepet(p));

		// Deletion takes the stock id as a string and reports success, after which the stock is no
		// longer in the basket.
		assertTrue(db.deleteFromSepet("7"));
		assertFalse(db.isStockInSepet(7));
		db.close();
	}

	@Test
	public void pricesAreStoredOnceAndReadBackById() {
		TtecDbService db = new TtecDbService(RuntimeEnvironment.getApplication());
		TCategoryProductEntity p = new TCategoryProductEntity();
		p.stockId = 8;
		p.price = new ArrayList<TPriceEntity>();
		TPriceEntity price = new TPriceEntity();
		price.name = "Bayi";
		price.value = "12.5";
		price.currency = "TL";
		p.price.add(price);
		db.open();

		db.addSepetProducts(p, 1);
		db.addSepetProducts(p, 1);
		assertEquals(1, db.getSepetProducts().get(0).price.size());

		db.open();
		// The id returned by addData is passed to getPriceById, which must give back the name,
		// value and currency unchanged.
		TPriceEntity read = db.getPriceById(db.addData(price));
		assertEquals("Bayi 12.5 TL", read.name + " " + read.value + " " + read.currency);
	}
}
