/*
 * Shows a visit-report form for a company and/or branch with a position, and sends that report to
 * a server. The static factories put company, branch and location on a new instance, and
 * onCreateView reads them to fill the label fields. It also wires the three text inputs so their
 * fixed label prefixes stay in place. The save button runs sendVisitReport, which rejects any
 * input still equal to its bare prefix, strips the prefixes, adds date, position, session and
 * login data, and runs the request on its own thread. The reply comes back through a Handler that
 * shows the outcome and, on success, pops this screen.
 */
package com.torbezo.ttec.fragments;

import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.fentavik.handsome.core.HandsomeStatics;
import com.torbezo.ttec.LoginTypes;
import com.torbezo.ttec.R;
import com.torbezo.ttec.Util;
import com.torbezo.ttec.engines.SharedPrefencesEngine;
import com.torbezo.ttec.pobjects.MDate;
import com.torbezo.ttec.pobjects.TCompanyBranchEntity;
import com.torbezo.ttec.pobjects.TCompanyEntity;
import com.torbezo.ttec.pobjects.TInsertVisitReportRequest;
import com.torbezo.ttec.pobjects.TInsertVisitReportResponse;

import java.util.Date;

public class ZiyaretRaporu extends Fragment{

	/**
	 * Each of the three text inputs holds a fixed label prefix followed by the user's text. The
	 * prefixes are 18, 18 and 20 characters long, which matches the caret positions and length
	 * checks below.
	 */
	EditText ziyaret_baslik ;
	EditText ziyaret_icerik ;
	EditText gorusulen_kisi ;
	EditText firma ;
	EditText sube ;
	/**
	 * enlem and boylam show latitude and longitude; firma and sube show the company name and the
	 * branch address.
	 */
	EditText enlem;
	EditText boylam;	
	Button kaydet;

	String account;
	String password;
	String date;
	String time;
	String zone;
	MDate mdate;
	/**
	 * Read from shared preferences under "type" on each send; it decides which login object is
	 * attached.
	 */
	String loginType;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	/**
	 * Set only by the newinstance factories, and either may be null. The null checks in
	 * onCreateView and sendVisitReport decide whether the position is shown and sent.
	 */
	TCompanyEntity company;
	TCompanyBranchEntity branch;
	private Location loc;
	
	/**
	 * Sets company and branch straight on the instance, and either may be null. This overload
	 * has no fix, so it shows and sends 0,0 (read as no location), while the three-argument one
	 * also supplies the position that is shown and sent.
	 */
	public static ZiyaretRaporu newinstance(TCompanyEntity bayi , TCompanyBranchEntity sube)
	{
		ZiyaretRaporu fragment = new ZiyaretRaporu();
		fragment.company = bayi;
		fragment.branch = sube;
		fragment.loc = new Location("");
		
		return fragment;
	}
	
	/**
	 * Keeps loc as given. Its latitude and longitude are read both when the view is built and
	 * again when the report is sent.
	 */
	public static ZiyaretRaporu newinstance(TCompanyEntity bayi , TCompanyBranchEntity sube , Location loc)
	{
		ZiyaretRaporu fragment = new ZiyaretRaporu();
		fragment.company = bayi;
		fragment.branch = sube;
		fragment.loc = loc;
		
		return fragment;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
		View view = inflater.inflate(R.layout.ziyaret_raporu_fragment, container, false);
		
		ziyaret_baslik = (EditText)view.findViewById(R.id.ziyaret_baslik);
		ziyaret_baslik.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Clicking puts the caret right after the 18-character prefix, so typing starts
				// after the label.
				ziyaret_baslik.setSelection(18);	
			}
		});
		
		ziyaret_icerik = (EditText)view.findViewById(R.id.ziyaret_icerik);
		ziyaret_icerik.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				ziyaret_icerik.setSelection(18);	
			}
		});
		
		gorusulen_kisi = (EditText)view.findViewById(R.id.gorusulen_yetkili);
		gorusulen_kisi.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				gorusulen_kisi.setSelection(20);	
			}
		});
		enlem = (EditText)view.findViewById(R.id.enlem);
		boylam = (EditText)view.findViewById(R.id.boylam);
		
		firma = (EditText)view.findViewById(R.id.firma_name);
		sube = (EditText)view.findViewById(R.id.firma_sube);
		 
		
		kaydet = (Button)view.findViewById(R.id.kaydet);
		
		
		// The position is shown when company or branch is set; with both null, the coordinate
		// fields are left untouched.
		if(company != null)
		{
			enlem.setText("Enlem : "+loc.getLatitude());
			boylam.setText("Boylam : "+loc.getLongitude());
			firma.setText("Firma : "+company.fullName);
		}
		
		
		// Writes the same coordinates again, so having both set gives the same text as having
		// either one.
		if(branch != null)
		{
			enlem.setText("Enlem : "+loc.getLatitude());
			boylam.setText("Boylam : "+loc.getLongitude());
			sube.setText("\u015eube : "+branch.branchAddress);

		}

		// Deleting into the label prefix restores it
		ziyaret_baslik.setOnKeyListener(new View.OnKeyListener() {

			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// A delete key event that finds the text shorter than the 18-character prefix
				// rewrites the prefix and puts the caret after it. For example, removing the
				// trailing space leaves 17 characters, so the next event restores all 18.
				if ( keyCode == KeyEvent.KEYCODE_DEL && ((EditText) v).getText().toString().length() < 18) {
					((EditText) v).clearComposingText();
					((EditText) v).setText("Ziyaret Başlığı : ");
					((EditText) v).setSelection(18);
				}
				// Returning false leaves the key to the EditText's own handling, so normal
				// deletion after the prefix still works.
				return false;
			}
		});
		
		
		ziyaret_icerik.setOnKeyListener(new View.OnKeyListener() {

			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// Same guard as the title field, for the 18-character content prefix.
				if ( keyCode == KeyEvent.KEYCODE_DEL && ((EditText) v).getText().toString().length() < 18) {
					((EditText) v).setText("Ziyaret İçeriği : ");
					((EditText) v).setSelection(18);
				}
				return false;
			}
		});
		
		gorusulen_kisi.setOnKeyListener(new View.OnKeyListener() {

			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// The contact-person prefix is 20 characters, so both the check and the caret use
				// 20.
				if ( keyCode == KeyEvent.KEYCODE_DEL && ((EditText) v).getText().toString().length() < 20) {
					((EditText) v).setText("Görüşülen Yetkili : ");
					((EditText) v).setSelection(20);
				}
				return false;
			}
		});
		
		kaydet.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				
				sendVisitReport();
			}
		});

		return view;
	}

	/**
	 * Validates the three inputs, builds the request and runs it on a worker thread. An input
	 * still equal to its bare prefix shows the same toast and returns before anything is sent.
	 */
	private void sendVisitReport() {
		
		TInsertVisitReportRequest vrequest;
		vrequest= new TInsertVisitReportRequest();
		mdate = new MDate();
		
		Date dt = new Date();
		// "HH" is the 24-hour clock, e.g. 14:05:09 gives "140509".
		mdate.setTime(""+DateFormat.format("HHmmss", dt.getTime()));
		mdate.setDate(""+DateFormat.format("ddMMyyyy", dt.getTime()));
		// getTimezoneOffset gives minutes behind UTC, so UTC+3 is stored as "-180".
		mdate.setZone(""+dt.getTimezoneOffset());
		
		// The comparison ignores case, and replace removes every occurrence of the prefix, so
		// "Ziyaret Başlığı : X" becomes "X".
		if(!ziyaret_baslik.getText().toString().equalsIgnoreCase("Ziyaret Başlığı : "))
		{
			vrequest.contentHeader = ziyaret_baslik.getText().toString().replace("Ziyaret Başlığı : ","");
			
		}
		else
		{
			Toast.makeText(getActivity(), "Lütfen tüm alanları doldurun" , Toast.LENGTH_LONG).show();
			return;
		}
		
		if(!ziyaret_icerik.getText().toString().equalsIgnoreCase("Ziyaret İçeriği : "))
		{
			vrequest.contentBody = ziyaret_icerik.getText().toString().replace("Ziyaret İçeriği : ", "");
			
		}
		else
		{
			Toast.makeText(getActivity(), "Lütfen tüm alanları doldurun" , Toast.LENGTH_LONG).show();
			return;
		}
		if(!gorusulen_kisi.getText().toString().equalsIgnoreCase("Görüşülen Yetkili : "))
		{
			vrequest.person = gorusulen_kisi.getText().toString().replace("Görüşülen Yetkili : ","");
			
		}
		else
		{
			Toast.makeText(getActivity(), "Lütfen tüm alanları doldurun" , Toast.LENGTH_LONG).show();
			return;
		}
		
		vrequest.companyBranch = this.branch;
		
		vrequest.company = this.company;
		
		
		// Latitude and longitude are filled only when company or branch is set; otherwise the
		// request keeps its own field defaults.
		if(company != null)
		{
			vrequest.latitude  = loc.getLatitude(); 
			vrequest.longtitude = loc.getLongitude();
		}
		
		if(branch != null)
		{
			vrequest.latitude  = loc.getLatitude(); 
			vrequest.longtitude = loc.getLongitude();
		}
		
		
		vrequest.callTag = "TTec";
		vrequest.token = Util.getLogin(getActivity()).token;
		vrequest.deviceId = Util.getDeviceID(getActivity());
		vrequest.visitDate = mdate;
		
		// The stored login type picks the login object. Employee sets employeeLogin and clears
		// partnerLogin, and partner does the reverse. Anonymous or empty types leave both fields
		// as the request already had them.
		loginType = SharedPrefencesEngine.sharedInstance(getActivity()).getStringPreferences("type");
		
		if(LoginTypes.ANON.equalsIgnoreCase(loginType) || LoginTypes.EMPTY.equalsIgnoreCase(loginType) )
		{
		}
		else if(LoginTypes.EMPLOYEE.equalsIgnoreCase(loginType))
		{
			vrequest.employeeLogin = Util.getEmployee(getActivity());
			vrequest.partnerLogin = null;
		}
		else if(LoginTypes.PARTNER.equalsIgnoreCase(loginType))
		{
			vrequest.partnerLogin = Util.getPartner(getActivity());
			vrequest.employeeLogin = null;
		}
		
		// The Handler is created on the UI thread from the button click, so handleMessage runs
		// there. Each of the three handled codes closes the loading dialog.
		vrequest.UIResponseHandler = new Handler() {  

			@Override
			public void handleMessage(Message msg) 
			{
				// A screen left (or recreated) before the reply has no activity; only the loading
				// dialog is closed.
				if(!isAdded())
				{
					Util.closeLoadingDialog();
					return;
				}
				switch(msg.what)
				{
				case HandsomeStatics.ResponseMessageCode:
					TInsertVisitReportResponse resp= (TInsertVisitReportResponse)msg.obj;
					Util.checkSesion(getActivity(), resp.visibleMessage);
					
				
					if(resp.insertionStatus)
					{
						Toast.makeText(getActivity(), "Ziyaret raporu gönderildi" , Toast.LENGTH_LONG).show();
						// Leaves this screen 500 ms after the success toast, unless the user has
						// already left it.
						new Handler().postDelayed(new Runnable() {
							
							@Override
							public void run() {
								
								if(isAdded())
								getActivity().getSupportFragmentManager().popBackStack();
							}
						}, 500);
					}
					else
					{
						Toast.makeText(getActivity(), "Ziyaret raporu gönderilemedi!" , Toast.LENGTH_LONG).show();
					}
					Util.closeLoadingDialog();
					break;
				// Both fault codes only log and close the dialog, with no message to the user.
				case HandsomeStatics.InternalFaultMessageCode:
					Log.e("ZİYARET raporu", "InternalFaultMessageCode TInsertVisitReportRequest ");
					Util.closeLoadingDialog();
					break;
				case HandsomeStatics.RemoteFaultMessageCode:
					Log.e("ZİYARET raporu", "RemoteFaultMessageCode TInsertVisitReportRequest ");
					Util.closeLoadingDialog();
					break;
				}
				
				
			}

		
		};

		// The request object itself is the Runnable for the worker thread; the loading dialog
		// opens right after the thread starts.
		Thread visitReportthread= new Thread(vrequest);
		visitReportthread.start();
		Util.openLoadingDialog(getActivity(), false);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}
	
}
