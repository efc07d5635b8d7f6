/*
 * Shows dealers and their branches in a grid with two tabs, and opens a detail screen for a tapped
 * item. newInstance stores the two lists in the argument bundle, onCreate reads them back and
 * picks the starting tab and adapter, and onCreateView wires up the tab views and the grid. When a
 * tapped dealer or branch has both coordinates at zero, the user is asked to pick a point on a
 * map. That point is then sent to the server on a background thread, written into the entity, and
 * the detail screen opens with it. tabPos, adapter and the clicked-item lists are shared by these
 * callbacks.
 */
package com.torbezo.ttec.fragments;

import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fentavik.handsome.core.HandsomeStatics;
import com.torbezo.ttec.Interfaces;
import com.torbezo.ttec.LoginTypes;
import com.torbezo.ttec.MainActivity;
import com.torbezo.ttec.R;
import com.torbezo.ttec.Util;
import com.torbezo.ttec.adapters.BayiSearchAdapter;
import com.torbezo.ttec.engines.SharedPrefencesEngine;
import com.torbezo.ttec.pobjects.TCompanyBranchEntity;
import com.torbezo.ttec.pobjects.TCompanyEntity;
import com.torbezo.ttec.pobjects.TUpdateCompanyCoordinateRequest;
import com.torbezo.ttec.pobjects.TUpdateCompanyCoordinateResponse;

import java.util.ArrayList;

/*
 * Bayi Arama ekranı.
 */
public class BayiSearchFragment extends Fragment {
	/**
	 * Read by onCreate and the tab handlers; onCreate reads them back from the arguments, so a
	 * fragment the system recreates has them too.
	 */
	public ArrayList<TCompanyEntity> mCompanies;
	public ArrayList<TCompanyBranchEntity> mCompanyBranches;
	private GridView mGridview;
	private TextView noitem;
	private RelativeLayout companies, branches;
	private TextView companyText, branchText;
	private BayiSearchAdapter adapter;
	/**
	 * 0 means the dealer tab and 1 the branch tab; when both lists are empty it stays at its
	 * default 0, so the dealer tab opens with its empty message.
	 */
	int tabPos;
	/**
	 * Read from the "type" shared preference in onCreate; it decides whether the coordinate update
	 * carries the employee or the partner login.
	 */
	String loginType;
	/**
	 * One-element lists holding the last tapped item; they are fields so that the map callback,
	 * which runs later, reaches the same entity, and lists because Bayi.newinstance takes lists.
	 */
	ArrayList<TCompanyEntity> clickedCompany;
	ArrayList<TCompanyBranchEntity> clickedBranch;

	/**
	 * A null list is left out of the bundle, so onCreate reads null for it; the fields set here
	 * are overwritten by onCreate from the bundle.
	 */
	public static BayiSearchFragment newInstance(
			ArrayList<TCompanyEntity> companies,
			ArrayList<TCompanyBranchEntity> branches) {
		BayiSearchFragment classFragment = new BayiSearchFragment();
		Bundle b = new Bundle();
		if (companies != null) {
			classFragment.mCompanies = companies;
			b.putSerializable("companies", companies);
		}
		if (branches != null) {
			classFragment.mCompanyBranches = branches;
			b.putSerializable("companybranches", branches);
		}
		classFragment.setArguments(b);
		return classFragment;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// A fragment created without newInstance has no arguments, so getArguments returns null
		// and this line throws.
		mCompanies = (ArrayList<TCompanyEntity>) getArguments().getSerializable("companies");
		mCompanyBranches = (ArrayList<TCompanyBranchEntity>) getArguments().getSerializable("companybranches");
		// Branches are checked first and dealers second, so when both have items the dealer
		// adapter and tab 0 win; for example, 3 dealers and 5 branches start on the dealer tab.
		if (mCompanyBranches != null && mCompanyBranches.size() > 0) {
			adapter = new BayiSearchAdapter(getActivity(), null,
					mCompanyBranches, R.layout.bayi_search_item);
			tabPos = 1;
		}
		if (mCompanies != null && mCompanies.size() > 0) {
			adapter = new BayiSearchAdapter(getActivity(), mCompanies, null,
					R.layout.bayi_search_item);
			tabPos = 0;
		}
		loginType = SharedPrefencesEngine.sharedInstance(getActivity())
				.getStringPreferences("type");
		super.onCreate(savedInstanceState);
	}

	// taplar için onclick ler verildi
	private void initializeTabs() {
		companies.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				onCompaniesTabClick();
			}
		});
		branches.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				onBranchesTabClick();
			}
		});
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.bayi_search_fragment, null);
		companies = (RelativeLayout) v.findViewById(R.id.companytab);
		branches = (RelativeLayout) v.findViewById(R.id.companybranctab);
		companyText = (TextView) v.findViewById(R.id.companiestext);
		branchText = (TextView) v.findViewById(R.id.branchtext);
		noitem = (TextView) v.findViewById(R.id.no_item);
		mGridview = (GridView) v.findViewById(R.id.bayi_search_grid);
		// Hides the grid when there are no dealers; the tab call below sets visibility again for
		// the chosen tab, so on the branch tab with items the grid shows again.
		if (mCompanies == null || !(mCompanies.size() > 0)) {
			mGridview.setVisibility(View.GONE);
			noitem.setVisibility(View.VISIBLE);
		}
		initializeTabs();
		// The tab methods rebuild the adapter field and attach it, so the setAdapter below
		// attaches the same one again; with both lists empty the field is still null.
		if (tabPos == 0) {
			onCompaniesTabClick();
		} else if (tabPos == 1) {
			onBranchesTabClick();
		}

		mGridview.setAdapter(adapter);
		mGridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View itemView, int position,
					long id) {
				// The grid holds dealers or branches depending on the tab, so the two instanceof
				// checks choose the path.
				if (adapterView.getItemAtPosition(position) instanceof TCompanyEntity) {
					clickedCompany = new ArrayList<TCompanyEntity>();
					clickedCompany.add((TCompanyEntity) adapterView
							.getItemAtPosition(position));
					// Only both coordinates exactly 0 count as having no location; a single zero
					// value is opened directly.
					if (clickedCompany.get(0).latitude == 0
							&& clickedCompany.get(0).longtitude == 0) {
						// The device location is read at tap time, not when the dialog is
						// confirmed; the cast requires the host activity to be a MainActivity.
						final Location l = ((MainActivity) getActivity())
								.getLocation();
						Util.builMessageAlertDialog(getActivity(),
								"Bayi Konumu",
								"Bu bayiye ait henüz konum bilgisi girilmemiş. Güncelleme yapmak ister misiniz?",
								"İptal", "Tamam", new Interfaces.DialogOnItemselectListener() {
									@Override
									public void onClickItem(int count) {
										// Without a device location the map picker has no starting
										// point, so nothing opens and the detail screen is not
										// shown.
										if (l != null) {
											SelectMapPosDialogFragment ff = new SelectMapPosDialogFragment(
													l.getLatitude(), l
															.getLongitude(),
													new SelectMapPosDialogFragment.PositionGetListener() {
														@Override
														public void onGetPos(
																double lat,
																double lng) {
															// The request is started first on its own thread;
															// the entity is then updated in place so the detail
															// screen shows the new point without waiting for the
															// reply.
															sendUpdateCoordinatReqOnBackGround(
																	clickedCompany
																			.get(0),
																	null, lat,
																	lng);
															clickedCompany
																	.get(0).latitude = lat;
															clickedCompany
																	.get(0).longtitude = lng;
															// Each detail transaction replaces the main
															// container and is added to the back stack, so Back
															// returns to this search screen.
															getActivity()
																	.getSupportFragmentManager()
																	.beginTransaction()
																	.setCustomAnimations(
																			R.anim.slide_in_left,
																			R.anim.slide_out_right,
																			R.anim.slide_in_left,
																			R.anim.slide_out_right)
																	.replace(
																			R.id.main_container,
																			Bayi.newinstance(
																					getActivity(),
																					clickedCompany,
																					null))
																	.addToBackStack(
																			null)
																	.commit();
														}
													});
											ff.show(
													getActivity()
															.getSupportFragmentManager(),
													"potbayi");
										}
									}
								});
					} else {
						getActivity()
								.getSupportFragmentManager()
								.beginTransaction()
								.setCustomAnimations(R.anim.slide_in_left,
										R.anim.slide_out_right,
										R.anim.slide_in_left,
										R.anim.slide_out_right)
								.replace(
										R.id.main_container,
										Bayi.newinstance(getActivity(),
												clickedCompany, null))
								.addToBackStack(null).commit();
					}
				}
				// The branch path mirrors the dealer path, passing the branch in the second slot
				// of both the request and Bayi.newinstance.
				if (adapterView.getItemAtPosition(position) instanceof TCompanyBranchEntity) {
					clickedBranch = new ArrayList<TCompanyBranchEntity>();
					clickedBranch.add((TCompanyBranchEntity) adapterView
							.getItemAtPosition(position));
					if (clickedBranch.get(0).latitude == 0
							&& clickedBranch.get(0).longtitude == 0) {
						final Location l = ((MainActivity) getActivity())
								.getLocation();
						Util.builMessageAlertDialog(getActivity(),
								"Bayi Konumu",
								"Bu bayiye ait henüz konum bilgisi girilmemiş. Güncelleme yapmak ister misiniz?",
								"İptal", "Tamam", new Interfaces.DialogOnItemselectListener() {
									@Override
									public void onClickItem(int count) {
										if (l != null) {
											SelectMapPosDialogFragment ff = new SelectMapPosDialogFragment(
													l.getLatitude(), l
															.getLongitude(),
													new SelectMapPosDialogFragment.PositionGetListener() {
														@Override
														public void onGetPos(
																double lat,
																double lng) {
															sendUpdateCoordinatReqOnBackGround(
																	null,
																	clickedBranch
																			.get(0),
																	lat, lng);
															clickedBranch
																	.get(0).latitude = lat;
															clickedBranch
																	.get(0).longtitude = lng;
															getActivity()
																	.getSupportFragmentManager()
																	.beginTransaction()
																	.setCustomAnimations(
																			R.anim.slide_in_left,
																			R.anim.slide_out_right,
																			R.anim.slide_in_left,
																			R.anim.slide_out_right)
																	.replace(
																			R.id.main_container,
																			Bayi.newinstance(
																					getActivity(),
																					null,
																					clickedBranch))
																	.addToBackStack(
																			null)
																	.commit();
														}
													});
											ff.show(
													getActivity()
															.getSupportFragmentManager(),
													"potbayi");
										}
									}
								});
					} else {
						getActivity()
								.getSupportFragmentManager()
								.beginTransaction()
								.setCustomAnimations(R.anim.slide_in_left,
										R.anim.slide_out_right,
										R.anim.slide_in_left,
										R.anim.slide_out_right)
								.replace(
										R.id.main_container,
										Bayi.newinstance(getActivity(), null,
												clickedBranch))
								.addToBackStack(null).commit();
					}
				}
			}
		});
		return v;
	}

	private void onCompaniesTabClick() {
		// Recording the tab lets onCreateView reopen it when only the view is rebuilt, for example
		// after coming back from the detail screen.
		tabPos = 0;
		// The active tab gets a turquoise background with white text, and the other gets white
		// with black text.
		companies
				.setBackgroundColor(getResources().getColor(R.color.ttec_turkuaz));
		companyText.setTextColor(getResources().getColor(android.R.color.white));
		branches
				.setBackgroundColor(getResources().getColor(android.R.color.white));
		branchText.setTextColor(getResources().getColor(android.R.color.black));
		if (mCompanies != null && mCompanies.size() > 0) {
			mGridview.setVisibility(View.VISIBLE);
			noitem.setVisibility(View.GONE);
			// A new adapter is built on every tab switch rather than refilling the old one.
			adapter = new BayiSearchAdapter(getActivity(), mCompanies, null,
					R.layout.bayi_search_item);
			mGridview.setAdapter(adapter);
		} else {
			mGridview.setVisibility(View.GONE);
			noitem.setText("Hi\u00e7 Bayi bulunamad\u0131");
			noitem.setVisibility(View.VISIBLE);
		}
	}

	private void onBranchesTabClick() {
		tabPos = 1;
		branches
				.setBackgroundColor(getResources().getColor(R.color.ttec_turkuaz));
		branchText.setTextColor(getResources().getColor(android.R.color.white));
		companies
				.setBackgroundColor(getResources().getColor(android.R.color.white));
		companyText.setTextColor(getResources().getColor(android.R.color.black));
		if (mCompanyBranches != null && mCompanyBranches.size() > 0) {
			mGridview.setVisibility(View.VISIBLE);
			noitem.setVisibility(View.GONE);
			adapter = new BayiSearchAdapter(getActivity(), null,
					mCompanyBranches, R.layout.bayi_search_item);
			mGridview.setAdapter(adapter);
		} else {
			mGridview.setVisibility(View.GONE);
			noitem.setText("Hiç Şube bulunamadı");
			noitem.setVisibility(View.VISIBLE);

		}
	}
	
	
	// koordinat güncelleme
		private void sendUpdateCoordinatReqOnBackGround(TCompanyEntity company,
				TCompanyBranchEntity branch, double latitude, double longtitude) {
			// The request carries either a dealer or a branch; if both were passed, the branch
			// wins because it is set last.
			TUpdateCompanyCoordinateRequest urequest = new TUpdateCompanyCoordinateRequest();
			if (company != null) {
				urequest.company = company;
				urequest.companyBranch = null;
			}
			if (branch != null) {
				urequest.companyBranch = branch;
				urequest.company = null;
			}
			urequest.latitude = latitude;
			urequest.longtitude = longtitude;
			// The login type is matched ignoring case; if it is neither employee nor partner, both
			// login fields keep whatever the request object holds by default.
			if (LoginTypes.EMPLOYEE.equalsIgnoreCase(loginType)) {
				urequest.employeeLogin = Util.getEmployee(getActivity());
				urequest.partnerLogin = null;
			} else if (LoginTypes.PARTNER.equalsIgnoreCase(loginType)) {
				urequest.partnerLogin = Util.getPartner(getActivity());
				urequest.employeeLogin = null;
			}

			// A Handler built with no Looper binds to the looper of the thread calling this
			// method, so handleMessage runs on that thread.
			urequest.UIResponseHandler = new Handler() {
				@Override
				public void handleMessage(Message msg) {
					switch (msg.what) {
					// A successful reply only has its visible message passed to the session check;
					// the entity was already updated before the request finished.
					case HandsomeStatics.ResponseMessageCode:
						TUpdateCompanyCoordinateResponse resp = (TUpdateCompanyCoordinateResponse) msg.obj;
						Util.checkSesion(getActivity(), resp.visibleMessage);
						break;
					// Faults are only logged, and the coordinates already written into the local
					// entity stay as they are.
					case HandsomeStatics.RemoteFaultMessageCode:
						Log.e("Bayi",
								"RemoteFaultMessageCode TInsertVisitReportRequest ");
						break;

					case HandsomeStatics.InternalFaultMessageCode:
						Log.e("Bayi",
								"InternalFaultMessageCode TInsertVisitReportRequest ");
						break;
					default:
						break;
					}
				}
			};
			// The request is run as a Runnable on a new thread, so the network call stays off the
			// calling thread.
			urequest.token = Util.getLogin(getActivity()).token;
			Thread updatethread = new Thread(urequest);
			updatethread.start();
		}
}
