/*
 * Shows a dialog with a search box and a grid where the user picks a dealer company or one of its
 * branches, and hands the pick to the CompanySelectListener given at construction. Submitting a
 * query clears both result lists, starts a TSearchKeyCompanyRequest on its own thread and shows a
 * progress bar. The request's handler fills mCompanies and mCompanyBranches and redraws the grid
 * through the two tab methods. Those methods share the grid, the empty-state text and the adapter,
 * and each rebuilds the adapter from its own list. A tap on the grid passes the tapped entity to
 * the listener and closes the dialog.
 */
package com.torbezo.ttec.fragments;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.SearchView.OnQueryTextListener;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fentavik.handsome.core.HandsomeStatics;
import com.torbezo.ttec.Interfaces;
import com.torbezo.ttec.R;
import com.torbezo.ttec.Util;
import com.torbezo.ttec.adapters.BayiSearchAdapter;
import com.torbezo.ttec.pobjects.TCompanyBranchEntity;
import com.torbezo.ttec.pobjects.TCompanyEntity;
import com.torbezo.ttec.pobjects.TSearchKeyCompanyRequest;
import com.torbezo.ttec.pobjects.TSearchKeyCompanyResponse;

import java.util.ArrayList;

public class ChooseCompanyDialogFragment extends DialogFragment implements OnQueryTextListener{
	
	/**
	 * Receives the chosen company or branch; it stays null when the no-argument constructor is
	 * used.
	 */
	Interfaces.CompanySelectListener listener;
	
	/*
	 * Search View elemanları
	 */
	ProgressBar progress;
	SearchView searchView;
	View divider2;
	LinearLayout tabs;
	int tabPos;	
	
	private TextView noitem;
	private RelativeLayout companies, branches;
	private TextView companyText, branchText;
	ImageView back;
	GridView mGridview;
	
	/**
	 * Results of the latest search: cleared at each submit, refilled in the response handler, and
	 * read by the tab methods to build the grid.
	 */
	public ArrayList<TCompanyEntity> mCompanies;
	public ArrayList<TCompanyBranchEntity> mCompanyBranches;
	private BayiSearchAdapter adapter;

	public ChooseCompanyDialogFragment(Interfaces.CompanySelectListener listener){
		this.listener = listener;
	}
	
	public ChooseCompanyDialogFragment(){
	}
	
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
    	Dialog dialog = super.onCreateDialog(savedInstanceState);
    	// The window animation and the no-title feature are set on the framework dialog before it
    	// is returned, because requestFeature has to run before the dialog's content is set, and
    	// the DialogFragment sets that content after this method.
    	dialog.getWindow().getAttributes().windowAnimations = R.style.loadingdialog_style;
    	dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
    	return dialog;
    }
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mCompanies = new ArrayList<TCompanyEntity>();
		mCompanyBranches = new ArrayList<TCompanyBranchEntity>();
		// A dialog the system recreates has no listener to hand a choice to, so it closes.
		if (listener == null) {
			dismiss();
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.choosebayi, container, false);
		// Açma Kapama işlemi
    	InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
    	// Forces the soft keyboard up as the dialog opens so the user can type a query at once;
    	// the back button's closeKeyboard call undoes it.
    	imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);		
		
		back = (ImageView) view.findViewById(R.id.back);
		tabs = (LinearLayout) view.findViewById(R.id.tabs);
		companies = (RelativeLayout) view.findViewById(R.id.companytab);			
		branches = (RelativeLayout)view.findViewById(R.id.companybranctab);
		
		companyText = (TextView) view.findViewById(R.id.companiestext);
		branchText = (TextView) view.findViewById(R.id.branchtext);
		
		noitem = (TextView) view.findViewById(R.id.no_item);		
		searchView = (SearchView) view.findViewById(R.id.searchview);
		divider2 = view.findViewById(R.id.divider2);
		
		mGridview = (GridView) view.findViewById(R.id.bayi_search_grid);
		
		progress = (ProgressBar) view.findViewById(R.id.progressHolder);
		// Search View operation		
		searchView.setOnQueryTextListener(this);
		
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				closeKeyboard();
				ChooseCompanyDialogFragment.this.dismiss();
			}
		});
		// Tab clicks only restyle the tabs and rebind the grid from lists an earlier search
		// filled; they start no request.
		initializeTabs();
		mGridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The item type follows the adapter in use: the companies tab binds TCompanyEntity
				// items and the branches tab binds TCompanyBranchEntity items, so anything that is
				// not a company is treated as a branch.
				Object item = parent.getItemAtPosition(position);
				if(item instanceof TCompanyEntity){
					listener.onSelectCompany((TCompanyEntity) item);
				}else{
					listener.onSelectBranch((TCompanyBranchEntity) item);
				}
				ChooseCompanyDialogFragment.this.dismiss();
			}
		});
		return view;
	}
	
	public void closeKeyboard(){
		InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(null, 0);
		// Besides hiding the keyboard, this sets the host activity's window to keep the keyboard
		// hidden, and that setting stays after the dialog closes.
		getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);		
	}
	
	private void initializeTabs(){
		companies.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// getResources throws IllegalStateException once the fragment is detached, so a
				// click that arrives then closes the dialog instead of crashing.
				try{
					onCompaniesTabClick();
				}catch (Exception e) {
					e.printStackTrace();
					dismiss();
				}
			}
		});
		
		branches.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				try{
					onBranchesTabClick();			
				}catch (Exception e) {
					e.printStackTrace();
					dismiss();
				}
			}
		});
	}
	
	/**
	 * Highlights the companies tab, resets the other tab's colours, and shows either a grid bound
	 * to mCompanies or the no-dealer text; tabPos records 0 here and 1 in the branch version.
	 */
	private void onCompaniesTabClick() throws IllegalStateException{
		tabPos=0;
		tabs.setVisibility(View.VISIBLE);
		divider2.setVisibility(View.VISIBLE);
		companies.setBackgroundColor(getResources().getColor(R.color.ttec_turkuaz));
		companyText.setTextColor(getResources().getColor(android.R.color.white));
		
		branches.setBackgroundColor(getResources().getColor(android.R.color.white));
		branchText.setTextColor(getResources().getColor(android.R.color.black));	
		
		if(mCompanies!=null && mCompanies.size()>0){
			mGridview.setVisibility(View.VISIBLE);
			noitem.setVisibility(View.GONE);
			// A new adapter is built on each call with the branch list passed as null, so the grid
			// shows only companies.
			adapter = new BayiSearchAdapter(getActivity(), mCompanies, null, R.layout.bayi_search_item);
			mGridview.setAdapter(adapter);
		}else{
			mGridview.setVisibility(View.GONE);
			noitem.setText("Hi\u00e7 Bayi bulunamad\u0131");
			noitem.setVisibility(View.VISIBLE);
		}
	}
	
	private void onBranchesTabClick() throws IllegalStateException{
		tabPos=1;
		tabs.setVisibility(View.VISIBLE);
		divider2.setVisibility(View.VISIBLE);
		branches.setBackgroundColor(getResources().getColor(R.color.ttec_turkuaz));
		branchText.setTextColor(getResources().getColor(android.R.color.white));
		
		companies.setBackgroundColor(getResources().getColor(android.R.color.white));
		companyText.setTextColor(getResources().getColor(android.R.color.black));
		
		if(mCompanyBranches!=null && mCompanyBranches.size()>0){
			mGridview.setVisibility(View.VISIBLE);
			noitem.setVisibility(View.GONE);
			adapter = new BayiSearchAdapter(getActivity(), null, mCompanyBranches, R.layout.bayi_search_item);
			mGridview.setAdapter(adapter);
		}else{
			mGridview.setVisibility(View.GONE);
			noitem.setText("Hiç Şube bulunamadı");
			noitem.setVisibility(View.VISIBLE);
		}
	}
	
	
	@Override
	public boolean onQueryTextSubmit(String query) {
		searchView.clearFocus();
		// Both lists are emptied before the request so results of an earlier query never mix with
		// the new ones.
		mCompanies.clear();
		mCompanyBranches.clear();
		TSearchKeyCompanyRequest	companySearch = new TSearchKeyCompanyRequest();
		companySearch.callTag = "TTec";
		companySearch.deviceId = Util.getDeviceID(getActivity());
		companySearch.token = Util.getLogin(getActivity()).token;
		companySearch.searchKey = query;
		
		// The handler is created here on the UI thread, so handleMessage runs on that thread and
		// may change the views directly.
		companySearch.UIResponseHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case HandsomeStatics.RemoteFaultMessageCode:
					Log.e("loginac", "RemoteFaultMessageCode ");
					break;

				case HandsomeStatics.ResponseMessageCode:
					// Search results arrived
					TSearchKeyCompanyResponse resp = (TSearchKeyCompanyResponse)msg.obj;
					Util.checkSesion(getActivity(), resp.visibleMessage);
					// When both lists are null or empty, nothing matched: tabs, divider and grid
					// are hidden and only the message shows, and the break still reaches the line
					// that hides the progress bar.
					if((resp.getCompanies==null || resp.getCompanies.size()==0) && (resp.getCompanyBranches==null || resp.getCompanyBranches.size()==0)){
						noitem.setVisibility(View.VISIBLE);
						divider2.setVisibility(View.GONE);
						tabs.setVisibility(View.GONE);
						mGridview.setVisibility(View.GONE);
						noitem.setText("Bu isimde Bayi yada Şube yok");
						break;
					}
					// Branches are drawn first and companies last, so the companies tab ends up
					// selected. For example, a response with no companies and three branches
					// briefly binds the branch grid, then the companies tab hides it and shows the
					// no-dealer text until the user taps the branches tab.
					if(resp.getCompanyBranches!=null){
						mCompanyBranches.addAll(resp.getCompanyBranches);
						try{
							onBranchesTabClick();
						}catch (Exception e) {
							e.printStackTrace();
							dismiss();
						}
					}
					if(resp.getCompanies!=null){
						mCompanies.addAll(resp.getCompanies);
					}
					try{
						onCompaniesTabClick();
					}catch (Exception e) {
						e.printStackTrace();
						dismiss();
					}
					break;

				case HandsomeStatics.InternalFaultMessageCode:
					Log.e("loginac", "InternalFaultMessageCode ");

					break;
				}
				// Runs after every message code, including the two fault codes, which only log and
				// leave the grid hidden.
				progress.setVisibility(View.GONE);
			}
		};

		Thread th = new Thread(companySearch);
		// Without a connection the thread is never started and the views keep their previous
		// state; only a toast appears.
		if (Util.isConnectionAvailable(getActivity())) {
			progress.setVisibility(View.VISIBLE);
			noitem.setVisibility(View.GONE);
			divider2.setVisibility(View.GONE);
			tabs.setVisibility(View.GONE);
			mGridview.setVisibility(View.GONE);
			th.start();
		} else
			Toast.makeText(getActivity(), "İnternet bağlantısı bulunamadı", Toast.LENGTH_LONG).show();
		
		// Returning true tells the SearchView the submit was handled, so it runs no default search
		// action.
		return true;
	}

	@Override
	public boolean onQueryTextChange(String newText) {
		// Returning false leaves typing to the SearchView's default behaviour; searches run only
		// on submit.
		return false;
	}
	
}
