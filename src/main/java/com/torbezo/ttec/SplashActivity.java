package com.torbezo.ttec;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.fentavik.handsome.core.HandsomeStatics;
import com.torbezo.ttec.background.GetProductService;
import com.torbezo.ttec.database.TtecDbHelper;
import com.torbezo.ttec.database.TtecDbService;
import com.torbezo.ttec.engines.SharedPrefencesEngine;
import com.torbezo.ttec.pobjects.TCampaignRequest;
import com.torbezo.ttec.pobjects.TCampaignResponse;
import com.torbezo.ttec.pobjects.TLoginRequest;
import com.torbezo.ttec.pobjects.TLoginResponse;
import com.torbezo.ttec.pobjects.TTagCloudRequest;
import com.torbezo.ttec.pobjects.TTagCloudResponse;

/**
 * The launcher. Logs in with the saved "account" and "password", or anonymously as the logout
 * handler does, stores the login, fills the tag clouds and campaigns that the main screen reads,
 * then opens MainActivity.
 */
public class SplashActivity extends Activity {

	private int waiting = 2; // tag clouds and campaigns still to arrive

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		final SharedPrefencesEngine sharedPref = SharedPrefencesEngine.sharedInstance(this);
		final String account = sharedPref.getStringPreferences("account");
		final String password = sharedPref.getStringPreferences("password");
		final boolean saved = !LoginTypes.EMPTY.equals(account) && !LoginTypes.EMPTY.equals(password);
		final String type = saved ? sharedPref.getStringPreferences("type") : LoginTypes.ANON;

		TLoginRequest reqLogin = new TLoginRequest();
		reqLogin.UIResponseHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {

				Util.closeLoadingDialog();
				TLoginResponse resp = msg.what == HandsomeStatics.ResponseMessageCode ? (TLoginResponse) msg.obj : null;
				// The same check as the logout handler: a login without its menus can't open the main screen.
				if (resp == null || resp.banner == null || resp.productCategory == null || resp.deviceCategory == null) {
					Log.e("SplashActivity", "login failed " + msg.what);
					Toast.makeText(SplashActivity.this, "Giri\u015f yap\u0131lamad\u0131", Toast.LENGTH_LONG).show();
					finish();
					return;
				}
				Util.tLoginResponse = resp;
				Util.saveLogin(resp, SplashActivity.this);
				Util.saveEmployee(resp.employeeLogin, SplashActivity.this);
				Util.savePartner(resp.partnerLogin, SplashActivity.this);
				sharedPref.setStringPreferences("type", type);

				// As at login and logout, the catalogue of the last run goes before it is fetched again.
				TtecDbService.getShatedInstance(SplashActivity.this).clearAllDB();
				startService(new Intent(SplashActivity.this, GetProductService.class));
				getTagClouds();
				getCampaigns(resp.token);
			}
		};
		reqLogin.profilKey = type;
		if (saved) {
			if (account.contains("@"))
				reqLogin.ePosta = account;
			else
				reqLogin.userName = account;
			reqLogin.password = password;
		}
		reqLogin.dashboardTypes = 3;
		reqLogin.callTag = "TTec";
		reqLogin.deviceId = Util.getDeviceID(this);

		new Thread(reqLogin).start();
		Util.openLoadingDialog(this, false);
	}

	/**
	 * Search suggestions are read from the tagclouds table, which is filled here while it is empty.
	 */
	private void getTagClouds() {

		if (TtecDbService.getShatedInstance(this).getTagCloudsTableCount() > 0) {
			done();
			return;
		}
		TTagCloudRequest tagReq = new TTagCloudRequest();
		tagReq.deviceId = Util.getDeviceID(this);
		tagReq.UIResponseHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {

				if (msg.what == HandsomeStatics.ResponseMessageCode) {
					TTagCloudResponse resp = (TTagCloudResponse) msg.obj;
					TtecDbService.getShatedInstance(SplashActivity.this).open();
					for (int i = 0; i < resp.tagClouds.size(); i++)
						TtecDbService.getShatedInstance(SplashActivity.this).addData(resp.tagClouds.get(i));
					TtecDbService.getShatedInstance(SplashActivity.this).close();
				} else
					Log.e("SplashActivity", "tag clouds " + msg.what);
				done();
			}
		};
		new Thread(tagReq).start();
	}

	/**
	 * MainActivity's onDestroy empties the campaigns, so they are fetched again on every start.
	 */
	private void getCampaigns(String token) {

		TCampaignRequest campReq = new TCampaignRequest();
		campReq.deviceId = Util.getDeviceID(this);
		campReq.token = token;
		campReq.UIResponseHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {

				if (msg.what == HandsomeStatics.ResponseMessageCode && ((TCampaignResponse) msg.obj).campaigns != null) {
					TCampaignResponse resp = (TCampaignResponse) msg.obj;
					TtecDbService.getShatedInstance(SplashActivity.this).deleteTable(TtecDbHelper.TABLE_CAMPAIGNS);
					TtecDbService.getShatedInstance(SplashActivity.this).open();
					for (int i = 0; i < resp.campaigns.size(); i++)
						TtecDbService.getShatedInstance(SplashActivity.this).addCampaign(resp.campaigns.get(i));
					TtecDbService.getShatedInstance(SplashActivity.this).close();
				} else
					Log.e("SplashActivity", "campaigns " + msg.what);
				done();
			}
		};
		new Thread(campReq).start();
	}

	private void done() {

		if (--waiting > 0)
			return;
		startActivity(new Intent(this, MainActivity.class));
		finish();
	}
}
