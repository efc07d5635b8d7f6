/*
 * Fetches three dashboard product lists one after another, stores their entries in the local
 * database, and then stops the service. Each TDashboardRequest gets the same token and the same
 * login details, and runs as a Runnable on its own thread. When a response or fault arrives, the
 * request's Handler saves any entries under that request's dashboard type and starts the next
 * thread. The order is type 0, then 1, then 2, and the type 2 handler calls stopSelf. A fault only
 * skips the save for its step; the chain continues. The threads are built in reverse order so each
 * handler can capture the next thread as a final local.
 */
package com.torbezo.ttec.background;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;

import com.fentavik.handsome.core.HandsomeStatics;
import com.torbezo.ttec.LoginTypes;
import com.torbezo.ttec.Util;
import com.torbezo.ttec.database.TtecDbService;
import com.torbezo.ttec.engines.SharedPrefencesEngine;
import com.torbezo.ttec.pobjects.TCategoryProductEntity;
import com.torbezo.ttec.pobjects.TDashboardRequest;
import com.torbezo.ttec.pobjects.TDashboardResponse;
import com.torbezo.ttec.pobjects.TLoginEmployeeEntity;
import com.torbezo.ttec.pobjects.TLoginPartnerEntity;

public class GetProductService extends Service 
{
	TLoginEmployeeEntity loginEmployeeEntity;
	TLoginPartnerEntity loginPartnerEntity;
	public static final String TAG="GetProductService"; 
	/**
	 * Read from shared preferences on each start, and decides which profile key and login object
	 * go into all three requests.
	 */
	String loginType;
	/**
	 * Public request fields, replaced with new objects on every onStartCommand.
	 */
	public TDashboardRequest dbReqforNewProducts;
	public TDashboardRequest dbReqforPopulers;
	public TDashboardRequest dbReqforSoon;
	
	/**
	 * Started-only service: returning null means clients cannot bind to it.
	 */
	@Override
	public IBinder onBind(Intent arg0) 
	{
		return null;
	}
	
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) 
	{
		// The comparisons below call equalsIgnoreCase on the constants. A null type therefore
		// matches no branch, and the requests go out with a null profil_Key and no login object.
		loginType = SharedPrefencesEngine.sharedInstance(this).getStringPreferences("type");
		
		dbReqforNewProducts = new TDashboardRequest();
		dbReqforPopulers = new TDashboardRequest();
		dbReqforSoon = new TDashboardRequest();
		
		dbReqforNewProducts.token = Util.getLogin(this).token;
		dbReqforPopulers.token = Util.getLogin(this).token;
		dbReqforSoon.token = Util.getLogin(this).token;
		
		/*********************Bekleyenler********************/ 
		dbReqforSoon.pageNumber = 0;
		dbReqforSoon.profil_Key = loginType;
		// The same number is passed to addLoginProducts in this request's handler, so saved rows
		// are tagged with the dashboard they came from.
		dbReqforSoon.dashboardTypes = 2;
		
		// ANON and EMPTY both send the ANON profile key. EMPLOYEE attaches the employee login, and
		// PARTNER, CMST and CMOT attach the partner login. Any other type keeps its raw value as
		// the key and attaches no login. The same mapping is repeated for the other two requests.
		if(LoginTypes.ANON.equalsIgnoreCase(loginType)||LoginTypes.EMPTY.equalsIgnoreCase(loginType))
		{
			dbReqforSoon.profil_Key = LoginTypes.ANON;
		}
		else if(LoginTypes.EMPLOYEE.equalsIgnoreCase(loginType))
		{
			// When the employee login is null, the request is still sent, with only the error
			// logged.
			if(Util.getEmployee(this)!=null)
				dbReqforSoon.employeeLogin = Util.getEmployee(this);
			else 
				Log.e(TAG, "Util.getEmployee(this) NULL");
		}
		else if(LoginTypes.PARTNER.equalsIgnoreCase(loginType) ||LoginTypes.CMST.equalsIgnoreCase(loginType) || LoginTypes.CMOT.equalsIgnoreCase(loginType) )
		{
			if(Util.getPartner(this)!=null)
				dbReqforSoon.partnerLogin = Util.getPartner(this);
			else 
				Log.e(TAG, "Util.getPartner(this) NULL");
			
		}
				
		// The no-argument Handler binds to the looper of the thread running onStartCommand, the
		// main thread. handleMessage, and with it the database writes, runs there.
		dbReqforSoon.UIResponseHandler  = new Handler()
		{
			@Override
			public void handleMessage(Message msg) 
			{
				// Codes other than the three handled fall to default, which neither stops the
				// service nor starts another thread.
				switch (msg.what) 
				{
				
				case HandsomeStatics.RemoteFaultMessageCode:
						Log.e("loginac","RemoteFaultMessageCode TDashboardResponse  dashboard type 2");
						// Last step of the chain: this handler calls stopSelf, whether the
						// request succeeded or failed.
						stopSelf();
					break;
				case HandsomeStatics.InternalFaultMessageCode:
						Log.e(TAG, "InternalFaultMessageCode  TDashboardResponse  dashboard type 2");
						stopSelf();
					break;
				case HandsomeStatics.ResponseMessageCode:
						TDashboardResponse dashboardResponse = (TDashboardResponse)msg.obj;
						// A null or empty list is only logged, and the service still stops
						// afterwards.
						if(dashboardResponse.dashboard!=null &&dashboardResponse.dashboard.size()>0)
							for ( TCategoryProductEntity tCategoryProductEntity : dashboardResponse.dashboard)
							{
								// The database is opened and closed around each single entity
								// insert, not once per list.
								TtecDbService.getShatedInstance(GetProductService.this).open();
								TtecDbService.getShatedInstance(GetProductService.this).addLoginProducts(tCategoryProductEntity,2);
								TtecDbService.getShatedInstance(GetProductService.this).close();
							}
						else
						{
							Log.e(TAG, "dashboard type 2  için null");
						}
						
						stopSelf();
						Log.i(TAG, "stopped itself");
					
					break;
				default:
					break;
				}
			}
		};
		// Created here but not started; the popular-products handler starts it once type 1
		// finishes.
		final Thread soonProductsThread = new Thread(dbReqforSoon); 
		
		/*********************Popular********************/
		dbReqforPopulers.pageNumber = 0;
		dbReqforPopulers.profil_Key = loginType;
		dbReqforPopulers.dashboardTypes = 1;
		
		if(LoginTypes.ANON.equalsIgnoreCase(loginType)||LoginTypes.EMPTY.equalsIgnoreCase(loginType))
		{
			dbReqforPopulers.profil_Key = LoginTypes.ANON;
		}
		else if(LoginTypes.EMPLOYEE.equalsIgnoreCase(loginType))
		{
			if(Util.getEmployee(this)!=null)
				dbReqforPopulers.employeeLogin = Util.getEmployee(this);
			else 
				Log.e(TAG, "Util.getEmployee(this) NULL");
		}
		else if(LoginTypes.PARTNER.equalsIgnoreCase(loginType) ||LoginTypes.CMST.equalsIgnoreCase(loginType) || LoginTypes.CMOT.equalsIgnoreCase(loginType) )
		{
			if(Util.getPartner(this)!=null)
				dbReqforPopulers.partnerLogin = Util.getPartner(this);
			else 
				Log.e(TAG, "Util.getPartner(this) NULL");
			
		}
				
		dbReqforPopulers.UIResponseHandler  = new Handler()
		{
			@Override
			public void handleMessage(Message msg) 
			{
				switch (msg.what) 
				{
				
				case HandsomeStatics.RemoteFaultMessageCode:
						Log.e("loginac","RemoteFaultMessageCode TDashboardResponse  dashboard type 1");
						// A failed type 1 request still moves the chain on to type 2.
						soonProductsThread.start();
					break;
				case HandsomeStatics.InternalFaultMessageCode:
						Log.e(TAG, "InternalFaultMessageCode  TDashboardResponse  dashboard type 1");
						soonProductsThread.start();
					break;
				case HandsomeStatics.ResponseMessageCode:
						TDashboardResponse dashboardResponse = (TDashboardResponse)msg.obj;
						if(dashboardResponse.dashboard!=null &&dashboardResponse.dashboard.size()>0)
							for ( TCategoryProductEntity tCategoryProductEntity : dashboardResponse.dashboard)
							{
								TtecDbService.getShatedInstance(GetProductService.this).open();
								TtecDbService.getShatedInstance(GetProductService.this).addLoginProducts(tCategoryProductEntity,1);
								TtecDbService.getShatedInstance(GetProductService.this).close();
							}
						else
						{
							
							Log.e(TAG, "dashboard type 1  için null");
						}
						
						// Started only after all type 1 entities have been saved.
						soonProductsThread.start();
					
					break;
				default:
					break;
				}
			}
		};
		// Started by the new-products handler once type 0 finishes, on success or fault.
		final Thread popProductsThread = new Thread(dbReqforPopulers);
		
		/*********************Yeniler********************/
		dbReqforNewProducts.pageNumber = 0;
		dbReqforNewProducts.profil_Key = loginType;
		dbReqforNewProducts.dashboardTypes = 0;
		
		if(LoginTypes.ANON.equalsIgnoreCase(loginType)||LoginTypes.EMPTY.equalsIgnoreCase(loginType))
		{
			dbReqforNewProducts.profil_Key = LoginTypes.ANON;
		}
		else if(LoginTypes.EMPLOYEE.equalsIgnoreCase(loginType))
		{
			if(Util.getEmployee(this)!=null)
				dbReqforNewProducts.employeeLogin = Util.getEmployee(this);
			else 
				Log.e(TAG, "Util.getEmployee(this) NULL");
		}
		else if(LoginTypes.PARTNER.equalsIgnoreCase(loginType) ||LoginTypes.CMST.equalsIgnoreCase(loginType) || LoginTypes.CMOT.equalsIgnoreCase(loginType) )
		{
			if(Util.getPartner(this)!=null)
				dbReqforNewProducts.partnerLogin = Util.getPartner(this);
			else 
				Log.e(TAG, "Util.getPartner(this) NULL");
			
		}
				
		dbReqforNewProducts.UIResponseHandler  = new Handler()
		{
			@Override
			public void handleMessage(Message msg) 
			{
				switch (msg.what) 
				{
				
				case HandsomeStatics.RemoteFaultMessageCode:
						Log.e("loginac","RemoteFaultMessageCode TDashboardResponse dashboard type 0");
						// A failed type 0 request still moves the chain on to type 1.
						popProductsThread.start();
					break;
				case HandsomeStatics.InternalFaultMessageCode:
						Log.e(TAG, "InternalFaultMessageCode  TDashboardResponse dashboard type 0");
						popProductsThread.start();
					break;
				case HandsomeStatics.ResponseMessageCode:
						TDashboardResponse dashboardResponse = (TDashboardResponse)msg.obj;
						if(dashboardResponse.dashboard!=null &&dashboardResponse.dashboard.size()>0)
							for ( TCategoryProductEntity tCategoryProductEntity : dashboardResponse.dashboard)
							{
								TtecDbService.getShatedInstance(GetProductService.this).open();
								TtecDbService.getShatedInstance(GetProductService.this).addLoginProducts(tCategoryProductEntity,0);
								TtecDbService.getShatedInstance(GetProductService.this).close();
							}
						else
						{
							Log.e(TAG, "dashboard type 0  için null");
						}
						
						popProductsThread.start();
					
					break;
				default:
					break;
				}
			}
		};
		// First request of the chain; nothing else starts the other two threads.
		final Thread NewProductsThread = new Thread(dbReqforNewProducts);
		// Without a connection no request starts, so the service stops here.
		if (Util.isConnectionAvailable(this))
		{
			NewProductsThread.start();
		}
		else
		{
			Log.e(TAG, "INTERNET YOK");
			stopSelf();
		}

		// START_STICKY lets the system restart the service after its process is killed.
		// onStartCommand ignores the intent, so a restart with a null intent reruns the whole
		// chain.
		return START_STICKY;
	}

}
