/*
 * Defines the app's on-device SQLite schema: eight tables, plus the public column-name constants
 * that other code uses to read and write them. Each table's CREATE statement is built once, as a
 * static string, by joining those same constants, so a column's name in SQL and in Java always
 * match. Android's helper opens ttec.db lazily. For a new file it calls onCreate, which runs all
 * eight statements. When the stored version is below DATABASE_VERSION it calls onUpgrade, which
 * runs only the Sproducts and sprices statements.
 */
package com.torbezo.ttec.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.provider.BaseColumns;
import android.util.Log;

/**
 * Instances hold no data of their own; getReadableDatabase or getWritableDatabase on the inherited
 * helper opens the file and triggers onCreate or onUpgrade the first time it is needed.
 */
public class TtecDbHelper extends SQLiteOpenHelper {
    /**
     * Log tag shared by the messages written in onCreate and onUpgrade.
     */
    private static final String TAG = "TtecDBHelper";

    /**
     * File name under the app's private database directory; changing it makes the helper start a
     * new empty database instead of opening the old one.
     */
    private static final String DATABASE_NAME = "ttec.db";
    /**
     * Stored in the database file; raising it makes installed copies run onUpgrade on next open,
     * while new installs only run onCreate.
     */
    private static final int DATABASE_VERSION = 4;

    /**
     * Resolves to "_id", the column name Android cursor adapters look for when a table is bound to
     * a list.
     */
    public static final String CAMPAIGNS_COLOUMN_ROWID = BaseColumns._ID;
    /**
     * Declared apart from the other campaign columns but used in the same CREATE statement, after
     * the banner column.
     */
    public static final String CAMPAIGNS_COLOUMN_URL = "campaignurl";

    //Table Campaigns
    public static final String TABLE_CAMPAIGNS = "campaigns";
    /**
     * Marked NOT NULL UNIQUE below, so a campaign row without a name, or with a name already
     * stored, is rejected by SQLite unless the insert uses a replace or ignore conflict strategy.
     */
    public static final String CAMPAIGNS_COLOUMN_NAME = "campaignname";
    public static final String CAMPAIGNS_COLOUMN_DETAIL = "campaigndetail";
    public static final String CAMPAIGNS_COLOUMN_BANNER = "campaignbanner";
    public static final String CAMPAIGNS_COLOUMN_START_DATE = "campaignstartdate";
    public static final String CAMPAIGNS_COLOUMN_FINISH_DATE = "campaignfinishdate";
    
    /**
     * Joined, the string reads "CREATE TABLE campaigns (_id INTEGER PRIMARY KEY  ,campaignname
     * TEXT NOT NULL UNIQUE,campaigndetail TEXT  ,..." and the doubled spaces are harmless to
     * SQLite; the two dates are kept as TEXT, so their order in queries is the order of the
     * strings.
     */
    private static final String TABLE_CAMPAIGNS_CREATE =
            "CREATE TABLE "
                    + TABLE_CAMPAIGNS
                    + " ("
                    + CAMPAIGNS_COLOUMN_ROWID
                    + " INTEGER PRIMARY KEY "
                    + " ,"
                    + CAMPAIGNS_COLOUMN_NAME
                    + " TEXT NOT NULL UNIQUE,"                    
                    + CAMPAIGNS_COLOUMN_DETAIL
                    + " TEXT "
                    + " ,"
                    + CAMPAIGNS_COLOUMN_BANNER
                    + " TEXT "
                    + " ,"
                    + CAMPAIGNS_COLOUMN_URL
                    + " TEXT "
                    + " ,"
                    + CAMPAIGNS_COLOUMN_START_DATE
                    + " TEXT "
                    + " ," + CAMPAIGNS_COLOUMN_FINISH_DATE
                    + " TEXT "
                    + ")";                   
              
             
    /**
     * Same "_id" column as campaigns, so either table can back a cursor adapter.
     */
    public static final String TAGCLOUDS_COLOUMN_ROWID = BaseColumns._ID;     
    
    /**
     * Plain INTEGER with no reference to the product tables; SQLite does not check that a matching
     * product row exists.
     */
    public static final String TAGCLOUDS_COLOUMN_STOCKID = "tagcloudsStockId";
    
    //Table tagclouds
    public static final String TABLE_TAGCLOUDS = "tagclouds";
    public static final String TAGCLOUDS_COLOUMN_NAME = "tagcloudsname";
    /**
     * Declared INTEGER, so numeric values written here keep integer affinity, while the name and
     * image path are TEXT.
     */
    public static final String TAGCLOUDS_COLOUMN_NAMETYPE = "tagcloudsnametype";
    public static final String TAGCLOUDS_COLOUMN_IMAGE_PATH= "tagcloudsImagePath";
    
    /**
     * The _id column is INTEGER PRIMARY KEY, which SQLite treats as the rowid, so inserting
     * without it assigns the next number automatically.
     */
    private static final String TABLE_TAGCLOUDS_CREATE =
            "CREATE TABLE "
                    + TABLE_TAGCLOUDS
                    + " ("
                    + TAGCLOUDS_COLOUMN_ROWID
                    + " INTEGER PRIMARY KEY "
                    + " ,"
                    + TAGCLOUDS_COLOUMN_NAME
                    + " TEXT "
                    + " ,"
                    + TAGCLOUDS_COLOUMN_IMAGE_PATH
                    + " TEXT "
                    + " ,"
                    + TAGCLOUDS_COLOUMN_NAMETYPE
                    + " INTEGER "
                    + " ,"
                    + TAGCLOUDS_COLOUMN_STOCKID
                    + " INTEGER "
                    + ")";
    
    
    
    /**
     * Unlike the tables above, this key column is not "_id", so a cursor adapter over this table
     * needs the key aliased in the query.
     */
    public static final String SPECIALPRICES_COLOUMN_ROWID = "SpecialPricesId";     
    
    
    
    //Table specialprices
    public static final String TABLE_SPECIALPRICES = "specialprices";
    /**
     * Price and currency are stored as TEXT; sorting on them compares strings, so "10" sorts
     * before "9".
     */
    public static final String SPECIALPRICES_COLOUMN_PRICE = "SpecialPricesPrice";
    public static final String SPECIALPRICES_COLOUMN_MONEY = "SpecialPricesMoney";
    public static final String SPECIALPRICES_COLOUMN_TYPE= "SpecialPricesType";
    
    /**
     * Produces "CREATE TABLE specialprices (SpecialPricesId INTEGER PRIMARY KEY
     * ,SpecialPricesPrice TEXT  ,...", with the type column last.
     */
    private static final String TABLE_SPECIALPRICES_CREATE =
            "CREATE TABLE "
                    + TABLE_SPECIALPRICES
                    + " ("
                    + SPECIALPRICES_COLOUMN_ROWID
                    + " INTEGER PRIMARY KEY "
                    + " ,"
                    + SPECIALPRICES_COLOUMN_PRICE
                    + " TEXT "
                    + " ,"
                    + SPECIALPRICES_COLOUMN_MONEY
                    + " TEXT "
                    + " ,"
                    + SPECIALPRICES_COLOUMN_TYPE
                    + " TEXT "
                    + ")";                 
    
    
    /**
     * Becomes the INTEGER PRIMARY KEY of products, so it is an alias of the SQLite rowid and is
     * filled in when left out of an insert.
     */
    public static final String PRODUCTS_COLOUMN_ROWID = "ProductsRowId";
    
    public static final String PRODUCTS_COLOUMN_BARCOD = "ProductsBarcod";
    public static final String PRODUCTS_COLOUMN_BRANNAME = "ProductsBranName";
    public static final String PRODUCTS_COLOUMN_MONEY = "ProductsMoney";
    public static final String PRODUCTS_COLOUMN_PRICE = "ProductsPrice";
    /**
     * Separate from the row key: an INTEGER with no UNIQUE constraint, so two rows may carry the
     * same product id.
     */
    public static final String PRODUCTS_COLOUMN_PRODUCTID = "ProductsId";
    public static final String PRODUCTS_COLOUMN_PRODUCTNAME = "ProductsName";
    public static final String PRODUCTS_COLOUMN_SPECIALCODE = "ProductsSpecialCode";
    public static final String PRODUCTS_COLOUMN_STOCKCODE = "ProductsStockCode";
    public static final String PRODUCTS_COLOUMN_STOCKID = "ProductsStockId";
    public static final String PRODUCTS_COLOUMN_IMAGES = "ProductsImages";
    /**
     * Quantity and unit are INTEGER here but TEXT in Lproducts and Sproducts, so the same value
     * can come back as a number from one table and as a string from the others.
     */
    public static final String PRODUCTS_COLOUMN_QUANTITY = "ProductsQuantity";
    public static final String PRODUCTS_COLOUMN_UNIT = "ProductsUnit";
    public static final String PRODUCTS_COLOUMN_SPECIALPRICE = "ProductsSpecialPrice";
    public static final String PRODUCTS_COLOUMN_SPECIALPRICES = "ProductsSpecialPrices";
    public static final String PRODUCTS_COLOUMN_CATEGORY = "ProductsCategory";
    public static final String PRODUCTS_COLOUMN_PRODUCTCAT = "ProductsProductcat";
    public static final String PRODUCTS_COLOUMN_DETBODY = "ProductsDetbody";
    /**
     * Stored as INTEGER, as the later tables do for their isNew columns; SQLite has no boolean
     * type.
     */
    public static final String PRODUCTS_COLOUMN_ISNEW = "ProductsisNew";
    public static final String PRODUCTS_COLOUMN_STOCKINFO = "ProductsStockinfo";
        
    
    //Table products

    public static final String TABLE_PRODUCTS = "products";
    /**
     * Column order in this string is the order a "SELECT *" cursor returns, so code reading by
     * index depends on it; the special price and special prices columns are two separate TEXT
     * fields.
     */
    private static final String TABLE_PRODUCTS_CREATE =
            "CREATE TABLE "
                    + TABLE_PRODUCTS
                    + " ("
                    + PRODUCTS_COLOUMN_ROWID
                    + " INTEGER PRIMARY KEY "
                    + " ,"
                    + PRODUCTS_COLOUMN_BARCOD
                    + " TEXT "
                    + " ,"
                    + PRODUCTS_COLOUMN_BRANNAME
                    + " TEXT "
                    + " ,"
                    + PRODUCTS_COLOUMN_MONEY
                    + " TEXT "
                    + " ,"
                    + PRODUCTS_COLOUMN_PRICE
                    + " TEXT "
                    + " ,"
                    + PRODUCTS_COLOUMN_PRODUCTID
                    + " INTEGER "
                    + " ,"
                    + PRODUCTS_COLOUMN_PRODUCTNAME
                    + " TEXT "
                    + " ,"
                    + PRODUCTS_COLOUMN_SPECIALCODE
                    + " TEXT "
                    + " ," + PRODUCTS_COLOUMN_STOCKCODE
                    + " TEXT "
                    + " ," + PRODUCTS_COLOUMN_STOCKID
                    + " INTEGER "
                    + " ," + PRODUCTS_COLOUMN_IMAGES
                    + " TEXT "
                    + " ,"+ PRODUCTS_COLOUMN_QUANTITY
                    + " INTEGER "
                    + " ," + PRODUCTS_COLOUMN_UNIT
                    + " INTEGER "
                    + " ," + PRODUCTS_COLOUMN_SPECIALPRICE
                    + " TEXT "
                    + " ," + PRODUCTS_COLOUMN_SPECIALPRICES
                    + " TEXT "
                    + " ,"  + PRODUCTS_COLOUMN_CATEGORY
                            + " TEXT "
                    + " ," + PRODUCTS_COLOUMN_PRODUCTCAT
                    + " TEXT "
                    + " ," + PRODUCTS_COLOUMN_DETBODY
                    + " TEXT "
                    + " ," + PRODUCTS_COLOUMN_ISNEW
                    + " INTEGER "
                    + " ," + PRODUCTS_COLOUMN_STOCKINFO
                    + " TEXT "
                    + ")";
    

    
    /**
     * First column of Lproducts; the table has no primary key, so rows are told apart only by
     * SQLite's hidden rowid and exact duplicates are allowed.
     */
    public static final String LPRODUCTS_COLOUMN_TAG = "LProductsTag";
    
    public static final String LPRODUCTS_COLOUMN_STOCKID = "LProductsStockId";
    public static final String LPRODUCTS_COLOUMN_PARENTCAT = "LProductsParentcat";
    public static final String LPRODUCTS_COLOUMN_SUBCAT = "LProductsSubcat";
    public static final String LPRODUCTS_COLOUMN_PRODUCTCAT = "LProductsProductcat";
    public static final String LPRODUCTS_COLOUMN_BRAND = "LProductsBrand";
    public static final String LPRODUCTS_COLOUMN_MODEL = "LProductsModel";
    
    public static final String LPRODUCTS_COLOUMN_BARCODE = "LProductsBarcod";
    public static final String LPRODUCTS_COLOUMN_GBANME = "LProductsGBname";
    public static final String LPRODUCTS_COLOUMN_PROID = "LProductsProid";
    public static final String LPRODUCTS_COLOUMN_PRODUCTNAME = "LProductsProName";
    public static final String LPRODUCTS_COLOUMN_SPECIALCODE = "LProductsspecial";
    
    public static final String LPRODUCTS_COLOUMN_STOCKCODE = "LProductsStockcde";
    public static final String LPRODUCTS_COLOUMN_IMAGES = "LProductsImages";
    /**
     * Declared TEXT in the statement below, although the product id and isNew columns of the same
     * table are INTEGER.
     */
    public static final String LPRODUCTS_COLOUMN_QUAN = "LProductQuan";
    public static final String LPRODUCTS_COLOUMN_UNIT = "LProductsunit";
    public static final String LPRODUCTS_COLOUMN_ISNEW = "LProductsisNew";
    public static final String LPRODUCTS_COLOUMN_STOCKINFO = "LProductsStockinfo";
    public static final String LPRODUCTS_COLOUMN_DETHEAD = "LProductsdethead";
    public static final String LPRODUCTS_COLOUMN_DETBODY = "LProductsdetbody";
    
    
    
    //Table LoginProducts
    public static final String TABLE_LOGIN_PRODUCTS = "Lproducts";
    
    
        
    /**
     * Built the same way as products but with its own column names, so a query written against
     * products cannot be reused here without renaming every column.
     */
    private static final String TABLE_LPRODUCTS_CREATE =
            "CREATE TABLE "
                    + TABLE_LOGIN_PRODUCTS
                    + " ("
                    + LPRODUCTS_COLOUMN_TAG
                    + " TEXT "
                    + " ,"
                    + LPRODUCTS_COLOUMN_STOCKID
                    + " INTEGER "
                    + " ,"
                    + LPRODUCTS_COLOUMN_PARENTCAT
                    + " TEXT "
                    + " ,"+ LPRODUCTS_COLOUMN_SUBCAT
                    + " TEXT "
                    + " ," + LPRODUCTS_COLOUMN_PRODUCTCAT
                    + " TEXT "
                    + " ,"+ LPRODUCTS_COLOUMN_BRAND
                    + " TEXT "
                    + " ," + LPRODUCTS_COLOUMN_MODEL
                    + " TEXT "
                    + " ,"+ LPRODUCTS_COLOUMN_BARCODE
                    + " TEXT "
                    + " ," + LPRODUCTS_COLOUMN_GBANME
                    + " TEXT "
                    + " ," + LPRODUCTS_COLOUMN_PROID
                    + " INTEGER "
                    + " ,"+ LPRODUCTS_COLOUMN_PRODUCTNAME
                    + " TEXT "
                    + " ," + LPRODUCTS_COLOUMN_SPECIALCODE
                    + " TEXT "
                    + " ," + LPRODUCTS_COLOUMN_STOCKCODE
                    + " TEXT "
                    + " ," + LPRODUCTS_COLOUMN_IMAGES
                            + " TEXT "
                    + " ," + LPRODUCTS_COLOUMN_QUAN
                            + " TEXT "
                    + " ," + LPRODUCTS_COLOUMN_UNIT
                    + " TEXT "
                    + " ," + LPRODUCTS_COLOUMN_ISNEW
                    + " INTEGER "
                    + " ," + LPRODUCTS_COLOUMN_STOCKINFO
                    + " TEXT "
                    + " ," + LPRODUCTS_COLOUMN_DETHEAD
                    + " TEXT "
                    + " ," + LPRODUCTS_COLOUMN_DETBODY
                            + " TEXT "
                    + ")";
          
    /**
     * Sproducts has the same columns as Lproducts except that it has no tag column and adds an
     * INTEGER count column before the stock info.
     */
    public static final String SPRODUCTS_COLOUMN_STOCKID = "SProductsStockId";
    public static final String SPRODUCTS_COLOUMN_PARENTCAT = "SProductsParentcat";
    public static final String SPRODUCTS_COLOUMN_SUBCAT = "SProductsSubcat";
    public static final String SPRODUCTS_COLOUMN_PRODUCTCAT = "SProductsProductcat";
    public static final String SPRODUCTS_COLOUMN_BRAND = "SProductsBrand";
    public static final String SPRODUCTS_COLOUMN_MODEL = "SProductsModel";
    
    public static final String SPRODUCTS_COLOUMN_BARCODE = "SProductsBarcod";
    public static final String SPRODUCTS_COLOUMN_GBANME = "SProductsGBname";
    public static final String SPRODUCTS_COLOUMN_PROID = "SProductsProid";
    public static final String SPRODUCTS_COLOUMN_PRODUCTNAME = "SProductsProName";
    public static final String SPRODUCTS_COLOUMN_SPECIALCODE = "SProductsspecial";
    
    public static final String SPRODUCTS_COLOUMN_STOCKCODE = "SProductsStockcde";
    public static final String SPRODUCTS_COLOUMN_IMAGES = "SProductsImages";
    public static final String SPRODUCTS_COLOUMN_QUAN = "SProductQuan";
    public static final String SPRODUCTS_COLOUMN_UNIT = "SProductsunit";
    public static final String SPRODUCTS_COLOUMN_ISNEW = "SProductsisNew";
    /**
     * The only column this table has that Lproducts lacks; INTEGER, so an amount kept per row can
     * be summed in SQL.
     */
    public static final String SPRODUCTS_COLOUMN_ADET = "SProductsAdet";
    
    public static final String SPRODUCTS_COLOUMN_STOCKINFO = "SProductsStockinfo";
    public static final String SPRODUCTS_COLOUMN_DETHEAD = "SProductsdethead";
    public static final String SPRODUCTS_COLOUMN_DETBODY = "SProductsdetbody";        
   
    //Table SepetProducts
    public static final String TABLE_SEPET_PRODUCTS = "Sproducts";
    
    /**
     * One of the two statements also run by onUpgrade; onUpgrade runs it on each version change as
     * well as on a new file.
     */
    private static final String TABLE_SPRODUCTS_CREATE =
            "CREATE TABLE "
                    + TABLE_SEPET_PRODUCTS
                    + " ("
                    + SPRODUCTS_COLOUMN_STOCKID
                    + " INTEGER "
                    + " ,"
                    + SPRODUCTS_COLOUMN_PARENTCAT
                    + " TEXT "
                    + " ,"+ SPRODUCTS_COLOUMN_SUBCAT
                    + " TEXT "
                    + " ," + SPRODUCTS_COLOUMN_PRODUCTCAT
                    + " TEXT "
                    + " ,"+ SPRODUCTS_COLOUMN_BRAND
                    + " TEXT "
                    + " ," + SPRODUCTS_COLOUMN_MODEL
                    + " TEXT "
                    + " ," + SPRODUCTS_COLOUMN_BARCODE
                    + " TEXT "
                    + " ," + SPRODUCTS_COLOUMN_GBANME
                    + " TEXT "
                    + " ," + SPRODUCTS_COLOUMN_PROID
                    + " INTEGER "
                    + " ,"+ SPRODUCTS_COLOUMN_PRODUCTNAME
                    + " TEXT "
                    + " ," + SPRODUCTS_COLOUMN_SPECIALCODE
                    + " TEXT "
                    + " ," + SPRODUCTS_COLOUMN_STOCKCODE
                    + " TEXT "
                    + " ," + SPRODUCTS_COLOUMN_IMAGES
                    + " TEXT "
                    + " ," + SPRODUCTS_COLOUMN_QUAN
                    + " TEXT "
                    + " ," + SPRODUCTS_COLOUMN_UNIT
                    + " TEXT "
                    + " ," + SPRODUCTS_COLOUMN_ISNEW
                    + " INTEGER "
                    + " ," + SPRODUCTS_COLOUMN_ADET
                    + " INTEGER "
                    + " ," + SPRODUCTS_COLOUMN_STOCKINFO
                    + " TEXT "
                    + " ," + SPRODUCTS_COLOUMN_DETHEAD
                    + " TEXT "
                    + " ," + SPRODUCTS_COLOUMN_DETBODY
                            + " TEXT "
                    
                    + ")";
    
           
    
    /**
     * Despite its field name this column is called "PricesId" and is not a key: no PRIMARY KEY or
     * UNIQUE, so a stock id can have several price rows.
     */
    public static final String PRICES_COLOUMN_STOCKID = "PricesId";
    public static final String PRICES_COLOUMN_NAME = "PricesName";
    public static final String PRICES_COLOUMN_VALUE = "PricesValue";
    public static final String PRICES_COLOUMN_CURRENCY = "PricesCurr";
    
    public static final String TABLE_PRICES = "prices";
    /**
     * Four columns with no primary key; value and currency are TEXT, as in specialprices.
     */
    private static final String TABLE_PRICES_CREATE =
            "CREATE TABLE "
                    + TABLE_PRICES
                    + " ("
                    + PRICES_COLOUMN_STOCKID
                    + " INTEGER "
                    + " ,"
                    + PRICES_COLOUMN_NAME
                    + " TEXT "
                    + " ,"
                    + PRICES_COLOUMN_VALUE
                    + " TEXT "
                    + " ,"
                    + PRICES_COLOUMN_CURRENCY
                    + " TEXT "
                    + ")";
    
    /**
     * Same four-column layout as prices under separate names, so the two tables can be filled and
     * cleared independently.
     */
    public static final String SPRICES_COLOUMN_STOCKID = "SPricesId";
    public static final String SPRICES_COLOUMN_NAME = "SPricesName";
    public static final String SPRICES_COLOUMN_VALUE = "SPricesValue";
    public static final String SPRICES_COLOUMN_CURRENCY = "SPricesCurr";
    
    public static final String TABLE_SPRICES = "sprices";
    /**
     * The second statement onUpgrade runs; like the others it has no IF NOT EXISTS clause.
     */
    private static final String STABLE_PRICES_CREATE =
            "CREATE TABLE "
                    + TABLE_SPRICES
                    + " ("
                    + SPRICES_COLOUMN_STOCKID
                    + " INTEGER "
                    + " ,"
                    + SPRICES_COLOUMN_NAME
                    + " TEXT "
                    + " ,"
                    + SPRICES_COLOUMN_VALUE
                    + " TEXT "
                    + " ,"
                    + SPRICES_COLOUMN_CURRENCY
                    + " TEXT "
                    + ")";

    
    /**
     * A null cursor factory gives the standard SQLite cursors; the constructor itself does not
     * open or create the file.
     */
    public TtecDbHelper(Context context) {                
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }
    
    /**
     * Runs only when ttec.db does not yet exist. The helper wraps it in a transaction, so if one
     * statement throws, none of the tables are kept and creation is tried again on the next open.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        // No table references another, so the order of these eight calls does not matter to
        // SQLite.
        db.execSQL(TABLE_SPECIALPRICES_CREATE);
        db.execSQL(TABLE_PRODUCTS_CREATE);
        db.execSQL(TABLE_TAGCLOUDS_CREATE);
        db.execSQL(TABLE_CAMPAIGNS_CREATE);
        db.execSQL(TABLE_PRICES_CREATE);
        db.execSQL(TABLE_LPRODUCTS_CREATE);
        db.execSQL(TABLE_SPRODUCTS_CREATE);
        db.execSQL(STABLE_PRICES_CREATE);
        
        // Reached only if all eight statements succeeded, since execSQL throws on an error.
        Log.i(TAG, "Tables created");
    }
 
    /**
     * The helper calls this only when the version stored in the file is lower than
     * DATABASE_VERSION. A lower constant goes to onDowngrade instead.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Under that calling rule the test holds on every framework call, so the message is logged
        // on each upgrade.
        if (newVersion > oldVersion) {
            Log.i(TAG, "upgrading db");
        }
        
        // Only Sproducts and sprices are created; the other six tables and their data are left as
        // they were. These plain CREATE TABLE statements succeed only when neither table is
        // already in the stored file.
        db.execSQL(TABLE_SPRODUCTS_CREATE);          
        db.execSQL(STABLE_PRICES_CREATE);
    }
}
