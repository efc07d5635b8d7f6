/*
 * Shows companies and their branches as markers on a Google map and lets the user act on them. The
 * two entity lists are either handed in through newinstance or, when both are empty on resume,
 * filled by a nearby-company request whose Handler adds markers as results arrive. onPause clears
 * the map, so onResume re-adds markers from the lists each time. A marker's title is the only link
 * back to its entity, resolved by name lookups. Tapping an info window opens a dialog to start a
 * visit report, drag the marker to a new position and save it, or list past visits.
 */
package com.torbezo.ttec.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.fentavik.handsome.core.HandsomeStatics;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.GoogleMap.OnInfoWindowClickListener;
import com.google.android.gms.maps.GoogleMap.OnMapLoadedCallback;
import com.google.android.gms.maps.GoogleMap.OnMapLongClickListener;
import com.google.android.gms.maps.GoogleMap.OnMarkerDragListener;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.torbezo.ttec.LoginTypes;
import com.torbezo.ttec.R;
import com.torbezo.ttec.Util;
import com.torbezo.ttec.engines.SharedPrefencesEngine;
import com.torbezo.ttec.location.LocService;
import com.torbezo.ttec.pobjects.TCompanyBranchEntity;
import com.torbezo.ttec.pobjects.TCompanyEntity;
import com.torbezo.ttec.pobjects.TGetAllCompanyWithCoordinateRequest;
import com.torbezo.ttec.pobjects.TGetAllCompanyWithCoordinateResponse;
import com.torbezo.ttec.pobjects.TGetOldVisitReportRequest;
import com.torbezo.ttec.pobjects.TGetOldVisitReportResponse;
import com.torbezo.ttec.pobjects.TUpdateCompanyCoordinateRequest;
import com.torbezo.ttec.pobjects.TUpdateCompanyCoordinateResponse;

import java.util.ArrayList;

/**
 * Registered in onResume as the map's long-click, loaded, info-window and drag listener; only the
 * info-window callback does any work.
 */
public class Bayi extends Fragment implements OnMapLongClickListener, OnMapLoadedCallback,
	OnInfoWindowClickListener,OnMarkerDragListener{
/**
 * Null until onResume gets it from the child SupportMapFragment; the marker helpers dereference it
 * directly, so they must run after that.
 */
private GoogleMap map;
/**
 * Entities behind the markers. Lookups match marker titles against fullName here and branchName in
 * branchesOnMap, so these lists must hold every entity that is drawn.
 */
private ArrayList<TCompanyEntity> companiesOnMap;
private ArrayList<TCompanyBranchEntity> branchesOnMap;
Button kaydet_btn,iptal_btn;
/**
 * Static, so once the user declines the GPS prompt it stays declined for every later instance in
 * the same process.
 */
public static boolean saidNotoGPS;
ImageView addNewButton;
private SupportMapFragment fragment;
Activity parent;
/**
 * False while a marker is in drag-to-update mode, so info-window taps don't open another dialog;
 * set back by cancel or by the update response.
 */
boolean isDialogOpenable;
/**
 * Read from preferences in onCreate; decides whether an update request carries the employee or the
 * partner login.
 */
String loginType;
@Override
public void onDestroyView() {
if (map != null) {
map.clear();
Log.i("onDestroyView", "map.clear");
}
super.onDestroyView();
}
@Override
public void onCreate(Bundle savedInstanceState) {
super.onCreate(savedInstanceState);
parent=getActivity();
  loginType=SharedPrefencesEngine.sharedInstance(parent).getStringPreferences("type");

  
 
    //first check if gps provider is enabled
    isDialogOpenable=true;
// Lists passed to newinstance are kept as they are; only a fragment created without them gets
// empty lists, which makes onResume fetch nearby companies.
if (companiesOnMap==null) {
companiesOnMap=new ArrayList<TCompanyEntity>();
}

if (branchesOnMap==null) {
branchesOnMap=new ArrayList<TCompanyBranchEntity>();
}

    
    // The prompt and the GPS start only happen when the activity already has a service instance;
    // otherwise nothing is done here and onResume tries again.
    if (mCallback!=null&&mCallback.getServiceInstant()!=null) {
     
if (!mCallback.getServiceInstant().isGpsProviderEnabled()&&!saidNotoGPS) {                      
                          new AlertDialog.Builder(parent)
                .setIcon(R.drawable.ic_launcher)
                .setTitle("GPS")
                .setMessage("Daha doğru lokasyon sonuçları için GPS kullan?")
                .setPositiveButton("Evet", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                                // Opens the system location settings; the result is not read here,
                                // and the GPS check only runs again in a later onCreate.
                                parent.
                                startActivityForResult(new Intent
                                (Settings.ACTION_LOCATION_SOURCE_SETTINGS), 0);
                                }
                })
                .setNegativeButton("Hayır", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        saidNotoGPS=true;
                        }
                })
                .show();
                            }
            
               //starts gps for just this fragment's life time
 if (mCallback.getServiceInstant()!=null) {
	 // GPS is started here and in onResume, and stopped in onPause, so it runs only while this
	 // fragment is in use.
	 mCallback.getServiceInstant().startGps();
	 }                          }
  
  
  
  
  
}
/**
 * Set in onAttach; every lifecycle method below dereferences it.
 */
ComsWithActivity mCallback;
/**
 * getServiceInstant may return null, so callers check it each time, while getLocation is used on
 * its own for the camera and request coordinates.
 */
public interface ComsWithActivity{

	public LocService getServiceInstant();
	public Location getLocation();

}
@Override
public void onAttach(Activity activity) {
    super.onAttach(activity);
    // This makes sure that the container activity has implemented
    // the callback interface. If not, it throws an exception
    try {
        // An activity that does not implement ComsWithActivity fails attachment with
        // ClassCastException.
        mCallback = (ComsWithActivity) activity;
    } catch (ClassCastException e) {
        throw new ClassCastException(activity.toString() + " must implement OnHeadlineSelectedListener");
    }
}
/**
 * Stores the given lists by reference, so coordinate updates made later in this fragment change
 * the caller's entries too; con is not used.
 */
public static Bayi newinstance (Activity con,ArrayList<TCompanyEntity> bayiler,
		ArrayList<TCompanyBranchEntity> subeler) {
	Bayi fragment = new Bayi();
	fragment.companiesOnMap=bayiler;
	fragment.branchesOnMap=subeler;
	return fragment;
	
}

@Override
public View onCreateView(LayoutInflater inflater, ViewGroup container,
		Bundle savedInstanceState) {
	View v = inflater.inflate(R.layout.bayi, container, false);
	// get map fragment
	fragment = (SupportMapFragment) getChildFragmentManager()
			.findFragmentById(R.id.map_container);
	// A new view comes with a new map, which onResume gets and sets up.
	map = null;
	 // Save and cancel are shown only during marker drag mode and get their listeners from the
	 // update button in the marker dialog.
	 kaydet_btn=(Button)v.findViewById(R.id.kaydet);
	 iptal_btn=(Button)v.findViewById(R.id.iptal);
     addNewButton = (ImageView)v.findViewById(R.id.newbayi);
     addNewButton.setOnClickListener(new OnClickListener() {
		
		@Override
		public void onClick(View v) {
			 // Adding a potential company needs a current fix from the service; its latitude and
			 // longitude are handed to the dialog fragment, shown under the tag "potbayi".
			 if(mCallback.getServiceInstant()==null||mCallback.getServiceInstant().getLocation()==null){
				 Toast.makeText(parent, "Henüz konum bilginiz alınamadığından bayi ekleme işleminiz yapılamıyor.", Toast.LENGTH_LONG).show();
	           }
	           else{
	        	   AddPotantialCompanyDialogFragment ff =new AddPotantialCompanyDialogFragment
	        	   (mCallback.getServiceInstant().getLocation().getLatitude(),
	        		mCallback.getServiceInstant().getLocation().getLongitude());
	        	   ff.show(((FragmentActivity)parent).getSupportFragmentManager(), "potbayi");
	        	   
	            	   }
		}
	});
 
     
	return v;
}

@Override
public void onActivityCreated(Bundle savedInstanceState) {
	super.onActivityCreated(savedInstanceState);
	// findFragmentById returns null when the layout holds no map fragment, and a new one is then
	// committed into map_container. This runs after onCreateView and before onResume, which needs
	// fragment to be set.
	if (fragment == null) {
		fragment = SupportMapFragment.newInstance();
	
		
		getChildFragmentManager().beginTransaction()
				.replace(R.id.map_container, fragment).commit();
	}

}
@Override
public void onResume() {
super.onResume();
 if (mCallback.getServiceInstant()!=null) {
	 mCallback.getServiceInstant().startGps();
 }
 // Setup runs once per view; later resumes reuse map and go straight to placing markers.
 if (map==null) {
map = fragment.getMap();
// getMap returns null when no map is available; the fragment then pops the back stack and returns
// before any marker code touches map.
if (map == null) {
Log.e("Bayi", "map instance still null");
Toast.makeText(parent, "Google Play service cihazınızda yüklü değil", Toast.LENGTH_LONG).show();
((FragmentActivity)parent).getSupportFragmentManager().popBackStack();
return;

} else {

// This fragment handles the map's callbacks itself; the compass is turned off while traffic and
// the my-location layer are on.
map.setMyLocationEnabled(true);
map.setOnMapLoadedCallback(this);
map.setOnMapLongClickListener(this);
map.setOnMarkerDragListener(this);
map.setTrafficEnabled(true);
map.setOnInfoWindowClickListener(this);
map.getUiSettings().setCompassEnabled(false);
// The coordinates come from getLocation too, which has one without the service (e.g. before a
// recreated activity is bound again).
if (mCallback.getLocation()!=null) {
	
map.animateCamera(CameraUpdateFactory.newLatLngZoom(

				new LatLng(mCallback.getLocation()
						.getLatitude(), mCallback.getLocation()
						.getLongitude()), 12.5f));

}
}}
//put companies
 if ((companiesOnMap.size()==0||companiesOnMap==null)&&(branchesOnMap.size()==0||branchesOnMap==null)) {
	 // Both lists empty means nothing was handed in, so nearby companies are requested and markers
	 // come later from the response handler.
	 sendNearCompRequest();
	}
 else {
	
	// Markers are re-added on every resume because onPause cleared the map. The camera centers on
	// a single company at zoom 12.5, and a single branch overrides it because its animation runs
	// last.
	if (companiesOnMap!=null) {
	for (TCompanyEntity company : companiesOnMap) {
		addBayiMarker(company);
	
	}
	if (companiesOnMap.size()==1) {
		map.animateCamera(CameraUpdateFactory.newLatLngZoom(

				new LatLng(companiesOnMap.get(0).latitude, companiesOnMap.get(0).longtitude), 12.5f));
	}
	
	}
	
	//put branches
	if (branchesOnMap!=null) {
	for (TCompanyBranchEntity branch : branchesOnMap) {
		addBayiMarker(branch);
	
	}
	if (branchesOnMap.size()==1) {
		map.animateCamera(CameraUpdateFactory.newLatLngZoom(

				new LatLng(branchesOnMap.get(0).latitude, branchesOnMap.get(0).longtitude), 12.5f));
	}
	
	}
}
	

	


}

/**
 * Long clicks are received but ignored.
 */
@Override
public void onMapLongClick(LatLng point) {


}

private void sendNearCompRequest() {
	// Only the company list is reset; branches from the response are appended to whatever
	// branchesOnMap already holds.
	companiesOnMap=new ArrayList<TCompanyEntity>();

	
	TGetAllCompanyWithCoordinateRequest request =
	new TGetAllCompanyWithCoordinateRequest();
	
	
	request.callTag="TTec";
	request.token=Util.getLogin(parent).token;
	request.deviceId=Util.getDeviceID(parent);
	// Without a location the coordinates keep whatever the request starts with; the send check
	// below refuses to send when both are 0.0.
	if (mCallback.getLocation()!=null) {
		request.latitude=mCallback.getLocation().getLatitude();
		request.longtitude=mCallback.getLocation().getLongitude();

	}

	
	request.distance=100.0;
	// Created on the calling UI thread, so handleMessage runs there and may touch the map and show
	// Toasts. msg.what selects a fault or a response, and only a response carries a
	// TGetAllCompanyWithCoordinateResponse in msg.obj.
	request.UIResponseHandler=new Handler(){
		
		@Override
		public void handleMessage(Message msg) {
		switch (msg.what) {
		
		case HandsomeStatics.InternalFaultMessageCode:
			Log.e("bayi", "InternalFaultMessageCode TGetAllCompanyWithCoordinateRequest ");
			break;
		case HandsomeStatics.RemoteFaultMessageCode:
			Log.e("bayi", "RemoteFaultMessageCode TGetAllCompanyWithCoordinateRequest");
			break;
		case HandsomeStatics.ResponseMessageCode:
			TGetAllCompanyWithCoordinateResponse resp = 
			(TGetAllCompanyWithCoordinateResponse)msg.obj;
			Util.checkSesion(parent, resp.visibleMessage);
		
			// Each returned entity is appended to its list and gets a marker, keeping lists and
			// markers in step for the title lookups.
			if (resp.getCompanies!=null && resp.getCompanies.size()>0) {
			companiesOnMap.addAll(resp.getCompanies);
			for (int i = 0; i < resp.getCompanies.size(); i++) {
				addBayiMarker(resp.getCompanies.get(i));
			}
			}
			
			if (resp.getCompanyBranches!=null && resp.getCompanyBranches.size()>0) {
				branchesOnMap.addAll(resp.getCompanyBranches);
				for (int i = 0; i < resp.getCompanyBranches.size(); i++) {
					addBayiMarker(resp.getCompanyBranches.get(i));
				}
			}
			
		if ((resp.getCompanies == null || resp.getCompanies.size() == 0)
				&& (resp.getCompanyBranches == null || resp.getCompanyBranches
						.size() == 0)) {
			Toast.makeText(parent,"Çevrenizde bayi ya da şube bulunamadı", Toast.LENGTH_LONG).show();
				}
			
			break;

		default:
			break;
		}
		
		}
	};
	// The request object is the Runnable. It starts only with a connection and a non-zero
	// position; otherwise a Toast explains why and no markers arrive.
	Thread th = new Thread(request);
	
	if(Util.isConnectionAvailable(parent)){
		if(request.latitude==0.0&&request.longtitude==0.0){
			Toast.makeText(parent,"Konum bilginiz Alınamadığından Etraftaki bayiler getirilemiyor",Toast.LENGTH_LONG).show();
		}
		else{
	th.start();
	Log.i("Bayi", "sending TGetAllCompanyWithCoordinateRequest");}
	

	}
	else{
		Toast.makeText(parent,"İnternet bağlantınız bulunamadı",Toast.LENGTH_LONG).show();

	}	
	
	
}
/**
 * The title is fullName and the snippet is the address; getCompanybyFullName later finds the
 * company again from this title, ignoring case.
 */
private void addBayiMarker(TCompanyEntity company) {
	Log.i("addBayiMarker","TCompanyEntity");
	map.addMarker(new MarkerOptions().position(
			new LatLng(company.latitude, company.longtitude))
			.title(company.fullName)
			.flat(false)
			.draggable(false)
			.icon(BitmapDescriptorFactory.fromResource(R.drawable.marker))
			.snippet(company.companyAddress));

}

/**
 * Same marker as for a company, but the title is branchName, which getCompanyBranchFullName
 * matches later.
 */
private void addBayiMarker(TCompanyBranchEntity branch) {
	Log.i("addBayiMarker","TCompanyBranchEntity");
	map.addMarker(new MarkerOptions().position(
			new LatLng(branch.latitude, branch.longtitude))
			.title(branch.branchName)
			.flat(false)
			.draggable(false)
			.icon(BitmapDescriptorFactory.fromResource(R.drawable.marker))
			.snippet(branch.branchAddress));

}
/**
 * Builds the per-marker dialog; company and branch are the title matches from onInfoWindowClick,
 * and either may be null.
 */
private void onBayiInfoWindowClick(final Marker marker,
		final TCompanyEntity company,final TCompanyBranchEntity branch) {
	
	
	AlertDialog.Builder builder = new AlertDialog.Builder(parent);
	final AlertDialog alert= builder.create();

	alert.setCanceledOnTouchOutside(true);
	// Position before any dragging; cancel uses it to put the marker back.
	final LatLng markerPos=marker.getPosition();
	LayoutInflater li = parent.getLayoutInflater();

	View view = li.inflate(R.layout.editbayidialog, null);

	TextView title = (TextView) view.findViewById(R.id.company_title);
	TextView address = (TextView) view.findViewById(R.id.company_address);
	
// The dialog text comes from the company, or from the branch whenever one matches.
if (branch==null) {
	 title.setText(company.fullName);
	 address.setText(company.companyAddress);
} else {
	 title.setText(branch.branchName);
	 address.setText(branch.branchAddress);
}
	

	Button ziyaretbtn = (Button) view
			.findViewById(R.id.ziyaret_raporu_gir);
	Button guncellebtn = (Button) view.findViewById(R.id.guncelle);
	Button eskiziyaretlerbtn = (Button) view
			.findViewById(R.id.eski_ziyaretler);
	
	// The selection is passed through Util's static fields and newinstance. The 500 ms delay lets
	// the dialog dismiss before the fragment swap, and the map's own my-location fix is passed
	// when it has one.
	ziyaretbtn.setOnClickListener(new OnClickListener() {

		@Override
		public void onClick(View v) {
			 Util.branch=branch;
			 Util.company=company;
			
			 alert.dismiss();
			 new Handler().postDelayed(new Runnable() {
				
				@Override
				public void run() {
                   if (map.getMyLocation()!=null) {
                      ((FragmentActivity) parent)
      			.getSupportFragmentManager()
      			.beginTransaction()
      			.setCustomAnimations(R.anim.slide_in_left,
      								R.anim.slide_out_right,
      								R.anim.slide_in_left,
      								R.anim.slide_out_right)
      						.replace(R.id.main_container, ZiyaretRaporu.newinstance(company, branch,map.getMyLocation()))
      						.addToBackStack(null).commit();			}
                   else {
                	   ((FragmentActivity) parent)
         			.getSupportFragmentManager()
         			.beginTransaction()
         			.setCustomAnimations(R.anim.slide_in_left,
         								R.anim.slide_out_right,
         								R.anim.slide_in_left,
         								R.anim.slide_out_right)
         						.replace(R.id.main_container, ZiyaretRaporu.newinstance(company, branch))
         						.addToBackStack(null).commit();
            
                   }
   					}
			}, 500);
			
		}
	});
	
	// Enters edit mode: the dialog closes, info-window dialogs are blocked, save and cancel appear
	// and this marker becomes draggable. The listeners are replaced on each entry, so they always
	// act on the latest marker.
	guncellebtn.setOnClickListener(new OnClickListener() {
		
		@Override
		public void onClick(View arg0) {
			
			alert.dismiss();
			isDialogOpenable=false;
			kaydet_btn.setVisibility(View.VISIBLE);
			iptal_btn.setVisibility(View.VISIBLE);
			Toast.makeText(parent, "Bayi ikonununa uzun basıp sürükleyin ve bırakın ", Toast.LENGTH_LONG).show();
			marker.setDraggable(true);
			kaydet_btn.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					  Log.i("new pos", marker.getPosition().latitude+"    "+marker.getPosition().longitude);
					 // Both entities are looked up again by title; when a company and a branch
					 // share this name, sendUpdateCordinateRequest keeps the branch.
					 sendUpdateCordinateRequest(getCompanybyFullName(marker.getTitle()),getCompanyBranchFullName(marker.getTitle())
							 , marker.getPosition().latitude, marker.getPosition().longitude, marker);
				
				}
			});
			
			iptal_btn.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					// The buttons hide and dialogs are allowed again after 200 ms, while the
					// marker goes back to its old position and is locked right away.
					new Handler().postDelayed(new Runnable() {
						
						@Override
						public void run() {
							
						
							
							kaydet_btn.setVisibility(View.GONE);
							iptal_btn.setVisibility(View.GONE);
								isDialogOpenable=true;
								
							
						
					}
					}, 200);
					marker.setPosition(markerPos);
					marker.setDraggable(false);
					

						
				}	
			});	
		}
	});
	
	
	
	eskiziyaretlerbtn.setOnClickListener(new OnClickListener() {
		
		@Override
		public void onClick(View arg0) {
            alert.dismiss();
            
		// Here a company match takes precedence, unlike the dialog text; otherwise the branch
		// lookup result, which may be null, is passed.
		if (getCompanybyFullName(marker.getTitle())!=null) {
		sendOldVisitRequests(getCompanybyFullName(marker.getTitle()),null);
		}
        else {
      	  sendOldVisitRequests(null,getCompanyBranchFullName(marker.getTitle()));

		}  
		}
	});
	

	alert.setView(view);

	alert.show();

	
}

/**
 * Returns the first company whose fullName equals the title ignoring case, or null.
 */
private TCompanyEntity getCompanybyFullName(String title) {
	TCompanyEntity match=null;
	for (TCompanyEntity company : companiesOnMap) {
	if (company.fullName.equalsIgnoreCase(title)) {
	match=company;
	break;
		}
	}
	return match;
}
/**
 * Returns the index of the last case-insensitive match; when nothing matches r stays 0, so callers
 * get index 0.
 */
private int getlistposCompany(String name) {
	int r=0;
	for (int i=0; i<companiesOnMap.size();i++) {
	if (companiesOnMap.get(i).fullName.equalsIgnoreCase(name)) {
		r=i;
	}
    }
	return r;
}

/**
 * Same as getlistposCompany, but matching branchName in branchesOnMap.
 */
private int getlistposBranch(String name) {
	int r=0;
	for (int i=0; i<branchesOnMap.size();i++) {
	if (branchesOnMap.get(i).branchName.equalsIgnoreCase(name)) {
		r=i;
	}
    }
	return r;
}

/**
 * Returns the first branch whose branchName equals the title ignoring case, or null.
 */
private TCompanyBranchEntity getCompanyBranchFullName(String title) {
	TCompanyBranchEntity match=null;
	for (TCompanyBranchEntity branch : branchesOnMap) {
	if (branch.branchName.equalsIgnoreCase(title)) {
	match=branch;
	break;
		}
	}
	return match;
}



/**
 * Only one of company and companyBranch is sent; when both are given the branch wins because it is
 * assigned last.
 */
public void sendUpdateCordinateRequest(TCompanyEntity company, TCompanyBranchEntity branch,
		double latitude, double longtitude,final Marker marker) {
	TUpdateCompanyCoordinateRequest urequest = new TUpdateCompanyCoordinateRequest();
   if (company!=null) {
	   urequest.company=company;
	   urequest.companyBranch=null;
   }
     if (branch!=null) {
    	 urequest.companyBranch=branch;
    	 urequest.company=null;
     }
    
   
	urequest.latitude=latitude;
	urequest.longtitude=longtitude;
	
    // A login type other than these two leaves both login fields unset.
    if(LoginTypes.EMPLOYEE.equalsIgnoreCase(loginType)){
	urequest.employeeLogin= Util.getEmployee(parent);
	urequest.partnerLogin=null;
    }
     else if(LoginTypes.PARTNER.equalsIgnoreCase(loginType)){
		urequest.partnerLogin= Util.getPartner(parent);
		urequest.employeeLogin=null;
     }
    
	// Every fault and response case closes the loading dialog that is opened right after the
	// thread starts.
	urequest.UIResponseHandler=new Handler(){
		
		@Override
		public void handleMessage(Message msg) {
		switch (msg.what) {
		
		case HandsomeStatics.InternalFaultMessageCode:
			Log.e("Bayi", "InternalFaultMessageCode TUpdateCompanyCoordinateRequest ");
			Util.closeLoadingDialog();
			break;
		case HandsomeStatics.RemoteFaultMessageCode:
			Log.e("Bayi", "RemoteFaultMessageCode TUpdateCompanyCoordinateRequest ");
			Util.closeLoadingDialog();
			break;
		case HandsomeStatics.ResponseMessageCode:
			TUpdateCompanyCoordinateResponse resp = 
			(TUpdateCompanyCoordinateResponse)msg.obj;
			Util.closeLoadingDialog();
			Util.checkSesion(parent, resp.visibleMessage);
			// Edit mode ends on any response, successful or not.
			kaydet_btn.setVisibility(View.GONE);
			iptal_btn.setVisibility(View.GONE);
				isDialogOpenable=true;
			try {
			
			// On success the list entry found by title gets the new coordinates, so after onPause
			// clears the map, onResume draws the marker there. A null branch means the company
			// list is updated, otherwise the branch list. The break leaves the switch; the loading
			// dialog was already closed above.
			if(resp.updateStatus){
				Toast.makeText(parent, "Konum güncelleme başarılı", Toast.LENGTH_LONG).show();
				marker.setDraggable(false);
				//update bayi and branches on list
				if (branch==null&&companiesOnMap!=null&&companiesOnMap.size()>0) {
				companiesOnMap.get(getlistposCompany(marker.getTitle())).latitude=latitude;
				companiesOnMap.get(getlistposCompany(marker.getTitle())).longtitude=longtitude;
				break;}
				else{
					if (branchesOnMap!=null&&branchesOnMap.size()>0) {
						branchesOnMap.get(getlistposBranch(marker.getTitle())).latitude=latitude;
						branchesOnMap.get(getlistposBranch(marker.getTitle())).longtitude=longtitude;

					}
				}
				
			}
			else {
				
				Toast.makeText(parent, "Konum güncelleme yapılamadı", Toast.LENGTH_LONG).show();
			}
			}catch (Exception e) {
				e.printStackTrace();
				Util.closeLoadingDialog();
			}
			Util.closeLoadingDialog();
			break;


		default:
			break;
		}
		
		}
		
		
	};
	urequest.token=Util.getLogin(parent).token;
	//thread start
	Thread updatethread = new Thread(urequest);
	updatethread.start();
	Util.openLoadingDialog(parent, false);

	
}


/**
 * company is set on the request in both cases, and is null when the caller passes only a branch;
 * companyBranch is set only when given.
 */
private void sendOldVisitRequests(TCompanyEntity company,
	 TCompanyBranchEntity companyBranch ) {
	
	final TGetOldVisitReportRequest oldvreq=
			new TGetOldVisitReportRequest();
	
	if(companyBranch==null){
		oldvreq.company=company;
			}
	else{
		oldvreq.company=company;
		oldvreq.companyBranch=companyBranch;

	}

	
	oldvreq.UIResponseHandler=new Handler(){
		
		@Override
		public void handleMessage(Message msg) {
		switch (msg.what) {
		
		case HandsomeStatics.InternalFaultMessageCode:
			Log.e("Bayi", "InternalFaultMessageCode TInsertVisitReportRequest ");
			Util.closeLoadingDialog();
			break;
		case HandsomeStatics.RemoteFaultMessageCode:
			Log.e("Bayi", "RemoteFaultMessageCode TInsertVisitReportRequest ");
			Util.closeLoadingDialog();
			break;
		case HandsomeStatics.ResponseMessageCode:
			final TGetOldVisitReportResponse resp = (TGetOldVisitReportResponse)msg.obj;
			Util.checkSesion(parent, resp.visibleMessage);

			// A non-empty report list opens EskiZiyareler after 500 ms, while a null or empty list
			// only shows a Toast; the loading dialog is closed either way.
			if (resp.oldVisitReport!=null&&resp.oldVisitReport.size()!=0) {

			new Handler().postDelayed(new Runnable() {
				
				@Override
				public void run() {
			((FragmentActivity)parent)
			.getSupportFragmentManager()
			.beginTransaction()
			.setCustomAnimations(R.anim.slide_in_left,
						R.anim.slide_out_right,
						R.anim.slide_in_left,
						R.anim.slide_out_right)
			.replace(R.id.main_container,
			EskiZiyareler.newInstance(resp.oldVisitReport))
             .addToBackStack(null)
			.commit();
			}
		}, 500);
					}
				else{
					Toast.makeText(parent, "Daha önce Ziyaret verisi girilmemiş",
				Toast.LENGTH_LONG).show();}
			
			Util.closeLoadingDialog();

			break;
		default:
			break;
		}
		
		}
		
		
	};
	
	
	
	oldvreq.token=Util.getLogin(parent).token;
	//thread start
	Thread updatethread = new Thread(oldvreq);
	updatethread.start();
	Util.openLoadingDialog(parent, false);

	
}


@Override
public void onMapLoaded() {
	Log.w("maploaded", "bayi");

	
}
/**
 * GPS stops and markers are cleared whenever the fragment leaves the foreground; the entity lists
 * survive, so onResume can redraw them.
 */
@Override
public void onPause() {
	super.onPause();
	
	if (mCallback.getServiceInstant()!=null) {
		mCallback.getServiceInstant().stopGPS();
		Log.i("Bayi", "on pause da service instance ına stopgps dendi");
	}
if (map != null) {
map.clear();
Log.i("onPause", "map.clear");
}
}
/**
 * The drag callbacks do nothing; the dragged position is read from the marker itself when save is
 * pressed.
 */
@Override
public void onMarkerDrag(Marker marker) {
	
}
@Override
public void onMarkerDragEnd(Marker marker) {
	
}
@Override
public void onMarkerDragStart(Marker marker) {
	
}
/**
 * Both lookups use the marker title, and the dialog opens only outside edit mode.
 */
@Override
public void onInfoWindowClick(Marker marker) {
	
	TCompanyEntity company=getCompanybyFullName(marker.getTitle());
	TCompanyBranchEntity branch = getCompanyBranchFullName(marker.getTitle());

	
	if (isDialogOpenable) {
		onBayiInfoWindowClick(marker, company, branch);
}

	
}
}
