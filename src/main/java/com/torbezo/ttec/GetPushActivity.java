/*
 * Reacts to a push payload that Parse places in the launching intent, branching on its "type"
 * value. For "urun" it fetches the product whose stock id is in "info" and forwards it to
 * MainActivity. For "duyuru" it shows a dialog and then opens MainActivity. For "kampanya" it
 * downloads campaigns, stores them in the local database and opens MainActivity on them. Network
 * requests run on their own Thread, and Handlers created here receive the results on the main
 * thread. A loading dialog stays up from onCreate until a result or an error closes it, and then
 * the activity finishes.
 */
package com.torbezo.ttec;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.fentavik.handsome.core.HandsomeStatics;
import com.parse.ParsePushBroadcastReceiver;
import com.torbezo.ttec.database.TtecDbHelper;
import com.torbezo.ttec.database.TtecDbService;
import com.torbezo.ttec.engines.SharedPrefencesEngine;
import com.torbezo.ttec.pobjects.TCampaignRequest;
import com.torbezo.ttec.pobjects.TCampaignResponse;
import com.torbezo.ttec.pobjects.TCategoryProductEntity;
import com.torbezo.ttec.pobjects.TPushProductDetailRequest;
import com.torbezo.ttec.pobjects.TPushProductDetailResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class GetPushActivity extends Activity {
	/**
	 * Profile type read from shared preferences in getProductToOpen.
	 */
	String loginType;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.getpushactivity);
		Util.openLoadingDialog(this, false);
		if (getIntent() != null) {
			Intent i = getIntent();
			if (i.getExtras() != null) {
				try {
					if (i.getExtras().getString(ParsePushBroadcastReceiver.KEY_PUSH_DATA) != null) {
						Log.i("incomingpush", i.getExtras().getString(ParsePushBroadcastReceiver.KEY_PUSH_DATA));

						JSONObject json = new JSONObject(i.getExtras().getString(ParsePushBroadcastReceiver.KEY_PUSH_DATA));

						// A missing "type" or "info" key throws JSONException, which closes the
						// dialog and finishes the activity.
						String type = json.getString("type");

						if (type.equalsIgnoreCase("urun")) {

							// For this type "info" must hold an integer stock id; in the "duyuru"
							// branch it holds the dialog text.
							int stockid = json.getInt("info");
							getProductToOpen(stockid);
						} else if (type.equalsIgnoreCase("duyuru")) {
							Util.closeLoadingDialog();
							String dialogcontent = json.getString("info");
							// The dialog title comes from "alert"; only the button press moves on
							// to MainActivity.
							String dialoghead = json.getString("alert");
							new AlertDialog.Builder(this).setIcon(R.drawable.ic_launcher).setTitle(dialoghead)
									.setMessage(dialogcontent)
									.setPositiveButton("Tamam", new DialogInterface.OnClickListener() {
										@Override
										public void onClick(DialogInterface dialog, int which) {
											Intent i = new Intent(GetPushActivity.this, MainActivity.class);
											startActivity(i);
											finish();

										}

									}).show();

						} else if (type.equalsIgnoreCase("kampanya")) {

							getCampaigns();

						}

					}

				} catch (JSONException e) {
					e.printStackTrace();
					Util.closeLoadingDialog();
					finish();
				}

			}

		}

	}

	/**
	 * Builds a product-detail request for the given stock id, tags it with the user's profile, and
	 * runs it on a new thread.
	 */
	private void getProductToOpen(int stockid) {
		TPushProductDetailRequest preq = new TPushProductDetailRequest();
		preq.callTag = "TTec";
		preq.deviceId = Util.getDeviceID(GetPushActivity.this);
		preq.stockId = stockid;
		preq.token = Util.getLogin(GetPushActivity.this).token;
		loginType = SharedPrefencesEngine.sharedInstance(GetPushActivity.this).getStringPreferences("type");

		// Matching ignores case: ANON and EMPTY both send ANON, EMPLOYEE adds the employee login,
		// and the three partner-like types add the partner login; any other stored type leaves
		// profil_Key unset.
		if (LoginTypes.ANON.equalsIgnoreCase(loginType) || LoginTypes.EMPTY.equalsIgnoreCase(loginType)) {
			preq.profil_Key = LoginTypes.ANON;
		} else if ((LoginTypes.EMPLOYEE.equalsIgnoreCase(loginType))) {
			preq.profil_Key = loginType;
			preq.employeeLogin = Util.getEmployee(this);
		} else if ((LoginTypes.PARTNER.equalsIgnoreCase(loginType))
				|| (LoginTypes.CMST.equalsIgnoreCase(loginType)) || (LoginTypes.CMOT.equalsIgnoreCase(loginType))) {

			preq.profil_Key = loginType;
			preq.partnerLogin = Util.getPartner(this);
		}
		 
		// Created on the main thread, so handleMessage runs there even though Request sends its
		// messages from the worker thread.
		preq.UIResponseHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case HandsomeStatics.ResponseMessageCode:
					// msg.obj is the verb's Result field taken from the response carrier, cast to
					// the expected response type.
					TPushProductDetailResponse resp = (TPushProductDetailResponse) msg.obj;
					Util.checkSesion(GetPushActivity.this, resp.visibleMessage);
					TCategoryProductEntity product = resp.getProduct;

					Intent i = new Intent(GetPushActivity.this, MainActivity.class);
					// The action string and the "product" extra carry the product on to
					// MainActivity.
					i.setAction("openproductdetail");
					i.putExtra("product", product);
					Util.closeLoadingDialog();
					startActivity(i);
					finish();

					break;
				// Both fault codes only log, close the dialog and finish; nothing is retried.
				case HandsomeStatics.RemoteFaultMessageCode:
					Log.e("GetPushActivity", "RemoteFaultMessageCode  TPushProductDetailRequest");
					Util.closeLoadingDialog();
					finish();
					break;
				case HandsomeStatics.InternalFaultMessageCode:
					Log.e("GetPushActivity", "InternalFaultMessageCode TPushProductDetailRequest ");
					Util.closeLoadingDialog();
					finish();
					break;

				default:
					break;
				}

			}

		};

		Thread thpus = new Thread(preq);

		Util.openLoadingDialog(this, false);
		thpus.start();
	}

	/**
	 * Unlike getProductToOpen, this sets no callTag or profile, so callTag keeps its default from
	 * Request.
	 */
	private void getCampaigns() {
		TCampaignRequest campReq = new TCampaignRequest();
		campReq.deviceId = Util.getDeviceID(GetPushActivity.this);
		campReq.token = Util.getLogin(this).token;
		campReq.UIResponseHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case HandsomeStatics.ResponseMessageCode:
					TCampaignResponse resp = (TCampaignResponse) msg.obj;
					Util.checkSesion(GetPushActivity.this, resp.visibleMessage);
					// The response is kept in a static field on Util as well as written to the
					// database.
					Util.campainResp = resp;

					if (resp.campaigns != null) {
						// The table is cleared first so it holds only the campaigns from this
						// response; a failed request keeps the stored ones.
						TtecDbService.getShatedInstance(GetPushActivity.this).deleteTable(TtecDbHelper.TABLE_CAMPAIGNS);
						// The inserts run between open and close on the shared database service.
						TtecDbService.getShatedInstance(GetPushActivity.this).open();
						for (int i = 0; i < resp.campaigns.size(); i++) {
							TtecDbService.getShatedInstance(GetPushActivity.this).addCampaign(resp.campaigns.get(i));
						}
						TtecDbService.getShatedInstance(GetPushActivity.this).close();
						Util.closeLoadingDialog();
						Intent intent = new Intent(GetPushActivity.this, MainActivity.class);
						intent.setAction("opencampaigns");
						Util.closeLoadingDialog();
						startActivity(intent);
						finish();

					} else {
						// A response without a campaign list closes the dialog and finishes
						// without touching the table.
						Util.closeLoadingDialog();
						finish();
					}

					break;
				case HandsomeStatics.RemoteFaultMessageCode:
					Log.e("GetPushActivity", "RemoteFaultMessageCode campaigns ");
					Util.closeLoadingDialog();
					finish();
					break;
				case HandsomeStatics.InternalFaultMessageCode:
					Log.e("GetPushActivity", "InternalFaultMessageCode campaigns ");
					Util.closeLoadingDialog();
					finish();
					break;

				default:
					break;
				}

			}

		};

		Thread campThread = new Thread(campReq);

		campThread.start();

	}
}
