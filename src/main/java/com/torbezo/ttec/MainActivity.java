/*
 * Runs the main screen: five top tabs swap fragments in and out of main_container, a strip of four
 * sub tabs serves the featured tab, and a custom action bar holds the search box and the basket
 * button. Product lists are read first from the local database through TtecDbService. When that
 * holds no rows, a request object runs on its own thread, and the Handler it carries is built on
 * the main thread, so each reply is cached and then shown there. onCreate needs a stored login;
 * without one it hands off to SplashActivity and finishes. tabPosition, additionalTabpos and
 * isdeep together decide whether a tab click rebuilds its screen, while filterType and mse carry
 * filter choices from FilterFragment to the list on screen.
 */
package com.torbezo.ttec;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.SimpleCursorAdapter;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.SearchView;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.flurry.android.FlurryAgent;
import com.fentavik.handsome.core.HandsomeStatics;
import com.fentavik.handsome.core.Request;
import com.torbezo.ttec.background.GetProductService;
import com.torbezo.ttec.background.ParseTasksAddSpecialValue;
import com.torbezo.ttec.database.TtecDbHelper;
import com.torbezo.ttec.database.TtecDbService;
import com.torbezo.ttec.engines.SharedPrefencesEngine;
import com.torbezo.ttec.fragments.Bayi;
import com.torbezo.ttec.fragments.BayiSearchFragment;
import com.torbezo.ttec.fragments.CampaignsFrag;
import com.torbezo.ttec.fragments.DetailFrag;
import com.torbezo.ttec.fragments.EskiZiyareler;
import com.torbezo.ttec.fragments.FazlasiGridMenu;
import com.torbezo.ttec.fragments.FilterFragment;
import com.torbezo.ttec.fragments.MenuListFragment;
import com.torbezo.ttec.fragments.NoitemFragment;
import com.torbezo.ttec.fragments.ProductDetailFragment;
import com.torbezo.ttec.fragments.ProductListFragment;
import com.torbezo.ttec.fragments.SearchFragment;
import com.torbezo.ttec.fragments.SettingsFragment;
import com.torbezo.ttec.fragments.ZiyaretRaporu;
import com.torbezo.ttec.location.LocService;
import com.torbezo.ttec.pobjects.TBannerEntity;
import com.torbezo.ttec.pobjects.TCategoryProductEntity;
import com.torbezo.ttec.pobjects.TDashboardRequest;
import com.torbezo.ttec.pobjects.TDashboardResponse;
import com.torbezo.ttec.pobjects.TListBrandProductRequest;
import com.torbezo.ttec.pobjects.TListBrandProductResponse;
import com.torbezo.ttec.pobjects.TListCategoryProductRequest;
import com.torbezo.ttec.pobjects.TListCategoryProductResponse;
import com.torbezo.ttec.pobjects.TListModelProductRequest;
import com.torbezo.ttec.pobjects.TListModelProductResponse;
import com.torbezo.ttec.pobjects.TListParentProductRequest;
import com.torbezo.ttec.pobjects.TListParentProductResponse;
import com.torbezo.ttec.pobjects.TListSubProductRequest;
import com.torbezo.ttec.pobjects.TListSubProductResponse;
import com.torbezo.ttec.pobjects.TLoginRequest;
import com.torbezo.ttec.pobjects.TLoginResponse;
import com.torbezo.ttec.pobjects.TSearchKeyCompanyRequest;
import com.torbezo.ttec.pobjects.TSearchKeyCompanyResponse;
import com.torbezo.ttec.pobjects.TSearchRequest;
import com.torbezo.ttec.pobjects.TSearchResponse;
import com.parse.ParseInstallation;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Each implemented callback lets a hosted fragment or the search view call back into this
 * activity: drawer item picks, search open, close, submit and suggestion events, product and
 * filter hand-offs, and the location lookups used by the dealer screens.
 */
public class MainActivity extends ActionBarActivity implements 
		NavigationDrawerFragment.NavigationDrawerCallbacks, SearchView.OnCloseListener, SearchView.OnQueryTextListener,
		SearchView.OnSuggestionListener, ProductListFragment.OnProductwanted,FilterFragment.FilterInterface, com.torbezo.ttec.fragments.MenuListFragment.NavigationDrawerCallbacks,com.torbezo.ttec.fragments.FazlasiGridMenu.NavigationDrawerCallbacks,Bayi.ComsWithActivity{
	
	/**
	 * Fragment managing the behaviors, interactions and presentation of the
	 * navigation drawer.
	 */
	private NavigationDrawerFragment mNavigationDrawerFragment;
	/**
	 * Assigned only in opensearchview, so it stays null until the search icon is clicked for the
	 * first time; the tab handlers and onBackPressed check it for null before touching it.
	 */
	private SearchView searchView;
	/**
	 * Values used below: 0 for the categories tab, 1 for the devices tab, 2 for the featured tab,
	 * 3 for campaigns and 4 for the grid menu tab. A tab click does nothing when its number equals
	 * tabPosition and isdeep is true.
	 */
	public int tabPosition = 0; // for checking which tab is active and provide
								// not selected tabs for click
	public int additionalTabpos = 0;// for checking which additiona thTab of the
									// tab is active
	private LinearLayout additionalTabs;

	/**
	 * Each top tab is a container, a label and an icon. Every set...Selected method below
	 * recolours all five of these trios, so exactly one tab shows the turquoise background with
	 * white text and a white icon.
	 */
	private RelativeLayout kattab;
	private TextView kattext;
	private ImageView katimage;

	private RelativeLayout cihaztab;
	private TextView cihaztext;
	private ImageView cihazimaage;

	private RelativeLayout onecikanlartab;
	private TextView onetext;
	private ImageView oneimage;

	private RelativeLayout kampanyatab;
	private TextView kamptext;
	private ImageView kampimage;

	private RelativeLayout fazlasitab;
	private TextView fazlasitext;
	private ImageView fazlasiimage;
	/**
	 * Set to true once a tab has built its root screen, and to false when a drawer item or a
	 * product detail opens. Clicking the current tab again therefore rebuilds it only after
	 * navigation has moved away from its root.
	 */
	boolean isdeep;
	/**
	 * Set once in onCreate from Util.isTablet. It chooses the landscape banner list over the
	 * portrait one and allows the extra tablet list views.
	 */
	public boolean isLargeAndLand; // true on tablets, which are locked to landscape
	/**
	 * These values become the view ids of the lists added by addListView, so findViewById with the
	 * same numbers finds those lists again for removal.
	 */
	private int  TABLET_LAND_LIST_SECOND = 2; // use to specify generated
												// listviews in the main
												// phoneLayout
	private int TABLET_LAND_LIST_THIRD = 3; // use to specify generated listviews
												// in the main phoneLayout
	private boolean stopSearchFlag; // to stop search call
	/**
	 * loginType is read again from the "type" preference before each use. addSpecialValueJson
	 * keeps the last payload built in addspecialvaluetopushservice.
	 */
	String loginType, account, password, addSpecialValueJson;
	/**
	 * Replaced with a new request on each product search submit.
	 */
	private TSearchRequest reqSearch;
	/**
	 * Written by sendData from the filter dialog and handed back to the list through
	 * getFilterConstraint.
	 */
	private FilterObj filterType; // contain filterTypes for filtering productlist
	/**
	 * The ProductListFragment attached most recently, captured in onAttachFragment; set() tells it
	 * to read filterType again.
	 */
	private Interfaces.setFilterinterface mse; // interface for setting filtertypes to ProductListFragment
	/**
	 * Filled in onCreate from the stored login's banner list. Entries whose direction is "L" in
	 * any letter case go to bannerLands and all other entries go to bannerPorts.
	 */
	public ArrayList<String> bannerLands,bannerPorts;  // banner urls for landscape and portrait
	/**
	 * Non-null from onServiceConnected onward; getLocation falls back to Util.lastKnownloc while
	 * it is null.
	 */
	private LocService servis; // service for location get
	/**
	 * Only checked for null before the banner download starts.
	 */
	private ImageView placeholderbackground;
	/**
	 * The background bitmap, already scaled, taken from the disk cache or from downloadBackGround;
	 * setBackGround does nothing while it is null.
	 */
	Bitmap dstBmp;
	/**
	 * The binder is cast to LocService.OurBinder, so the service has to return that type from
	 * onBind. The first location is copied into Util.lastKnownloc, which getLocation reads
	 * whenever no service is bound.
	 */
	private ServiceConnection connection = new ServiceConnection() {
		 
        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Android calls this when the connection is lost unexpectedly, not after
            // unbindService, so servis keeps its last value after onPause.
            servis = null;
        }
 
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            LocService.OurBinder binder = (LocService.OurBinder) service;
            servis = binder.getService();
            Util.lastKnownloc = servis.getLocation();
            Log.i("Mainac", "CONNECTED to service");
        }
    };
    
	/**
	 * Binding in every onResume and unbinding in every onPause keeps the calls paired;
	 * BIND_AUTO_CREATE creates the service if it is not already running.
	 */
	@Override
	protected void onResume() {
		
		super.onResume();
		Intent intent = new Intent(this, LocService.class);
	    bindService(intent, connection, Context.BIND_AUTO_CREATE);
	}
	
	@Override
	protected void onPause() {
		
		super.onPause();
		// This must follow a bindService call on the same connection, because unbinding a
		// connection that is not bound throws IllegalArgumentException; the onResume and onPause
		// pairing guarantees that order.
		unbindService(connection);
	}
	
	/**
	 * The result can be null when the service is not bound and no location was stored yet; the
	 * branch below only logs that case, so callers must handle null.
	 */
	@Override
	public android.location.Location getLocation() {
		
		android.location.Location l;
		if(servis!=null){
		// The service is asked for a fresh location before its stored one is read.
		servis.askForLastLoc();
		Log.w("Mainactivity", "servis var Lokasyon servisten al\u0131n\u0131yor...");
		l = servis.getLocation();
		}
		else {
			Log.w("Mainactivity", "servis yok Lokasyon Util den al\u0131n\u0131yor..");
			if(Util.lastKnownloc==null){
				Log.e("Mainactivity", "Lokasyon Util den al\u0131namad\u0131..");
			}
			l = Util.lastKnownloc;
		}
		return l;
	}
	@Override
	public LocService getServiceInstant() {
		
		return servis;
	}
	
	/**
	 * The filter is stored before set() is called, so the list reads the new value when it asks
	 * through getFilterConstraint. mse must already have been set by an attaching
	 * ProductListFragment.
	 */
	@Override
	public void sendData(FilterObj fo) {
		
		filterType = fo;
		mse.set();
	}
	
	@Override
	public void onAttachFragment(Fragment fragment) {
		
		super.onAttachFragment(fragment);
		// Fragments of other types are ignored, so mse keeps pointing at the last product list
		// that attached, even after that list is replaced.
		if (fragment instanceof ProductListFragment) {
			mse = (Interfaces.setFilterinterface) fragment;

		}

	}

	@Override
	public FilterObj getFilterConstraint() {
	
		return filterType;
	}

	@Override
	public void sendProducts(ArrayList<TCategoryProductEntity> productList) {

		// The dialog gets the list it filters. The choice made there comes back through sendData
		// under the tag "filterfrag".
		FilterFragment ff = FilterFragment.newInstance(productList);
		 ff.show(getSupportFragmentManager(), "filterfrag");
	}

	/**
	 * Wired from the layout, which is why it takes a View. It hides the logo and the search button
	 * and shows the search view and the search logo; onClose reverses each of these changes.
	 */
	public void opensearchview(View v) { // if search word icon clicked

		searchView = (SearchView) getSupportActionBar().getCustomView()
				.findViewById(R.id.searchview); // set the visual of the
												// actionbar
		searchView.setOnCloseListener(MainActivity.this);
		searchView.setOnQueryTextListener(MainActivity.this);
		searchView.setOnSuggestionListener(MainActivity.this);
		searchView.setVisibility(View.VISIBLE);
		// Not iconified means the field is expanded and takes focus at once.
		searchView.setIconified(false);
		ImageView costumsearch_button = (ImageView) getSupportActionBar()
				.getCustomView().findViewById(R.id.search);
		costumsearch_button.setVisibility(View.INVISIBLE);
		ImageView LOGO = (ImageView) getSupportActionBar().getCustomView()
				.findViewById(R.id.logo);
		LOGO.setVisibility(View.INVISIBLE);
		ImageView costumsearch_logo = (ImageView) getSupportActionBar()
				.getCustomView().findViewById(R.id.searchlogo);
		costumsearch_logo.setVisibility(View.VISIBLE);

	}

	/**
	 * Only used for tablets in landscape. Both lists are 400 dp wide; the second list is centred
	 * and the third is pinned right with an 8 dp margin. Adding a second list removes any old
	 * second and third lists, while adding a third list only replaces the old third. For example,
	 * with both lists shown, addListView(lv, false) leaves only the new centred lv.
	 */
	public void addListView(ListView lv, boolean isThird) { // adding listviews
															// to the
															// phone layout
															// dynamically for
															// large devices in
															// landscape mode

		@SuppressWarnings("deprecation")
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
				(int) Util.convertDpToPixel(400, MainActivity.this),
				RelativeLayout.LayoutParams.MATCH_PARENT); // set layout
															// parameters of
															// listview
		if (isThird) { // schema for third listview
			lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			lp.rightMargin = (int) Util.convertDpToPixel(8, this);
			lv.setId(TABLET_LAND_LIST_THIRD);
		} else { // schema for second listview
			lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
			lv.setId(TABLET_LAND_LIST_SECOND);
		}

		lv.setLayoutParams(lp);

		// isShown() is also false for a list that exists but is hidden, so such a list is left in
		// place and the new one is added beside it with the same id.
		if (isThird) { // check if third is exist before removing

			if (findViewById(TABLET_LAND_LIST_THIRD) != null
					&& findViewById(TABLET_LAND_LIST_THIRD).isShown())
				((RelativeLayout) findViewById(R.id.main_container))
						.removeView(findViewById(TABLET_LAND_LIST_THIRD)); // remove
																			// third
																			// listview
		} else { // check if second is exist before removing

			if (findViewById(TABLET_LAND_LIST_SECOND) != null
					&& findViewById(TABLET_LAND_LIST_SECOND).isShown())
				((RelativeLayout) findViewById(R.id.main_container))
						.removeView(findViewById(TABLET_LAND_LIST_SECOND)); // remove
																			// second
																			// listview
			if (findViewById(TABLET_LAND_LIST_THIRD) != null
					&& findViewById(TABLET_LAND_LIST_THIRD).isShown())
				((RelativeLayout) findViewById(R.id.main_container))
						.removeView(findViewById(TABLET_LAND_LIST_THIRD)); // remove
																			// third
																			// listview
		}

		((RelativeLayout) findViewById(R.id.main_container)).addView(lv); // add
																			// the
																			// specified
																			// listview
	}

	/**
	 * Shows the campaign_det pane and places a DetailFrag for the url in it with a fade;
	 * removeTabletLandListviews hides the pane again on a tab change.
	 */
	public void addLeftWebView(String url) {

		findViewById(R.id.campaign_det).setVisibility(View.VISIBLE);
		getSupportFragmentManager().beginTransaction()
		 .setCustomAnimations(R.anim.fade_in, R.anim.fade_out,
					R.anim.fade_in, R.anim.fade_out)
		 .replace(R.id.campaign_det, DetailFrag.newInstance(url))
		 .commit();
	}

	/**
	 * Runs before each tab switch on tablets, so lists and detail panes left by the old tab don't
	 * stay on top of the new screen.
	 */
	private void removeTabletLandListviews() {

		if (findViewById(TABLET_LAND_LIST_SECOND) != null
				&& findViewById(TABLET_LAND_LIST_SECOND).isShown())
			((RelativeLayout) findViewById(R.id.main_container))
					.removeView(findViewById(TABLET_LAND_LIST_SECOND)); // remove
																		// second
																		// listview

		if (findViewById(TABLET_LAND_LIST_THIRD) != null
				&& findViewById(TABLET_LAND_LIST_THIRD).isShown())
			((RelativeLayout) findViewById(R.id.main_container))
					.removeView(findViewById(TABLET_LAND_LIST_THIRD)); // remove
																		// third
																		// listview

		if (findViewById(R.id.campaign_det) != null
				&& findViewById(R.id.campaign_det).isShown())
			findViewById(R.id.campaign_det).setVisibility(View.GONE);
	}

	/**
	 * isdeep is cleared so the current tab can rebuild its root screen later. The sub tab strip is
	 * hidden because the detail screen fills the container, and onBackPressed shows the strip
	 * again while on the featured tab.
	 */
	public void openProductDetail(final TCategoryProductEntity entity) {

		isdeep = false;
		restoreActionBar();
		setAdditionalTabsVisibility(false);
		// The entity is also kept in the static Util._product, where other screens can read it
		// while the detail is shown.
		Util._product = entity;
		// This Handler is created on the main thread, so the transaction runs there after the
		// delay, which may come after the state is saved.
		new Handler().postDelayed(new Runnable() {
		    @Override
		    public void run() {
				FragmentTransaction ft = getSupportFragmentManager()
						.beginTransaction();
				ft.setCustomAnimations(R.anim.slide_in_left,
						R.anim.slide_out_right, R.anim.slide_in_left,
						R.anim.slide_out_right);
				ft.replace(R.id.main_container,
						ProductDetailFragment.newInstance(entity))
						.addToBackStack(null).commitAllowingStateLoss();
		    }}, 400);
	}

	/**
	 * The orientation is requested before setContentView inflates the layout. Every view lookup
	 * below depends on a stored login; without one the method only shows a toast, starts
	 * SplashActivity and finishes, so the tab fields stay null.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		if (Util.isTablet(this)) { // tablets are locked to landscape

			isLargeAndLand = true;
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

		} else {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}

		setContentView(R.layout.othermainactivity);

		placeholderbackground = (ImageView)findViewById(R.id.placeholderbackground);
		
		if (Util.getLogin(this) != null) {
			
			bannerLands = new ArrayList<String>();
			bannerPorts = new ArrayList<String>();
			
			// Example: banners with directions "L", "P" and "l" put the first and third urls into
			// bannerLands and the second into bannerPorts.
			ArrayList<TBannerEntity> bans = Util.getLogin(this).banner;
			for(int j=0;j<bans.size();j++){
				if(bans.get(j).direction.equalsIgnoreCase("L"))
					bannerLands.add(bans.get(j).banner);
				else
					bannerPorts.add(bans.get(j).banner);
			}
			
			// A bitmap cached under "back", the key that downloadBackGround writes, is used at
			// once and no download happens.
			if(TTecApplication.dsiDiskLruCache.containsKey("back")){
				dstBmp = TTecApplication.dsiDiskLruCache.getBitmap("back");
				Log.i("mainactivity", "dstBmp load from disk cache");
				setBackGround();
			}
			else{
				// Takes the first banner for the current orientation, so that list must not be
				// empty; "https" is swapped for "http" in the url before loading.
				if(placeholderbackground!=null)
					Picasso.with(this).load(isLargeAndLand? bannerLands.get(0).replace("https", "http") : bannerPorts.get(0).replace("https", "http")).into(downloadBackGround);
			Log.i("mainactivity", "dstBmp downloaded");
			}
			
			// initializetabviews has to run before initializetabs, because the click listeners and
			// the set...Selected methods use the tab fields. restoreActionBar installs the custom
			// action bar view that opensearchview and onClose look up.
			additionalTabs = (LinearLayout) findViewById(R.id.additionaltabs); // additionaltabs
																				// configurations
																				// and
																				// tabs

			// initilize parent tabs
			initializetabviews();
			initializetabs();

			// initialize additional tabs
			initializeadditionaltabs();
			restoreActionBar(); // set custom action bar

		} else {
			// Without a stored login, the user is sent back to SplashActivity and this activity
			// closes.
			Toast.makeText(this, "Oturum Sonland\u0131. Tekrar Giri\u015f Yap\u0131l\u0131yor", Toast.LENGTH_SHORT)
					.show();
			startActivity(new Intent(MainActivity.this, SplashActivity.class));
			finish();
			Log.e("Mainactivity", "Loged out need to log in");
		}

		
		
	}

	/**
	 * The banner fills the container behind the categories and devices tabs; the other tabs paint
	 * over it.
	 */
	private void setBackGround() {
		// Replaces the white background that the featured and campaigns tabs set on the container.
		if (dstBmp != null)
			findViewById(R.id.main_container).setBackgroundDrawable(new BitmapDrawable(getResources(), dstBmp));
	}


	/**
	 * tabno 0, 1 and 2 each load the rows stored under that tag; tabno 3 joins all three lists in
	 * tag order, and any other value does nothing. The chosen sub tab gets a translucent tint and
	 * the other three turn white. An empty result shows a NoitemFragment with a message instead of
	 * a list.
	 */
	private void onAdditionalTabsClick(int tabno){
		
		if (tabno == 0) { //yeniler tab
			
			// popBackStack is queued like a commit, so it runs before the replace below. A product
			// detail pushed on the stack is left first, and only then is the list swapped in.
			getSupportFragmentManager().popBackStack();
			findViewById(R.id.yenilertab).setBackgroundColor(Color.argb(20, 38,
					132, 138));
			findViewById(R.id.populartab).setBackgroundColor(Color.WHITE);
			findViewById(R.id.soontab).setBackgroundColor(Color.WHITE);
			findViewById(R.id.alltab).setBackgroundColor(Color.WHITE);
			
			ArrayList<TCategoryProductEntity> list = TtecDbService
					.getShatedInstance(MainActivity.this).getProductsByTag(0);
			
			// Nothing is added to the back stack, so the sub tab's list becomes the container's
			// root screen.
			if (list != null && list.size() > 0) {
				getSupportFragmentManager()
						.beginTransaction()
						.setCustomAnimations(R.anim.fade_in, R.anim.fade_out,
								R.anim.fade_in, R.anim.fade_out)
						.replace(
								R.id.main_container,
								ProductListFragment.newInstance(list,new TTecListItem("main"), 
										new TDashboardRequest())).commit();
			} else {
				getSupportFragmentManager().beginTransaction()
						.setCustomAnimations(R.anim.fade_in, R.anim.fade_out,
								R.anim.fade_in, R.anim.fade_out)
						.replace(R.id.main_container,
								NoitemFragment.newInstance("Yeni \u00dcr\u00fcn Bulunamad\u0131.")).commit();
			}
		} else if (tabno == 1) { //populer tab
			
			getSupportFragmentManager().popBackStack();
			findViewById(R.id.populartab).setBackgroundColor(
					Color.argb(20, 38, 132, 138));
			findViewById(R.id.yenilertab).setBackgroundColor(Color.WHITE);
			findViewById(R.id.soontab).setBackgroundColor(Color.WHITE);
			findViewById(R.id.alltab).setBackgroundColor(Color.WHITE);
			
			ArrayList<TCategoryProductEntity> list = TtecDbService
					.getShatedInstance(MainActivity.this).getProductsByTag(1);
			
			if (list != null && list.size() > 0) {
				getSupportFragmentManager()
						.beginTransaction()
						.setCustomAnimations(R.anim.fade_in, R.anim.fade_out,
								R.anim.fade_in, R.anim.fade_out)
						.replace(
								R.id.main_container,
								ProductListFragment.newInstance(list,new TTecListItem("main"), 
										new TDashboardRequest())).commit();
			} else {
				getSupportFragmentManager().beginTransaction()
						.setCustomAnimations(R.anim.fade_in, R.anim.fade_out,
								R.anim.fade_in, R.anim.fade_out)
						.replace(R.id.main_container,
								NoitemFragment.newInstance("Pop\u00fcler \u00dcr\u00fcn Bulunamad\u0131.")).commit();
			}
		} else if (tabno == 2) { //soon tab
			
			getSupportFragmentManager().popBackStack();
			findViewById(R.id.soontab).setBackgroundColor(
					Color.argb(20, 38, 132, 138));
			findViewById(R.id.yenilertab).setBackgroundColor(Color.WHITE);
			findViewById(R.id.populartab).setBackgroundColor(Color.WHITE);
			findViewById(R.id.alltab).setBackgroundColor(Color.WHITE);
			
			ArrayList<TCategoryProductEntity> list = TtecDbService
					.getShatedInstance(MainActivity.this).getProductsByTag(2);
			
			if (list != null && list.size() > 0) {
				getSupportFragmentManager()
						.beginTransaction()
						.setCustomAnimations(R.anim.fade_in, R.anim.fade_out,
								R.anim.fade_in, R.anim.fade_out)
						.replace(
								R.id.main_container,
								ProductListFragment.newInstance(list,new TTecListItem("main"), 
										new TDashboardRequest())).commit();
			} else {
				getSupportFragmentManager().beginTransaction()
						.setCustomAnimations(R.anim.fade_in, R.anim.fade_out,
								R.anim.fade_in, R.anim.fade_out)
						.replace(R.id.main_container,
								NoitemFragment.newInstance("Yak\u0131nda \u00dcr\u00fcnleri Bulunamad\u0131.")).commit();
			}
		} else if (tabno == 3) { //all tab
			
			getSupportFragmentManager().popBackStack();
			
			findViewById(R.id.alltab).setBackgroundColor(
					Color.argb(20, 38, 132, 138));
			findViewById(R.id.yenilertab).setBackgroundColor(Color.WHITE);
			findViewById(R.id.populartab).setBackgroundColor(Color.WHITE);
			findViewById(R.id.soontab).setBackgroundColor(Color.WHITE);
			
			// Example: 2 rows tagged 0, 5 tagged 1 and none tagged 2 give one list of 7 rows, with
			// the tag 0 rows first.
			ArrayList<TCategoryProductEntity> list = new ArrayList<TCategoryProductEntity>();
			list.addAll(TtecDbService
					.getShatedInstance(MainActivity.this).getProductsByTag(0));
			list.addAll(TtecDbService
					.getShatedInstance(MainActivity.this).getProductsByTag(1));
			list.addAll(TtecDbService
					.getShatedInstance(MainActivity.this).getProductsByTag(2));
			
			if (list != null && list.size() > 0) {
				getSupportFragmentManager()
						.beginTransaction()
						.setCustomAnimations(R.anim.fade_in, R.anim.fade_out,
								R.anim.fade_in, R.anim.fade_out)
						.replace(
								R.id.main_container,
								ProductListFragment.newInstance(list,new TTecListItem("main"), 
										new TDashboardRequest())).commit();
			} else {
				getSupportFragmentManager().beginTransaction()
						.setCustomAnimations(R.anim.fade_in, R.anim.fade_out,
								R.anim.fade_in, R.anim.fade_out)
						.replace(R.id.main_container,
								NoitemFragment.newInstance("\u00dcr\u00fcn Bulunamad\u0131.")).commit();
			}
		}
	}
	/**
	 * Each sub tab click loads its list, records its index in additionalTabpos and logs an
	 * analytics event with the tab's label.
	 */
	private void initializeadditionaltabs() {

		
		final TextView newtab = (TextView) findViewById(R.id.yenilertab);
		final TextView poptab = (TextView) findViewById(R.id.populartab);
		final TextView soontab = (TextView) findViewById(R.id.soontab);
		final TextView alltab = (TextView) findViewById(R.id.alltab);

		// The first sub tab is tinted only on a fresh start, when the fragment manager reports no
		// fragments; when the activity is recreated, the tint is not set here.
		if (getSupportFragmentManager().getFragments() == null)
			newtab.setBackgroundColor(Color.argb(20, 38, 132, 138));

		newtab.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				onAdditionalTabsClick(0);
				// additionalTabpos changes after the list is shown, and sendDashboardRequest reads
				// it as both the request type and the cache tag.
				additionalTabpos = 0;
				FlurryOneCikanlar("Yeniler");
			}
		});
		poptab.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				onAdditionalTabsClick(1);
				additionalTabpos = 1;
				FlurryOneCikanlar("Pop\u00fcler");
			}
		});
		soontab.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {


				onAdditionalTabsClick(2);
				additionalTabpos = 2;
				FlurryOneCikanlar("Yak\u0131nda");

			}
		});
		alltab.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				onAdditionalTabsClick(3);
				additionalTabpos = 3;
				FlurryOneCikanlar("Hepsi");
			}
		});

	}

	/**
	 * Marks the categories tab as selected and sets the other four to white with black text and
	 * green icons. Each of the following set...Selected methods follows the same pattern for its
	 * own tab.
	 */
	private void setKattabSelected() {

		kattab.setBackgroundColor(this.getResources().getColor(
				R.color.ttec_turkuaz));
		
		katimage.setImageDrawable(this.getResources().getDrawable(R.drawable.kategoriler_white));
		
		kattext.setTextColor(this.getResources().getColor(
				android.R.color.white));
		cihaztab.setBackgroundColor(this.getResources().getColor(
				android.R.color.white));
		
		cihazimaage.setImageDrawable(this.getResources().getDrawable(R.drawable.cihazlar_green));
		
		cihaztext.setTextColor(this.getResources().getColor(
				android.R.color.black));
		onecikanlartab.setBackgroundColor(this.getResources().getColor(
				android.R.color.white));
		
		oneimage.setImageDrawable(this.getResources().getDrawable(R.drawable.one_cikanlar_green));
		
		onetext.setTextColor(this.getResources().getColor(
				android.R.color.black));
		kampanyatab.setBackgroundColor(this.getResources().getColor(
				android.R.color.white));
		kampimage.setImageDrawable(this.getResources().getDrawable(R.drawable.kampanyalar_green));
		
		kamptext.setTextColor(this.getResources().getColor(
				android.R.color.black));
		fazlasitab.setBackgroundColor(this.getResources().getColor(
				android.R.color.white));
		fazlasiimage.setImageDrawable(this.getResources().getDrawable(R.drawable.fazlasi_green));
		
		fazlasitext.setTextColor(this.getResources().getColor(
				android.R.color.black));
	}

	/**
	 * Same pattern as setKattabSelected, with the devices tab as the selected one.
	 */
	private void setCihaztabSelected() {

		cihaztab.setBackgroundColor(this.getResources().getColor(
				R.color.ttec_turkuaz));
		
		cihazimaage.setImageDrawable(this.getResources().getDrawable(R.drawable.cihazlar_white));
		
		cihaztext.setTextColor(this.getResources().getColor(
				android.R.color.white));
		kattab.setBackgroundColor(this.getResources().getColor(
				android.R.color.white));
		katimage.setImageDrawable(this.getResources().getDrawable(R.drawable.kategoriler_green));
		
		kattext.setTextColor(this.getResources().getColor(
				android.R.color.black));
		onecikanlartab.setBackgroundColor(this.getResources().getColor(
				android.R.color.white));
		
		oneimage.setImageDrawable(this.getResources().getDrawable(R.drawable.one_cikanlar_green));
		
		onetext.setTextColor(this.getResources().getColor(
				android.R.color.black));
		kampanyatab.setBackgroundColor(this.getResources().getColor(
				android.R.color.white));
		kampimage.setImageDrawable(this.getResources().getDrawable(R.drawable.kampanyalar_green));
		
		kamptext.setTextColor(this.getResources().getColor(
				android.R.color.black));
		fazlasitab.setBackgroundColor(this.getResources().getColor(
				android.R.color.white));
		
		fazlasiimage.setImageDrawable(this.getResources().getDrawable(R.drawable.fazlasi_green));
		
		fazlasitext.setTextColor(this.getResources().getColor(
				android.R.color.black));
	}

	/**
	 * Same pattern, with the featured tab selected.
	 */
	private void setOnetabSelected() {
		onecikanlartab.setBackgroundColor(this.getResources().getColor(
				R.color.ttec_turkuaz));
		
		oneimage.setImageDrawable(this.getResources().getDrawable(R.drawable.one_cikanlar_white));
		
		onetext.setTextColor(this.getResources().getColor(
				android.R.color.white));
		cihaztab.setBackgroundColor(this.getResources().getColor(
				android.R.color.white));
		cihazimaage.setImageDrawable(this.getResources().getDrawable(R.drawable.cihazlar_green));
		
		cihaztext.setTextColor(this.getResources().getColor(
				android.R.color.black));
		kattab.setBackgroundColor(this.getResources().getColor(
				android.R.color.white));
		katimage.setImageDrawable(this.getResources().getDrawable(R.drawable.kategoriler_green));
		
		kattext.setTextColor(this.getResources().getColor(
				android.R.color.black));
		kampanyatab.setBackgroundColor(this.getResources().getColor(
				android.R.color.white));
		kampimage.setImageDrawable(this.getResources().getDrawable(R.drawable.kampanyalar_green));
		
		kamptext.setTextColor(this.getResources().getColor(
				android.R.color.black));
		fazlasitab.setBackgroundColor(this.getResources().getColor(
				android.R.color.white));
		
		fazlasiimage.setImageDrawable(this.getResources().getDrawable(R.drawable.fazlasi_green));
		
		fazlasitext.setTextColor(this.getResources().getColor(
				android.R.color.black));
	}

	/**
	 * Same pattern, with the campaigns tab selected.
	 */
	private void setKampantabSelected() {

		kampanyatab.setBackgroundColor(this.getResources().getColor(
				R.color.ttec_turkuaz));
		kampimage.setImageDrawable(this.getResources().getDrawable(R.drawable.kampanyalar_white));
		
		kamptext.setTextColor(this.getResources().getColor(
				android.R.color.white));
		cihaztab.setBackgroundColor(this.getResources().getColor(
				android.R.color.white));
		
		cihazimaage.setImageDrawable(this.getResources().getDrawable(R.drawable.cihazlar_green));
		
		cihaztext.setTextColor(this.getResources().getColor(
				android.R.color.black));
		onecikanlartab.setBackgroundColor(this.getResources().getColor(
				android.R.color.white));
		oneimage.setImageDrawable(this.getResources().getDrawable(R.drawable.one_cikanlar_green));
		
		onetext.setTextColor(this.getResources().getColor(
				android.R.color.black));
		kattab.setBackgroundColor(this.getResources().getColor(
				android.R.color.white));
		katimage.setImageDrawable(this.getResources().getDrawable(R.drawable.kategoriler_green));
		
		kattext.setTextColor(this.getResources().getColor(
				android.R.color.black));
		fazlasitab.setBackgroundColor(this.getResources().getColor(
				android.R.color.white));
		fazlasiimage.setImageDrawable(this.getResources().getDrawable(R.drawable.fazlasi_green));
		
		fazlasitext.setTextColor(this.getResources().getColor(
				android.R.color.black));

	}

	/**
	 * Same pattern, with the grid menu tab selected.
	 */
	private void setFazlasitabSelected() {

		fazlasitab.setBackgroundColor(this.getResources().getColor(
				R.color.ttec_turkuaz));
		fazlasiimage.setImageDrawable(this.getResources().getDrawable(R.drawable.fazlasi_white));
		
		fazlasitext.setTextColor(this.getResources().getColor(
				android.R.color.white));
		cihaztab.setBackgroundColor(this.getResources().getColor(
				android.R.color.white));
		cihazimaage.setImageDrawable(this.getResources().getDrawable(R.drawable.cihazlar_green));
		
		cihaztext.setTextColor(this.getResources().getColor(
				android.R.color.black));
		onecikanlartab.setBackgroundColor(this.getResources().getColor(
				android.R.color.white));
		oneimage.setImageDrawable(this.getResources().getDrawable(R.drawable.one_cikanlar_green));
		
		onetext.setTextColor(this.getResources().getColor(
				android.R.color.black));
		kampanyatab.setBackgroundColor(this.getResources().getColor(
				android.R.color.white));
		kampimage.setImageDrawable(this.getResources().getDrawable(R.drawable.kampanyalar_green));
		
		kamptext.setTextColor(this.getResources().getColor(
				android.R.color.black));
		kattab.setBackgroundColor(this.getResources().getColor(
				android.R.color.white));
		katimage.setImageDrawable(this.getResources().getDrawable(R.drawable.kategoriler_green));
		
		kattext.setTextColor(this.getResources().getColor(
				android.R.color.black));
	}

	/**
	 * Finds each tab's container, label and icon by id. onCreate calls this before any listener or
	 * selection method can use the fields.
	 */
	private void initializetabviews() {

		kattab = (RelativeLayout) findViewById(R.id.kattab);
		cihaztab = (RelativeLayout) findViewById(R.id.cihtab);
		onecikanlartab = (RelativeLayout) findViewById(R.id.onetab);
		kampanyatab = (RelativeLayout) findViewById(R.id.campaigntab);
		fazlasitab = (RelativeLayout) findViewById(R.id.fazlatab);

		kattext = (TextView) findViewById(R.id.kategoritext);
		cihaztext = (TextView) findViewById(R.id.cihazlartext);
		onetext = (TextView) findViewById(R.id.onetext);
		kamptext = (TextView) findViewById(R.id.campaigntext);
		fazlasitext = (TextView) findViewById(R.id.fazlasitext);
		
		katimage = (ImageView) findViewById(R.id.kategimage);
		cihazimaage = (ImageView) findViewById(R.id.cihimage);
		oneimage = (ImageView) findViewById(R.id.oneimage);
		kampimage = (ImageView) findViewById(R.id.campimage);
		fazlasiimage = (ImageView) findViewById(R.id.fazlaimage);
	}

	/**
	 * On a fresh start, when the fragment manager reports no fragments, the first screen is picked
	 * by the intent action, compared ignoring case. "openproductdetail" opens the product in the
	 * extras, "opencampaigns" opens the campaigns tab, "duyuru" opens nothing, and any other or
	 * null action shows the categories menu. On recreation the restored fragments stay, and only
	 * the listeners are attached.
	 */
	private void initializetabs() {

		if (getSupportFragmentManager().getFragments() == null) {
			if(getIntent().getAction()!=null && getIntent().getAction().equalsIgnoreCase("openproductdetail")){
				Log.i("MainActivity", "opening productdetail");
				
				// The extras must hold a Serializable TCategoryProductEntity under the key
				// "product".
				TCategoryProductEntity produc = (TCategoryProductEntity)getIntent().getExtras().getSerializable("product");
				openProductDetail(produc);
			}
			else
			if(getIntent().getAction()!=null && getIntent().getAction().equalsIgnoreCase("opencampaigns")){
				// On a fresh start tabPosition is 0 and isdeep is false, so this check passes
				// every time here.
				if(tabPosition!=3 || !isdeep){
					if(searchView!=null && searchView.getVisibility() == View.VISIBLE){
						restoreActionBar();
						closeKeyboard();
						searchView.setVisibility(View.GONE);
					}
					
					if(isLargeAndLand){
				        			removeTabletLandListviews();
			        			}
		        		getSupportFragmentManager().popBackStack();
		        		setAdditionalTabsVisibility(false);
		        		setKampantabSelected();
		        		findViewById(R.id.main_container).setBackgroundColor(
								Color.WHITE);
		        		// The current fragment is removed in its own transaction, and then
		        		// CampaignsFrag is added by a second one.
		        		if(getSupportFragmentManager().findFragmentById(R.id.main_container)!=null)
		        		getSupportFragmentManager().beginTransaction()
		    			.setCustomAnimations(R.anim.slide_in_left,R.anim.slide_out_right,R.anim.slide_in_left,R.anim.slide_out_right)
		    			.remove(getSupportFragmentManager().findFragmentById(R.id.main_container)).commit();
		        		getSupportFragmentManager().beginTransaction()
		    			.replace(R.id.main_container, new CampaignsFrag()).commit();
		        		tabPosition = 3;
		        		isdeep =true;
				}
				
			}
			else
			if(getIntent().getAction()!=null && getIntent().getAction().equalsIgnoreCase("duyuru")){
				// nothing is opened for this action
			}
			else
			{
				// set default list view when application is loaded
				tabPosition = 0;
				setAdditionalTabsVisibility(false);
				getSupportFragmentManager()
						.beginTransaction()
						.replace(
								R.id.main_container,
								isLargeAndLand ? MenuListFragment
										.newInstance(0,MainActivity.this,bannerLands)
										: MenuListFragment.newInstance(0,MainActivity.this,bannerPorts)).commit();
				
				isdeep =true;
			}
		}
		// tab listeners

		kattab.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				// Example: on the categories root, tabPosition is 0 and isdeep is true, so the
				// click does nothing. After a drawer item opens a list, isdeep is false and the
				// same click rebuilds the menu.
				if(tabPosition!=0 || !isdeep){
					if(searchView!=null && searchView.getVisibility() == View.VISIBLE){
						restoreActionBar();
						closeKeyboard();
						searchView.setVisibility(View.GONE);
					}
					
					if(isLargeAndLand){
				        			removeTabletLandListviews();

					}
				getSupportFragmentManager().popBackStack();
				tabPosition = 0;
				setAdditionalTabsVisibility(false);
				setKattabSelected();
				// Puts the banner back behind the menu, which other tabs may have covered with
				// white.
				setBackGround();
				if(getSupportFragmentManager().findFragmentById(R.id.main_container)!=null)
				getSupportFragmentManager()
				.beginTransaction()
				.remove(getSupportFragmentManager().findFragmentById(
						R.id.main_container)).commit();
				getSupportFragmentManager()
						.beginTransaction()
						.setCustomAnimations(R.anim.slide_in_left,
								R.anim.slide_out_right, R.anim.slide_in_left,
								R.anim.slide_out_right)
						.replace(
								R.id.main_container,
								isLargeAndLand ? MenuListFragment
										.newInstance(0,MainActivity.this,bannerLands)
										: MenuListFragment.newInstance(0,MainActivity.this,bannerPorts))
						.commit();
				
				isdeep =true;
			}}
		});

		// The devices tab uses index 1 for MenuListFragment. Here tabPosition is set only after
		// the old fragment is removed.
		cihaztab.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				
				if(tabPosition!=1 || !isdeep){
					if(searchView!=null && searchView.getVisibility() == View.VISIBLE){
						restoreActionBar();
						closeKeyboard();
						searchView.setVisibility(View.GONE);
					}
					
					if(isLargeAndLand)
				        			removeTabletLandListviews();
					getSupportFragmentManager().popBackStack();
					setAdditionalTabsVisibility(false);
					setCihaztabSelected();
					setBackGround();
					if(getSupportFragmentManager().findFragmentById(R.id.main_container)!=null)
					getSupportFragmentManager()
					.beginTransaction()
					.remove(getSupportFragmentManager().findFragmentById(
							R.id.main_container)).commit();
					tabPosition = 1;
					getSupportFragmentManager()
							.beginTransaction()
							.setCustomAnimations(R.anim.slide_in_left,
									R.anim.slide_out_right, R.anim.slide_in_left,
									R.anim.slide_out_right)
							.replace(
									R.id.main_container,
									isLargeAndLand ? MenuListFragment
											.newInstance(1,MainActivity.this,bannerLands)
											: MenuListFragment
													.newInstance(1,MainActivity.this,bannerPorts))
							.commit();
					
					isdeep =true;
				}
			}  
		});

		onecikanlartab.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				// Unlike the other tabs, this one does not remove the current fragment itself;
				// onAdditionalTabsClick replaces it with the list for sub tab 0.
				if(tabPosition!=2 || !isdeep){
					if(searchView!=null && searchView.getVisibility() == View.VISIBLE){
						restoreActionBar();
						closeKeyboard();
						searchView.setVisibility(View.GONE);
					}
					
					if(isLargeAndLand)
				        			removeTabletLandListviews();
					getSupportFragmentManager().popBackStack();
					setOnetabSelected();
					// The white background covers the banner behind the featured lists.
					findViewById(R.id.main_container).setBackgroundColor(
							Color.WHITE);
					
					// The featured tab has no root fragment of its own. It opens the first sub tab
					// and shows the sub tab strip. onAdditionalTabsClick pops the back stack
					// again, and additionalTabpos follows the sub tab shown.
					onAdditionalTabsClick(0);
					additionalTabpos = 0;
				setAdditionalTabsVisibility(true);
				tabPosition = 2;
				
				isdeep =true;
				}
			}
		});

		// Campaigns gets a white background. The removal carries the slide animation, and
		// CampaignsFrag is added without one.
		kampanyatab.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				
				if(tabPosition!=3 || !isdeep){
					if(searchView!=null && searchView.getVisibility() == View.VISIBLE){
						restoreActionBar();
						closeKeyboard();
						searchView.setVisibility(View.GONE);
					}
					
					if(isLargeAndLand)
				        			removeTabletLandListviews();
					getSupportFragmentManager().popBackStack();
					setAdditionalTabsVisibility(false);
					setKampantabSelected();
					findViewById(R.id.main_container).setBackgroundColor(
							Color.WHITE);
					if(getSupportFragmentManager().findFragmentById(R.id.main_container)!=null)
					getSupportFragmentManager()
					.beginTransaction()
					.setCustomAnimations(R.anim.slide_in_left,
							R.anim.slide_out_right, R.anim.slide_in_left,
							R.anim.slide_out_right)
					.remove(getSupportFragmentManager().findFragmentById(
							R.id.main_container)).commit();
					getSupportFragmentManager().beginTransaction()
							.replace(R.id.main_container, new CampaignsFrag()).commit();
					tabPosition = 3;
					
					isdeep =true;
				}
			}
		});

		// This tab does not change the container background, so the banner or white background of
		// the previous tab stays behind the grid menu.
		fazlasitab.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				if(tabPosition!=4 || !isdeep){
					if(searchView!=null && searchView.getVisibility() == View.VISIBLE){
						restoreActionBar();
						closeKeyboard();
						searchView.setVisibility(View.GONE);
					}
					
					if(isLargeAndLand)
				        			removeTabletLandListviews();
					getSupportFragmentManager().popBackStack();
					setAdditionalTabsVisibility(false);
					setFazlasitabSelected();
					if(getSupportFragmentManager().findFragmentById(R.id.main_container)!=null)
					getSupportFragmentManager()
					.beginTransaction()
					.remove(getSupportFragmentManager().findFragmentById(
							R.id.main_container)).commit();
				
					getSupportFragmentManager().beginTransaction()
					.setCustomAnimations(R.anim.slide_in_left,
							R.anim.slide_out_right, R.anim.slide_in_left,
							R.anim.slide_out_right)
					.replace(R.id.main_container, FazlasiGridMenu.newInstance())
					.commit();
					tabPosition = 4;
					
					isdeep =true;
				}
			}
		});
	}

	/**
	 * Drawer items without a request are matched by title, ignoring case, so renaming a drawer
	 * entry changes which branch it takes. Items with a request are served from the local product
	 * table by their table key when it has rows, and otherwise page 0 is fetched from the server.
	 */
	@Override
	public void onNavigationDrawerItemSelected(TTecListItem item) {

		// One transaction is created up front for whichever branch runs. Branches that commit
		// nothing leave it unused: the logout branch, an empty basket, and some refreshes in
		// place.
		FragmentTransaction ft = getSupportFragmentManager()
				.beginTransaction();
		Request request = item.getRequest();
		final Fragment defaultFragment = getSupportFragmentManager()
				.findFragmentById(R.id.main_container);
		// After any drawer pick, clicking the current top tab rebuilds its root screen.
		isdeep = false;

		if (request == null) { // no request

			if(item.getItemTitle().equalsIgnoreCase("Hesab\u0131m") //my account, settings
					||item.getItemTitle().equalsIgnoreCase("Giri\u015f")) { //login
				
				ft.setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_right,R.anim.slide_in_left, R.anim.slide_out_right)
					.replace(R.id.main_container, SettingsFragment.newInstance()).addToBackStack(null)
				
					.commit();
			
			}
			else
			if(item.getItemTitle().equalsIgnoreCase("Bayi \u0130\u015flemleri")){ //bayi islemleri
				ft.setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_right,R.anim.slide_in_left, R.anim.slide_out_right)
				.replace(R.id.main_container, Bayi.newinstance(this,null,null)).addToBackStack(null)
				.commit();
			}
			else
			if (item.getItemTitle().equalsIgnoreCase("Sipari\u015f")) { //siparisler for first category
	        	  // The database is opened just for this read and closed right after it. An empty
	        	  // basket shows a toast and does not navigate; this is the same flow the basket
	        	  // button in restoreActionBar uses.
	        	  ArrayList<TCategoryProductEntity> list = new ArrayList<TCategoryProductEntity>();
					TtecDbService.getShatedInstance(MainActivity.this).open();
					ArrayList<TCategoryProductEntity> sepetlist = TtecDbService.getShatedInstance(MainActivity.this).getSepetProducts();
					 TtecDbService.getShatedInstance(MainActivity.this).close();
					
					if(sepetlist != null && sepetlist.size()>0){
						list = sepetlist;
					}
					if (list != null && list.size() > 0) {
	        	  ft.setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_right,R.anim.slide_in_left, R.anim.slide_out_right)
	        	  .replace(R.id.main_container, ProductListFragment.newInstance(list,new TTecListItem("main"), null, true)).addToBackStack(null).commit();
					}
					else Toast.makeText(this, "Hen\u00fcz Sipari\u015f Listenizde \u00fcr\u00fcn bulunmamakta.", Toast.LENGTH_LONG).show();
					
			}
			else
			if (item.getItemTitle().equalsIgnoreCase("\u00c7\u0131k\u0131\u015f")) { //cikis
				
				// The logout branch sends an anonymous login request. A valid reply replaces the
				// stored session with an anonymous one, clears the local tables and shows the
				// first featured sub tab.
				TLoginRequest reqLogin;
				
				reqLogin = new TLoginRequest();
				reqLogin.UIResponseHandler = new Handler() {
					@Override
					public void handleMessage(Message msg) {

						switch (msg.what) {

						case HandsomeStatics.ResponseMessageCode:// Login successful

							Util.closeLoadingDialog();

							// clear stored preferences
							SharedPrefencesEngine sharedPref = SharedPrefencesEngine.sharedInstance(getApplicationContext()); 
							// Preferences are wiped before the reply is checked, so even a reply
							// rejected just below leaves them empty.
							sharedPref.deleteAllSharedPreferences();
							
							TLoginResponse resp = (TLoginResponse) msg.obj;
							// A reply missing the banner, product category or device category list
							// ends the activity after a toast, because onCreate needs that data.
							if(resp.banner == null || resp.productCategory == null || resp.deviceCategory == null){
							Toast.makeText(MainActivity.this, "Giri\u015f yap\u0131lamad\u0131",
										Toast.LENGTH_LONG).show();
								MainActivity.this.finish();
								return;
							}
							
							addspecialvaluetopushservice(resp);
							FlurryLogin(resp);
							
							// The cached product, price and basket tables are emptied before
							// GetProductService is started.
							TtecDbService.getShatedInstance(MainActivity.this).clearAllDB();
							TtecDbService.getShatedInstance(MainActivity.this).deleteTable(TtecDbHelper.TABLE_SPRICES);
							TtecDbService.getShatedInstance(MainActivity.this).deleteTable(TtecDbHelper.TABLE_SEPET_PRODUCTS);
							
								Intent i = new Intent(MainActivity.this,
										GetProductService.class);
								startService(i);
								
							// The stored login, employee and partner are cleared first, and then
							// the new anonymous values are saved over them.
							Util.saveLogin(null,MainActivity.this);
							Util.saveEmployee(null,MainActivity.this);
							Util.savePartner(null,MainActivity.this);
								
							Util.tLoginResponse = resp;
							
							Util.saveLogin(resp, MainActivity.this);
							Util.saveEmployee(resp.employeeLogin,MainActivity.this);
							Util.savePartner(resp.partnerLogin,MainActivity.this);
								
							loginType =LoginTypes.ANON;
							restoreActionBar();
							
								// The new anonymous session lands on the first featured sub tab
								// with its strip shown.
								onAdditionalTabsClick(0);
								additionalTabpos = 0;
								setOnetabSelected();
								findViewById(R.id.main_container).setBackgroundColor(
										Color.WHITE);
								setAdditionalTabsVisibility(true);
								
							break;

						// Fault replies only close the loading dialog; the old session and screens
						// stay as they were.
						case HandsomeStatics.RemoteFaultMessageCode:

							Log.e("mainactivity", "RemoteFaultMessageCode logout");
							Util.closeLoadingDialog();
							
							break;

						case HandsomeStatics.InternalFaultMessageCode:

							Log.e("mainactivity", "InternalFaultMessageCode logout ");
							Util.closeLoadingDialog();
							
							break;

						}
					}
				};
				
				reqLogin.profilKey = LoginTypes.ANON;// userType anonymous
				reqLogin.dashboardTypes = 3;
				
				reqLogin.callTag = "TTec";
				reqLogin.deviceId = Util.getDeviceID(this);

				// The request is a Runnable and runs on this new thread, while its Handler was
				// built on the main thread, so handleMessage runs back on the main thread.
				Thread loginThread = new Thread(reqLogin);
				loginThread.start();

				// The dialog opens after the thread starts but still before any reply is handled,
				// because replies wait in the main thread queue until this method returns.
				Util.openLoadingDialog(this, false);
			}
			else{
				// Titles containing these substrings log an analytics event. Every remaining
				// drawer item opens its url in a DetailFrag on the back stack.
				if(item.getItemTitle().contains("Sos")) FlurrySosyalAg();
				if(item.getItemTitle().contains("ti\u015fim")) FlurryIletisim();
			ft.setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_right,R.anim.slide_in_left, R.anim.slide_out_right)
				.replace(R.id.main_container, DetailFrag.newInstance(item.getUrl())).addToBackStack(null).commit();
		}
		} else {
			// When the current fragment is a list not titled "main", it is refreshed in place. In
			// every case the replace below still commits a new list, with the slide and a back
			// stack entry only when the current fragment was not a list.
			if (request instanceof TDashboardRequest) {

				ArrayList<TCategoryProductEntity> productList = TtecDbService
						.getShatedInstance(MainActivity.this)
						.getCategoryProductByCategoryName("main");

				if (productList.size() > 0) {

					if (defaultFragment instanceof ProductListFragment) {
						if(!((ProductListFragment)defaultFragment).title.equalsIgnoreCase("main"))
						((ProductListFragment) defaultFragment).refreshList(
								productList, new TTecListItem("main"),new TDashboardRequest());
					} else {
						ft.setCustomAnimations(R.anim.slide_in_left,R.anim.slide_out_right).addToBackStack(null);
					}
					ft.replace(
							R.id.main_container,
							ProductListFragment.newInstance(productList, item,
									new TDashboardRequest())).commit();
				} else {
					// no data in database, get from server
					sendDashboardRequest(item, 0);
				}
			} else if (request instanceof TListParentProductRequest) {

				// Parent level items always push a new list onto the back stack.
				ArrayList<TCategoryProductEntity> productList = TtecDbService
						.getShatedInstance(MainActivity.this)
						.getCategoryProductByCategoryName(item.getTableKey());

				if (productList.size() > 0) {

					ft.setCustomAnimations(R.anim.slide_in_left,R.anim.slide_out_right).addToBackStack(null);
					ft.replace(
							R.id.main_container,
							ProductListFragment.newInstance(productList, item,
									new TListParentProductRequest())).commit();
				} else {
					sendParentProductRequest(item, 0);
				}
			} else if (request instanceof TListSubProductRequest) {

				ArrayList<TCategoryProductEntity> productList = TtecDbService
						.getShatedInstance(MainActivity.this)
						.getCategoryProductByCategoryName(item.getTableKey());

				// Same flow as the dashboard branch, except the title compared is the item's own
				// title.
				if (productList.size() > 0) {

					if (defaultFragment instanceof ProductListFragment) {
						if(!((ProductListFragment)defaultFragment).title.equalsIgnoreCase(item.getItemTitle()))
						((ProductListFragment) defaultFragment)
								.refreshList(productList, item,
										new TListSubProductRequest());
					} else {
						ft.setCustomAnimations(R.anim.slide_in_left,R.anim.slide_out_right).addToBackStack(null);
					}
					ft.replace(
							R.id.main_container,
							ProductListFragment.newInstance(productList, item,
									new TListSubProductRequest())).commit();
				} else {
					sendSubProductRequest(item, 0);
				}
			} else if (request instanceof TListCategoryProductRequest) {

				// Unlike the other branches, a list already showing is only refreshed, or left as
				// it is when the titles match, and nothing is committed. A new list is pushed only
				// when the container holds something else.
				ArrayList<TCategoryProductEntity> productList = TtecDbService
						.getShatedInstance(MainActivity.this)
						.getCategoryProductByCategoryName(item.getTableKey());

				if (productList.size() > 0) {

					if (defaultFragment instanceof ProductListFragment) {
						if(!((ProductListFragment)defaultFragment).title.equalsIgnoreCase(item.getItemTitle()))
						((ProductListFragment) defaultFragment)
								.refreshList(productList, item,
										new TListCategoryProductRequest());
					} else {
						ft.replace(
								R.id.main_container,
								ProductListFragment.newInstance(productList, item,
										new TListCategoryProductRequest()))
								.addToBackStack(null).commit();
					}
				} else {
					sendCategoryProductRequest(item, 0);
				}

			} else if (request instanceof TListBrandProductRequest) {

				// Brand items follow the same refresh-then-replace flow as the sub level branch.
				ArrayList<TCategoryProductEntity> productList = TtecDbService
						.getShatedInstance(MainActivity.this)
						.getCategoryProductByCategoryName(item.getTableKey());

				if (productList.size() > 0) {

					if (defaultFragment instanceof ProductListFragment) {
						if(!((ProductListFragment)defaultFragment).title.equalsIgnoreCase(item.getItemTitle()))
						((ProductListFragment) defaultFragment)
								.refreshList(productList, item,
										new TListBrandProductRequest());
					} else {
						ft.setCustomAnimations(R.anim.slide_in_left,R.anim.slide_out_right).addToBackStack(null);
					}
					ft.replace(
							R.id.main_container,
							ProductListFragment.newInstance(productList, item,
									new TListBrandProductRequest())).commit();
				} else {
					sendBrandProductRequest(item, 0);
				}
			} else if (request instanceof TListModelProductRequest) {

				// Model items follow the same flow.
				ArrayList<TCategoryProductEntity> productList = TtecDbService
						.getShatedInstance(MainActivity.this)
						.getCategoryProductByCategoryName(item.getTableKey());

				if (productList.size() > 0) {

					if (defaultFragment instanceof ProductListFragment) {
						if(!((ProductListFragment)defaultFragment).title.equalsIgnoreCase(item.getItemTitle()))
						((ProductListFragment) defaultFragment)
								.refreshList(productList, item,
										new TListModelProductRequest());
					} else {
						ft.setCustomAnimations(R.anim.slide_in_left,R.anim.slide_out_right).addToBackStack(null);
					}
					ft.replace(
							R.id.main_container,
							ProductListFragment.newInstance(productList, item,
									new TListModelProductRequest())).commit();
				} else {
					sendModelProductRequest(item, 0);
				}
			}
		}
	}

	/**
	 * The five send...Request methods share one shape: build the request for the page, pick the
	 * profile, map the item's fields, then on a successful reply cache the rows under
	 * item.getTableKey() and show them. A stored employee wins over a stored partner, and when
	 * neither is stored the profile is anonymous.
	 */
	public void sendModelProductRequest(
			final TTecListItem item, final int pageNumber) {

			
			Log.i("send", "TListModelProductRequest");
			// Page 0 is a first load and blocks behind the loading dialog; higher pages load
			// quietly, and the handler closes the dialog only for page 0.
			if(pageNumber == 0)
				Util.openLoadingDialog(MainActivity.this, false);
			TListModelProductRequest request = new TListModelProductRequest();
			request.pageNumber =pageNumber;
			
			if (Util.getEmployee(MainActivity.this) == null && Util.getPartner(MainActivity.this) == null) {
				request.profil_Key = LoginTypes.ANON;
			} else if (Util.getEmployee(MainActivity.this) != null) {
				request.profil_Key = LoginTypes.EMPLOYEE;
				request.employeeLogin = Util.getEmployee(MainActivity.this);
			} else if (Util.getPartner(MainActivity.this) != null) {
				request.profil_Key = LoginTypes.PARTNER;
				request.partnerLogin = Util.getPartner(MainActivity.this);
			}
			
			// When the item's title equals the fixed string compared here, the request takes the
			// model from originalTitle and the brand from Brand_Cat. Any other title is sent as
			// the model itself.
			if(item.getItemTitle().equalsIgnoreCase("T\u00fcm\u00fcn\u00fc G\u00f6ster")){
			FlurryCategory3(item.Brand_Cat, item.originalTitle, "Hepsi");
			request.model_Cat = item.getOriginalTitle();
			request.brand_Cat = item.getBrand_Cat();
			}
			else
			request.model_Cat =item.getItemTitle();
				
			request.UIResponseHandler = new Handler() {
                
				@Override
				public void handleMessage(Message msg) {

					if(pageNumber == 0)
					Util.closeLoadingDialog();

					switch (msg.what) {

					case HandsomeStatics.ResponseMessageCode:// checking ok!!

						// code for displaying the data
						TListModelProductResponse resp = (TListModelProductResponse) msg.obj;
						Util.checkSesion(MainActivity.this, resp.visibleMessage);
						
						ArrayList<TCategoryProductEntity> productList = resp.listModelProduct;
						// A null product list counts as empty, so nothing is cached and a page 0
						// reply empties the visible list.
						if(productList==null)
							productList = new ArrayList<TCategoryProductEntity>();
						//adding products to db
						TtecDbService.getShatedInstance(MainActivity.this).open();
						for (TCategoryProductEntity tCategoryProductEntity : productList)
							TtecDbService.getShatedInstance(MainActivity.this)
									.addData(tCategoryProductEntity, item.getTableKey());
						TtecDbService.getShatedInstance(MainActivity.this).close();
										
						Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.main_container);
						// With no fragment in the container, the rows are only cached.
						if(fragment!=null){
						
						if(fragment instanceof ProductListFragment){
							// Page 0 replaces the list contents, and any later page is appended.
							if(pageNumber==0)
							((ProductListFragment)fragment).refreshList(productList, item, new TListModelProductRequest());
							else
							((ProductListFragment)fragment).addMoreData(productList,item, new TListModelProductRequest());
						}
						else{
							FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
							ft.setCustomAnimations(R.anim.slide_in_left,
									R.anim.slide_out_right, R.anim.slide_in_left,
									R.anim.slide_out_right);
							// commitAllowingStateLoss lets a reply that arrives after the activity
							// saved its state still swap the screen.
							ft.replace(
										R.id.main_container,
										ProductListFragment.newInstance(productList, 
												item, new TListModelProductRequest()))
										.addToBackStack(null).commitAllowingStateLoss();
						}
						
					}
						break;

					case HandsomeStatics.RemoteFaultMessageCode:

						Log.e("loginac", "RemoteFaultMessageCode ");
						break;

					case HandsomeStatics.InternalFaultMessageCode:

						Log.e("loginac", "InternalFaultMessageCode ");

						break;

					}
				}
			};

			request.callTag = "TTec";
			request.deviceId = Util.getDeviceID(MainActivity.this);
			// The token comes from the stored login, so a login must be stored before any request
			// is sent.
			request.token = Util.getLogin(MainActivity.this).token;

			Thread th = new Thread(request);
			th.start();
	}

	public void sendBrandProductRequest(final TTecListItem item, final int pageNumber) {

			Log.i("send", "TListBrandProductRequest");

			if(pageNumber == 0)
				Util.openLoadingDialog(MainActivity.this, false);

			TListBrandProductRequest request = new TListBrandProductRequest();
			request.pageNumber =pageNumber;
			
			if (Util.getEmployee(MainActivity.this) == null && Util.getPartner(MainActivity.this) == null) {
				request.profil_Key = LoginTypes.ANON;
			} else if (Util.getEmployee(MainActivity.this) != null) {
				request.profil_Key = LoginTypes.EMPLOYEE;
				request.employeeLogin = Util.getEmployee(MainActivity.this);
			} else if (Util.getPartner(MainActivity.this) != null) {
				request.profil_Key = LoginTypes.PARTNER;
				request.partnerLogin = Util.getPartner(MainActivity.this);
			}
			
			// With the fixed title, only the brand is sent, taken from originalTitle; otherwise
			// the brand, parent and sub category come from the item.
			if(item.getItemTitle().equalsIgnoreCase("T\u00fcm\u00fcn\u00fc G\u00f6ster")){
				
				FlurryCategory2(item.originalTitle, "Hepsi");
				request.brand_Cat = item.getOriginalTitle();
			}
			else{
			request.brand_Cat = item.getItemTitle();
			request.parent_Cat = item.getParent_Cat();
			request.sub_Cat = item.getSub_Cat();
			}
			
				
			request.UIResponseHandler = new Handler() {
                
				@Override
				public void handleMessage(Message msg) {

					if(pageNumber == 0)
					Util.closeLoadingDialog();

					switch (msg.what) {

					case HandsomeStatics.ResponseMessageCode:// checking ok!!

						// work with data
						TListBrandProductResponse resp = (TListBrandProductResponse) msg.obj;
						Util.checkSesion(MainActivity.this, resp.visibleMessage);
						
						ArrayList<TCategoryProductEntity> productList = resp.listBrandProduct;
						if(productList==null)
							productList = new ArrayList<TCategoryProductEntity>();
									//category products
										TtecDbService.getShatedInstance(MainActivity.this).open();
										for (TCategoryProductEntity tCategoryProductEntity : productList)
											TtecDbService.getShatedInstance(MainActivity.this)
													.addData(tCategoryProductEntity, item.getTableKey());
										TtecDbService.getShatedInstance(MainActivity.this).close();
										
										Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.main_container);
										if(fragment!=null){
										
										if(fragment instanceof ProductListFragment){
											if(pageNumber==0)
											((ProductListFragment)fragment).refreshList(productList, item, new TListBrandProductRequest());
											else
											((ProductListFragment)fragment).addMoreData(productList,item, new TListBrandProductRequest());
										}
										else{
											FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
											ft.setCustomAnimations(R.anim.slide_in_left,
													R.anim.slide_out_right, R.anim.slide_in_left,
													R.anim.slide_out_right);
											ft.replace(
														R.id.main_container,
														ProductListFragment.newInstance(productList, 
																item, new TListBrandProductRequest()))
														.addToBackStack(null).commitAllowingStateLoss();
										}
										
										}

						break;

					case HandsomeStatics.RemoteFaultMessageCode:

						Log.e("loginac", "RemoteFaultMessageCode ");
						break;

					case HandsomeStatics.InternalFaultMessageCode:

						Log.e("loginac", "InternalFaultMessageCode ");
						break;

					}
				}
			};

			request.callTag = "TTec";
			request.deviceId = Util.getDeviceID(MainActivity.this);
			request.token = Util.getLogin(MainActivity.this).token;

			Thread th = new Thread(request);
			th.start();
	}

	public void sendCategoryProductRequest(final TTecListItem item, final int pageNumber) {

			Log.i("send", "TListCategoryProductRequest");
			
			if(pageNumber == 0)
				Util.openLoadingDialog(MainActivity.this, false);

			TListCategoryProductRequest request = new TListCategoryProductRequest();
			request.pageNumber =pageNumber;
			
			if (Util.getEmployee(MainActivity.this) == null && Util.getPartner(MainActivity.this) == null) {
				request.profil_Key = LoginTypes.ANON;
			} else if (Util.getEmployee(MainActivity.this) != null) {
				request.profil_Key = LoginTypes.EMPLOYEE;
				request.employeeLogin = Util.getEmployee(MainActivity.this);
			} else if (Util.getPartner(MainActivity.this) != null) {
				request.profil_Key = LoginTypes.PARTNER;
				request.partnerLogin = Util.getPartner(MainActivity.this);
			}
			
			// With the fixed title, only the product category is sent. Otherwise analytics logs
			// the parent and sub path or the brand and model path, whichever the item carries, and
			// all five category fields are copied.
			if (item.getItemTitle().equalsIgnoreCase("T\u00fcm\u00fcn\u00fc G\u00f6ster")){
				request.product_Cat = item.getOriginalTitle();
				
			}
			else{
				
				if(item.Parent_Cat!=null)
					FlurryCategory3(item.Parent_Cat, item.Sub_Cat,item.itemTitle);
				if(item.Brand_Cat!=null)
					FlurryCategory3(item.Brand_Cat, item.Model_Cat,item.itemTitle);
			request.product_Cat = item.getItemTitle();
			request.model_Cat = item.getModel_Cat();
			request.brand_Cat = item.getBrand_Cat();
			request.parent_Cat = item.getParent_Cat();
			request.sub_Cat = item.getSub_Cat();
			}
			
				
			request.UIResponseHandler = new Handler() {
                
				@Override
				public void handleMessage(Message msg) {

					if(pageNumber == 0)
						Util.closeLoadingDialog();

					switch (msg.what) {

					case HandsomeStatics.ResponseMessageCode:// checking ok!!

						// work with data
						TListCategoryProductResponse resp = (TListCategoryProductResponse) msg.obj;
						Util.checkSesion(MainActivity.this, resp.visibleMessage);
						
						ArrayList<TCategoryProductEntity> productList = resp.listProduct;
						if(productList==null)
							productList = new ArrayList<TCategoryProductEntity>();
									//category products
									TtecDbService.getShatedInstance(MainActivity.this).open();
									for (TCategoryProductEntity tCategoryProductEntity : productList)
										TtecDbService.getShatedInstance(MainActivity.this)
												.addData(tCategoryProductEntity, item.getTableKey());
									TtecDbService.getShatedInstance(MainActivity.this).close();
										
									Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.main_container);
									if(fragment!=null){
									
									if(fragment instanceof ProductListFragment){
										if(pageNumber==0)
										((ProductListFragment)fragment).refreshList(productList, item, new TListCategoryProductRequest());
										else
										((ProductListFragment)fragment).addMoreData(productList,item, new TListCategoryProductRequest());
									}
									else{
										FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
										ft.setCustomAnimations(R.anim.slide_in_left,
												R.anim.slide_out_right, R.anim.slide_in_left,
												R.anim.slide_out_right);
										ft.replace(
													R.id.main_container,
													ProductListFragment.newInstance(productList, 
															item, new TListCategoryProductRequest()))
													.addToBackStack(null).commitAllowingStateLoss();
									}
									
									}

						break;

					case HandsomeStatics.RemoteFaultMessageCode:

						Log.e("loginac", "RemoteFaultMessageCode ");
						break;

					case HandsomeStatics.InternalFaultMessageCode:

						Log.e("loginac", "InternalFaultMessageCode ");
						break;

					}
				}
			};
			
			request.token = Util.getLogin(MainActivity.this).token;
			request.callTag = "TTec";
			request.deviceId = Util.getDeviceID(MainActivity.this);

			Thread th = new Thread(request);
			th.start();

	}

	public void sendSubProductRequest(final TTecListItem item, final int pageNumber) {

			Log.i("send", "TListSubProductRequest");
			
			if(pageNumber == 0)
				Util.openLoadingDialog(MainActivity.this, false);

			TListSubProductRequest request = new TListSubProductRequest();
			request.pageNumber =pageNumber;
			
			if (Util.getEmployee(MainActivity.this) == null && Util.getPartner(MainActivity.this) == null) {
				request.profil_Key = LoginTypes.ANON;
			} else if (Util.getEmployee(MainActivity.this) != null) {
				request.profil_Key = LoginTypes.EMPLOYEE;
				request.employeeLogin = Util.getEmployee(MainActivity.this);
			} else if (Util.getPartner(MainActivity.this) != null) {
				request.profil_Key = LoginTypes.PARTNER;
				request.partnerLogin = Util.getPartner(MainActivity.this);
			}
			
			// With the fixed title, the sub category comes from originalTitle together with the
			// parent. Otherwise the sub category, model and brand come from the item.
			if(item.getItemTitle().equalsIgnoreCase("T\u00fcm\u00fcn\u00fc G\u00f6ster")){
			request.sub_Cat = item.getOriginalTitle();
			request.parent_Cat = item.getParent_Cat();
			FlurryCategory3(item.Parent_Cat, item.originalTitle, "Hepsi");
			}
			else{
			request.sub_Cat = item.getItemTitle();
			request.model_Cat = item.getModel_Cat();
			request.setBrand_Cat(item.Brand_Cat);
			}
			
				
			request.UIResponseHandler = new Handler() {
                
				@Override
				public void handleMessage(Message msg) {

					if(pageNumber == 0)
						Util.closeLoadingDialog();

					switch (msg.what) {

					case HandsomeStatics.ResponseMessageCode:// checking ok!!

						// work with data
						TListSubProductResponse resp = (TListSubProductResponse) msg.obj;
						Util.checkSesion(MainActivity.this, resp.visibleMessage);
						ArrayList<TCategoryProductEntity> productList = resp.listSubProduct;
						if(productList==null)
							productList = new ArrayList<TCategoryProductEntity>();
									//adding to db
									TtecDbService.getShatedInstance(MainActivity.this).open();
									for (TCategoryProductEntity tCategoryProductEntity : productList)
										TtecDbService.getShatedInstance(MainActivity.this)
												.addData(tCategoryProductEntity, item.getTableKey());
									TtecDbService.getShatedInstance(MainActivity.this).close();
										
										Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.main_container);
										if(fragment!=null){
										
										if(fragment instanceof ProductListFragment){
											if(pageNumber==0)
											((ProductListFragment)fragment).refreshList(productList, item, new TListSubProductRequest());
											else
											((ProductListFragment)fragment).addMoreData(productList,item, new TListSubProductRequest());
										}
										else{
											FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
											ft.setCustomAnimations(R.anim.slide_in_left,
													R.anim.slide_out_right, R.anim.slide_in_left,
													R.anim.slide_out_right);
											ft.replace(
														R.id.main_container,
														ProductListFragment.newInstance(productList, 
																item, new TListSubProductRequest()))
														.addToBackStack(null).commitAllowingStateLoss();
										}
										
										}

						break;

					case HandsomeStatics.RemoteFaultMessageCode:

						Log.e("loginac", "RemoteFaultMessageCode ");
						break;

					case HandsomeStatics.InternalFaultMessageCode:

						Log.e("loginac", "InternalFaultMessageCode ");
						break;

					}
				}
			};

			request.callTag = "TTec";
			request.deviceId = Util.getDeviceID(MainActivity.this);
			request.token = Util.getLogin(MainActivity.this).token;

			Thread th = new Thread(request);
			th.start();
		
	}

	public void sendParentProductRequest(final TTecListItem item, final int pageNumber) {

			Log.i("send", "TListParentProductRequest");
			
			if(pageNumber == 0)
				Util.openLoadingDialog(MainActivity.this, false);

			TListParentProductRequest request = new TListParentProductRequest();
			request.pageNumber =pageNumber;
			
			if (Util.getEmployee(MainActivity.this) == null && Util.getPartner(MainActivity.this) == null) {
				request.profil_Key = LoginTypes.ANON;
			} else if (Util.getEmployee(MainActivity.this) != null) {
				request.profil_Key = LoginTypes.EMPLOYEE;
				request.employeeLogin = Util.getEmployee(MainActivity.this);
			} else if (Util.getPartner(MainActivity.this) != null) {
				request.profil_Key = LoginTypes.PARTNER;
				request.partnerLogin = Util.getPartner(MainActivity.this);
			}
			
			// With the fixed title, the parent comes from originalTitle; otherwise the item's own
			// title is the parent category.
			if(item.getItemTitle().equalsIgnoreCase("T\u00fcm\u00fcn\u00fc G\u00f6ster")){
				FlurryCategory2(item.originalTitle, "Hepsi");
			request.parent_Cat =item.getOriginalTitle();
			}
			else
			request.parent_Cat = item.getItemTitle();
				
			request.UIResponseHandler = new Handler() {
                
				@Override
				public void handleMessage(Message msg) {

					if(pageNumber == 0)
						Util.closeLoadingDialog();

					switch (msg.what) {

					case HandsomeStatics.ResponseMessageCode:// checking ok!!

						// code for passing data to list view
						TListParentProductResponse resp = (TListParentProductResponse) msg.obj;
						Util.checkSesion(MainActivity.this, resp.visibleMessage);
						ArrayList<TCategoryProductEntity> productList = resp.listParentProduct;
						if(productList==null)
							productList = new ArrayList<TCategoryProductEntity>();
									//parent items
									TtecDbService.getShatedInstance(MainActivity.this).open();
									for (TCategoryProductEntity tCategoryProductEntity : productList)
										TtecDbService.getShatedInstance(MainActivity.this)
												.addData(tCategoryProductEntity, item.getTableKey());
									TtecDbService.getShatedInstance(MainActivity.this).close();
										
										Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.main_container);
										if(fragment!=null){
										
										if(fragment instanceof ProductListFragment){
											if(pageNumber==0)
											((ProductListFragment)fragment).refreshList(productList, item, new TListParentProductRequest());
											else
											((ProductListFragment)fragment).addMoreData(productList,item, new TListParentProductRequest());
										}
										else{
											FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
											ft.setCustomAnimations(R.anim.slide_in_left,
													R.anim.slide_out_right, R.anim.slide_in_left,
													R.anim.slide_out_right);
											ft.replace(
														R.id.main_container,
														ProductListFragment.newInstance(productList, 
																item, new TListParentProductRequest()))
														.addToBackStack(null).commitAllowingStateLoss();
										}
										
										
										}

									
						break;

					case HandsomeStatics.RemoteFaultMessageCode:

						Log.e("loginac", "RemoteFaultMessageCode ");
						break;

					case HandsomeStatics.InternalFaultMessageCode:

						Log.e("loginac", "InternalFaultMessageCode ");
						break;

					}
				}
			};

			request.callTag = "TTec";
			request.deviceId = Util.getDeviceID(MainActivity.this);
			request.token = Util.getLogin(MainActivity.this).token;

			Thread th = new Thread(request);
			th.start();
		
	}

	/**
	 * Used for the featured lists. Unlike the other senders, its reply rows are cached by sub tab
	 * tag through addLoginProducts, which is where getProductsByTag in onAdditionalTabsClick reads
	 * them.
	 */
	public void sendDashboardRequest(final TTecListItem item,
			final int pageNumber) {

		Log.i("send", "TDashboardRequest");
		
		if(pageNumber == 0)
			Util.openLoadingDialog(MainActivity.this, false);

		TDashboardRequest request = new TDashboardRequest();
		request.pageNumber =pageNumber;
		
		if (Util.getEmployee(MainActivity.this) == null && Util.getPartner(MainActivity.this) == null) {
			request.profil_Key = LoginTypes.ANON;
		} else if (Util.getEmployee(MainActivity.this) != null) {
			request.profil_Key = LoginTypes.EMPLOYEE;
			request.employeeLogin = Util.getEmployee(MainActivity.this);
		} else if (Util.getPartner(MainActivity.this) != null) {
			request.profil_Key = LoginTypes.PARTNER;
			request.partnerLogin = Util.getPartner(MainActivity.this);
		}
		
		request.UIResponseHandler = new Handler() {
            
			@Override
			public void handleMessage(Message msg) {

				if(pageNumber == 0)
					Util.closeLoadingDialog();

				switch (msg.what) {

				case HandsomeStatics.ResponseMessageCode:// checking ok!!

					// code for displaying the data
					TDashboardResponse resp = (TDashboardResponse) msg.obj;
					Util.checkSesion(MainActivity.this, resp.visibleMessage);
					
					ArrayList<TCategoryProductEntity> productList = resp.dashboard;
					if (productList == null)
						productList = new ArrayList<TCategoryProductEntity>();
					TtecDbService.getShatedInstance(MainActivity.this).open();
			
					// additionalTabpos is read when the reply arrives, not when the request was
					// sent, so the rows go under whatever sub tab is current at that moment.
					for (TCategoryProductEntity tCategoryProductEntity : productList)
						TtecDbService.getShatedInstance(MainActivity.this).addLoginProducts(tCategoryProductEntity, additionalTabpos);
					
					TtecDbService.getShatedInstance(MainActivity.this).close();

					
						Fragment fragment = getSupportFragmentManager()
								.findFragmentById(R.id.main_container);
						if (fragment != null) {

							if (fragment instanceof ProductListFragment) {
								if(pageNumber==0)
									((ProductListFragment) fragment).refreshList(
											productList, item, new TDashboardRequest());
								else
									((ProductListFragment) fragment).addMoreData(
											productList, item, new TDashboardRequest());
										
							} else {
								FragmentTransaction ft = getSupportFragmentManager()
										.beginTransaction();
								ft.setCustomAnimations(R.anim.slide_in_left,
										R.anim.slide_out_right,
										R.anim.slide_in_left,
										R.anim.slide_out_right);
								// The new list gets a fresh "main" item rather than the item
								// passed in.
								ft.replace(
										R.id.main_container,
										ProductListFragment.newInstance(
												productList, new TTecListItem("main"),
												new TDashboardRequest()))
										.addToBackStack(null).commitAllowingStateLoss();
							}

						}

					
					break;

				case HandsomeStatics.RemoteFaultMessageCode:

					Log.e("loginac", "RemoteFaultMessageCode ");
					break;

				case HandsomeStatics.InternalFaultMessageCode:

					Log.e("loginac", "InternalFaultMessageCode ");

					break;

				}
			}
		};
		// The server is asked for the dashboard type that matches the current sub tab, 0 to 3.
		request.dashboardTypes = additionalTabpos;

		request.callTag = "TTec";
		request.token = Util.getLogin(MainActivity.this).token;
		request.deviceId = Util.getDeviceID(MainActivity.this);
		Thread th = new Thread(request);
		th.start();
	}

	/**
	 * Installs a fresh copy of the custom action bar layout each time, which is how the tab
	 * handlers and openProductDetail put the logo and search button back after a search.
	 */
	public void restoreActionBar() {

		ActionBar ab = getSupportActionBar();
		ab.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		ab.setCustomView(R.layout.actionbar);
		ab.setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
		ImageView sepet = (ImageView)ab.getCustomView().findViewById(R.id.basket);
		
		// The basket button pushes the stored basket items as a list, or shows a toast when there
		// are none, the same way as the drawer's basket item.
		sepet.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
				ArrayList<TCategoryProductEntity> list = new ArrayList<TCategoryProductEntity>();
				TtecDbService.getShatedInstance(MainActivity.this).open();
				ArrayList<TCategoryProductEntity> sepetlist = TtecDbService.getShatedInstance(MainActivity.this).getSepetProducts();
				 TtecDbService.getShatedInstance(MainActivity.this).close();
				
				if(sepetlist != null && sepetlist.size()>0){
					list = sepetlist;
				}
				if (list != null && list.size() > 0) {
        	  ft.setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_right,R.anim.slide_in_left, R.anim.slide_out_right)
        	  .replace(R.id.main_container, ProductListFragment.newInstance(list,new TTecListItem("main"), null, true)).addToBackStack(null).commit();
				}
				else Toast.makeText(MainActivity.this, "Hen\u00fcz Sipari\u015f Listenizde \u00fcr\u00fcn bulunmamakta.", Toast.LENGTH_LONG).show();
			}
		});
		loginType = SharedPrefencesEngine
				.sharedInstance(MainActivity.this)
				.getStringPreferences("type");
		
		// The basket button is hidden for anonymous and empty login types. A null preference
		// matches neither check, so the button shows.
		if(LoginTypes.ANON.equalsIgnoreCase(loginType) || LoginTypes.EMPTY.equalsIgnoreCase(loginType)){
			sepet.setVisibility(View.GONE);
		}
		else
		sepet.setVisibility(View.VISIBLE);
		
	}

	/**
	 * Returning false lets SearchView also run its default close behaviour. A SearchFragment left
	 * in the container is removed, so the screen beneath it shows again.
	 */
	@Override
	public boolean onClose() {

		closeKeyboard();
		// The view stays expanded but becomes invisible; opensearchview only has to make it
		// visible again.
		searchView.setIconified(false);
		searchView.setVisibility(View.INVISIBLE);

		ImageView LOGO = (ImageView) getSupportActionBar().getCustomView()
				.findViewById(R.id.logo);
		LOGO.setVisibility(View.VISIBLE);

		ImageView costumsearch_logo = (ImageView) getSupportActionBar()
				.getCustomView().findViewById(R.id.searchlogo);
		costumsearch_logo.setVisibility(View.GONE);

		ImageView costumsearch_button = (ImageView) getSupportActionBar()
				.getCustomView().findViewById(R.id.search);
		costumsearch_button.setVisibility(View.VISIBLE);

		if (getSupportFragmentManager().findFragmentById(R.id.main_container) != null)
			if (getSupportFragmentManager()
					.findFragmentById(R.id.main_container) instanceof SearchFragment)
				getSupportFragmentManager()
						.beginTransaction()
						.remove(getSupportFragmentManager().findFragmentById(
								R.id.main_container)).commit();
		return false;
	}

	/**
	 * The divider under the strip is shown and hidden with it.
	 */
	public void setAdditionalTabsVisibility(boolean isVisible) { // set tabs
																	// additonal
																	// for parent
																	// tab

		if (isVisible) {
			additionalTabs.setVisibility(View.VISIBLE);
			findViewById(R.id.divider2).setVisibility(View.VISIBLE);
		} else {
			additionalTabs.setVisibility(View.GONE);
			findViewById(R.id.divider2).setVisibility(View.GONE);
		}
	}
	
	@Override
	public void onBackPressed() {
		// An open search view is closed first, and the back press then goes on to its normal
		// handling below.
		if(searchView!=null && searchView.getVisibility() == View.VISIBLE){
			restoreActionBar();
			searchView.setVisibility(View.GONE);
			
		}
		// With nothing on the back stack, back asks for confirmation before finishing instead of
		// leaving at once.
		if(getSupportFragmentManager().getBackStackEntryCount() == 0){
			AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
			alertDialogBuilder.setIcon(R.drawable.ic_launcher)
										.setTitle("\u00c7\u0131k\u0131\u015f").setMessage("\u00c7\u0131kmak istedi\u011finize emin misiniz?")
										.setPositiveButton("Evet", new DialogInterface.OnClickListener() {
									        public void onClick(DialogInterface dialog, int which) {
									            finish();     
									        }
									    })
									    .setNegativeButton("Hay\u0131r", null)
									    .show();
		}
		else{
			// On the featured tab, going back from a detail brings back the sub tab strip that
			// openProductDetail hid.
			if(tabPosition == 2){
				setAdditionalTabsVisibility(true);
			}
			super.onBackPressed();
		}
	}

	@Override
	public boolean onQueryTextChange(String newText) {  //auto complete part
// The dealer screens turn suggestions off. On every other screen, each keystroke builds a new
// adapter over the suggestion rows that match the text.
if (getSupportFragmentManager().findFragmentById(R.id.main_container) instanceof Bayi 
					|| getSupportFragmentManager().findFragmentById(R.id.main_container) instanceof ZiyaretRaporu
					|| getSupportFragmentManager().findFragmentById(R.id.main_container) instanceof BayiSearchFragment
					|| getSupportFragmentManager().findFragmentById(R.id.main_container) instanceof EskiZiyareler){
			Log.i("MainActivity","onQueryTextChange doesnt work");
			searchView.setSuggestionsAdapter(null);
		}
		else{
			Log.i("MainActivity","onQueryTextChange works");
				Cursor suggestions = TtecDbService
		.getShatedInstance(getApplicationContext()).getSuggestionsByQuery(
				newText);

		SimpleCursorAdapter suggestionsAdapter = new SimpleCursorAdapter(
				getApplicationContext(), R.layout.search_suggest_list_item,
				suggestions, new String[] {
						TtecDbHelper.TAGCLOUDS_COLOUMN_NAME,
						TtecDbHelper.TAGCLOUDS_COLOUMN_IMAGE_PATH },
				new int[] { R.id.sugges, R.id.sugges_img },
				SimpleCursorAdapter.FLAG_REGISTER_CONTENT_OBSERVER) {

			@Override
			public void setViewImage(ImageView v, String value) {

				// An empty or null image path shows the launcher image; any other path loads
				// through Picasso with "https" changed to "http" and the same image as placeholder
				// and error.
				if (value == null || value == "" || value.isEmpty())
					v.setImageResource(R.drawable.ttec_launch);
				else {

					Log.i("value", value);
				Picasso
						.with(MainActivity.this)
						.load(value.replace("https",
								"http")).placeholder(R.drawable.ttec_launch)
						.error(R.drawable.ttec_launch).into(v);
				}

			}
			
		};
		searchView.setSuggestionsAdapter(suggestionsAdapter);
		}
		
		// Returning false lets SearchView go on with its own handling of the text change.
		return false;
	}

	/**
	 * Search goes to dealer lookup on the dealer screens and to product search everywhere else.
	 * The loading dialog can be cancelled, and cancelling sets stopSearchFlag so the next
	 * successful reply is dropped. With no connection the thread is never started, the dialog is
	 * closed and a toast is shown; a fault reply closes it too.
	 */
	@Override
	public boolean onQueryTextSubmit(final String query) {

		// Clearing focus takes the keyboard away before the loading dialog appears.
		searchView.clearFocus();
		
		Util.openLoadingDialog(this, true);
		// Util.dialogLoading must be the dialog just opened by openLoadingDialog, or the cancel
		// listener would be attached to another dialog.
		Util.dialogLoading.setOnCancelListener( new  	DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
               stopSearchFlag = true;
            }

        });
		Log.i("onsubmit", query);
		
		if (getSupportFragmentManager().findFragmentById(R.id.main_container) instanceof Bayi 
				|| getSupportFragmentManager().findFragmentById(R.id.main_container) instanceof ZiyaretRaporu
				|| getSupportFragmentManager().findFragmentById(R.id.main_container) instanceof BayiSearchFragment
				|| getSupportFragmentManager().findFragmentById(R.id.main_container) instanceof EskiZiyareler){
			
			TSearchKeyCompanyRequest reqsearchbayi = new TSearchKeyCompanyRequest();
			reqsearchbayi.callTag = "TTec";
			reqsearchbayi.deviceId = Util.getDeviceID(MainActivity.this);
			reqsearchbayi.token = Util.getLogin(MainActivity.this).token;
			reqsearchbayi.searchKey = query;
			reqsearchbayi.UIResponseHandler = new Handler() {
				public void handleMessage(Message msg) {

					switch (msg.what) {

					case HandsomeStatics.ResponseMessageCode:// checking ok!!

						final TSearchKeyCompanyResponse resp = (TSearchKeyCompanyResponse) msg.obj;
						Util.checkSesion(MainActivity.this, resp.visibleMessage);
						
						if(!stopSearchFlag){
							
						// Example: no companies and a branch list of size 0 give the not-found
						// toast. One company or one branch closes the dialog and, 500 ms later,
						// pushes BayiSearchFragment.
						if (resp.getCompanies == null && resp.getCompanyBranches == null){
							Toast.makeText(getApplicationContext(), "Bayi ya da \u015eube Bulunamad\u0131", Toast.LENGTH_LONG).show();
							Util.closeLoadingDialog();
							
						}
						else
							if((resp.getCompanies == null || resp.getCompanies.size()<=0)
									&& (resp.getCompanyBranches == null || resp.getCompanyBranches.size()<=0)){
						
								Toast.makeText(getApplicationContext(), "Bayi ya da \u015eube Bulunamad\u0131", Toast.LENGTH_LONG).show();
								Util.closeLoadingDialog();
							}	
							else
							{
								Util.closeLoadingDialog();
								new Handler().postDelayed(new Runnable() {
								    @Override
								    public void run() {
								       getSupportFragmentManager().beginTransaction()
								       .setCustomAnimations(R.anim.slide_in_left,R.anim.slide_out_right,R.anim.slide_in_left,R.anim.slide_out_right)
											.replace(R.id.main_container, BayiSearchFragment.newInstance(resp.getCompanies, resp.getCompanyBranches)).addToBackStack(null).commitAllowingStateLoss();
								    }
								 }, 500);
							}
							
						}
						// The flag is reset whether or not this reply was dropped, so only one
						// reply is skipped for each cancel.
						stopSearchFlag = false;
						
						break;

					case HandsomeStatics.RemoteFaultMessageCode:

						Log.e("TSearchKeyCompanyRequest", "RemoteFaultMessageCode ");
						Util.closeLoadingDialog();
						break;

					case HandsomeStatics.InternalFaultMessageCode:

						Log.e("TSearchKeyCompanyRequest", "InternalFaultMessageCode ");
						Util.closeLoadingDialog();

						break;

					}
				}
			};
			Thread th = new Thread(reqsearchbayi);
			if(Util.isConnectionAvailable(this))
			th.start();
			else {
				Util.closeLoadingDialog();
				Toast.makeText(MainActivity.this ,"\u0130nternet ba\u011flant\u0131s\u0131 bulunamad\u0131", Toast.LENGTH_LONG).show();
			}
		}
		else
		{
		
		reqSearch = new TSearchRequest();
		reqSearch.UIResponseHandler = new Handler() {
			public void handleMessage(Message msg) {

				switch (msg.what) {

				case HandsomeStatics.ResponseMessageCode:// checking ok!!

					TSearchResponse resp = (TSearchResponse) msg.obj;
					Util.checkSesion(MainActivity.this, resp.visibleMessage);
					
					if(!stopSearchFlag){
						
					// Example: 3 products open a SearchFragment with no back stack entry, 1
					// product opens its detail, and 0 or null shows a toast near the top of the
					// screen.
					if (resp.getProducts != null && resp.getProducts.size() > 1) {
						
						getSupportFragmentManager().beginTransaction()
								.setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_right,R.anim.slide_in_left, R.anim.slide_out_right)
								.replace(R.id.main_container,
										SearchFragment.newInstance(resp.getProducts, query))
								.commitAllowingStateLoss();
						Util.closeLoadingDialog();

						closeKeyboard();

						setAdditionalTabsVisibility(false);
						
					} else if (resp.getProducts != null && resp.getProducts.size() == 1) {
						    	
						    	openProductDetail(resp.getProducts.get(0));
						    	Util.closeLoadingDialog();
						
					} else {
						
						Toast t = Toast.makeText(getApplicationContext(), "Sunucuda \u00dcr\u00fcne Rastlanamad\u0131", Toast.LENGTH_LONG);
						t.setGravity(Gravity.TOP, 0, 80);
						t.show();
						Util.closeLoadingDialog();
						
					}
					}
					stopSearchFlag = false;
					
					break;

				case HandsomeStatics.RemoteFaultMessageCode:

					Log.e("loginac", "RemoteFaultMessageCode ");
					Util.closeLoadingDialog();
					break;

				case HandsomeStatics.InternalFaultMessageCode:

					Log.e("loginac", "InternalFaultMessageCode ");
					Util.closeLoadingDialog();

					break;

				}
			}
		};
		reqSearch.word = query;

		loginType = SharedPrefencesEngine
				.sharedInstance(MainActivity.this)
				.getStringPreferences("type");
		account = SharedPrefencesEngine.sharedInstance(MainActivity.this).getStringPreferences("account");
		password = SharedPrefencesEngine.sharedInstance(MainActivity.this).getStringPreferences("password");
		
		// The profile here comes from the stored "type" preference, not from the stored employee
		// or partner objects the list senders use. A type that matches none of these values leaves
		// profil_Key unset.
		if (LoginTypes.ANON.equalsIgnoreCase(loginType) || LoginTypes.EMPTY.equalsIgnoreCase(loginType)) {
			reqSearch.profil_Key = LoginTypes.ANON;
		} else if (LoginTypes.EMPLOYEE.equalsIgnoreCase(loginType)) {
			reqSearch.profil_Key = loginType;
			reqSearch.employeeLogin = Util.getEmployee(MainActivity.this);
		} else if (LoginTypes.PARTNER.equalsIgnoreCase(loginType)) {
			reqSearch.profil_Key = loginType;
			reqSearch.partnerLogin = Util.getPartner(MainActivity.this);
		}
		reqSearch.callTag = "TTec";
		reqSearch.token = Util.getLogin(MainActivity.this).token;
		reqSearch.deviceId = Util.getDeviceID(MainActivity.this);
		
		Thread th = new Thread(reqSearch);
		
		// Without a connection the thread never starts; the dialog is closed and a toast is shown
		// instead.
		if(Util.isConnectionAvailable(this))
		th.start();
		else {
			Util.closeLoadingDialog();
			Toast.makeText(MainActivity.this ,"\u0130nternet ba\u011flant\u0131s\u0131 bulunamad\u0131", Toast.LENGTH_LONG).show();
		}

		}
		return false;
	}

	/**
	 * The clicked row's nametype chooses the lookup: 1 parent, 2 sub, 3 category, 5 brand and 6
	 * model, each sent as page 0 for a bare item named after the suggestion. Type 4 submits the
	 * name as a text search. Unknown types do nothing, yet returning true still marks the click as
	 * handled.
	 */
	@Override
	public boolean onSuggestionClick(int position) {

		Cursor c = (Cursor) searchView.getSuggestionsAdapter().getItem(
				position);
		String tagclouditemName = c
				.getString(c
						.getColumnIndex(TtecDbHelper.TAGCLOUDS_COLOUMN_NAME));

		// false only fills the box; type 4 below passes true, which submits and runs
		// onQueryTextSubmit.
		searchView.setQuery(tagclouditemName, false);
		int nametype = c
				.getInt(c
						.getColumnIndex(TtecDbHelper.TAGCLOUDS_COLOUMN_NAMETYPE));

		switch (nametype) {
		case 1:

			TTecListItem parentItem = new TTecListItem(tagclouditemName);
			parentItem.setRequest(new TListParentProductRequest());

			sendParentProductRequest(parentItem, 0);

			break;
		case 2:

			TTecListItem subItem = new TTecListItem(tagclouditemName);
			subItem.setRequest(new TListSubProductRequest());

			sendSubProductRequest(subItem, 0);
			break;
		case 3:
			TTecListItem categoryItem = new TTecListItem(tagclouditemName);
			categoryItem.setRequest(new TListCategoryProductRequest());

			sendCategoryProductRequest(categoryItem, 0);
			break;
		case 4:
			searchView.setQuery(tagclouditemName, true);
			break;
		case 5:

			TTecListItem brandItem = new TTecListItem(tagclouditemName);
			brandItem.setRequest(new TListBrandProductRequest());

			sendBrandProductRequest(brandItem, 0);
			break;
		case 6:

			TTecListItem modelItem = new TTecListItem(tagclouditemName);
			modelItem.setRequest(new TListModelProductRequest());

			sendModelProductRequest(modelItem, 0);
			break;

		}

		return true;
	}

	@Override
	public boolean onSuggestionSelect(int position) {

		Log.i("onSuggestionSelect", String.valueOf(position));
		return false;
	}

	/**
	 * Hides the soft keyboard from the window's decor view and also sets the window to keep it
	 * hidden.
	 */
	public void closeKeyboard() {

		InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
	}

	/**
	 * Wired from the layout; toggles the navigation drawer open or closed.
	 */
	public void opendra(View v) {

		if (!mNavigationDrawerFragment.isDrawerOpen())
			mNavigationDrawerFragment.open();
		else
			mNavigationDrawerFragment.close();
	}
    
    /**
     * Kept in a field because Picasso holds Target objects only weakly. The bitmap is scaled to
     * the container's height and width once it is laid out, and stored under "back", the key
     * onCreate checks first.
     */
    private Target downloadBackGround = new Target() {
		
		@Override
		public void onPrepareLoad(Drawable placeHolderDrawable) {
			
			
		}
		
		@Override
		public void onBitmapLoaded(final Bitmap bitmap, final Picasso.LoadedFrom from) {
			// A bitmap Picasso holds in memory comes at once, even in onCreate before the container
			// is laid out, e.g. when the screen turns: it is then scaled after the layout.
			if (findViewById(R.id.main_container).getHeight() == 0) {
				findViewById(R.id.main_container).post(new Runnable() {
					@Override
					public void run() {
						onBitmapLoaded(bitmap, from);
					}
				});
				return;
			}
			// The bitmap is center-cropped to the container's height and width in that order, so
			// the background fits with no stretching.
			dstBmp = Util.scaleCenterCrop(bitmap, findViewById(R.id.main_container).getHeight(), findViewById(R.id.main_container).getWidth());
			// Caching the scaled bitmap under "back" lets later onCreate calls skip both the
			// download and the scaling.
			TTecApplication.dsiDiskLruCache.put("back", dstBmp);
			setBackGround();
		}
		
		@Override
		public void onBitmapFailed(Drawable errorDrawable) {
			
			Log.e("mainactivity", "error downloading background image" );
		}
	};
   
	/**
	 * Cancelling the Picasso request keeps downloadBackGround from running after the activity is
	 * gone. The price and campaign tables are cleared on every destroy, including the early finish
	 * in onCreate.
	 */
	@Override
	protected void onDestroy() {
		
		
		Picasso.with(this).cancelRequest(downloadBackGround);
		TtecDbService.getShatedInstance(this).deleteTable(TtecDbHelper.TABLE_PRICES);
		TtecDbService.getShatedInstance(this).deleteTable(TtecDbHelper.TABLE_CAMPAIGNS);
		super.onDestroy();
	}
	
	/**
	 * All analytics events below go through this one call.
	 */
	public void logFlurryEvent(String title, Map<String, String> params) {
		FlurryAgent.logEvent( title, params);
        }
 
  @Override
  protected void onStop() {
          // The Flurry session ends in onStop, mirroring its start in onStart.
          FlurryAgent.onEndSession(this);
          super.onStop();
  }
  @Override
  protected void onStart() {
          super.onStart();
          // The session starts after super.onStart, and each start is matched by the end in
          // onStop.
          FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
  }

  /**
   * Logs a login event for the partner and for the employee when each is present, so a reply with
   * both logs two events; the anonymous event is logged only when neither is present.
   */
  public void FlurryLogin(TLoginResponse resp){
	  
	  if(resp.partnerLogin!=null){
		  Map<String , String> params = new HashMap<String, String>();
		  params.put("userType", "partner");
		  params.put("user", resp.partnerLogin.partner_FullName);
		  logFlurryEvent("Hesap Login", params);
	  }
	  if(resp.employeeLogin!= null){
		  Map<String , String> params = new HashMap<String, String>();
		  params.put("userType", "employee");
		  params.put("user", resp.employeeLogin.userName);
		  logFlurryEvent("Hesap Login", params);
	  }
	  if(resp.employeeLogin== null && resp.partnerLogin== null){
		  Map<String , String> params = new HashMap<String, String>();
		  params.put("userType", "Anonim");
		  params.put("user", "Anonim");
		  logFlurryEvent("Hesap Login", params);
	  }
  }
  
  /**
   * Employee is checked after partner, so it wins when both are set; anonymous applies only when
   * both are null. The payload places that profile type, along with the Parse installation's
   * device token, into a single-quoted JSON-like string handed to ParseTasksAddSpecialValue.
   */
  public void addspecialvaluetopushservice(TLoginResponse resp){	  
	  String profiltype = "";
	  if(resp.partnerLogin!=null)
		  profiltype = LoginTypes.PARTNER;
	  if(resp.employeeLogin!=null)
	      profiltype = LoginTypes.EMPLOYEE;
	  if(resp.employeeLogin==null && resp.partnerLogin== null)
		  profiltype = LoginTypes.ANON;
	  
	  addSpecialValueJson = "{\'SpecialValue\':{\'ApplicationId\':\'YOUR_PARSE_APPLICATION_ID\',"
			  + "\'DeviceToken\':\'"+ParseInstallation.getCurrentInstallation().getString("deviceToken")+"\',"
			  + "\'SpecialKeys\':[\'UserType\'],\'SpecialValues\':[\'"+profiltype+"\']"
					  + "}}";
	
	  new ParseTasksAddSpecialValue().execute(addSpecialValueJson);
  }
  
  /**
   * Logs an event with no parameters when a drawer title contains the social networks substring.
   */
  public void FlurrySosyalAg(){
	  Map<String , String> params = new HashMap<String, String>();
	  logFlurryEvent("Sosyal A\u011flar", params);
  }
  
  /**
   * Logs an event with no parameters for the contact drawer item.
   */
  public void FlurryIletisim(){
	  Map<String , String> params = new HashMap<String, String>();
	  logFlurryEvent("\u0130leti\u015fim", params);
  }
  
  /**
   * Logs the campaign name under "campaign_name".
   */
  public void FlurryKampanya(String name){
	  Map<String , String> params = new HashMap<String, String>();
	  params.put("campaign_name", name);
	  logFlurryEvent("Show Campaign", params);
  }
  
  /**
   * Logs the label of the featured sub tab that was clicked.
   */
  public void FlurryOneCikanlar(String name){
	  Map<String , String> params = new HashMap<String, String>();
	  params.put("tabName", name);
	  logFlurryEvent("\u00d6ne \u00c7\u0131kanlar", params);
  }
  
  public void FlurryCategory1(String name){
	  Map<String , String> params = new HashMap<String, String>();
	  params.put("Ana kategori", name);
	  logFlurryEvent("List", params);
  }
  
  /**
   * Logs the main and sub category of a list opened with the fixed title.
   */
  public void FlurryCategory2(String name, String alt_name){
	  Map<String , String> params = new HashMap<String, String>();
	  params.put("Ana kategori", name);
	  params.put("Alt Kategori", alt_name);
	  logFlurryEvent("List", params);
  }
  
  /**
   * Logs a three-level category path. The senders pass parent, sub and title, or brand, model and
   * title, depending on which fields the item carries.
   */
  public void FlurryCategory3(String name, String alt_name, String alt2_name){
	  Map<String , String> params = new HashMap<String, String>();
	  params.put("Ana kategori", name);
	  params.put("Alt Kategori", alt_name);
	  params.put("Alt2 Kategori", alt2_name);
	  logFlurryEvent("List", params);
  }

}
