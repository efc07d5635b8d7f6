/*
 * Shows a grid of products that works either as a paged product list or, when isSepet is set, as
 * the order basket. Products arrive through newInstance or the saved arguments. They are replaced
 * later by refreshList, or extended by addMoreData when MainActivity answers the page requests
 * that the scroll listener sends through sendPagingReq. The host activity must implement
 * OnProductwanted: it supplies filter constraints and receives the list when the filter button is
 * tapped. In basket mode a send button opens SendChartDialogFragment, and a long press offers to
 * delete a product or change its quantity in the local database. Changes made in place to
 * productList are followed by notifyDataSetChanged on listadapterNew.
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
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.fentavik.handsome.core.HandsomeStatics;
import com.fentavik.handsome.core.Request;
import com.torbezo.ttec.FilterObj;
import com.torbezo.ttec.Interfaces;
import com.torbezo.ttec.LoginTypes;
import com.torbezo.ttec.MainActivity;
import com.torbezo.ttec.R;
import com.torbezo.ttec.TTecListItem;
import com.torbezo.ttec.Util;
import com.torbezo.ttec.adapters.FSpinnerAdapter;
import com.torbezo.ttec.adapters.ListAdapterforEmpl;
import com.torbezo.ttec.adapters.ProductListAdapter;
import com.torbezo.ttec.adapters.ProductListAdapterNew;
import com.torbezo.ttec.database.TtecDbHelper;
import com.torbezo.ttec.database.TtecDbService;
import com.torbezo.ttec.engines.SharedPrefencesEngine;
import com.torbezo.ttec.pobjects.TCategoryProductEntity;
import com.torbezo.ttec.pobjects.TDashboardRequest;
import com.torbezo.ttec.pobjects.TListBrandProductRequest;
import com.torbezo.ttec.pobjects.TListCategoryProductRequest;
import com.torbezo.ttec.pobjects.TListModelProductRequest;
import com.torbezo.ttec.pobjects.TListParentProductRequest;
import com.torbezo.ttec.pobjects.TListSubProductRequest;
import com.torbezo.ttec.pobjects.TOrderEntity;
import com.torbezo.ttec.pobjects.TSaveOrderRequest;
import com.torbezo.ttec.pobjects.TSaveOrderResponse;

import java.util.ArrayList;
import java.util.Collection;

public class ProductListFragment extends Fragment implements Interfaces.setFilterinterface,
		Interfaces.AdapterClicksListener, Interfaces.OrderStatListener {

	/**
	 * Copied from the item's title by newInstance and by each refreshList overload.
	 */
	public String title;
	/**
	 * Grid contents; its size also decides whether another page is requested and which page number
	 * is sent.
	 */
	public ArrayList<TCategoryProductEntity> productList;
	public TTecListItem item;
	/**
	 * Only its runtime type is used, to pick the MainActivity request method in sendPagingReq;
	 * when it is null, scroll paging is off.
	 */
	public Request request;
	private GridView gridview;
	/**
	 * refreshList and addMoreData prefer this adapter, then adapterforEmpl, over listadapterNew
	 * when it is non-null.
	 */
	private ProductListAdapter mGridAdapter;
	private ListAdapterforEmpl adapterforEmpl;
	private ProgressBar endlessProgress;
	/**
	 * Host activity, cast in onAttach; it must be set before set() or the filter button is used.
	 */
	OnProductwanted mCallback;
	/**
	 * Send button, shown only in basket mode and hidden again by onsendorder after a successful
	 * order.
	 */
	FrameLayout gonderFrame;
	Activity parent;
	boolean isSepet;
	private ProductListAdapterNew listadapterNew;
	/**
	 * Login type read from preferences key "type"; the PARTNER, CMOT and CMST types change how
	 * orders are built and sent.
	 */
	String loginType;
	/**
	 * Set in onCreate for tablets in landscape; it selects which scroll position triggers the next
	 * page.
	 */
	boolean islargeandland;
	/**
	 * Index of the price category chosen in the dialog opened by preporderRequest.
	 */
	int priceSegment;

	/**
	 * Contract the host activity must fulfil; onAttach rejects any activity that does not
	 * implement it.
	 */
	public interface OnProductwanted {
		public FilterObj getFilterConstraint();

		public void sendProducts(ArrayList<TCategoryProductEntity> productList);
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		parent = getActivity();
		// Fields set by newInstance are lost when the fragment is recreated, but its arguments
		// survive. The list and the basket mode are therefore rebuilt from the arguments. Request
		// stays null in that case, which turns off paging in onScroll and is passed to the adapter
		// as true.
		if (productList == null && item == null) {
			if (getArguments() != null) {
				productList = new ArrayList<TCategoryProductEntity>();
				productList.addAll((Collection<? extends TCategoryProductEntity>) getArguments()
						.getSerializable("list"));
				item = new TTecListItem("main");
				isSepet = getArguments().getBoolean("isSepet");
			}
		}
		// Evaluated on each creation, so it follows the current orientation after a configuration
		// change.
		if (Util.isTablet(getActivity()) && Util.isLandscape(getActivity()))
			islargeandland = true;
		else
			islargeandland = false;
		loginType = SharedPrefencesEngine.sharedInstance(getActivity()).getStringPreferences("type");
	}

	@Override
	public void set() {
		// Called through the filter interface once the host has a constraint to apply.
		FilterObj fo = mCallback.getFilterConstraint();
		// ProductListAdapter.setfilter holds the rules; it removes from productList, the list the
		// shown adapter holds.
		new ProductListAdapter(getActivity(), productList).setfilter(fo);
		listadapterNew.notifyDataSetChanged();
	}

	/**
	 * Leaves isSepet false, and puts only the list in the arguments, so a recreated fragment comes
	 * back as a product list.
	 */
	public static ProductListFragment newInstance(ArrayList<TCategoryProductEntity> productList, TTecListItem item,
			Request request) {

		ProductListFragment fragment = new ProductListFragment();
		fragment.productList = productList;
		fragment.item = item;
		fragment.request = request;
		fragment.title = item.getItemTitle();
		Bundle b = new Bundle();
		b.putSerializable("list", productList);
		fragment.setArguments(b);

		return fragment;
	}

	/**
	 * Also stores the basket flag in the arguments, so onCreate can restore basket mode after
	 * recreation.
	 */
	public static ProductListFragment newInstance(ArrayList<TCategoryProductEntity> productList, TTecListItem item,
			Request request, boolean issepet) {

		ProductListFragment fragment = new ProductListFragment();
		fragment.productList = productList;
		fragment.item = item;
		fragment.request = request;
		fragment.isSepet = issepet;
		fragment.title = item.getItemTitle();
		Bundle b = new Bundle();
		b.putSerializable("list", productList);
		b.putBoolean("isSepet", issepet);
		fragment.setArguments(b);

		return fragment;
	}

	/**
	 * Fails fast with a ClassCastException naming the activity when it does not implement
	 * OnProductwanted.
	 */
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);

		try {
			mCallback = (OnProductwanted) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString() + " must implement Listener");
		}
	}

	/**
	 * Blocks further page requests from onScroll until addMoreData receives a reply and sets it
	 * back to true.
	 */
	boolean idle = true;

	/**
	 * Maps the request type to the matching MainActivity call, passing the current item and page.
	 * Nothing is sent when the activity is not a MainActivity or when request matches none of the
	 * six types, including when it is null.
	 */
	public void sendPagingReq(int page) {
		Activity activity = getActivity();
		if (activity != null) {
			if (activity instanceof MainActivity) {
				MainActivity mainActivity = ((MainActivity) activity);
				if (request instanceof TDashboardRequest) {
					mainActivity.sendDashboardRequest(item, page);
				} else if (request instanceof TListModelProductRequest) {
					mainActivity.sendModelProductRequest(item, page);
				} else if (request instanceof TListBrandProductRequest) {
					mainActivity.sendBrandProductRequest(item, page);
				} else if (request instanceof TListCategoryProductRequest) {
					mainActivity.sendCategoryProductRequest(item, page);
				} else if (request instanceof TListParentProductRequest) {
					mainActivity.sendParentProductRequest(item, page);
				} else if (request instanceof TListSubProductRequest) {
					mainActivity.sendSubProductRequest(item, page);
				}
			}
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {

		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_main, container, false);

		gridview = (GridView) rootView.findViewById(R.id.gridview);
		gonderFrame = (FrameLayout) rootView.findViewById(R.id.gonderFrame);
		gonderFrame.setVisibility(isSepet ? View.VISIBLE : View.GONE);
		gonderFrame.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Partner-type logins are flagged for the send dialog, which receives this
				// fragment as its listener.
				boolean isPartnerTypeFlag = ((LoginTypes.PARTNER.equalsIgnoreCase(loginType)) || (LoginTypes.CMOT)
						.equalsIgnoreCase(loginType)) || LoginTypes.CMST.equalsIgnoreCase(loginType);

				SendChartDialogFragment ff = new SendChartDialogFragment(productList, isPartnerTypeFlag,
						ProductListFragment.this);
				ff.show(getActivity().getSupportFragmentManager(), "sendchart");

			}
		});
		View filtre = rootView.findViewById(R.id.filtre);
		// Product lists offer the filter; the basket does not.
		filtre.setVisibility(isSepet ? View.GONE : View.VISIBLE);
		filtre.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mCallback.sendProducts(productList);
			}
		});
		// The last argument is true exactly when no request is known, as with a list restored from
		// the arguments.
		listadapterNew = new ProductListAdapterNew(getActivity(), productList, R.layout.new_product_row,
				ProductListFragment.this, request == null);
		gridview.setAdapter(listadapterNew);
		gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View itemView, int position, long id) {
				// Opening the detail screen needs MainActivity; under any other host a tap does
				// nothing.
				TCategoryProductEntity entity = (TCategoryProductEntity) adapterView.getItemAtPosition(position);
				Activity activity = getActivity();
				if (activity != null) {
					if (activity instanceof MainActivity) {
						MainActivity mainActivity = ((MainActivity) activity);
						mainActivity.openProductDetail(entity);
					}
				}
			}
		});
		// Editing by long press is offered only for the basket.
		if (isSepet) {

			gridview.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
				@Override
				public boolean onItemLongClick(AdapterView<?> adapterView, final View itemView, final int position, long id) {
					final TCategoryProductEntity entity = (TCategoryProductEntity) adapterView.getItemAtPosition(position);

					// Index 0 removes the product and index 1 changes its quantity; onClickItem
					// below relies on this order.
					String[] options = { "Bu ürünü sil", "Adet Değiştir" };

					ArrayAdapter<String> adapter = new FSpinnerAdapter(getActivity(), R.layout.blinkspinner, options);

					Util.buildListAlertDialog(parent, "Seçenek", adapter, new Interfaces.DialogOnItemselectListener() {

						@Override
						public void onClickItem(int itempos) {
							if (itempos == 0) {
								// The dismiss animation starts first, then the database row is
								// deleted.
								listadapterNew.animateCellforDismiss(itemView, position);
								removeProduct(entity, position);
							} else if (itempos == 1) {

								addtoBasketProduct(entity, position);

							}

						}
					});

					// Returning true consumes the long press, so the item click that opens the
					// detail screen does not also fire.
					return true;
				}
			});
		}

		endlessProgress = (ProgressBar) rootView.findViewById(R.id.endless_progress);
		gridview.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {

			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				// Pages hold 20 items; only a full last page means another page may follow
				if (request != null)
					if (islargeandland) {
						// On tablets in landscape, the request fires once the last item is
						// visible. Example: with 40 items, first visible 32 and 8 visible, 32+8
						// equals 40 and 40 % 20 is 0, so page 2 is requested.
						if (firstVisibleItem + visibleItemCount == totalItemCount && idle
								&& productList.size() % 20 == 0) {
							endlessProgress.setVisibility(View.VISIBLE);
							sendPagingReq(productList.size() / 20);
							idle = false;
						}
					} else {
						// Elsewhere, the request fires when exactly seven items remain below the
						// view. Example: with 20 items, first visible 9 and 4 visible, 9+4 equals
						// 20−7, so page 1 is requested.
						if (firstVisibleItem + visibleItemCount == totalItemCount - 7 && idle
								&& productList.size() % 20 == 0) {
							endlessProgress.setVisibility(View.VISIBLE);
							sendPagingReq(productList.size() / 20);
							idle = false;
						}
					}

			}
		});
		return rootView;
	}

	/**
	 * An empty basket only shows a toast; otherwise the description typed into the dialog is
	 * passed on to preporderRequest.
	 */
	private void onSendClick() {
		if (productList.size() == 0) {
			Toast.makeText(parent, "Henüz Sipariş Listenizde ürün bulunmamakta.", Toast.LENGTH_LONG).show();
			return;
		} else {
			Util.buildBoxAlertDialog(parent, "Açıklama", "Gönder", new Interfaces.DialogOkListener() {

				@Override
				public void onClickItem(String data) {
					preporderRequest(data);
				}
			});

		}

	}

	protected void preporderRequest(final String desc) {

		boolean isPartnerTypeFlag = ((LoginTypes.PARTNER.equalsIgnoreCase(loginType)) || LoginTypes.CMOT.equalsIgnoreCase(loginType))
				|| LoginTypes.CMST.equalsIgnoreCase(loginType);
		// Partner-type logins leave here, so for them no price dialog appears and no order is sent
		// from this path.
		if (isPartnerTypeFlag) {
			return;
		}
		// The names come from the first three price entries of the first product, so the list must
		// be non-empty and that product must have at least three prices.
		String[] priceNames = new String[3];
		for (int i = 0; i < priceNames.length; i++) {

			priceNames[i] = productList.get(0).price.get(i).name;
		}

		ArrayAdapter<String> adapter = new FSpinnerAdapter(getActivity(), R.layout.blinkspinner, priceNames);
		Util.buildListAlertDialog(parent, "Fiyat kategorisini Seçiniz", adapter,
				new Interfaces.DialogOnItemselectListener() {

			@Override
			public void onClickItem(int itempos) {
				// The chosen index is stored before the order is sent.
				priceSegment = itempos;
				sendorderreq(desc);
			}
		});

	}

	private void sendorderreq(String desc) {

		// The loading dialog opened here is closed in the handler once a reply arrives.
		Util.openLoadingDialog(getActivity(), false);
		TSaveOrderRequest req = new TSaveOrderRequest();
		req.description = desc;
		boolean isPartnerTypeFlag = ((LoginTypes.PARTNER.equalsIgnoreCase(loginType)) || LoginTypes.CMOT.equalsIgnoreCase(loginType))
				|| LoginTypes.CMST.equalsIgnoreCase(loginType);
		// Partner logins send their partner and company IDs; all others send the employee ID.
		if (isPartnerTypeFlag) {
			req.partnerId = Util.getPartner(getActivity()).partner_Id;
			req.companyId = Util.getPartner(getActivity()).company_Id;
		} else {
			req.employeeId = Util.getEmployee(getActivity()).employeeId;
		}
		req.callTag = "TTec";
		req.deviceId = Util.getDeviceID(getActivity());
		req.token = Util.getLogin(getActivity()).token;
		ArrayList<TOrderEntity> orders = new ArrayList<TOrderEntity>();
		// Each product becomes one order line, with its basket quantity adet as the amount.
		for (TCategoryProductEntity product : productList) {

			TOrderEntity order = new TOrderEntity();
			order.amount = product.adet;
			order.productId = product.productId;
			order.stockId = product.stockId;
			order.productName = product.productName;
			orders.add(order);
		}
		req.orders = orders;
		// A Handler created without a looper binds to the calling thread, so replies from the
		// worker thread are handled on that thread, here the UI thread.
		req.UIResponseHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case HandsomeStatics.ResponseMessageCode: {
					TSaveOrderResponse resp = (TSaveOrderResponse) msg.obj;
					Util.checkSesion(getActivity(), resp.visibleMessage);
					// On success the basket table is emptied and the list cleared, so the database
					// and the screen stay in step.
					if (resp.saveStatus == true) {

						Toast.makeText(parent, "Siparişiniz Gönderildi.", Toast.LENGTH_LONG).show();
						TtecDbService.getShatedInstance(parent).deleteTable(TtecDbHelper.TABLE_SEPET_PRODUCTS);

						productList.clear();

						listadapterNew.notifyDataSetChanged();
					} else {
						Toast.makeText(parent, "Sipariş Hatası.", Toast.LENGTH_LONG).show();

					}
					break;
				}
				case HandsomeStatics.RemoteFaultMessageCode: {
					Log.e("bayi", "RemoteFaultMessageCode TSaveOrderRequest");
					Toast.makeText(parent, "Sipariş Hatası.", Toast.LENGTH_LONG).show();
					break;
				}
				case HandsomeStatics.InternalFaultMessageCode: {
					Log.e("bayi", "InternalFaultMessageCode TSaveOrderRequest ");
					Toast.makeText(parent, "Sipariş Hatası.", Toast.LENGTH_LONG).show();
					break;
				}
				}
				// Runs after every message, whatever its code, so the loading dialog does not stay
				// open.
				Util.closeLoadingDialog();
			}
		};

		Thread th = new Thread(req);
		th.start();

	}

	/**
	 * Replaces list, item and request together, so later paging follows the new request type.
	 */
	public void refreshList(ArrayList<TCategoryProductEntity> productList, TTecListItem item, Request request) {
		this.productList = productList;
		this.item = item;
		this.request = request;
		this.title = item.getItemTitle();
		if (mGridAdapter != null) {
			mGridAdapter.refreshList(productList);
		} else {
			if (adapterforEmpl != null) {
				adapterforEmpl.refreshList(productList);
			} else {
				listadapterNew.refreshList(productList);
			}

		}

	}

	/**
	 * Keeps the current item and request; the request parameter is not stored.
	 */
	public void refreshList(ArrayList<TCategoryProductEntity> productList, Request request) {
		this.productList = productList;
		this.title = this.item.getItemTitle();
		if (mGridAdapter != null)
			mGridAdapter.refreshList(productList);
		else if (adapterforEmpl != null)
			adapterforEmpl.refreshList(productList);
		else
			listadapterNew.refreshList(productList);

	}

	/**
	 * Keeps the current item and request, so item must already be set.
	 */
	public void refreshList(ArrayList<TCategoryProductEntity> productList) {
		this.productList = productList;
		this.title = this.item.getItemTitle();
		if (mGridAdapter != null)
			mGridAdapter.refreshList(productList);
		else if (adapterforEmpl != null)
			adapterforEmpl.refreshList(productList);
		else
			listadapterNew.refreshList(productList);

	}

	public void addMoreData(ArrayList<TCategoryProductEntity> productList, TTecListItem item, Request request) {
		// Only results for the current item are appended. A reply for a different item replaces
		// the whole list with that item's products from the local database, looked up by its key.
		if (item.equals(this.item)) {
			this.productList.addAll(productList);
			// Hides the spinner and lets onScroll request the next page again.
			endlessProgress.setVisibility(View.INVISIBLE);
			idle = true;
			if (mGridAdapter != null)
				mGridAdapter.addData(productList);
			else {
				if (adapterforEmpl != null)
					adapterforEmpl.addData(productList);
				else {
					// The adapter holds this.productList itself, which already has the page.
					listadapterNew.notifyDataSetChanged();
				}

			}
		} else {

			// A mismatched reply also ends the pending page request before the list is replaced.
			endlessProgress.setVisibility(View.INVISIBLE);
			idle = true;
			refreshList(
					TtecDbService.getShatedInstance(getActivity()).getCategoryProductByCategoryName(item.getTableKey()),
					item, request);
		}
	}

	@Override
	public void removeProduct(final TCategoryProductEntity entity, final int pos) {
		Toast.makeText(parent, "Ürün Silindi.", Toast.LENGTH_SHORT).show();
		// The database delete runs off the UI thread. The row is matched by stockId as text. The
		// toast is shown before the delete finishes. Deletes of rows removed one after another
		// take turns, so one does not close the database under the other.
		Runnable r = new Runnable() {

			@Override
			public void run() {
				synchronized (TtecDbService.getShatedInstance(parent)) {
				TtecDbService.getShatedInstance(parent).open();
				TtecDbService.getShatedInstance(parent).deleteFromSepet(entity.stockId + "");
				TtecDbService.getShatedInstance(parent).close();
				}
			}
		};
		Thread t = new Thread(r);
		t.start();
	}

	@Override
	public void addtoBasketProduct(final TCategoryProductEntity entity, final int pos) {

		Util.buildAdetAlertDialog(getActivity(), "Adet Girin", "Tamam", new Interfaces.DialogOnItemselectListener() {

			@Override
			public void onClickItem(int count) {
				if (isSepet) {
					TtecDbService.getShatedInstance(parent).open();
					TtecDbService.getShatedInstance(parent).updateSepetStockCount(entity, count);
					TtecDbService.getShatedInstance(parent).close();

					Toast.makeText(parent, " Adet değişti.", Toast.LENGTH_SHORT).show();
					// The in-memory quantity is updated as well, so the grid and a later order use
					// the new count.
					entity.adet = count;
				} else {
					TtecDbService.getShatedInstance(parent).open();
					TtecDbService.getShatedInstance(parent).addSepetProducts(entity, count);
					TtecDbService.getShatedInstance(parent).close();
					// Marks the product as added, so the adapter can show it after the refresh
					// below.
					entity.isAddedtoCart = true;
					Toast.makeText(parent, count + " Adet eklendi.", Toast.LENGTH_SHORT).show();

				}
				// Checked for null, since this callback may run when no view has been created.
				if (listadapterNew != null)
					listadapterNew.notifyDataSetChanged();
				closeKeyboard();

			}
		});

	}

	public void closeKeyboard() {

		InputMethodManager imm = (InputMethodManager) parent.getSystemService(Context.INPUT_METHOD_SERVICE);
		// The window mode set below keeps the keyboard hidden when focus returns to the window.
		imm.hideSoftInputFromWindow(null, 0);
		// Hide the soft keyboard
		parent.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
	}

	@Override
	public void onsendorder(boolean status) {
		if (status) {
			gonderFrame.setVisibility(View.GONE);
			productList.clear();
			listadapterNew.notifyDataSetChanged();
		}

	}

}
