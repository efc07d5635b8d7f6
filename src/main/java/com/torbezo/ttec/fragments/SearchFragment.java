/*
 * Shows product search results in a grid and loads further pages as the user scrolls toward the
 * end. onScroll bumps the static page counter and calls sendPagingReq, which runs a TSearchRequest
 * on a new thread. Its Handler appends the returned products through addDefaults and reopens
 * paging by setting idle. The products list is held by reference from newInstance and backs the
 * adapter, so appended items appear once notifyDataSetChanged runs. Tapping an item opens its
 * detail in MainActivity, and adding to the basket asks for a quantity before writing to the local
 * database.
 */
package com.torbezo.ttec.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.fentavik.handsome.core.HandsomeStatics;
import com.torbezo.ttec.Interfaces;
import com.torbezo.ttec.LoginTypes;
import com.torbezo.ttec.MainActivity;
import com.torbezo.ttec.R;
import com.torbezo.ttec.Util;
import com.torbezo.ttec.adapters.ListAdapterforEmpl;
import com.torbezo.ttec.adapters.ProductListAdapter;
import com.torbezo.ttec.adapters.ProductListAdapterNew;
import com.torbezo.ttec.database.TtecDbService;
import com.torbezo.ttec.engines.SharedPrefencesEngine;
import com.torbezo.ttec.pobjects.TCategoryProductEntity;
import com.torbezo.ttec.pobjects.TSearchRequest;
import com.torbezo.ttec.pobjects.TSearchResponse;

import java.util.ArrayList;

public class SearchFragment extends Fragment implements Interfaces.AdapterClicksListener {
	private ProgressBar mProgress;
	private ProductListAdapter mAdapter;
	private ListAdapterforEmpl adapterforEmpl;
	GridView search_list;
	private ProductListAdapterNew newAdapter;
	private FrameLayout gonderFrame;
 	Activity parent;
	/**
	 * Backs the grid adapter. newInstance replaces it with the caller's list, and every later page
	 * is appended to that same list.
	 */
	private ArrayList<TCategoryProductEntity> products = new ArrayList<TCategoryProductEntity>();
	String loginType, account, password;
	/**
	 * Static, so the page counter is shared by every instance of this fragment. It is reset to 0
	 * in onDestroy and stepped back by one when a page request fails.
	 */
	public static int count = 0;
	/**
	 * True when no page request is pending, and onScroll only sends a request while it is true.
	 */
	boolean idle = true;
	private String searchKey;

	/**
	 * Appends a page of results to the shared list and refreshes each adapter that has been
	 * created, so the grid redraws with the new rows.
	 */
	public void addDefaults(final ArrayList<TCategoryProductEntity> products) {
		this.products.addAll(products);
		if (this.mAdapter != null) {
			this.mAdapter.notifyDataSetChanged();
		}
		if (this.adapterforEmpl != null)
			adapterforEmpl.notifyDataSetChanged();
		if (this.newAdapter != null)
			newAdapter.notifyDataSetChanged();
	}

	/**
	 * The list is assigned, not copied, so pages added later and the clear in onDestroy act on the
	 * caller's list as well.
	 */
	public static SearchFragment newInstance(
			ArrayList<TCategoryProductEntity> products, String searchword) {
		SearchFragment dd = new SearchFragment();
		dd.products = products;
		dd.searchKey = searchword;
		return dd;
	}

	/**
	 * Builds a search request for the stored search word and current login, then runs it on a new
	 * thread. The page number sent is read from count, and the page argument is only logged.
	 */
	public void sendPagingReq(int page) {
		TSearchRequest req = new TSearchRequest();
		Log.w("sendpage", String.valueOf(page));
		// The handler is created on the calling thread, which is the UI thread when called from
		// onScroll, so handleMessage may touch views. An empty page ends the results, so idle stays
		// false after it. After 200 or 300 the same page is asked for again on the next scroll.
		req.UIResponseHandler = new Handler() {

			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case HandsomeStatics.ResponseMessageCode:
					TSearchResponse resp = (TSearchResponse) msg.obj;

					Util.checkSesion(getActivity(), resp.visibleMessage);

					addDefaults(resp.getProducts);

					mProgress.setVisibility(View.INVISIBLE);
					idle = resp.getProducts.size() > 0;
					break;

				// On either fault the counter is decremented to undo the increment made in
				// onScroll. idle is set back to true so that a later scroll sends the request
				// again.
				case HandsomeStatics.RemoteFaultMessageCode:
					Log.e("loginac", "RemoteFaultMessageCode ");

					count--;
					mProgress.setVisibility(View.INVISIBLE);
					idle = true;
					break;

				case HandsomeStatics.InternalFaultMessageCode:

					Log.e("loginac", "InternalFaultMessageCode ");

					count--;
					mProgress.setVisibility(View.INVISIBLE);
					idle = true;
					break;
				}

			}
		};

		req.word=searchKey;
		
		req.pageNumber = count;
		req.token = Util.getLogin(getActivity()).token;

		loginType = SharedPrefencesEngine.sharedInstance(getActivity())
				.getStringPreferences("type");
		account = SharedPrefencesEngine.sharedInstance(getActivity())
				.getStringPreferences("account");
		password = SharedPrefencesEngine.sharedInstance(getActivity())
				.getStringPreferences("password");

		// Anonymous and empty logins send only the anonymous profile key. Employee and partner
		// logins also attach their stored login object, and any other type leaves the profile
		// fields unset.
		if (LoginTypes.ANON.equalsIgnoreCase(loginType)
				|| LoginTypes.EMPTY.equalsIgnoreCase(loginType)) {
			req.profil_Key = LoginTypes.ANON;

		} else if (LoginTypes.EMPLOYEE.equalsIgnoreCase(loginType)) {
			req.profil_Key = loginType;
			req.employeeLogin = Util.getEmployee(getActivity());
		}

		else if (LoginTypes.PARTNER.equalsIgnoreCase(loginType)) {
			req.profil_Key = loginType;
			req.partnerLogin = Util.getPartner(getActivity());
		}

		// The request runs as a Runnable off the UI thread, and its result comes back through the
		// Handler set above.
		Thread th = new Thread(req);
		th.start();

	}

	@Override
	public View onCreateView(final LayoutInflater inflater,
			final ViewGroup container, final Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.fragment_main, container, false);

		this.search_list=  (GridView) view.findViewById(R.id.gridview);
		this.mProgress = (ProgressBar) view.findViewById(R.id.endless_progress);
		this.gonderFrame = (FrameLayout) view.findViewById(R.id.gonderFrame);
		this.gonderFrame.setVisibility(View.GONE);
		// The fragment, which provides the click callbacks below, is handed to the adapter
		// together with the shared products list.
		this.newAdapter = new ProductListAdapterNew(getActivity(), products,
				R.layout.new_product_row, SearchFragment.this, false);

		this.search_list.setAdapter(this.newAdapter);

		this.search_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(final AdapterView<?> adapterView, final View itemView,
					final int position, final long id) {

				TCategoryProductEntity entity = (TCategoryProductEntity) adapterView
						.getItemAtPosition(position);

				final Activity activity = getActivity();
				// Detail opening only happens when the fragment is hosted by MainActivity. In any
				// other activity, or once the fragment is detached, the tap does nothing.
				if (activity != null && activity instanceof MainActivity) {
					((MainActivity) activity).openProductDetail(entity);

				}
			}
		});

		this.search_list.setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
							int visibleItemCount, int totalItemCount) {
				// request the next page shortly before the end of the list is reached
				int lastInScreen = firstVisibleItem + visibleItemCount;
				// Fires once seven or fewer items remain past the screen, e.g. 20 first visible
				// plus 13 visible is 33 with 40 loaded. Together with idle, this keeps one page
				// request in flight at a time.
				if ((lastInScreen >= (totalItemCount - 7)) && (idle == true)) {

					mProgress.setVisibility(View.VISIBLE);
					// count is advanced before the request reads it, so the first scroll after a
					// reset to 0 asks for page 1, the one after the page already shown.
					SearchFragment.count++;
					sendPagingReq(count);

					idle = false;

				}
			}
		});

		
	 
		return view;
	}

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.parent = this.getActivity();

	}

	@Override
	public void onDestroy() {
		// Resetting the static counter lets the next search start from page 0 again. Clearing the
		// list also empties the list that was given to newInstance.
		count = 0;
		this.products.clear();
		super.onDestroy();
	}

	@Override
	public void removeProduct(TCategoryProductEntity entity, int position) {

	}

	/**
	 * Asks for a quantity in a dialog. On confirm it stores the product with that quantity in the
	 * basket table, marks it as added and refreshes the grid. The dialog's count parameter shadows
	 * the static page counter.
	 */
	@Override
	public void addtoBasketProduct(final TCategoryProductEntity entity,
			final int position) {
		Util.buildAdetAlertDialog(getActivity(), "Adet Girin", "Tamam",
				new Interfaces.DialogOnItemselectListener() {

					@Override
					public void onClickItem(int count) {
						// The shared database service is opened only around the single insert and
						// closed right after it. parent is the activity captured in onCreate.
						TtecDbService.getShatedInstance(parent).open();
						TtecDbService.getShatedInstance(parent)
								.addSepetProducts(entity, count);
						TtecDbService.getShatedInstance(parent).close();
						entity.isAddedtoCart = true;
						Toast.makeText(parent, count
								+ " Adet eklendi.", Toast.LENGTH_SHORT).show();
						if (newAdapter != null)
							newAdapter.notifyDataSetChanged();
						closeKeyboard();
					}

				});

	}

	/**
	 * Hides the soft keyboard and sets the activity window to keep it hidden when the window
	 * regains focus, for example after the quantity has been typed.
	 */
	public void closeKeyboard() {
		InputMethodManager inputManager = (InputMethodManager) parent
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		inputManager.hideSoftInputFromWindow(null, 0);
		parent.getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

	}

}
