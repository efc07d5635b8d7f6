/*
 * Stores and reads the app's local SQLite data: campaigns, tag-cloud search entries, special
 * prices, listed products with their prices, products kept under a numeric tag in Lproducts, and
 * basket (Sepet) products with a per-stock count. Every method works on the one shared database
 * field, which only open() sets from TtecDbHelper. Some methods call open() and close() around
 * their own query. The add, update, delete and basket-lookup methods use whatever database open()
 * last set, so a caller must open() first and again after any self-closing method. Product rows
 * keep images as one comma-joined string and isNew as 1 or 0, while prices sit in separate tables
 * keyed only by stock ID: the add methods replace them before inserting and the readers fetch them
 * per product.
 */
package com.torbezo.ttec.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteConstraintException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.torbezo.ttec.pobjects.MDate;
import com.torbezo.ttec.pobjects.TCampaignEntity;
import com.torbezo.ttec.pobjects.TCategoryProductEntity;
import com.torbezo.ttec.pobjects.TPriceEntity;
import com.torbezo.ttec.pobjects.TProductDetailEntity;
import com.torbezo.ttec.pobjects.TTagCloudEntity;

import java.util.ArrayList;
import java.util.Arrays;

public class TtecDbService
{

	/**
	 * Helper that supplies the database in open() and is closed as a whole by close().
	 */
	TtecDbHelper dbHelper;
	/**
	 * Null until the first open(). After close() it still holds the closed database, so methods
	 * that need an open database must follow a fresh open().
	 */
	SQLiteDatabase database;

	/*
	 * An "Application Singleton" DB Instance
	 */

	private static volatile TtecDbService sharedInstance;

	/**
	 * Lazily builds one shared instance on the first call. Later calls return that same object and
	 * ignore their Context argument, so only the first caller's context reaches TtecDbHelper.
	 */
	public static TtecDbService getShatedInstance(Context con) {
		if (sharedInstance == null) {
			sharedInstance = new TtecDbService(con);
		}
		return sharedInstance;
	}

	/**
	 * Only creates the helper; no database is opened here, so database stays null until open()
	 * runs.
	 */
	public TtecDbService(Context con)
	{
		dbHelper = new TtecDbHelper(con);
	}

	/**
	 * Fetches the writable database from the helper and replaces the shared field, so every method
	 * afterwards works on this handle.
	 */
	public void open()
	{
		database = this.getDbHelper().getWritableDatabase();
	}

	/**
	 * Reports the state of the handle open() last set; before any open() the field is null and
	 * this call throws NullPointerException.
	 */
	public boolean isOpen()
	{
		return this.getDatabase().isOpen();
	}

	/**
	 * Closes through the helper, and only when the current handle is still open, so calling
	 * close() twice in a row does nothing the second time.
	 */
	public void close()
	{
		if (this.getDbHelper() != null && this.getDatabase().isOpen()) {
			this.getDbHelper().close();
		}
	}

	/**
	 * Inserts one campaign with its start and finish dates taken through getDate(), and returns
	 * the new row ID. The database must already be open, and a null start or finish date stops the
	 * method with NullPointerException before anything is written.
	 */
	public long addCampaign(TCampaignEntity kampanya)
	{
		long insertID = 0;
		ContentValues values = new ContentValues();
		values.put(TtecDbHelper.CAMPAIGNS_COLOUMN_NAME, kampanya.banner_Name);
		values.put(TtecDbHelper.CAMPAIGNS_COLOUMN_DETAIL, kampanya.detail);
		values.put(TtecDbHelper.CAMPAIGNS_COLOUMN_BANNER, kampanya.banner);
		values.put(TtecDbHelper.CAMPAIGNS_COLOUMN_URL, kampanya.url);
		values.put(TtecDbHelper.CAMPAIGNS_COLOUMN_START_DATE, kampanya.start_Date.getDate());
		values.put(TtecDbHelper.CAMPAIGNS_COLOUMN_FINISH_DATE, kampanya.finish_Date.getDate());

		// Only a constraint violation is caught here; it is logged and 0 is returned. Any other
		// SQLite error reaches the caller.
		try {
			insertID = this.getDatabase().insertOrThrow(
					TtecDbHelper.TABLE_CAMPAIGNS, "", values);
		} catch (SQLiteConstraintException sqliteEx) {
			sqliteEx.printStackTrace();
		}

		Log.i("DBService", "Campaigns insertID:" + String.valueOf(insertID));
		return insertID;
	}

	/**
	 * Removes every row of the named table (null where clause) but keeps the table itself, then
	 * closes the database.
	 */
	public void deleteTable(String DATABASE_TABLE)
	{
		this.open();
		this.getDatabase().delete(DATABASE_TABLE, null, null);
		this.close();
	}

	/**
	 * Returns all campaign rows in the order SQLite yields them, since no order is given, or an
	 * empty list for an empty table. It opens and closes the database itself, so a caller must
	 * open() again before any add or delete.
	 */
	public ArrayList<TCampaignEntity> getCampaings()
	{
		ArrayList<TCampaignEntity> kampanyalar = new ArrayList<TCampaignEntity>();
		String[] colums = new String[]
		{ TtecDbHelper.CAMPAIGNS_COLOUMN_ROWID, TtecDbHelper.CAMPAIGNS_COLOUMN_NAME, TtecDbHelper.CAMPAIGNS_COLOUMN_DETAIL, TtecDbHelper.CAMPAIGNS_COLOUMN_BANNER,
				TtecDbHelper.CAMPAIGNS_COLOUMN_URL, TtecDbHelper.CAMPAIGNS_COLOUMN_START_DATE, TtecDbHelper.CAMPAIGNS_COLOUMN_FINISH_DATE };
		this.open();

		Cursor cursor = this.getDatabase().query(TtecDbHelper.TABLE_CAMPAIGNS,
				colums, null, null, null, null, null);
		// moveToFirst runs the query and positions on the first row before close(), and the rows
		// are then read from this cursor.
		cursor.moveToFirst();
		this.close();
		// The do-while pairs with the moveToFirst above: the first row is already current, and the
		// count check keeps an empty result from being read.
		if (cursor.getCount() >= 1) {
			do {
				TCampaignEntity C = new TCampaignEntity();
				C.banner_Name = cursor.getString(cursor
						.getColumnIndex(TtecDbHelper.CAMPAIGNS_COLOUMN_NAME));
				C.detail = cursor.getString(cursor
						.getColumnIndex(TtecDbHelper.CAMPAIGNS_COLOUMN_DETAIL));
				C.banner = cursor.getString(cursor
						.getColumnIndex(TtecDbHelper.CAMPAIGNS_COLOUMN_BANNER));
				C.url = cursor.getString(cursor.getColumnIndex(TtecDbHelper.CAMPAIGNS_COLOUMN_URL));
				MDate sd = new MDate();
				MDate fd = new MDate();
				sd.date = cursor.getString(cursor
						.getColumnIndex(TtecDbHelper.CAMPAIGNS_COLOUMN_START_DATE));
				fd.date = cursor.getString(cursor
						.getColumnIndex(TtecDbHelper.CAMPAIGNS_COLOUMN_FINISH_DATE));
				C.finish_Date = fd;
				C.start_Date = sd;

				kampanyalar.add(C);
			} while (cursor.moveToNext());
		}
		cursor.close();

		return kampanyalar;
	}

	/**
	 * Inserts one tag-cloud entry and returns its row ID, or -1 when SQLiteDatabase.insert fails;
	 * the database must already be open.
	 */
	public long addData(TTagCloudEntity tagCloud)
	{
		ContentValues values = new ContentValues();
		values.put(TtecDbHelper.TAGCLOUDS_COLOUMN_NAME, tagCloud.getName());
		values.put(TtecDbHelper.TAGCLOUDS_COLOUMN_NAMETYPE, tagCloud.getNameType());
		values.put(TtecDbHelper.TAGCLOUDS_COLOUMN_STOCKID, tagCloud.getStock_Id());
		values.put(TtecDbHelper.TAGCLOUDS_COLOUMN_IMAGE_PATH, tagCloud.getPath());

		long insertID = this.getDatabase().insert(
				TtecDbHelper.TABLE_TAGCLOUDS, "", values);

		Log.i("DBService", "Tagclouds insertID:" + String.valueOf(insertID));
		return insertID;
	}

	/**
	 * Returns a live cursor over the tag-cloud entries whose name contains the query text. The
	 * database is opened and left open, and the caller owns and must close the cursor.
	 */
	public Cursor getSuggestionsByQuery(String query)
	{
		String[] productsColumns = new String[]
		{ TtecDbHelper.TAGCLOUDS_COLOUMN_ROWID, TtecDbHelper.TAGCLOUDS_COLOUMN_NAME, TtecDbHelper.TAGCLOUDS_COLOUMN_NAMETYPE, TtecDbHelper.TAGCLOUDS_COLOUMN_IMAGE_PATH };

		this.open();
		String selectionStr = TtecDbHelper.TAGCLOUDS_COLOUMN_NAME + " LIKE ?";

		// The query is bound as an argument wrapped in %, so it matches anywhere in the name.
		// SQLite's LIKE ignores ASCII case, so "ph" matches "iPhone", and any % or _ typed in the
		// query acts as a wildcard.
		Cursor cursor = this.getDatabase().query(
				TtecDbHelper.TABLE_TAGCLOUDS, productsColumns,
				selectionStr, new String[] { "%" + query + "%" }, null, null, null);

		return cursor;
	}

	/**
	 * Stores one special price with currency in MONEY, value in PRICE and name in TYPE (the same
	 * mapping getPriceById reads back). Returns the row ID or -1 on failure, and the database must
	 * already be open.
	 */
	public long addData(TPriceEntity price)
	{

		ContentValues values = new ContentValues();
		values.put(TtecDbHelper.SPECIALPRICES_COLOUMN_MONEY, price.getCurrency());
		values.put(TtecDbHelper.SPECIALPRICES_COLOUMN_PRICE, price.getValue());
		values.put(TtecDbHelper.SPECIALPRICES_COLOUMN_TYPE, price.getName());

		long insertID = this.getDatabase().insert(
				TtecDbHelper.TABLE_SPECIALPRICES, "", values);

		Log.i("DBService", "SpecialPrices insertID:" + String.valueOf(insertID));
		return insertID;
	}

	/**
	 * The products addData stored under this list's key, in the order they came, each with its
	 * prices from the prices table. Opens and closes the database itself.
	 */
	public ArrayList<TCategoryProductEntity> getCategoryProductByCategoryName(
			String categoryName) {
		ArrayList<TCategoryProductEntity> products = new ArrayList<TCategoryProductEntity>();

		this.open();
		// Null column list means all columns; ordering by row ID gives insertion order.
		Cursor cursor = this.getDatabase().query(TtecDbHelper.TABLE_PRODUCTS, null, TtecDbHelper.PRODUCTS_COLOUMN_CATEGORY + " = ?",
				new String[] { categoryName }, null, null, TtecDbHelper.PRODUCTS_COLOUMN_ROWID);
		while (cursor.moveToNext()) {
			TCategoryProductEntity p = new TCategoryProductEntity();
			// Images were stored with a trailing comma, which split drops: "a.jpg,b.jpg," gives
			// [a.jpg, b.jpg]. A stored "" gives a one-element list holding an empty string.
			p.images = new ArrayList<String>(Arrays.asList(cursor.getString(
					cursor.getColumnIndex(TtecDbHelper.PRODUCTS_COLOUMN_IMAGES)).split(",")));
			p.stockId = cursor.getInt(cursor.getColumnIndex(TtecDbHelper.PRODUCTS_COLOUMN_STOCKID));
			p.productId = cursor.getInt(cursor.getColumnIndex(TtecDbHelper.PRODUCTS_COLOUMN_PRODUCTID));
			p.productName = cursor.getString(cursor.getColumnIndex(TtecDbHelper.PRODUCTS_COLOUMN_PRODUCTNAME));
			p.barcod = cursor.getString(cursor.getColumnIndex(TtecDbHelper.PRODUCTS_COLOUMN_BARCOD));
			p.brandName = cursor.getString(cursor.getColumnIndex(TtecDbHelper.PRODUCTS_COLOUMN_BRANNAME));
			p.specialCode = cursor.getString(cursor.getColumnIndex(TtecDbHelper.PRODUCTS_COLOUMN_SPECIALCODE));
			p.stockCode = cursor.getString(cursor.getColumnIndex(TtecDbHelper.PRODUCTS_COLOUMN_STOCKCODE));
			p.quantity = cursor.getDouble(cursor.getColumnIndex(TtecDbHelper.PRODUCTS_COLOUMN_QUANTITY));
			p.unit = cursor.getString(cursor.getColumnIndex(TtecDbHelper.PRODUCTS_COLOUMN_UNIT));
			p.productCategory = cursor.getString(cursor.getColumnIndex(TtecDbHelper.PRODUCTS_COLOUMN_PRODUCTCAT));
			p.productDetail.contentBody = cursor.getString(cursor.getColumnIndex(TtecDbHelper.PRODUCTS_COLOUMN_DETBODY));
			// isNew was stored as 1 or 0, so only 1 reads as true.
			p.isNew = cursor.getInt(cursor.getColumnIndex(TtecDbHelper.PRODUCTS_COLOUMN_ISNEW)) == 1;
			p.stockInformation = cursor.getString(cursor.getColumnIndex(TtecDbHelper.PRODUCTS_COLOUMN_STOCKINFO));
			products.add(p);
		}
		cursor.close();
		this.close();
		// getPrices opens and closes the database itself, so prices are read after the cursor.
		for (TCategoryProductEntity p : products)
			p.price = this.getPrices(p.stockId);

		return products;
	}

	/**
	 * Stores a listed product under the key of the list it came in (ProductsCategory), with its
	 * prices, as addLoginProducts does. A product already stored under that key is not stored
	 * again. The database must already be open.
	 */
	public long addData(TCategoryProductEntity prod, String popularValue)
	{
		// Counts rows with the same list key and stock ID; one or more means the product is
		// already there, and 0 is returned without touching the prices.
		if (DatabaseUtils.queryNumEntries(this.getDatabase(), TtecDbHelper.TABLE_PRODUCTS,
				TtecDbHelper.PRODUCTS_COLOUMN_CATEGORY + " = ? AND " + TtecDbHelper.PRODUCTS_COLOUMN_STOCKID + " = ?", new String[] { popularValue, prod.stockId + "" }) > 0)
			return 0;
		// Joins images with a comma after each one, so [a.jpg, b.jpg] becomes "a.jpg,b.jpg,"; null
		// images give "".
		String imageString = "";
		if (prod.images != null)
			for (String img : prod.images)
				imageString += img + ",";
		// Prices are keyed only by stock ID, so the same stock stored under another list key, or
		// through addLoginProducts, shares one price set and the last write replaces it.
		this.addPrices(prod.price, prod.stockId);

		ContentValues values = new ContentValues();
		values.put(TtecDbHelper.PRODUCTS_COLOUMN_CATEGORY, popularValue);
		values.put(TtecDbHelper.PRODUCTS_COLOUMN_STOCKID, prod.stockId);
		values.put(TtecDbHelper.PRODUCTS_COLOUMN_PRODUCTID, prod.productId);
		values.put(TtecDbHelper.PRODUCTS_COLOUMN_PRODUCTNAME, prod.productName);
		values.put(TtecDbHelper.PRODUCTS_COLOUMN_BARCOD, prod.barcod);
		values.put(TtecDbHelper.PRODUCTS_COLOUMN_BRANNAME, prod.brandName);
		values.put(TtecDbHelper.PRODUCTS_COLOUMN_SPECIALCODE, prod.specialCode);
		values.put(TtecDbHelper.PRODUCTS_COLOUMN_STOCKCODE, prod.stockCode);
		values.put(TtecDbHelper.PRODUCTS_COLOUMN_IMAGES, imageString);
		values.put(TtecDbHelper.PRODUCTS_COLOUMN_QUANTITY, prod.quantity);
		values.put(TtecDbHelper.PRODUCTS_COLOUMN_UNIT, prod.unit);
		values.put(TtecDbHelper.PRODUCTS_COLOUMN_PRODUCTCAT, prod.productCategory);
		// With no detail the column gets "", as in Lproducts, so the info shows empty text.
		values.put(TtecDbHelper.PRODUCTS_COLOUMN_DETBODY, prod.productDetail != null && prod.productDetail.contentBody != null
				? prod.productDetail.contentBody : "");
		values.put(TtecDbHelper.PRODUCTS_COLOUMN_ISNEW, prod.isNew ? 1 : 0);
		values.put(TtecDbHelper.PRODUCTS_COLOUMN_STOCKINFO, prod.stockInformation);
		// Returns the new row ID, or -1 if SQLiteDatabase.insert fails.
		return this.getDatabase().insert(TtecDbHelper.TABLE_PRODUCTS, "", values);
	}

	/**
	 * Looks up one special price by row ID, opening and closing the database itself, and returns
	 * null when no row has that ID.
	 */
	public TPriceEntity getPriceById(long priceId){
		TPriceEntity prc=null;
		String[] specialPricesColumns=new String[]{TtecDbHelper.SPECIALPRICES_COLOUMN_MONEY, TtecDbHelper.SPECIALPRICES_COLOUMN_PRICE,TtecDbHelper.SPECIALPRICES_COLOUMN_TYPE};
		
		this.open();
		
		// The ID is a long, so it is appended unquoted into the selection.
		String selection=TtecDbHelper.SPECIALPRICES_COLOUMN_ROWID + "=" + priceId;
		Cursor cursor = this.getDatabase().query(TtecDbHelper.TABLE_SPECIALPRICES, specialPricesColumns, selection, null, null, null, null);
		cursor.moveToFirst();
		this.close();
		
		// Only the first row is read; a row-ID match yields at most one.
		if(cursor.getCount() != 0){
			prc = new TPriceEntity();
			prc.currency = cursor.getString(cursor.getColumnIndex(TtecDbHelper.SPECIALPRICES_COLOUMN_MONEY));
			prc.value = cursor.getString(cursor.getColumnIndex(TtecDbHelper.SPECIALPRICES_COLOUMN_PRICE));
			prc.name = cursor.getString(cursor.getColumnIndex(TtecDbHelper.SPECIALPRICES_COLOUMN_TYPE));
		}
		cursor.close();
		
		return prc;
	}
	
	
	/**
	 * Writes each price for the stock into the prices table after removing that stock's earlier
	 * rows, and the database must already be open. It returns the row ID of the last successful
	 * insert, or 0 when the list is empty or no insert succeeded; a null list throws
	 * NullPointerException after the old prices are already deleted.
	 */
	public long addPrices(ArrayList<TPriceEntity> price,int stockid){
		long insertID=0;
		// A product stored again replaces its earlier prices, so each price is kept once.
		this.getDatabase().delete(TtecDbHelper.TABLE_PRICES, TtecDbHelper.PRICES_COLOUMN_STOCKID + " = ?", new String[] { stockid + "" });
		for (TPriceEntity tPriceEntity : price) {
			ContentValues values = new ContentValues();
			values.put(TtecDbHelper.PRICES_COLOUMN_STOCKID, stockid);
			values.put(TtecDbHelper.PRICES_COLOUMN_NAME, tPriceEntity.name);
			values.put(TtecDbHelper.PRICES_COLOUMN_VALUE, tPriceEntity.value);
			values.put(TtecDbHelper.PRICES_COLOUMN_CURRENCY, tPriceEntity.currency);
			// On a constraint violation the previous insertID is kept, so one failing price does
			// not reset the returned ID.
			try {
				insertID = this.getDatabase().insertOrThrow(TtecDbHelper.TABLE_PRICES,"", values);
			} catch (SQLiteConstraintException sqliteEx) {
				sqliteEx.printStackTrace();
			}
			Log.i("DBService","TPriceEntity insertID:"+ String.valueOf(insertID));
		}
		return insertID;
	}
	/**
	 * Returns every price stored for the stock in the prices table, or an empty list when it has
	 * none. It opens and closes the database itself, which is why callers read prices only once
	 * their own query has run.
	 */
	public ArrayList<TPriceEntity> getPrices(int stockid) {
		ArrayList<TPriceEntity> prices = new ArrayList<TPriceEntity>();
		String[] colums = new String[]
		{ TtecDbHelper.PRICES_COLOUMN_STOCKID, TtecDbHelper.PRICES_COLOUMN_NAME,
				TtecDbHelper.PRICES_COLOUMN_VALUE, TtecDbHelper.PRICES_COLOUMN_CURRENCY };
		// The stock ID is written quoted, as '12' for stock 12, straight into the where clause.
		String where = TtecDbHelper.PRICES_COLOUMN_STOCKID + "='" + stockid + "'";
		this.open();
		Cursor cursor = this.getDatabase().query(TtecDbHelper.TABLE_PRICES,
				colums, where, null, null, null, null);
		cursor.moveToFirst();
		this.close();

		if (cursor.getCount() >= 1) {
			do {
				TPriceEntity p = new TPriceEntity();
				p.name = cursor.getString(cursor.getColumnIndex(TtecDbHelper.PRICES_COLOUMN_NAME));
				p.value = cursor.getString(cursor.getColumnIndex(TtecDbHelper.PRICES_COLOUMN_VALUE));
				p.currency = cursor.getString(cursor.getColumnIndex(TtecDbHelper.PRICES_COLOUMN_CURRENCY));
				
				prices.add(p);
			} while (cursor.moveToNext());
		}
		cursor.close();

		return prices;
	}
	// Lproducts tablosu
	public long addLoginProducts(TCategoryProductEntity prod, int tag) {
		// Stores a product in Lproducts under a numeric tag, after replacing its prices in the
		// shared prices table, and returns the new row ID or 0 on a constraint violation. Unlike
		// addData, no duplicate check is made, so the same stock and tag can be stored twice;
		// deleteOneProductByTAG removes such copies one at a time. The database must already be
		// open.
		long insertID = 0;
		// cluster with ",":
		String imageString = "";
		
		if (prod.images != null && prod.images.size() > 0) {
			for (String img : prod.images) {
				imageString += img + ",";
			}
		}

		int isnew = 0;
		if (prod.isNew) {
			isnew = 1;
		}

		// Quantity is stored as text, such as 3.0 giving "3.0", which getProductsByTag turns back
		// with Double.parseDouble.
		String quantity = String.valueOf(prod.quantity);
		String contenthead = "", contentbody = "";
		// Without a detail object both detail columns get ""; with one, its head and body are
		// stored as they are, nulls included.
		if (prod.productDetail != null) {
			contenthead = prod.productDetail.contentHead;
			contentbody = prod.productDetail.contentBody;

		}
		// adding Price
		this.addPrices(prod.price, prod.stockId);

		// The prices have already been replaced at this point, so even when the insert below fails
		// the stock keeps its new prices.
		ContentValues values = new ContentValues();
		values.put(TtecDbHelper.LPRODUCTS_COLOUMN_TAG, tag);
		values.put(TtecDbHelper.LPRODUCTS_COLOUMN_STOCKID, prod.stockId);
		values.put(TtecDbHelper.LPRODUCTS_COLOUMN_PARENTCAT, prod.parentCategory);
		values.put(TtecDbHelper.LPRODUCTS_COLOUMN_SUBCAT, prod.subCategory);
		values.put(TtecDbHelper.LPRODUCTS_COLOUMN_PRODUCTCAT,
				prod.productCategory);
		values.put(TtecDbHelper.LPRODUCTS_COLOUMN_BRAND, prod.brandName);
		values.put(TtecDbHelper.LPRODUCTS_COLOUMN_MODEL, prod.modelName);
		values.put(TtecDbHelper.LPRODUCTS_COLOUMN_BARCODE, prod.barcod);
		values.put(TtecDbHelper.LPRODUCTS_COLOUMN_GBANME,
				prod.generalBrandName);
		values.put(TtecDbHelper.LPRODUCTS_COLOUMN_PROID, prod.productId);
		values.put(TtecDbHelper.LPRODUCTS_COLOUMN_PRODUCTNAME, prod.productName);
		values.put(TtecDbHelper.LPRODUCTS_COLOUMN_SPECIALCODE, prod.specialCode);
		values.put(TtecDbHelper.LPRODUCTS_COLOUMN_STOCKCODE, prod.stockCode);
		values.put(TtecDbHelper.LPRODUCTS_COLOUMN_IMAGES, imageString);
		values.put(TtecDbHelper.LPRODUCTS_COLOUMN_QUAN, quantity);
		values.put(TtecDbHelper.LPRODUCTS_COLOUMN_UNIT, prod.unit);
		values.put(TtecDbHelper.LPRODUCTS_COLOUMN_ISNEW, isnew);
		values.put(TtecDbHelper.LPRODUCTS_COLOUMN_STOCKINFO,
				prod.stockInformation);
		values.put(TtecDbHelper.LPRODUCTS_COLOUMN_DETHEAD, contenthead);
		values.put(TtecDbHelper.LPRODUCTS_COLOUMN_DETBODY, contentbody);
		// A constraint violation is logged and leaves insertID at 0.
		try {
			insertID = this.getDatabase().insertOrThrow(
					TtecDbHelper.TABLE_LOGIN_PRODUCTS, "", values);
		} catch (SQLiteConstraintException sqliteEx) {
			sqliteEx.printStackTrace();
		}

		Log.i("DBService", "TCategoryProductEntity insertID:"
				+ String.valueOf(insertID));
		return insertID;
	}

	// Lproducts tablosu
	public ArrayList<TCategoryProductEntity> getProductsByTag(int tag) {
		// Returns all Lproducts rows with the given tag, in the order SQLite yields them, each
		// with its prices and detail rebuilt. It opens and closes the database itself, and so does
		// getPrices for each row.
		ArrayList<TCategoryProductEntity> products = new ArrayList<TCategoryProductEntity>();
		String[] colums = new String[] { 
				TtecDbHelper.LPRODUCTS_COLOUMN_TAG,
				TtecDbHelper.LPRODUCTS_COLOUMN_STOCKID,
				TtecDbHelper.LPRODUCTS_COLOUMN_PARENTCAT,
				TtecDbHelper.LPRODUCTS_COLOUMN_SUBCAT,
				TtecDbHelper.LPRODUCTS_COLOUMN_PRODUCTCAT,
				TtecDbHelper.LPRODUCTS_COLOUMN_BRAND,
				TtecDbHelper.LPRODUCTS_COLOUMN_MODEL,
				TtecDbHelper.LPRODUCTS_COLOUMN_BARCODE,
				TtecDbHelper.LPRODUCTS_COLOUMN_GBANME,
				TtecDbHelper.LPRODUCTS_COLOUMN_PROID,
				TtecDbHelper.LPRODUCTS_COLOUMN_PRODUCTNAME,
				TtecDbHelper.LPRODUCTS_COLOUMN_SPECIALCODE,
				TtecDbHelper.LPRODUCTS_COLOUMN_STOCKCODE,
				TtecDbHelper.LPRODUCTS_COLOUMN_IMAGES,
				TtecDbHelper.LPRODUCTS_COLOUMN_QUAN,
				TtecDbHelper.LPRODUCTS_COLOUMN_UNIT,
				TtecDbHelper.LPRODUCTS_COLOUMN_ISNEW, 
				TtecDbHelper.LPRODUCTS_COLOUMN_STOCKINFO,
				TtecDbHelper.LPRODUCTS_COLOUMN_DETHEAD,
				TtecDbHelper.LPRODUCTS_COLOUMN_DETBODY };
		// The tag is written quoted into the where clause, as '5' for tag 5.
		String where = TtecDbHelper.LPRODUCTS_COLOUMN_TAG + "='" + tag + "'";
		this.open();
		Cursor cursor = this.getDatabase().query(
				TtecDbHelper.TABLE_LOGIN_PRODUCTS, colums, where, null,
				null, null, null);
		cursor.moveToFirst();
		this.close();

		if (cursor.getCount() >= 1) {
			do {
				TCategoryProductEntity p = new TCategoryProductEntity();
				/* cluster->array */
				String simages = cursor
						.getString(cursor
								.getColumnIndex(TtecDbHelper.LPRODUCTS_COLOUMN_IMAGES));
				// Splitting drops the trailing comma added on store; an empty image string gives
				// one empty entry.
				String[] splitted = simages.split(",");
				p.images = new ArrayList<String>(Arrays.asList(splitted));

				if (cursor.getInt(cursor
						.getColumnIndex(TtecDbHelper.LPRODUCTS_COLOUMN_ISNEW)) == 1) {
					p.isNew = true;
				} else {
					p.isNew = false;
				}
				String quan = cursor
						.getString(cursor
								.getColumnIndex(TtecDbHelper.LPRODUCTS_COLOUMN_QUAN));
				// Throws NumberFormatException if the stored text is not a number; values written
				// by addLoginProducts always parse.
				p.quantity = Double.parseDouble(quan);
				TProductDetailEntity pd = new TProductDetailEntity();
				pd.contentHead = cursor.getString(cursor
						.getColumnIndex(TtecDbHelper.LPRODUCTS_COLOUMN_DETHEAD));
				pd.contentBody = cursor.getString(cursor
						.getColumnIndex(TtecDbHelper.LPRODUCTS_COLOUMN_DETBODY));
				p.productDetail= pd;
				int stockid=cursor.getInt(cursor.getColumnIndex(TtecDbHelper.LPRODUCTS_COLOUMN_STOCKID));
				// getPrices opens and closes the database while this cursor is still being read.
				p.price = this.getPrices(stockid);
				p.stockId=stockid;
				p.parentCategory = cursor
						.getString(cursor
								.getColumnIndex(TtecDbHelper.LPRODUCTS_COLOUMN_PARENTCAT));
				p.subCategory = cursor
						.getString(cursor
								.getColumnIndex(TtecDbHelper.LPRODUCTS_COLOUMN_SUBCAT));
				p.productCategory = cursor
						.getString(cursor
								.getColumnIndex(TtecDbHelper.LPRODUCTS_COLOUMN_PRODUCTCAT));
				p.brandName = cursor
						.getString(cursor
								.getColumnIndex(TtecDbHelper.LPRODUCTS_COLOUMN_BRAND));
				
				p.modelName = cursor
						.getString(cursor
								.getColumnIndex(TtecDbHelper.LPRODUCTS_COLOUMN_MODEL));
				p.barcod = cursor
						.getString(cursor
								.getColumnIndex(TtecDbHelper.LPRODUCTS_COLOUMN_BARCODE));
				p.generalBrandName = cursor
						.getString(cursor
								.getColumnIndex(TtecDbHelper.LPRODUCTS_COLOUMN_GBANME));
				p.unit = cursor.getString(cursor
						.getColumnIndex(TtecDbHelper.LPRODUCTS_COLOUMN_UNIT));
				p.productId = cursor.getInt(cursor
						.getColumnIndex(TtecDbHelper.LPRODUCTS_COLOUMN_PROID));
				p.productName = cursor
						.getString(cursor
								.getColumnIndex(TtecDbHelper.LPRODUCTS_COLOUMN_PRODUCTNAME));
				p.specialCode = cursor
						.getString(cursor
								.getColumnIndex(TtecDbHelper.LPRODUCTS_COLOUMN_SPECIALCODE));
				p.stockCode = cursor
						.getString(cursor
								.getColumnIndex(TtecDbHelper.LPRODUCTS_COLOUMN_STOCKCODE));
				
				p.stockInformation = cursor.getString(cursor
						.getColumnIndex(TtecDbHelper.LPRODUCTS_COLOUMN_STOCKINFO));
				
				products.add(p);
			} while (cursor.moveToNext());
		}
		cursor.close();

		return products;
	}

/**
 * Deletes one Lproducts row with the given stock ID and tag, even when several copies match; which
 * copy goes is up to SQLite since the subquery has no ORDER BY. The database must already be open.
 */
public void deleteOneProductByTAG(String TAG, String stockId){
	
	// removes a single matching row
	String sql = 
			"DELETE FROM Lproducts WHERE rowid IN ("+
			" SELECT rowid FROM Lproducts"+
			" WHERE LProductsStockId = ? AND LProductsTag = ?"+
			" LIMIT 1)";

	// Arguments follow the placeholders: stock ID first, then tag.
	this.getDatabase().execSQL(sql, new Object[] { stockId, TAG });
	
}


	//sepet tablosu
	public long addSepetProducts(TCategoryProductEntity prod, int count)
	{
		// Adds a product to the basket, or raises its count when that stock is already there.
		// Prices in the basket prices table are replaced first in both cases. Returns the new row
		// ID, or 0 when an existing row was updated or a constraint was violated. The database
		// must already be open.
		long insertID = 0;
		String imageString = "";

		if (prod.images != null && prod.images.size() > 0) {
			for (String image : prod.images) {
				imageString += image + ",";
			}
		}

		int isnew = 0;
		if (prod.isNew) {
			isnew = 1;
		}

		// Quantity is stored as text, as in addLoginProducts, and parsed back in getSepetProducts.
		String quantity = String.valueOf(prod.quantity);

		String contenthead = "", contentbody = "";

		if (prod.productDetail != null) {
			contenthead = prod.productDetail.contentHead;
			contentbody = prod.productDetail.contentBody;
		}

		// adding Price
		this.addPricesforSepet(prod.price, prod.stockId);

		// All columns are prepared here, but the update branch below writes only the count, so an
		// existing basket row keeps its other fields.
		ContentValues values = new ContentValues();

		values.put(TtecDbHelper.SPRODUCTS_COLOUMN_ADET, count);
		values.put(TtecDbHelper.SPRODUCTS_COLOUMN_STOCKID, prod.stockId);
		
		values.put(TtecDbHelper.SPRODUCTS_COLOUMN_PARENTCAT, prod.parentCategory);
		values.put(TtecDbHelper.SPRODUCTS_COLOUMN_SUBCAT, prod.subCategory);
		values.put(TtecDbHelper.SPRODUCTS_COLOUMN_PRODUCTCAT,
				prod.productCategory);
		values.put(TtecDbHelper.SPRODUCTS_COLOUMN_BRAND, prod.brandName);
		values.put(TtecDbHelper.SPRODUCTS_COLOUMN_MODEL, prod.modelName);
		
		values.put(TtecDbHelper.SPRODUCTS_COLOUMN_BARCODE, prod.barcod);
		values.put(TtecDbHelper.SPRODUCTS_COLOUMN_GBANME,
				prod.generalBrandName);
		
		values.put(TtecDbHelper.SPRODUCTS_COLOUMN_PROID, prod.productId);
		values.put(TtecDbHelper.SPRODUCTS_COLOUMN_PRODUCTNAME, prod.productName);
		values.put(TtecDbHelper.SPRODUCTS_COLOUMN_SPECIALCODE, prod.specialCode);
		values.put(TtecDbHelper.SPRODUCTS_COLOUMN_STOCKCODE, prod.stockCode);
		
		values.put(TtecDbHelper.SPRODUCTS_COLOUMN_IMAGES, imageString);
		values.put(TtecDbHelper.SPRODUCTS_COLOUMN_QUAN, quantity);
		values.put(TtecDbHelper.SPRODUCTS_COLOUMN_UNIT, prod.unit);
		values.put(TtecDbHelper.SPRODUCTS_COLOUMN_ISNEW, isnew);
		values.put(TtecDbHelper.SPRODUCTS_COLOUMN_STOCKINFO,
				prod.stockInformation);
		values.put(TtecDbHelper.SPRODUCTS_COLOUMN_DETHEAD, contenthead);
		values.put(TtecDbHelper.SPRODUCTS_COLOUMN_DETBODY, contentbody);
		
		try {
			
			// A match on stock ID alone decides between update and insert, so one stock keeps one
			// basket row.
			if(isStockInSepet(prod.stockId)){
				// The new count adds to the stored one: with 2 of stock 7 already in the basket,
				// adding 3 stores 5.
				updateSepetStockCount(prod, (getAnItemCountinSepet(prod) + count ));
			}else{
				insertID = this.getDatabase().insertOrThrow(
						TtecDbHelper.TABLE_SEPET_PRODUCTS, "", values);
			}
			
		} catch (SQLiteConstraintException sqliteEx) {
			sqliteEx.printStackTrace();
		}

		Log.i("DBService", "TCategoryProductEntity TO SEPET insertID:"
				+ String.valueOf(insertID));
		return insertID;
	}

	/**
	 * Tells whether any basket row has this stock ID by fetching the matching rows and checking
	 * their count; the database must already be open.
	 */
	public boolean isStockInSepet(int stockID){
		String Query = "Select * from "+TtecDbHelper.TABLE_SEPET_PRODUCTS + " where " + TtecDbHelper.SPRODUCTS_COLOUMN_STOCKID + "=" + stockID;
		Cursor cursor = this.getDatabase().rawQuery(Query, null);
		if(cursor.getCount() > 0)
		{
		    cursor.close();
		    return true;
		}
		cursor.close();
		return false;
	}
	
	/**
	 * Sets the count on every basket row with the product's stock ID; the value logged is the
	 * number of rows changed. The database must already be open.
	 */
	public void  updateSepetStockCount(TCategoryProductEntity STOCK, int newCount){
		
		ContentValues values = new ContentValues();
		
		values.put(TtecDbHelper.SPRODUCTS_COLOUMN_ADET, newCount);
		long updateid = this.getDatabase().update(TtecDbHelper.TABLE_SEPET_PRODUCTS, values, TtecDbHelper.SPRODUCTS_COLOUMN_STOCKID + "=" +STOCK.stockId , null);
		
		Log.i("updateid", updateid + "");
		
	}
	
	/**
	 * Returns the stored count for the product's stock ID, taken from the first matching row, or 0
	 * when the stock is not in the basket. The database must already be open.
	 */
	public int  getAnItemCountinSepet(TCategoryProductEntity STOCK){
		
		String Query = "Select * from "+TtecDbHelper.TABLE_SEPET_PRODUCTS + " where " + TtecDbHelper.SPRODUCTS_COLOUMN_STOCKID + "=" + STOCK.stockId;
		Cursor cursor = this.getDatabase().rawQuery(Query, null);
		cursor.moveToFirst();
		
		if (cursor.getCount() < 1) {
			cursor.close();
			return 0;
		} else {
			
			TCategoryProductEntity p = new TCategoryProductEntity();
			
			p.adet = (cursor.getInt(cursor.getColumnIndex(TtecDbHelper.SPRODUCTS_COLOUMN_ADET)));
			
			int stockid=cursor.getInt(cursor.getColumnIndex(TtecDbHelper.SPRODUCTS_COLOUMN_STOCKID));
			p.stockId=stockid;
			cursor.close();
			
			return p.adet;
		}
		
	}
	
	
	/**
	 * Removes the stock's basket prices and then its basket rows, and returns true only if at
	 * least one basket row was deleted. The database must already be open.
	 */
	public boolean deleteFromSepet (String stockId){
		this.getDatabase().delete(TtecDbHelper.TABLE_SPRICES, TtecDbHelper.SPRICES_COLOUMN_STOCKID + " = ?", new String[] { stockId });
		return (this.getDatabase().delete(TtecDbHelper.TABLE_SEPET_PRODUCTS, TtecDbHelper.SPRODUCTS_COLOUMN_STOCKID + " = ?", new String[] { stockId }) > 0);
	}
	
	
	/**
	 * Returns every basket row with its count, prices and detail rebuilt, in the order SQLite
	 * yields them, or an empty list for an empty basket.
	 */
	public ArrayList<TCategoryProductEntity> getSepetProducts()
	{
		ArrayList<TCategoryProductEntity> products = new ArrayList<TCategoryProductEntity>();
		String[] colums = new String[] { 
				TtecDbHelper.SPRODUCTS_COLOUMN_ADET,
				TtecDbHelper.SPRODUCTS_COLOUMN_STOCKID,
				TtecDbHelper.SPRODUCTS_COLOUMN_PARENTCAT,
				TtecDbHelper.SPRODUCTS_COLOUMN_SUBCAT,
				TtecDbHelper.SPRODUCTS_COLOUMN_PRODUCTCAT,
				TtecDbHelper.SPRODUCTS_COLOUMN_BRAND,
				TtecDbHelper.SPRODUCTS_COLOUMN_MODEL,
				TtecDbHelper.SPRODUCTS_COLOUMN_BARCODE,
				TtecDbHelper.SPRODUCTS_COLOUMN_GBANME,
				TtecDbHelper.SPRODUCTS_COLOUMN_PROID,
				TtecDbHelper.SPRODUCTS_COLOUMN_PRODUCTNAME,
				TtecDbHelper.SPRODUCTS_COLOUMN_SPECIALCODE,
				TtecDbHelper.SPRODUCTS_COLOUMN_STOCKCODE,
				TtecDbHelper.SPRODUCTS_COLOUMN_IMAGES,
				TtecDbHelper.SPRODUCTS_COLOUMN_QUAN,
				TtecDbHelper.SPRODUCTS_COLOUMN_UNIT,
				TtecDbHelper.SPRODUCTS_COLOUMN_ISNEW, 
				TtecDbHelper.SPRODUCTS_COLOUMN_STOCKINFO,
				TtecDbHelper.SPRODUCTS_COLOUMN_DETHEAD,
				TtecDbHelper.SPRODUCTS_COLOUMN_DETBODY 
				}	;
				

		// The database is opened and closed here, so callers need open() again before add or
		// delete calls.
		this.open();
		Cursor cursor = this.getDatabase().query(
				TtecDbHelper.TABLE_SEPET_PRODUCTS, colums, null, null,
				null, null, null);
		cursor.moveToFirst();
		this.close();

		if (cursor.getCount() >= 1) {
			do {
				TCategoryProductEntity p = new TCategoryProductEntity();
				/* cluster->array */
				String simages = cursor
						.getString(cursor
								.getColumnIndex(TtecDbHelper.SPRODUCTS_COLOUMN_IMAGES));
				// Splitting drops the trailing comma added on store, as in getProductsByTag.
				String[] splitted = simages.split(",");
				p.images = new ArrayList<String>(Arrays.asList(splitted));

				if (cursor.getInt(cursor
						.getColumnIndex(TtecDbHelper.SPRODUCTS_COLOUMN_ISNEW)) == 1) {
					p.isNew = true;
				} else {
					p.isNew = false;
				}
				String quan = cursor
						.getString(cursor
								.getColumnIndex(TtecDbHelper.SPRODUCTS_COLOUMN_QUAN));
				p.quantity = Double.parseDouble(quan);
				TProductDetailEntity pd = new TProductDetailEntity();
				pd.contentHead = cursor.getString(cursor
						.getColumnIndex(TtecDbHelper.SPRODUCTS_COLOUMN_DETHEAD));
				pd.contentBody = cursor.getString(cursor
						.getColumnIndex(TtecDbHelper.SPRODUCTS_COLOUMN_DETBODY));
				
				p.productDetail= pd;
				
				// The count kept by addSepetProducts and updateSepetStockCount.
				p.adet = (cursor.getInt(cursor.getColumnIndex(TtecDbHelper.SPRODUCTS_COLOUMN_ADET)));
				
				int stockid=cursor.getInt(cursor.getColumnIndex(TtecDbHelper.SPRODUCTS_COLOUMN_STOCKID));
				
				// Basket prices come from their own table, apart from the prices of listed
				// products; getPricesForSepet opens and closes the database on each row.
				p.price = this.getPricesForSepet(stockid);
				p.stockId=stockid;
				
				p.parentCategory = cursor
						.getString(cursor
								.getColumnIndex(TtecDbHelper.SPRODUCTS_COLOUMN_PARENTCAT));
				p.subCategory = cursor
						.getString(cursor
								.getColumnIndex(TtecDbHelper.SPRODUCTS_COLOUMN_SUBCAT));
				p.productCategory = cursor
						.getString(cursor
								.getColumnIndex(TtecDbHelper.SPRODUCTS_COLOUMN_PRODUCTCAT));
				p.brandName = cursor
						.getString(cursor
								.getColumnIndex(TtecDbHelper.SPRODUCTS_COLOUMN_BRAND));
				
				p.modelName = cursor
						.getString(cursor
								.getColumnIndex(TtecDbHelper.SPRODUCTS_COLOUMN_MODEL));
				p.barcod = cursor
						.getString(cursor
								.getColumnIndex(TtecDbHelper.SPRODUCTS_COLOUMN_BARCODE));
				p.generalBrandName = cursor
						.getString(cursor
								.getColumnIndex(TtecDbHelper.SPRODUCTS_COLOUMN_GBANME));
				p.unit = cursor.getString(cursor
						.getColumnIndex(TtecDbHelper.SPRODUCTS_COLOUMN_UNIT));
				p.productId = cursor.getInt(cursor
						.getColumnIndex(TtecDbHelper.SPRODUCTS_COLOUMN_PROID));
				p.productName = cursor
						.getString(cursor
								.getColumnIndex(TtecDbHelper.SPRODUCTS_COLOUMN_PRODUCTNAME));
				p.specialCode = cursor
						.getString(cursor
								.getColumnIndex(TtecDbHelper.SPRODUCTS_COLOUMN_SPECIALCODE));
				p.stockCode = cursor
						.getString(cursor
								.getColumnIndex(TtecDbHelper.SPRODUCTS_COLOUMN_STOCKCODE));
				
				p.stockInformation = cursor.getString(cursor
						.getColumnIndex(TtecDbHelper.SPRODUCTS_COLOUMN_STOCKINFO));
				
				products.add(p);
			} while (cursor.moveToNext());
		}
		cursor.close();

		return products;
	}
	
	//sepet tablosu
	public long addPricesforSepet(ArrayList<TPriceEntity> price,int stockid){
		// Same steps as addPrices, but for the basket prices table: old rows for the stock are
		// deleted, each price is inserted, and the last successful insert ID, or 0, is returned.
		// The database must already be open.
		long insertID=0;
		// A product added again replaces its earlier basket prices, so each price is kept once.
		this.getDatabase().delete(TtecDbHelper.TABLE_SPRICES, TtecDbHelper.SPRICES_COLOUMN_STOCKID + " = ?", new String[] { stockid + "" });
		for (TPriceEntity tPriceEntity : price) {
			ContentValues values = new ContentValues();
			values.put(TtecDbHelper.SPRICES_COLOUMN_STOCKID, stockid);
			values.put(TtecDbHelper.SPRICES_COLOUMN_NAME, tPriceEntity.name);
			values.put(TtecDbHelper.SPRICES_COLOUMN_VALUE, tPriceEntity.value);
			values.put(TtecDbHelper.SPRICES_COLOUMN_CURRENCY, tPriceEntity.currency);
			try {
				// A constraint violation keeps the previous insertID.
				insertID = this.getDatabase().insertOrThrow(TtecDbHelper.TABLE_SPRICES,"", values);
			} catch (SQLiteConstraintException sqliteEx) {
				sqliteEx.printStackTrace();
			}
			Log.i("DBService","TPriceEntity insertID:"+ String.valueOf(insertID));
		}
		return insertID;
	}
	
	/**
	 * Returns the basket prices stored for the stock, or an empty list, opening and closing the
	 * database itself.
	 */
	public ArrayList<TPriceEntity> getPricesForSepet(int stockid) {
		ArrayList<TPriceEntity> prices = new ArrayList<TPriceEntity>();
		String[] colums = new String[] { TtecDbHelper.SPRICES_COLOUMN_STOCKID,
				TtecDbHelper.SPRICES_COLOUMN_NAME, TtecDbHelper.SPRICES_COLOUMN_VALUE,
				TtecDbHelper.SPRICES_COLOUMN_CURRENCY };
		// The stock ID is written quoted into the where clause, as in getPrices.
		String where = TtecDbHelper.SPRICES_COLOUMN_STOCKID + "='" + stockid + "'";

		this.open();

		Cursor cursor = this.getDatabase().query(TtecDbHelper.TABLE_SPRICES,
				colums, where, null, null, null, null);
		cursor.moveToFirst();
		this.close();

		if (cursor.getCount() >= 1) {
			do {
				TPriceEntity p = new TPriceEntity();
				
				p.name = cursor.getString(cursor
						.getColumnIndex(TtecDbHelper.SPRICES_COLOUMN_NAME));
				p.value = cursor.getString(cursor
						.getColumnIndex(TtecDbHelper.SPRICES_COLOUMN_VALUE));
				p.currency = cursor.getString(cursor
						.getColumnIndex(TtecDbHelper.SPRICES_COLOUMN_CURRENCY));

				prices.add(p);
			} while (cursor.moveToNext());
		}
		cursor.close();

		return prices;
	}
	public TtecDbHelper getDbHelper() {
		return dbHelper;
	}

	public void setDbHelper(TtecDbHelper dbHelper) {
		this.dbHelper = dbHelper;
	}

	/**
	 * Null before the first open(); after close() it is the closed handle.
	 */
	public SQLiteDatabase getDatabase() {
		return database;
	}

	/**
	 * Replaces the handle every method uses, bypassing open().
	 */
	public void setDatabase(SQLiteDatabase database) {
		this.database = database;
	}

	/**
	 * Deletes the tag-cloud entries with this stock ID and returns true if any were removed; the
	 * database must already be open.
	 */
	public boolean deleteFromTagClouds(String stockId) {
		return (this.getDatabase().delete(TtecDbHelper.TABLE_TAGCLOUDS, TtecDbHelper.TAGCLOUDS_COLOUMN_STOCKID + " = ?", new String[] { stockId }) > 0);

	}
	
	/**
	 * Counts all tag-cloud entries, opening the database and, when a handle was obtained, closing
	 * it again.
	 */
	public int getTagCloudsTableCount() {
		
		this.open();
		String countQuery = "SELECT  * FROM " + TtecDbHelper.TABLE_TAGCLOUDS;
		int cnt = 0;
		if (this.getDatabase() == null) {
			cnt = 0;
		} 
		else 
		{
			// The count comes from fetching every row and asking the cursor how many it holds.
			Cursor cursorForRowCount = this.getDatabase()
					.rawQuery(countQuery, null);

			cnt = cursorForRowCount.getCount();
			cursorForRowCount.close();
			this.close();
		}
		return cnt;
	}
	
	/**
	 * Counts Lproducts rows with the given stock ID whose tag is 5, despite the basket name; the
	 * stock ID is bound and the tag is written inline. It returns 0 if no database was ever
	 * opened, and otherwise needs it open.
	 */
	public int getsepetCount(String stockId){
		String countQuery = "SELECT  * FROM " + TtecDbHelper.TABLE_LOGIN_PRODUCTS + " WHERE " + TtecDbHelper.LPRODUCTS_COLOUMN_STOCKID +" = ?" + " AND " + TtecDbHelper.LPRODUCTS_COLOUMN_TAG+ " = " + 5 ;
		int cnt = 0;
		if (this.getDatabase() == null) {
			cnt = 0;
		} 
		else 
		{
			Cursor cursorForRowCount = this.getDatabase()
					.rawQuery(countQuery, new String[] { stockId });

			cnt = cursorForRowCount.getCount();
			cursorForRowCount.close();
		}
		return cnt;
	}
	
	/**
	 * Empties the listed products, special prices, prices and Lproducts tables, leaving basket,
	 * basket prices, campaigns and tag clouds as they are, then closes the database.
	 */
	public void clearAllDB() {
		this.open();
			String deleteSQL = "DELETE FROM "
					+TtecDbHelper.TABLE_PRODUCTS;
			this.getDatabase().execSQL(deleteSQL);
			
			deleteSQL = "DELETE FROM "
					+TtecDbHelper.TABLE_SPECIALPRICES;
			this.getDatabase().execSQL(deleteSQL);
			
			deleteSQL = "DELETE FROM "
					+TtecDbHelper.TABLE_PRICES;
			this.getDatabase().execSQL(deleteSQL);
			
			deleteSQL = "DELETE FROM "
					+TtecDbHelper.TABLE_LOGIN_PRODUCTS;
			this.getDatabase()
					.execSQL(deleteSQL);
		this.close();
	}
}
