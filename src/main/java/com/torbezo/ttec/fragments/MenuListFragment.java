/*
 * Builds and shows a navigation drawer made of nested TTecListItem menus, with a banner pager
 * above the list. A newInstance method builds the menu tree from the login data for a given tab
 * position and saves it, with the banners, in the fragment arguments; onCreate reads them back.
 * onCreateView wires the list adapter, click handling and a banner runnable, and that runnable
 * must exist before onResume schedules it; onPause cancels it. Each selected leaf item goes to the
 * host activity through NavigationDrawerCallbacks, which onAttach requires the activity to
 * implement.
 */
package com.torbezo.ttec.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.torbezo.ttec.LoginTypes;
import com.torbezo.ttec.MainActivity;
import com.torbezo.ttec.R;
import com.torbezo.ttec.TTecListItem;
import com.torbezo.ttec.Util;
import com.torbezo.ttec.adapters.BannerPagerAdapter;
import com.torbezo.ttec.adapters.DrawerListAdapter;
import com.torbezo.ttec.adapters.DrawerListAdapterForTablets;
import com.torbezo.ttec.background.OnSwipeTouchListener;
import com.torbezo.ttec.engines.MyViewPager;
import com.torbezo.ttec.engines.SharedPrefencesEngine;
import com.torbezo.ttec.pobjects.TBrandCategoryEntity;
import com.torbezo.ttec.pobjects.TListBrandProductRequest;
import com.torbezo.ttec.pobjects.TListModelProductRequest;
import com.torbezo.ttec.pobjects.TListParentProductRequest;
import com.torbezo.ttec.pobjects.TListSubProductRequest;
import com.torbezo.ttec.pobjects.TParentCategoryEntity;
import com.torbezo.ttec.pobjects.TSubCategoryEntity;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;

/**
 * Fragment presenting the navigation drawer menu together with an
 * auto-scrolling banner pager.
 */
public class MenuListFragment extends Fragment {

	/**
	 * A pointer to the current callbacks instance (the Activity).
	 */
	private NavigationDrawerCallbacks mCallbacks;

	private ListView mListView;

	/**
	 * Static, so every instance shares one value, and whichever of onCreate or newInstance for tab
	 * 3 runs last decides what it holds.
	 */
	static String loginTypeMenu;

	/**
	 * Top-level menu rows, each of which may carry sub items and sub-sub items; the adapters
	 * render this list directly.
	 */
	private ArrayList<TTecListItem> menu;
	/**
	 * Copies the given items into a new list, so adding to or removing from the caller's list
	 * later does not change this menu, though the item objects themselves are shared. The copy is
	 * also stored under "menu" so onCreate can restore it.
	 */
	public static MenuListFragment newInstance(ArrayList<TTecListItem> menu) {
		MenuListFragment fragment = new MenuListFragment();
		fragment.menu = new ArrayList<TTecListItem>();
		fragment.menu.addAll(menu);
		Bundle itembundle = new Bundle();
		itembundle.putSerializable("menu", fragment.menu);
		fragment.setArguments(itembundle);
		return fragment;
	}

	DrawerListAdapter listAdapter;
	DrawerListAdapterForTablets listAdapterForTablets;
	ArrayList<String> banners;
	BannerPagerAdapter bannerPagerAdapter;
	/**
	 * Instantiate a new fragment for menu at Parent Tab's
	 * 
	 * @param tabpos
	 *            Parent tab's position
	 * @param context
	 *            Your Context
	 * @param banners
	 *            Pager's images who belongs to that position
	 * @return new fragment for menu
	 */
	public static MenuListFragment newInstance(int tabpos, Context context,
			ArrayList<String> banners) {
		MenuListFragment fragment = new MenuListFragment();
		fragment.menu = new ArrayList<TTecListItem>();
		fragment.banners = banners;
		// Tab 0 builds a three-level tree: parent category, subcategory, then brand-level category
		// strings.
		if (tabpos == 0) {
			ArrayList<TParentCategoryEntity> productCategory = Util.getLogin(
					context).productCategory;
			ArrayList<TTecListItem> drawerList = new ArrayList<TTecListItem>();
			for (int i = 0; i < productCategory.size(); i++) {
				TParentCategoryEntity parentcat = productCategory.get(i);
				TTecListItem parenItem = new TTecListItem(
						parentcat.parentCategoryName);
				parenItem.setParent_Cat(parentcat.parentCategoryName);
				parenItem.setRequest(new TListParentProductRequest());
				if (parentcat.subCategories != null) {
					// A parent whose only subcategory holds exactly one category is added as a
					// plain row with no children, so a tap selects it at once. Example: one
					// subcategory with categories ["X"] gives a leaf row, while ["X","Y"] or two
					// subcategories give an expandable row.
					if (parentcat.subCategories.size() == 1
							&& parentcat.subCategories != null
							&& parentcat.subCategories.get(0).categories != null
							&& parentcat.subCategories.get(0).categories.size() == 1) {
						drawerList.add(parenItem);
					} else {
						// The "Tümünü Göster" entry goes first in the children, and its original
						// title carries the parent name so selecting it asks for the whole parent
						// category.
						TTecListItem tg1 = new TTecListItem("Tümünü Göster");
						tg1.setRequest(new TListParentProductRequest());
						tg1.setOriginalTitle(parentcat.parentCategoryName);
						parenItem.addSubItemFirst(tg1);
						for (int j = 0; j < parentcat.subCategories.size(); j++) {
							TSubCategoryEntity subCat = parentcat.subCategories
									.get(j);
							TTecListItem subItem = new TTecListItem(
									subCat.subCategoryName);
							subItem.setRequest(new TListSubProductRequest());
							if (subCat.categories != null) {
								// A subcategory gets its own children only when it has two or more
								// categories; with zero or one it stays a leaf that requests the
								// subcategory.
								if (subCat.categories.size() > 1) {
									TTecListItem tg = new TTecListItem("Tümünü Göster");
									tg.setRequest(new TListSubProductRequest());
									tg.setOriginalTitle(subCat.subCategoryName);
									tg.setParent_Cat(parenItem.getItemTitle());
									subItem.addSubItemFirst(tg);
									for (int k = 0; k < subCat.categories
											.size(); k++) {
										String subSubCat = subCat.categories
												.get(k);
										// Null or empty category strings are skipped, so they
										// never become rows.
										if (subSubCat != null
												&& !subSubCat
														.equalsIgnoreCase("")) {
											TTecListItem subSubItem = new TTecListItem(
													subSubCat);
											// Each third-level item records its brand, subcategory
											// and parent names, so the request built on selection
											// can carry the full path.
											subSubItem.setRequest(new TListBrandProductRequest());
											subSubItem.setSub_Cat(subItem
													.getItemTitle());
											subSubItem.setParent_Cat(parenItem
													.getItemTitle());
											subSubItem.setBrand_Cat(subSubCat);
											subItem.addSubItem(subSubItem);
										}
									}
								}
							}
							parenItem.addSubItem(subItem);
						}
						drawerList.add(parenItem);
					}
				} else {
					drawerList.add(parenItem);
				}
			}
			fragment.menu.addAll(drawerList);
			Bundle itembundle = new Bundle();
			itembundle.putSerializable("menu", fragment.menu);
			itembundle.putStringArrayList("banners", banners);
			fragment.setArguments(itembundle);
		}
		// Tab 1 builds the same shape from device data: brand, then model, then category strings,
		// with the same single-model, single-category shortcut to a leaf row.
		if (tabpos == 1) {
			ArrayList<TBrandCategoryEntity> brandCategories = Util.getLogin(context).deviceCategory;
			ArrayList<TTecListItem> subParentList = new ArrayList<TTecListItem>();
			for (int i = 0; i < brandCategories.size(); i++) {
				TBrandCategoryEntity brandcat = brandCategories.get(i);
				TTecListItem parantItem = new TTecListItem(
						brandcat.brandCategoryName);
				parantItem.setRequest(new TListBrandProductRequest());
				if (brandcat.modelCategories != null) {
					if (brandcat.modelCategories.size() == 1
							&& brandcat.modelCategories != null
							&& brandcat.modelCategories.get(0).categories != null
							&& brandcat.modelCategories.get(0).categories
									.size() == 1) {
						subParentList.add(parantItem);
					} else {
						TTecListItem tg = new TTecListItem("Tümünü Göster");
						tg.setRequest(new TListBrandProductRequest());
						tg.setOriginalTitle(brandcat.brandCategoryName);
						parantItem.addSubItemFirst(tg);
						for (int j = 0; j < brandcat.modelCategories.size(); j++) {
							String sub = brandcat.modelCategories.get(j).modelCategoryName;
							// Models with a null or empty name are skipped and add no row,
							// including any categories they hold.
							if (sub != null && !sub.equalsIgnoreCase("")) {
								TTecListItem subItem = new TTecListItem(sub);
								subItem.setRequest(new TListModelProductRequest());
								parantItem.addSubItem(subItem);
								if(brandcat.modelCategories.get(j).categories != null){
									// A model gets a "Tümünü Göster" entry and child rows only
									// when it has more than one category; otherwise it stays a
									// leaf.
									if(brandcat.modelCategories.get(j).categories.size()>1){
										TTecListItem tg2 = new TTecListItem("Tümünü Göster");
										tg2.setRequest(new TListModelProductRequest());
										tg2.setOriginalTitle(brandcat.modelCategories.get(j).modelCategoryName);
										tg2.setBrand_Cat(parantItem.getItemTitle());
										subItem.addSubItemFirst(tg2);
										for (int k = 0; k < brandcat.modelCategories.get(j).categories
												.size(); k++) {
											TTecListItem subsub = new TTecListItem(
													brandcat.modelCategories.get(j).categories
															.get(k));
											subsub.setRequest(new TListSubProductRequest());
											subsub.setModel_Cat(subItem.getItemTitle());
											subsub.setBrand_Cat(parantItem.getItemTitle());
											subsub.setSub_Cat(brandcat.modelCategories.get(j).categories
													.get(k));
											subItem.addSubItem(subsub);
										}
									}
								}
							}
						}
						subParentList.add(parantItem);
					}
				}else{
					subParentList.add(parantItem);
				}
			}
			fragment.menu.addAll(subParentList);
			Bundle itembundle = new Bundle();
			itembundle.putSerializable("menu", fragment.menu);
			itembundle.putStringArrayList("banners", banners);
			fragment.setArguments(itembundle);
		}
		// Tab 3 is a fixed account menu. Two of its URLs come from fixed indices of
		// leftMenuCategory, so that list must have at least 11 entries. Any tab position other
		// than 0, 1 or 3 leaves the menu empty and sets no arguments.
		if (tabpos == 3) {
			TTecListItem sosyal = new TTecListItem("Sosyal Ağlar");
			sosyal.setUrl(Util.getLogin(context).leftMenuCategory.get(7).url);
			fragment.menu.add(sosyal);
			TTecListItem iletisim = new TTecListItem("İletişim");
			iletisim.setUrl(Util.getLogin(context).leftMenuCategory.get(10).url);
			fragment.menu.add(iletisim);
			fragment.menu.add(new TTecListItem("Hesabım"));
			// The login type is read here, as onCreate does, so the "Bayi" entry does not depend
			// on an earlier instance.
			loginTypeMenu = SharedPrefencesEngine.sharedInstance(context).getStringPreferences("type");
			// The "Bayi" row appears only for the CMST and EMPLOYEE login types, compared without
			// regard to case; "Logout" is added after it, so it stays last.
			if (LoginTypes.CMST.equalsIgnoreCase(loginTypeMenu)
					|| LoginTypes.EMPLOYEE.equalsIgnoreCase(loginTypeMenu)) {
				fragment.menu.add(new TTecListItem("Bayi"));
			}
			fragment.menu.add(new TTecListItem("Logout"));
			Bundle itembundle = new Bundle();
			itembundle.putSerializable("menu", fragment.menu);
			itembundle.putStringArrayList("banners", banners);
			fragment.setArguments(itembundle);
		}
		return fragment;
	}

	/**
	 * Drives banner auto-advance. It is created in onCreateView and cancelled in onPause, and the
	 * runnable reposts itself to keep the cycle going.
	 */
	private Handler handler_for_pager;
	private Runnable runnable_for_pager;
	MyViewPager bannerPager;
	View headerView;

	/**
	 * Set in onCreate when the device is a tablet in landscape; it chooses between the tablet
	 * cascade of lists and the single-list drill-down.
	 */
	public boolean isLargeAndLand = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Stores the login type in the static field, which newInstance for tab 3 also sets.
		loginTypeMenu = SharedPrefencesEngine
				.sharedInstance(getActivity())
				.getStringPreferences("type");
		// The arguments hold the menu list and the banners, so both are restored from them when
		// the fragment is recreated.
		if (getArguments() != null) {
			menu = (ArrayList<TTecListItem>) getArguments().getSerializable(
					"menu");
			banners = getArguments().getStringArrayList("banners");
		}
		if (Util.isTablet(getActivity()) && Util.isLandscape(getActivity())) {
			isLargeAndLand = true;
		}
		super.onCreate(savedInstanceState);
	}

	/**
	 * The null check covers a pause before any view was created, when there is no handler to
	 * cancel.
	 */
	@Override
	public void onPause() {
		Log.i("MenuListFragment", "onPause");
		if (handler_for_pager != null) {
			handler_for_pager.removeCallbacks(runnable_for_pager);
		}
		super.onPause();
	}

	@Override
	public void onResume() {
		// Starts the banner cycle 5 seconds after resume. This relies on onCreateView having
		// already created the handler and runnable.
		handler_for_pager.postDelayed(runnable_for_pager, 5000);
		Log.i("MenuListFragment", "onResume");
		super.onResume();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View mainView = inflater.inflate(R.layout.fragment_navigation_drawer,
				container, false);
		mListView = (ListView) mainView.findViewById(R.id.nav_list);
		bannerPager = (MyViewPager) mainView.findViewById(R.id.bannerpager);
		bannerPagerAdapter = new BannerPagerAdapter(
				MenuListFragment.this.getActivity(), banners);
		bannerPager.setAdapter(bannerPagerAdapter);
		bannerPager.setCurrentItem(0, true);
		handler_for_pager = new Handler();
		// Advances the banner every 5 seconds, wrapping to the first page
		runnable_for_pager = new Runnable() {
			public void run() {
				int current = bannerPager.getCurrentItem();
				// Wraps to the first page after the last one. Example: with 3 banners, page 2
				// equals getCount() - 1, so it jumps to page 0; from page 1 it moves to page 2.
				if (current == bannerPagerAdapter.getCount() - 1) {
					bannerPager.setCurrentItem(0, true);
				} else {
					bannerPager.setCurrentItem(current + 1, true);
				}
				handler_for_pager.postDelayed(runnable_for_pager, 5000);
			}
		};
		CirclePageIndicator titleIndicator = (CirclePageIndicator) mainView
				.findViewById(R.id.titles);
		titleIndicator.setViewPager(bannerPager);

		// The swipeable header row is added only in the single-list layout, and passing false
		// makes it unselectable, so list positions there are shifted by one.
		if (!isLargeAndLand) {
			headerView = inflater.inflate(R.layout.listview_header, null);
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
				headerView.setBackgroundResource(0);
			}
			mListView.addHeaderView(headerView, null, false);
			headerView.setOnTouchListener(new OnSwipeTouchListener(
					getActivity()) {
				@Override
				public void onSwipeBottom() {
					super.onSwipeBottom();
				}

				@Override
				public void onSwipeTop() {
					super.onSwipeTop();
				}

				@Override
				public void onSwipeLeft() {
					// Swipes on the header move the banner one page; at either end the pager is
					// asked for an index past the range.
					bannerPager.setCurrentItem(
							bannerPager.getCurrentItem() + 1, true);
					super.onSwipeLeft();
				}

				@Override
				public void onSwipeRight() {
					bannerPager.setCurrentItem(
							bannerPager.getCurrentItem() - 1, true);
					super.onSwipeRight();
				}
			});
		}
		if (isLargeAndLand) {
			// <----===== Tablet Begin =====---->//
			listAdapterForTablets = new DrawerListAdapterForTablets(
					MenuListFragment.this.getActivity(), menu);
			mListView.setAdapter(listAdapterForTablets);
			mListView.setOnItemClickListener(new ListView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					// A row with children opens a new ListView of those children in the activity;
					// the false flag marks a second-level list. A row with no children is sent
					// straight to the callback.
					if (((TTecListItem) parent.getItemAtPosition(position))
							.hasSubItems()) {
						view.setSelected(true);
						ArrayList<TTecListItem> subItems = ((TTecListItem) parent
								.getItemAtPosition(position)).getSubItems();
						ListView subList = (ListView) MenuListFragment.this
								.getActivity().getLayoutInflater()
								.inflate(R.layout.listview_for_tablet_add, null);
						subList.setAdapter(new DrawerListAdapterForTablets(
								MenuListFragment.this.getActivity(), subItems));
						subList.setOnItemClickListener(new ListView.OnItemClickListener() {
							@Override
							public void onItemClick(AdapterView<?> parent,
									View view, int position, long id) {
								// Second-level rows with children open a third list, passed with
								// true. Third-level clicks always go to the callback, so the
								// cascade never goes deeper than three levels.
								if (((TTecListItem) parent
										.getItemAtPosition(position))
										.hasSubItems()) {
									ListView subsubList = (ListView) MenuListFragment.this
											.getActivity()
											.getLayoutInflater()
											.inflate(
													R.layout.listview_for_tablet_add,
													null);
									DrawerListAdapterForTablets thirdListadapter = new DrawerListAdapterForTablets(MenuListFragment.this
											.getActivity(),
											((TTecListItem) parent
													.getItemAtPosition(position))
													.getSubItems());
									subsubList
											.setAdapter(thirdListadapter);
									subsubList
											.setOnItemClickListener(new ListView.OnItemClickListener() {
												@Override
												public void onItemClick(
														AdapterView<?> parent,
														View view,
														int position, long id) {
													mCallbacks.onNavigationDrawerItemSelected((TTecListItem) parent
															.getItemAtPosition(position));
												}

											});
									((MainActivity) MenuListFragment.this
											.getActivity()).addListView(
											subsubList, true);
								} else {
									mCallbacks
											.onNavigationDrawerItemSelected((TTecListItem) parent
													.getItemAtPosition(position));
								}
							}
						});
						((MainActivity) MenuListFragment.this.getActivity())
								.addListView(subList, false);
					} else {
						mCallbacks
								.onNavigationDrawerItemSelected(((TTecListItem) parent
										.getItemAtPosition(position)));
					}
				}
			});

		} else {

			listAdapter = new DrawerListAdapter(
					MenuListFragment.this.getActivity(), menu);
			mListView.setAdapter(listAdapter);
			mListView.setOnItemClickListener(new ListView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					TTecListItem item = (TTecListItem) parent
							.getItemAtPosition(position);
					// A row with null or empty sub items is selected at once; otherwise the list
					// slides in from the right and the adapter switches to that item's children.
					if (item.getSubItems() == null
							|| item.getSubItems().size() == 0) {
						mCallbacks.onNavigationDrawerItemSelected(item);
					} else {
						mListView.startAnimation(Util.inFromRightAnimation());
						listAdapter.clickCatDetail(item);
					}
				}
			});

		}

		// In the single-list layout position 0 is the header, so selection 1 is the first menu
		// row.
		mListView.setSelection(1);

		return mainView;
	}

	/**
	 * Click logic keyed on the adapter's history and detail state. With history and no detail
	 * shown, leaves are selected and other rows open detail. With detail shown, only "Tümünü
	 * Göster" rows are selected and the rest open the next level. Without history, an item with a
	 * request is selected, and if detail is visible the detail is also opened, so both can happen
	 * on one click.
	 */
	private void setonitemclicklistener(AdapterView<?> parent, View view,
			int position, long id, DrawerListAdapter adapter) {
		if (adapter.ishistoricexist()) {
			if (!adapter.iscatdetailvisible()) {
				if (((TTecListItem) parent.getItemAtPosition(position))
						.getSubItems() == null
						|| ((TTecListItem) parent.getItemAtPosition(position))
								.getSubItems().size() == 0) {
					mCallbacks
							.onNavigationDrawerItemSelected(((TTecListItem) parent
									.getItemAtPosition(position)));
				} else {
					mListView.startAnimation(Util.inFromRightAnimation());
					// The list position is offset by 2 before being handed to the adapter, while
					// the branch without history below uses an offset of 1.
					adapter.clickCatDetail(position - 2);
					mListView.setSelection(1);
					Log.e("tag", "1");
				}
			} else {
				Log.e("tag", "2");
				if (((TTecListItem) parent.getItemAtPosition(position))
						.getItemTitle().equalsIgnoreCase("Tümünü Göster")) {
					mCallbacks
							.onNavigationDrawerItemSelected(((TTecListItem) parent
									.getItemAtPosition(position)));
					Log.i("selected item title",
							((TTecListItem) parent.getItemAtPosition(position))
									.getOriginalTitle());
					Log.e("tag", "3");
				} else {
					Log.e("tag", "4");
					mListView.startAnimation(Util.inFromRightAnimation());
					adapter.clickCatDetail(position - 2);
					mListView.setSelection(1);
				}

			}
		} else {
			Log.e("tag", "5");
			if (((TTecListItem) parent.getItemAtPosition(position))
					.getRequest() != null) {
				mCallbacks
						.onNavigationDrawerItemSelected(((TTecListItem) parent
								.getItemAtPosition(position)));
				Log.e("tag", "6");
			}
			if (adapter.iscatdetailvisible()) {
				mListView.startAnimation(Util.inFromRightAnimation());
				adapter.clickCatDetail(position - 1);
				mListView.setSelection(1);
				Log.e("tag", "7");
			}
		}
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Fails fast with a clear message when the host activity cannot receive item selections,
		// rather than failing later on the first click.
		try {
			mCallbacks = (NavigationDrawerCallbacks) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException(
					"Activity must implement NavigationDrawerCallbacks.");
		}
	}

	/**
	 * Callbacks interface that all activities using this fragment must
	 * implement.
	 */
	public interface NavigationDrawerCallbacks {
		/**
		 * Called when an item in the navigation drawer is selected.
		 */
		void onNavigationDrawerItemSelected(TTecListItem item);
	}

}
