/*
 * Turns the basket products into an order and sends it. Non-partner users must first pick a
 * company or branch through ChooseCompanyDialogFragment. A description is then required before
 * sendorderreq builds a TSaveOrderRequest and runs it on a new thread. Its Handler shows the
 * outcome, and on success it empties the basket table and list, tells the OrderStatListener and
 * closes the dialog. The constructor stores its inputs both in fields and in the arguments and
 * target, so onCreate can restore them after a rebuild.
 */
package com.torbezo.ttec.fragments;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fentavik.handsome.core.HandsomeStatics;
import com.torbezo.ttec.Interfaces;
import com.torbezo.ttec.LoginTypes;
import com.torbezo.ttec.R;
import com.torbezo.ttec.Util;
import com.torbezo.ttec.database.TtecDbHelper;
import com.torbezo.ttec.database.TtecDbService;
import com.torbezo.ttec.engines.SharedPrefencesEngine;
import com.torbezo.ttec.pobjects.TCategoryProductEntity;
import com.torbezo.ttec.pobjects.TCompanyBranchEntity;
import com.torbezo.ttec.pobjects.TCompanyEntity;
import com.torbezo.ttec.pobjects.TOrderEntity;
import com.torbezo.ttec.pobjects.TSaveOrderRequest;
import com.torbezo.ttec.pobjects.TSaveOrderResponse;

import java.util.ArrayList;

public class SendChartDialogFragment extends DialogFragment {

	EditText companyNameBox;
	EditText descriptionBox;
	ImageView back;
	TextView sendTv, chooseCompanyTv;
	String loginType;
	boolean isPartner;
	LinearLayout selectbayi;
	private ArrayList<TCategoryProductEntity> list;
	Interfaces.OrderStatListener orderstat;
	TCompanyEntity selectedcompany;
	TCompanyBranchEntity selectedbranch;
	/**
	 * Set in onCreate when the device is a tablet in landscape, and onResume then gives the dialog
	 * a fixed width.
	 */
	private boolean islargeandland;

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {

		// The window feature is requested here because requestFeature must come before the dialog
		// gets its content view.
		Dialog dialog = super.onCreateDialog(savedInstanceState);
		dialog.getWindow().getAttributes().windowAnimations = R.style.loadingdialog_style;
		dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		return dialog;
	}

	/**
	 * The list and partner flag are kept in the arguments too, and the listener, a fragment, as
	 * the target, so a dialog rebuilt through the empty constructor reads them back in onCreate.
	 */
	public SendChartDialogFragment(ArrayList<TCategoryProductEntity> list,
			boolean isPartner, Interfaces.OrderStatListener orderstat) {
		this.list = list;
		this.isPartner = isPartner;
		this.orderstat = orderstat;
		Bundle b = new Bundle();
		b.putSerializable("list", list);
		b.putBoolean("isPartner", isPartner);
		setArguments(b);
		setTargetFragment((Fragment) orderstat, 0);
	}

	/**
	 * Used when the framework recreates the fragment. All fields stay empty until onCreate fills
	 * them.
	 */
	public SendChartDialogFragment() {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// setStyle only takes effect when it is called before the dialog is created, which is why
		// it sits in onCreate.
		setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme_Holo_Light);
		// A null list is the sign that the fragment came through the empty constructor.
		if (list == null) {
			list = (ArrayList<TCategoryProductEntity>) getArguments().getSerializable("list");
			isPartner = getArguments().getBoolean("isPartner");
			orderstat = (Interfaces.OrderStatListener) getTargetFragment();
		}

		if (Util.isTablet(getActivity()) && Util.isLandscape(getActivity()))
			this.islargeandland = true;
		else
			this.islargeandland = false;

		// Read once here, and sendorderreq uses it to decide whether the order goes out as a
		// partner order or an employee order.
		loginType = SharedPrefencesEngine.sharedInstance(getActivity())
				.getStringPreferences("type");

	}

	@Override
	public void onResume() {
		super.onResume();
		if (this.islargeandland) {
			// The width is 700 dp converted to pixels for this screen, and the height fills the
			// parent.
			int width = (int) Util.convertDpToPixel(700, getActivity());

			this.getDialog().getWindow()
					.setLayout(width, ViewGroup.LayoutParams.MATCH_PARENT);
		}
	}

	private void sendorderreq(String desc) {
		// The loading dialog opened here is closed at the end of handleMessage, whatever the
		// message code.
		Util.openLoadingDialog(getActivity(), false);
		TSaveOrderRequest req = new TSaveOrderRequest();
		req.description = desc;

		// Logins other than partner, CMOT and CMST are sent as employee orders. They take the
		// company from whichever of company or branch was last picked, and onchooseClick keeps
		// only one of the two set. The other three types take the partner and company ids from the
		// stored partner login.
		if (!LoginTypes.PARTNER.equalsIgnoreCase(loginType)
				&& !LoginTypes.CMOT.equalsIgnoreCase(loginType)
				&& !LoginTypes.CMST.equalsIgnoreCase(loginType)) {
			req.employeeId = Util.getEmployee(getActivity()).employeeId;
			req.companyId = (selectedcompany != null) ? selectedcompany.companyId
					: selectedbranch.companyId;
		} else {
			req.partnerId = Util.getPartner(getActivity()).partner_Id;
			req.companyId = Util.getPartner(getActivity()).company_Id;
		}

		req.callTag = "TTec";
		req.deviceId = Util.getDeviceID(getActivity());
		req.token = Util.getLogin(getActivity()).token;

		ArrayList<TOrderEntity> orders = new ArrayList<TOrderEntity>();

		// Each basket product becomes one order line, with its adet as the amount.
		for (TCategoryProductEntity product : list) {
			TOrderEntity order = new TOrderEntity();
			order.amount = product.adet;
			order.productId = product.productId;
			order.stockId = product.stockId;
			order.productName = product.productName;
			orders.add(order);
		}

		req.orders = orders;
		req.UIResponseHandler = new Handler() {

			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case HandsomeStatics.ResponseMessageCode:
					TSaveOrderResponse resp = (TSaveOrderResponse) msg.obj;

					Util.checkSesion(getActivity(), resp.visibleMessage);
					// Only a true saveStatus clears the basket table and the list. On any failure
					// the dialog stays open with the basket untouched, so the user can send again.
					if (resp.saveStatus) {
						Toast.makeText(getActivity(), "Siparişiniz Gönderildi.",
								Toast.LENGTH_LONG).show();
						TtecDbService.getShatedInstance(getActivity())
								.deleteTable(TtecDbHelper.TABLE_SEPET_PRODUCTS);
						// The list may be the caller's own list, so clearing it empties that list
						// as well before the listener hears of the sent order.
						list.clear();
						orderstat.onsendorder(true);
						dismiss();
					} else
						Toast.makeText(getActivity(), "Sipariş Hatası.",
								Toast.LENGTH_LONG).show();

					break;

				case HandsomeStatics.RemoteFaultMessageCode:
					Log.e("bayi", "RemoteFaultMessageCode TSaveOrderRequest");
					Toast.makeText(getActivity(), "Sipariş Hatası.",
							Toast.LENGTH_LONG).show();
					break;

				case HandsomeStatics.InternalFaultMessageCode:

					Log.e("bayi", "InternalFaultMessageCode TSaveOrderRequest ");
					Toast.makeText(getActivity(), "Sipariş Hatası.",
							Toast.LENGTH_LONG).show();
					break;
				}

				Util.closeLoadingDialog();
			}
		};

		Thread th = new Thread(req);
		th.start();

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.sendchart, container, false);
		companyNameBox = (EditText) view.findViewById(R.id.bayibox);
		chooseCompanyTv = (TextView) view.findViewById(R.id.choose);
		descriptionBox = (EditText) view.findViewById(R.id.aciklamabox);
		sendTv = (TextView) view.findViewById(R.id.yolla);
		back = (ImageView) view.findViewById(R.id.back);
		selectbayi = (LinearLayout) view.findViewById(R.id.selectbayi);
		// Partners do not pick a company, because theirs comes from the partner login, so the
		// chooser row is hidden.
		selectbayi.setVisibility(isPartner ? View.GONE : View.VISIBLE);

		chooseCompanyTv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				SendChartDialogFragment.this.onchooseClick();

			}
		});
		sendTv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onSendClick();
			}
		});

		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				SendChartDialogFragment.this.dismiss();

			}
		});

		return view;
	}

	protected void onSendClick() {
		// matches("") is true only for an empty string, so a box holding only spaces passes. The
		// company check is skipped for partners and runs before the description check.
		if (companyNameBox.getText().toString().matches("") && !isPartner) {
			Toast.makeText(getActivity(), "Önce Bayi Seçmelisiniz.", Toast.LENGTH_LONG)
					.show();
		} else if (descriptionBox.getText().toString().matches("")) {
			Toast.makeText(getActivity(), "Lütfen bir açıklama girin.", Toast.LENGTH_LONG)
					.show();
		} else
			sendorderreq(descriptionBox.getText().toString());

	}

	/**
	 * Opens the company chooser. Picking a company clears any branch, and picking a branch clears
	 * any company, so sendorderreq reads the id of the latest choice.
	 */
	protected void onchooseClick() {
		ChooseCompanyDialogFragment ff = new ChooseCompanyDialogFragment(
				new Interfaces.CompanySelectListener() {

					@Override
					public void onSelectCompany(TCompanyEntity ett) {
						companyNameBox.setText("");
						companyNameBox.setText(ett.fullName);
						selectedcompany = ett;
						selectedbranch = null;

					}

					@Override
					public void onSelectBranch(TCompanyBranchEntity ett) {
						companyNameBox.setText("");
						companyNameBox.setText(ett.branchName);
						selectedbranch = ett;
						selectedcompany = null;
					}

				});
		ff.show(getActivity().getSupportFragmentManager(), "choosecompany");

	}

}
