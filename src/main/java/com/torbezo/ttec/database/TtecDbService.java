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

/**
 * Reads and writes the app's tables through one SQLiteDatabase set by open(). Some methods open
 * and close it themselves. Others use whatever database open() last set, so they need it open
 * before they are called.
 */
public class TtecDbService
{

	TtecDbHelper dbHelper;
	SQLiteDatabase database;

	/*
	 * An "Application Singleton" DB Instance
	 */

	private static volatile TtecDbService sharedInstance;

	/**
	 * The first call creates the instance. Later calls return it and ignore the context passed.
	 */
	public static TtecDbService getShatedInstance(Context con) {
		if (sharedInstance == null) {
			sharedInstance = new TtecDbService(con);
		}
		return sharedInstance;
	}

	public TtecDbService(Context con)
	{
		dbHelper = new TtecDbHelper(con);
	}

	/**
	 * Replaces the database field with the helper's writable database.
	 */
	public void open()
	{
		database = this.getDbHelper().getWritableDatabase();
	}

	public boolean isOpen()
	{
		return this.getDatabase().isOpen();
	}

	/**
	 * Closes through the helper only when the current database is open. The database field still
	 * points at the closed object afterwards.
	 */
	public void close()
	{
		if (this.getDbHelper() != null && this.getDatabase().isOpen()) {
			this.getDbHelper().close();
		}
	}

	public long addCampaign(TCampaignEntity kampanya)
	{
		long insertID = 0;
		ContentValues values = new ContentValues();
		values.put("campaignname", kampanya.banner_Name);
		values.put("campaigndetail", kampanya.detail);
		values.put("campaignbanner", kampanya.banner);
		values.put("campaignurl", kampanya.url);
		values.put("campaignstartdate", kampanya.start_Date.getDate());
		values.put("campaignfinishdate", kampanya.finish_Date.getDate());

		try {
			// A constraint violation is caught and 0 is returned. Other SQL errors still
			// propagate.
			insertID = this.getDatabase().insertOrThrow(
					"campaigns", "", values);
		} catch (SQLiteConstraintException sqliteEx) {
			sqliteEx.printStackTrace();
		}

		Log.i("DBService", "Campaigns insertID:" + String.valueOf(insertID));
		return insertID;
	}

	public void deleteTable(String DATABASE_TABLE)
	{
		this.open();
		// A null where clause removes every row; the table itself stays.
		this.getDatabase().delete(DATABASE_TABLE, null, null);
		this.close();
	}

	public ArrayList<TCampaignEntity> getCampaings()
	{
		ArrayList<TCampaignEntity> kampanyalar = new ArrayList<TCampaignEntity>();
		String[] colums = new String[]
		{ "_id", "campaignname", "campaigndetail", "campaignbanner",
				"campaignurl", "campaignstartdate", "campaignfinishdate" };
		this.open();

		Cursor cursor = this.getDatabase().query("campaigns",
				colums, null, null, null, null, null);
		// moveToFirst comes before the count check so the do-while starts on the first row. An
		// empty table skips the loop and returns an empty list.
		cursor.moveToFirst();
		this.close();
		if (cursor.getCount() >= 1) {
			do {
				TCampaignEntity C = new TCampaignEntity();
				C.banner_Name = cursor.getString(cursor
						.getColumnIndex("campaignname"));
				C.detail = cursor.getString(cursor
						.getColumnIndex("campaigndetail"));
				C.banner = cursor.getString(cursor
						.getColumnIndex("campaignbanner"));
				C.url = cursor.getString(cursor.getColumnIndex("campaignurl"));
				MDate sd = new MDate();
				MDate fd = new MDate();
				sd.date = cursor.getString(cursor
						.getColumnIndex("campaignstartdate"));
				fd.date = cursor.getString(cursor
						.getColumnIndex("campaignfinishdate"));
				C.finish_Date = fd;
				C.start_Date = sd;

				kampanyalar.add(C);
			} while (cursor.moveToNext());
		}
		cursor.close();

		return kampanyalar;
	}

	public long addData(TTagCloudEntity tagCloud)
	{
		ContentValues values = new ContentValues();
		values.put("tagcloudsname", tagCloud.getName());
		values.put("tagcloudsnametype", tagCloud.getNameType());
		values.put("tagcloudsStockId", tagCloud.getStock_Id());
		values.put("tagcloudsImagePath", tagCloud.getPath());

		// insert, unlike insertOrThrow, reports failure by returning -1 instead of throwing.
		long insertID = this.getDatabase().insert(
				"tagclouds", "", values);

		Log.i("DBService", "Tagclouds insertID:" + String.valueOf(insertID));
		return insertID;
	}

	public Cursor getSuggestionsByQuery(String query)
	{
		String[] productsColumns = new String[]
		{ "_id", "tagcloudsname", "tagcloudsnametype", "tagcloudsImagePath" };

		this.open();
		String selectionStr = "tagcloudsname LIKE ?";

		Cursor cursor = this.getDatabase().query(
				"tagclouds", productsColumns,
				selectionStr, new String[] { "%" + query + "%" }, null, null, null);

		return cursor;
	}

	public long addData(TPriceEntity price)
	{

		ContentValues values = new ContentValues();
		values.put("SpecialPricesMoney", price.getCurrency());
		values.put("SpecialPricesPrice", price.getValue());
		values.put("SpecialPricesType", price.getName());

		// insert returns -1 on failure instead of throwing.
		long insertID = this.getDatabase().insert(
				"specialprices", "", values);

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
		Cursor cursor = this.getDatabase().query("products", null, "ProductsCategory = ?",
				new String[] { categoryName }, null, null, "ProductsRowId");
		while (cursor.moveToNext()) {
			TCategoryProductEntity p = new TCategoryProductEntity();
			p.images = new ArrayList<String>(Arrays.asList(cursor.getString(
					cursor.getColumnIndex("ProductsImages")).split(",")));
			p.stockId = cursor.getInt(cursor.getColumnIndex("ProductsStockId"));
			p.productId = cursor.getInt(cursor.getColumnIndex("ProductsId"));
			p.productName = cursor.getString(cursor.getColumnIndex("ProductsName"));
			p.barcod = cursor.getString(cursor.getColumnIndex("ProductsBarcod"));
			p.brandName = cursor.getString(cursor.getColumnIndex("ProductsBranName"));
			p.specialCode = cursor.getString(cursor.getColumnIndex("ProductsSpecialCode"));
			p.stockCode = cursor.getString(cursor.getColumnIndex("ProductsStockCode"));
			p.quantity = cursor.getDouble(cursor.getColumnIndex("ProductsQuantity"));
			p.unit = cursor.getString(cursor.getColumnIndex("ProductsUnit"));
			p.productCategory = cursor.getString(cursor.getColumnIndex("ProductsProductcat"));
			p.productDetail.contentBody = cursor.getString(cursor.getColumnIndex("ProductsDetbody"));
			p.isNew = cursor.getInt(cursor.getColumnIndex("ProductsisNew")) == 1;
			p.stockInformation = cursor.getString(cursor.getColumnIndex("ProductsStockinfo"));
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
		if (DatabaseUtils.queryNumEntries(this.getDatabase(), "products",
				"ProductsCategory = ? AND ProductsStockId = ?", new String[] { popularValue, prod.stockId + "" }) > 0)
			return 0;
		String imageString = "";
		if (prod.images != null)
			for (String img : prod.images)
				imageString += img + ",";
		this.addPrices(prod.price, prod.stockId);

		ContentValues values = new ContentValues();
		values.put("ProductsCategory", popularValue);
		values.put("ProductsStockId", prod.stockId);
		values.put("ProductsId", prod.productId);
		values.put("ProductsName", prod.productName);
		values.put("ProductsBarcod", prod.barcod);
		values.put("ProductsBranName", prod.brandName);
		values.put("ProductsSpecialCode", prod.specialCode);
		values.put("ProductsStockCode", prod.stockCode);
		values.put("ProductsImages", imageString);
		values.put("ProductsQuantity", prod.quantity);
		values.put("ProductsUnit", prod.unit);
		values.put("ProductsProductcat", prod.productCategory);
		// With no detail the column gets "", as in Lproducts, so the info shows empty text.
		values.put("ProductsDetbody", prod.productDetail != null && prod.productDetail.contentBody != null
				? prod.productDetail.contentBody : "");
		values.put("ProductsisNew", prod.isNew ? 1 : 0);
		values.put("ProductsStockinfo", prod.stockInformation);
		return this.getDatabase().insert("products", "", values);
	}

	public TPriceEntity getPriceById(long priceId){
		TPriceEntity prc=null;
		String[] specialPricesColumns=new String[]{"SpecialPricesMoney", "SpecialPricesPrice","SpecialPricesType"};
		
		this.open();
		
		String selection="SpecialPricesId="+priceId;
		Cursor cursor = this.getDatabase().query("specialprices", specialPricesColumns, selection, null, null, null, null);
		cursor.moveToFirst();
		this.close();
		
		// null when no row has this id.
		if(cursor.getCount() != 0){
			prc = new TPriceEntity();
			prc.currency = cursor.getString(cursor.getColumnIndex("SpecialPricesMoney"));
			prc.value = cursor.getString(cursor.getColumnIndex("SpecialPricesPrice"));
			prc.name = cursor.getString(cursor.getColumnIndex("SpecialPricesType"));
		}
		cursor.close();
		
		return prc;
	}
	
	
	public long addPrices(ArrayList<TPriceEntity> price,int stockid){
		long insertID=0;
		// A product stored again replaces its earlier prices, so each price is kept once.
		this.getDatabase().delete("prices", "PricesId = ?", new String[] { stockid + "" });
		for (TPriceEntity tPriceEntity : price) {
			ContentValues values = new ContentValues();
			values.put("PricesId", stockid);
			values.put("PricesName", tPriceEntity.name);
			values.put("PricesValue", tPriceEntity.value);
			values.put("PricesCurr", tPriceEntity.currency);
			try {
				// A failing row is logged and skipped, so the returned id is the last successful
				// insert. It is 0 for an empty list, and price must not be null.
				insertID = this.getDatabase().insertOrThrow("prices","", values);
			} catch (SQLiteConstraintException sqliteEx) {
				sqliteEx.printStackTrace();
			}
			Log.i("DBService","TPriceEntity insertID:"+ String.valueOf(insertID));
		}
		return insertID;
	}
	public ArrayList<TPriceEntity> getPrices(int stockid) {
		ArrayList<TPriceEntity> prices = new ArrayList<TPriceEntity>();
		String[] colums = new String[]
		{ "PricesId", "PricesName",
				"PricesValue", "PricesCurr" };
		String where = "PricesId" + "='" + stockid + "'";
		this.open();
		Cursor cursor = this.getDatabase().query("prices",
				colums, where, null, null, null, null);
		cursor.moveToFirst();
		this.close();

		if (cursor.getCount() >= 1) {
			do {
				TPriceEntity p = new TPriceEntity();
				p.name = cursor.getString(cursor.getColumnIndex("PricesName"));
				p.value = cursor.getString(cursor.getColumnIndex("PricesValue"));
				p.currency = cursor.getString(cursor.getColumnIndex("PricesCurr"));
				
				prices.add(p);
			} while (cursor.moveToNext());
		}
		cursor.close();

		return prices;
	}
	// Lproducts tablosu
	public long addLoginProducts(TCategoryProductEntity prod, int tag) {
		long insertID = 0;
		// cluster with ",":
		String imageString = "";
		
		if (prod.images != null && prod.images.size() > 0) {
			for (String img : prod.images) {
				// Every image is followed by a comma, so "a.jpg" and "b.jpg" become
				// "a.jpg,b.jpg,". An image name that itself contains a comma comes back in pieces
				// when read.
				imageString += img + ",";
			}
		}

		int isnew = 0;
		if (prod.isNew) {
			// Stored as 1 or 0. On read, only exactly 1 gives isNew true.
			isnew = 1;
		}

		// Stored as text via String.valueOf, e.g. 3.0 becomes "3.0". The getters parse it back
		// with Double.parseDouble.
		String quantity = String.valueOf(prod.quantity);
		String contenthead = "", contentbody = "";
		// With no detail, both columns get "" instead of null.
		if (prod.productDetail != null) {
			contenthead = prod.productDetail.contentHead;
			contentbody = prod.productDetail.contentBody;

		}
		// adding Price
		this.addPrices(prod.price, prod.stockId);

		ContentValues values = new ContentValues();
		values.put("LProductsTag", tag);
		values.put("LProductsStockId", prod.stockId);
		values.put("LProductsParentcat", prod.parentCategory);
		values.put("LProductsSubcat", prod.subCategory);
		values.put("LProductsProductcat",
				prod.productCategory);
		values.put("LProductsBrand", prod.brandName);
		values.put("LProductsModel", prod.modelName);
		values.put("LProductsBarcod", prod.barcod);
		values.put("LProductsGBname",
				prod.generalBrandName);
		values.put("LProductsProid", prod.productId);
		values.put("LProductsProName", prod.productName);
		values.put("LProductsspecial", prod.specialCode);
		values.put("LProductsStockcde", prod.stockCode);
		values.put("LProductsImages", imageString);
		values.put("LProductQuan", quantity);
		values.put("LProductsunit", prod.unit);
		values.put("LProductsisNew", isnew);
		values.put("LProductsStockinfo",
				prod.stockInformation);
		values.put("LProductsdethead", contenthead);
		values.put("LProductsdetbody", contentbody);
		try {
			insertID = this.getDatabase().insertOrThrow(
					"Lproducts", "", values);
		} catch (SQLiteConstraintException sqliteEx) {
			sqliteEx.printStackTrace();
		}

		Log.i("DBService", "TCategoryProductEntity insertID:"
				+ String.valueOf(insertID));
		return insertID;
	}

	// Lproducts tablosu
	public ArrayList<TCategoryProductEntity> getProductsByTag(int tag) {
		ArrayList<TCategoryProductEntity> products = new ArrayList<TCategoryProductEntity>();
		String[] colums = new String[] { 
				"LProductsTag",
				"LProductsStockId",
				"LProductsParentcat",
				"LProductsSubcat",
				"LProductsProductcat",
				"LProductsBrand",
				"LProductsModel",
				"LProductsBarcod",
				"LProductsGBname",
				"LProductsProid",
				"LProductsProName",
				"LProductsspecial",
				"LProductsStockcde",
				"LProductsImages",
				"LProductQuan",
				"LProductsunit",
				"LProductsisNew", 
				"LProductsStockinfo",
				"LProductsdethead",
				"LProductsdetbody" };
		String where = "LProductsTag" + "='" + tag + "'";
		this.open();
		Cursor cursor = this.getDatabase().query(
				"Lproducts", colums, where, null,
				null, null, null);
		cursor.moveToFirst();
		this.close();

		if (cursor.getCount() >= 1) {
			do {
				TCategoryProductEntity p = new TCategoryProductEntity();
				/* cluster->array */
				String simages = cursor
						.getString(cursor
								.getColumnIndex("LProductsImages"));
				// Images were stored joined with a trailing comma, e.g. "a.jpg,b.jpg,". split
				// drops trailing empty strings, giving ["a.jpg","b.jpg"]. A product stored with no
				// images comes back as a one-element list holding "", not an empty list.
				String[] splitted = simages.split(",");
				p.images = new ArrayList<String>(Arrays.asList(splitted));

				if (cursor.getInt(cursor
						.getColumnIndex("LProductsisNew")) == 1) {
					p.isNew = true;
				} else {
					p.isNew = false;
				}
				String quan = cursor
						.getString(cursor
								.getColumnIndex("LProductQuan"));
				p.quantity = Double.parseDouble(quan);
				TProductDetailEntity pd = new TProductDetailEntity();
				pd.contentHead = cursor.getString(cursor
						.getColumnIndex("LProductsdethead"));
				pd.contentBody = cursor.getString(cursor
						.getColumnIndex("LProductsdetbody"));
				p.productDetail= pd;
				int stockid=cursor.getInt(cursor.getColumnIndex("LProductsStockId"));
				p.price = this.getPrices(stockid);
				p.stockId=stockid;
				p.parentCategory = cursor
						.getString(cursor
								.getColumnIndex("LProductsParentcat"));
				p.subCategory = cursor
						.getString(cursor
								.getColumnIndex("LProductsSubcat"));
				p.productCategory = cursor
						.getString(cursor
								.getColumnIndex("LProductsProductcat"));
				p.brandName = cursor
						.getString(cursor
								.getColumnIndex("LProductsBrand"));
				
				p.modelName = cursor
						.getString(cursor
								.getColumnIndex("LProductsModel"));
				p.barcod = cursor
						.getString(cursor
								.getColumnIndex("LProductsBarcod"));
				p.generalBrandName = cursor
						.getString(cursor
								.getColumnIndex("LProductsGBname"));
				p.unit = cursor.getString(cursor
						.getColumnIndex("LProductsunit"));
				p.productId = cursor.getInt(cursor
						.getColumnIndex("LProductsProid"));
				p.productName = cursor
						.getString(cursor
								.getColumnIndex("LProductsProName"));
				p.specialCode = cursor
						.getString(cursor
								.getColumnIndex("LProductsspecial"));
				p.stockCode = cursor
						.getString(cursor
								.getColumnIndex("LProductsStockcde"));
				
				p.stockInformation = cursor.getString(cursor
						.getColumnIndex("LProductsStockinfo"));
				
				products.add(p);
			} while (cursor.moveToNext());
		}
		cursor.close();

		return products;
	}

/**
 * Removes exactly one matching row, even when the same stock and tag were added several times.
 * With no ORDER BY, SQLite picks which duplicate goes. The database must already be open.
 */
public void deleteOneProductByTAG(String TAG, String stockId){
	
	// removes a single matching row
	String x = 
			"DELETE FROM Lproducts WHERE rowid IN ("+
			" SELECT rowid FROM Lproducts"+
			" WHERE LProductsStockId = ? AND LProductsTag = ?"+
			" LIMIT 1)";

	this.getDatabase().execSQL(x, new Object[] { stockId, TAG });
	
}


	//sepet tablosu
	public long addSepetProducts(TCategoryProductEntity prod, int count)
	{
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

		String quantity = String.valueOf(prod.quantity);

		String contenthead = "", contentbody = "";

		if (prod.productDetail != null) {
			contenthead = prod.productDetail.contentHead;
			contentbody = prod.productDetail.contentBody;
		}

		// adding Price
		this.addPricesforSepet(prod.price, prod.stockId);

		ContentValues values = new ContentValues();

		values.put("SProductsAdet", count);
		values.put("SProductsStockId", prod.stockId);
		
		values.put("SProductsParentcat", prod.parentCategory);
		values.put("SProductsSubcat", prod.subCategory);
		values.put("SProductsProductcat",
				prod.productCategory);
		values.put("SProductsBrand", prod.brandName);
		values.put("SProductsModel", prod.modelName);
		
		values.put("SProductsBarcod", prod.barcod);
		values.put("SProductsGBname",
				prod.generalBrandName);
		
		values.put("SProductsProid", prod.productId);
		values.put("SProductsProName", prod.productName);
		values.put("SProductsspecial", prod.specialCode);
		values.put("SProductsStockcde", prod.stockCode);
		
		values.put("SProductsImages", imageString);
		values.put("SProductQuan", quantity);
		values.put("SProductsunit", prod.unit);
		values.put("SProductsisNew", isnew);
		values.put("SProductsStockinfo",
				prod.stockInformation);
		values.put("SProductsdethead", contenthead);
		values.put("SProductsdetbody", contentbody);
		
		try {
			
			// If the stock id is already in Sproducts, no row is added and the stored count is
			// raised: an existing 2 plus count 3 stores 5. insertID then stays 0. The values built
			// above are used only for a new row.
			if(isStockInSepet(prod.stockId)){
				updateSepetStockCount(prod, (getAnItemCountinSepet(prod) + count ));
			}else{
				insertID = this.getDatabase().insertOrThrow(
						"Sproducts", "", values);
			}
			
		} catch (SQLiteConstraintException sqliteEx) {
			sqliteEx.printStackTrace();
		}

		Log.i("DBService", "TCategoryProductEntity TO SEPET insertID:"
				+ String.valueOf(insertID));
		return insertID;
	}

	public boolean isStockInSepet(int stockID){
		String Query = "Select * from "+"Sproducts" + " where " + "SProductsStockId" + "=" + stockID;
		Cursor cursor = this.getDatabase().rawQuery(Query, null);
		// true when any Sproducts row has this stock id.
		if(cursor.getCount() > 0)
		{
		    cursor.close();
		    return true;
		}
		cursor.close();
		return false;
	}
	
	public void  updateSepetStockCount(TCategoryProductEntity STOCK, int newCount){
		
		ContentValues values = new ContentValues();
		
		values.put("SProductsAdet", newCount);
		// Every row with this stock id gets the new count. The returned number is the count of
		// rows changed, not a row id.
		long updateid = this.getDatabase().update("Sproducts", values, "SProductsStockId" + "=" +STOCK.stockId , null);
		
		Log.i("updateid", updateid + "");
		
	}
	
	public int  getAnItemCountinSepet(TCategoryProductEntity STOCK){
		
		String Query = "Select * from "+"Sproducts" + " where " + "SProductsStockId" + "=" + STOCK.stockId;
		Cursor cursor = this.getDatabase().rawQuery(Query, null);
		cursor.moveToFirst();
		
		// Gives the count from the first matching row, or 0 when the stock is not in Sproducts.
		if (cursor.getCount() < 1) {
			cursor.close();
			return 0;
		} else {
			
			TCategoryProductEntity p = new TCategoryProductEntity();
			
			p.adet = (cursor.getInt(cursor.getColumnIndex("SProductsAdet")));
			
			int stockid=cursor.getInt(cursor.getColumnIndex("SProductsStockId"));
			p.stockId=stockid;
			cursor.close();
			
			return p.adet;
		}
		
	}
	
	
	public boolean deleteFromSepet (String stockId){
		// Price rows for the stock are deleted first. The result reflects only the Sproducts
		// delete: true when at least one product row was removed.
		this.getDatabase().delete("sprices", "SPricesId" + " = ?", new String[] { stockId });
		return (this.getDatabase().delete("Sproducts", "SProductsStockId" + " = ?", new String[] { stockId }) > 0);
	}
	
	
	public ArrayList<TCategoryProductEntity> getSepetProducts()
	{
		ArrayList<TCategoryProductEntity> products = new ArrayList<TCategoryProductEntity>();
		String[] colums = new String[] { 
				"SProductsAdet",
				"SProductsStockId",
				"SProductsParentcat",
				"SProductsSubcat",
				"SProductsProductcat",
				"SProductsBrand",
				"SProductsModel",
				"SProductsBarcod",
				"SProductsGBname",
				"SProductsProid",
				"SProductsProName",
				"SProductsspecial",
				"SProductsStockcde",
				"SProductsImages",
				"SProductQuan",
				"SProductsunit",
				"SProductsisNew", 
				"SProductsStockinfo",
				"SProductsdethead",
				"SProductsdetbody" 
				}	;
				

		this.open();
		Cursor cursor = this.getDatabase().query(
				"Sproducts", colums, null, null,
				null, null, null);
		cursor.moveToFirst();
		this.close();

		if (cursor.getCount() >= 1) {
			do {
				TCategoryProductEntity p = new TCategoryProductEntity();
				/* cluster->array */
				String simages = cursor
						.getString(cursor
								.getColumnIndex("SProductsImages"));
				String[] splitted = simages.split(",");
				p.images = new ArrayList<String>(Arrays.asList(splitted));

				if (cursor.getInt(cursor
						.getColumnIndex("SProductsisNew")) == 1) {
					p.isNew = true;
				} else {
					p.isNew = false;
				}
				String quan = cursor
						.getString(cursor
								.getColumnIndex("SProductQuan"));
				p.quantity = Double.parseDouble(quan);
				TProductDetailEntity pd = new TProductDetailEntity();
				pd.contentHead = cursor.getString(cursor
						.getColumnIndex("SProductsdethead"));
				pd.contentBody = cursor.getString(cursor
						.getColumnIndex("SProductsdetbody"));
				
				p.productDetail= pd;
				
				p.adet = (cursor.getInt(cursor.getColumnIndex("SProductsAdet")));
				
				int stockid=cursor.getInt(cursor.getColumnIndex("SProductsStockId"));
				
				// Basket prices come from sprices, not prices, keyed by the same stock id.
				p.price = this.getPricesForSepet(stockid);
				p.stockId=stockid;
				
				p.parentCategory = cursor
						.getString(cursor
								.getColumnIndex("SProductsParentcat"));
				p.subCategory = cursor
						.getString(cursor
								.getColumnIndex("SProductsSubcat"));
				p.productCategory = cursor
						.getString(cursor
								.getColumnIndex("SProductsProductcat"));
				p.brandName = cursor
						.getString(cursor
								.getColumnIndex("SProductsBrand"));
				
				p.modelName = cursor
						.getString(cursor
								.getColumnIndex("SProductsModel"));
				p.barcod = cursor
						.getString(cursor
								.getColumnIndex("SProductsBarcod"));
				p.generalBrandName = cursor
						.getString(cursor
								.getColumnIndex("SProductsGBname"));
				p.unit = cursor.getString(cursor
						.getColumnIndex("SProductsunit"));
				p.productId = cursor.getInt(cursor
						.getColumnIndex("SProductsProid"));
				p.productName = cursor
						.getString(cursor
								.getColumnIndex("SProductsProName"));
				p.specialCode = cursor
						.getString(cursor
								.getColumnIndex("SProductsspecial"));
				p.stockCode = cursor
						.getString(cursor
								.getColumnIndex("SProductsStockcde"));
				
				p.stockInformation = cursor.getString(cursor
						.getColumnIndex("SProductsStockinfo"));
				
				products.add(p);
			} while (cursor.moveToNext());
		}
		cursor.close();

		return products;
	}
	
	//sepet tablosu
	public long addPricesforSepet(ArrayList<TPriceEntity> price,int stockid){
		long insertID=0;
		// A product added again replaces its earlier basket prices, so each price is kept once.
		this.getDatabase().delete("sprices", "SPricesId = ?", new String[] { stockid + "" });
		for (TPriceEntity tPriceEntity : price) {
			ContentValues values = new ContentValues();
			values.put("SPricesId", stockid);
			values.put("SPricesName", tPriceEntity.name);
			values.put("SPricesValue", tPriceEntity.value);
			values.put("SPricesCurr", tPriceEntity.currency);
			try {
				// Same rule as addPrices, writing to sprices: the last successful row id, or 0 for
				// an empty list.
				insertID = this.getDatabase().insertOrThrow("sprices","", values);
			} catch (SQLiteConstraintException sqliteEx) {
				sqliteEx.printStackTrace();
			}
			Log.i("DBService","TPriceEntity insertID:"+ String.valueOf(insertID));
		}
		return insertID;
	}
	
	public ArrayList<TPriceEntity> getPricesForSepet(int stockid) {
		ArrayList<TPriceEntity> prices = new ArrayList<TPriceEntity>();
		String[] colums = new String[] { "SPricesId",
				"SPricesName", "SPricesValue",
				"SPricesCurr" };
		String where = "SPricesId" + "='" + stockid + "'";

		this.open();

		Cursor cursor = this.getDatabase().query("sprices",
				colums, where, null, null, null, null);
		cursor.moveToFirst();
		this.close();

		if (cursor.getCount() >= 1) {
			do {
				TPriceEntity p = new TPriceEntity();
				
				p.name = cursor.getString(cursor
						.getColumnIndex("SPricesName"));
				p.value = cursor.getString(cursor
						.getColumnIndex("SPricesValue"));
				p.currency = cursor.getString(cursor
						.getColumnIndex("SPricesCurr"));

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

	public SQLiteDatabase getDatabase() {
		return database;
	}

	public void setDatabase(SQLiteDatabase database) {
		this.database = database;
	}

	public boolean deleteFromTagClouds(String stockId) {
		return (this.getDatabase().delete("tagclouds", "tagcloudsStockId" + " = ?", new String[] { stockId }) > 0);

	}
	
	public int getTagCloudsTableCount() {
		
		this.open();
		// The row count is taken from a cursor over all rows. It is 0 when no database is set.
		String countQuery = "SELECT  * FROM " + "tagclouds";
		int cnt = 0;
		if (this.getDatabase() == null) {
			cnt = 0;
		} 
		else 
		{
			Cursor cursorForRowCount = this.getDatabase()
					.rawQuery(countQuery, null);

			cnt = cursorForRowCount.getCount();
			cursorForRowCount.close();
			this.close();
		}
		return cnt;
	}
	
	public int getsepetCount(String stockId){
		// Counts only Lproducts rows whose tag is 5 and whose stock id matches. Needs an open
		// database and does not close it.
		String countQuery = "SELECT  * FROM " + "Lproducts" + " WHERE " + "LProductsStockId" +" = ?" + " AND " + "LProductsTag"+ " = " + 5 ;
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
	
	public void clearAllDB() {
		// Clears rows only from products, specialprices, prices and Lproducts. campaigns,
		// tagclouds, Sproducts and sprices keep their rows.
		this.open();
			String deleteSQL = "DELETE FROM "
					+"products";
			this.getDatabase().execSQL(deleteSQL);
			
			deleteSQL = "DELETE FROM "
					+"specialprices";
			this.getDatabase().execSQL(deleteSQL);
			
			deleteSQL = "DELETE FROM "
					+"prices";
			this.getDatabase().execSQL(deleteSQL);
			
			deleteSQL = "DELETE FROM "
					+"Lproducts";
			this.getDatabase()
					.execSQL(deleteSQL);
		this.close();
	}
}
