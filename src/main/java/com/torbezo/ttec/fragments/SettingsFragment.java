/*
 * Builds one screen whose blocks showAccount picks from the stored login type and the saved
 * employee or partner records. Each button sends a request on a new thread and opens a loading
 * dialog. The reply is handled in a Handler on the main thread, which first closes the dialog and
 * gives up if the fragment is detached. A successful login rewrites the stored settings, the local
 * tables and the saved login records, then redraws the screen; the password and e-mail changes
 * update the saved partner and the matching stored setting.
 */
package com.torbezo.ttec.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.fentavik.handsome.core.HandsomeStatics;
import com.torbezo.ttec.LoginTypes;
import com.torbezo.ttec.MainActivity;
import com.torbezo.ttec.R;
import com.torbezo.ttec.Util;
import com.torbezo.ttec.background.GetProductService;
import com.torbezo.ttec.database.TtecDbHelper;
import com.torbezo.ttec.database.TtecDbService;
import com.torbezo.ttec.engines.SharedPrefencesEngine;
import com.torbezo.ttec.pobjects.TLoginEmployeeEntity;
import com.torbezo.ttec.pobjects.TLoginPartnerEntity;
import com.torbezo.ttec.pobjects.TLoginRequest;
import com.torbezo.ttec.pobjects.TLoginResponse;
import com.torbezo.ttec.pobjects.TUpdatePartnerEPostaRequest;
import com.torbezo.ttec.pobjects.TUpdatePartnerEPostaResponse;
import com.torbezo.ttec.pobjects.TUpdatePartnerPasswordRequest;
import com.torbezo.ttec.pobjects.TUpdatePartnerPasswordResponse;

/**
 * "Giri\u015f" and "Hesab\u0131m": a login form for an anonymous user, otherwise the account's details
 * and, for a partner, the password and e-mail change.
 */
public class SettingsFragment extends Fragment {

	/**
	 * The inflated root; showAccount and the three actions look up their views in it, so they only
	 * work after onCreateView.
	 */
	private View view;

	public static SettingsFragment newInstance() {
		return new SettingsFragment();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		view = inflater.inflate(R.layout.settings_fragment, container, false);
		view.findViewById(R.id.settings_login).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				login();
			}
		});
		view.findViewById(R.id.settings_savepassword).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				updatePassword();
			}
		});
		view.findViewById(R.id.settings_savemail).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				updateEPosta();
			}
		});
		showAccount();
		return view;
	}

	/**
	 * The form shows while the stored type is anonymous; a partner also gets the change fields.
	 */
	private void showAccount() {

		String type = SharedPrefencesEngine.sharedInstance(getActivity()).getStringPreferences("type");
		// A type never stored reads as "empty" and counts as anonymous, so a fresh install shows
		// the form.
		boolean anon = LoginTypes.ANON.equalsIgnoreCase(type) || LoginTypes.EMPTY.equalsIgnoreCase(type);
		TLoginEmployeeEntity employee = Util.getEmployee(getActivity());
		TLoginPartnerEntity partner = Util.getPartner(getActivity());
		view.findViewById(R.id.settings_loginform).setVisibility(anon ? View.VISIBLE : View.GONE);
		view.findViewById(R.id.settings_account).setVisibility(anon ? View.GONE : View.VISIBLE);
		// The change fields show only for a logged-in partner: not anonymous, no saved employee,
		// and a saved partner.
		view.findViewById(R.id.settings_partner).setVisibility(!anon && employee == null && partner != null ? View.VISIBLE : View.GONE);
		TextView info = (TextView) view.findViewById(R.id.settings_info);
		// A saved employee wins over a partner; with neither, the info text is left as inflated.
		if (employee != null)
			info.setText(employee.name + " " + employee.surname + "\n" + employee.userName + "\n" + employee.email);
		else if (partner != null)
			info.setText(partner.partner_FullName + "\n" + partner.title + "\n" + partner.company_Partner_Email);
	}

	private void login() {

		// The account is trimmed but the password is taken exactly as typed.
		final String account = ((EditText) view.findViewById(R.id.settings_username)).getText().toString().trim();
		final String password = ((EditText) view.findViewById(R.id.settings_password)).getText().toString();
		final String type = ((RadioButton) view.findViewById(R.id.settings_employee)).isChecked() ? LoginTypes.EMPLOYEE : LoginTypes.PARTNER;
		if (account.length() == 0 || password.length() == 0) {
			Toast.makeText(getActivity(), "Kullan\u0131c\u0131 ad\u0131 ve \u015fifre girin", Toast.LENGTH_SHORT).show();
			return;
		}
		TLoginRequest reqLogin = new TLoginRequest();
		reqLogin.UIResponseHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {

				Util.closeLoadingDialog();
				MainActivity main = (MainActivity) getActivity();
				// A fragment no longer attached has no activity; the reply is then dropped and
				// nothing is stored.
				if (main == null)
					return;
				if (msg.what != HandsomeStatics.ResponseMessageCode) {
					// A remote fault carries the server's own text in msg.obj, such as a
					// wrong-password message; any other failure shows a fixed text. Nothing stored
					// changes on failure.
					Toast.makeText(main, msg.what == HandsomeStatics.RemoteFaultMessageCode ? String.valueOf(msg.obj)
							: "Giri\u015f yap\u0131lamad\u0131", Toast.LENGTH_LONG).show();
					return;
				}
				TLoginResponse resp = (TLoginResponse) msg.obj;
				// In the logout handler's order, with this login in place of the anonymous one.
				SharedPrefencesEngine sharedPref = SharedPrefencesEngine.sharedInstance(main.getApplicationContext());
				sharedPref.deleteAllSharedPreferences();
				sharedPref.setStringPreferences("type", type);
				sharedPref.setStringPreferences("account", account);
				sharedPref.setStringPreferences("password", password);

				main.addspecialvaluetopushservice(resp);
				main.FlurryLogin(resp);

				// The local tables are emptied and GetProductService is started to fill them again
				// for the new login.
				TtecDbService.getShatedInstance(main).clearAllDB();
				TtecDbService.getShatedInstance(main).deleteTable(TtecDbHelper.TABLE_SPRICES);
				TtecDbService.getShatedInstance(main).deleteTable(TtecDbHelper.TABLE_SEPET_PRODUCTS);
				main.startService(new Intent(main, GetProductService.class));

				// Each saved record is set to null before the reply's value is saved over it, and
				// the reply is also kept in Util.tLoginResponse.
				Util.saveLogin(null, main);
				Util.saveEmployee(null, main);
				Util.savePartner(null, main);
				Util.tLoginResponse = resp;
				Util.saveLogin(resp, main);
				Util.saveEmployee(resp.employeeLogin, main);
				Util.savePartner(resp.partnerLogin, main);

				// Redrawing swaps the form for the account block now that the stored type is no
				// longer anonymous.
				main.restoreActionBar();
				showAccount();
			}
		};
		reqLogin.profilKey = type;
		if (account.contains("@"))
			reqLogin.ePosta = account;
		else
			reqLogin.userName = account;
		reqLogin.password = password;
		reqLogin.dashboardTypes = 3;
		reqLogin.callTag = "TTec";
		reqLogin.deviceId = Util.getDeviceID(getActivity());

		new Thread(reqLogin).start();
		// The thread is already running when the dialog opens; the reply handler is what closes
		// it.
		Util.openLoadingDialog(getActivity(), false);
	}

	private void updatePassword() {

		final String newPassword = ((EditText) view.findViewById(R.id.settings_newpassword)).getText().toString();
		final TLoginPartnerEntity partner = Util.getPartner(getActivity());
		// Empty input or no saved partner returns without a request or a message.
		if (newPassword.length() == 0 || partner == null)
			return;
		TUpdatePartnerPasswordRequest req = new TUpdatePartnerPasswordRequest();
		req.key = partner.web_User_Key;
		req.partnerId = partner.partner_Id;
		req.newPassword = newPassword;
		req.deviceId = Util.getDeviceID(getActivity());
		req.UIResponseHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {

				Util.closeLoadingDialog();
				if (getActivity() == null)
					return;
				// Success needs both the success code and the reply's own result flag; the &&
				// keeps msg.obj from being cast to the reply type unless the code is the success
				// code.
				boolean ok = msg.what == HandsomeStatics.ResponseMessageCode
						&& ((TUpdatePartnerPasswordResponse) msg.obj).updatePartnerPasswordResult;
				if (ok) {
					Util.checkSesion(getActivity(), ((TUpdatePartnerPasswordResponse) msg.obj).visibleMessage);
					// The new password goes into the saved partner and the stored "password"
					// setting, so the next start logs in with it.
					partner.company_Partner_Password = newPassword;
					Util.savePartner(partner, getActivity());
					SharedPrefencesEngine.sharedInstance(getActivity()).setStringPreferences("password", newPassword);
				}
				Toast.makeText(getActivity(), ok ? "\u015eifreniz de\u011fi\u015ftirildi" : "\u015eifre de\u011fi\u015ftirilemedi",
						Toast.LENGTH_LONG).show();
			}
		};
		new Thread(req).start();
		Util.openLoadingDialog(getActivity(), false);
	}

	private void updateEPosta() {

		final String newEPosta = ((EditText) view.findViewById(R.id.settings_newmail)).getText().toString().trim();
		final TLoginPartnerEntity partner = Util.getPartner(getActivity());
		if (newEPosta.length() == 0 || partner == null)
			return;
		TUpdatePartnerEPostaRequest req = new TUpdatePartnerEPostaRequest();
		req.key = partner.web_User_Key;
		req.partnerId = partner.partner_Id;
		req.newEPosta = newEPosta;
		req.deviceId = Util.getDeviceID(getActivity());
		req.UIResponseHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {

				Util.closeLoadingDialog();
				if (getActivity() == null)
					return;
				boolean ok = msg.what == HandsomeStatics.ResponseMessageCode
						&& ((TUpdatePartnerEPostaResponse) msg.obj).updatePartnerEPostaResult;
				if (ok) {
					Util.checkSesion(getActivity(), ((TUpdatePartnerEPostaResponse) msg.obj).visibleMessage);
					// A login by the old e-mail is saved with the new one, so the next start logs in.
					SharedPrefencesEngine pref = SharedPrefencesEngine.sharedInstance(getActivity());
					if (pref.getStringPreferences("account").equalsIgnoreCase(partner.company_Partner_Email))
						pref.setStringPreferences("account", newEPosta);
					partner.company_Partner_Email = newEPosta;
					Util.savePartner(partner, getActivity());
					// Redrawing puts the new e-mail into the info text.
					showAccount();
				}
				Toast.makeText(getActivity(), ok ? "E-posta adresiniz de\u011fi\u015ftirildi" : "E-posta de\u011fi\u015ftirilemedi",
						Toast.LENGTH_LONG).show();
			}
		};
		new Thread(req).start();
		Util.openLoadingDialog(getActivity(), false);
	}
}
