/*
 * A full-screen dialog form that records a potential company with a map position. It starts from
 * the coordinates given to its constructor. The user can pick another point through
 * SelectMapPosDialogFragment, whose onGetPos callback marks the position as manually set. Save
 * checks four required fields, builds a TSavePotentialCompanyRequest from every field and runs it
 * on a new thread, and a Handler shows the result and closes the loading dialog. The coordinates
 * and the manual flag survive recreation through the saved-instance bundle.
 */
package com.torbezo.ttec.fragments;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.DialogFragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.fentavik.handsome.core.HandsomeStatics;
import com.torbezo.ttec.R;
import com.torbezo.ttec.Util;
import com.torbezo.ttec.pobjects.TPotentialCompanyEntity;
import com.torbezo.ttec.pobjects.TSavePotentialCompanyRequest;
import com.torbezo.ttec.pobjects.TSavePotentialCompanyResponse;

/**
 * A fragment the system recreates goes through the no-arg constructor; its positions come back
 * from the state that onSaveInstanceState keeps.
 */
@SuppressLint("ValidFragment")
public class AddPotantialCompanyDialogFragment extends DialogFragment
		implements SelectMapPosDialogFragment.PositionGetListener {

	/**
	 * Labels put before the coordinates, which are rounded to four decimals, in the enlem and
	 * boylam fields.
	 */
	private String ENLEM_PREFIX = "Enlem : ";
	private String BOYLAM_PREFIX = "Boylam : ";

	EditText tax_unit, tax_no, mail, firmmail, il_edit, ilce_edit, adress,
			tel_code, tel_edit, ceptel_code, ceptel_edit, companyName_edit,
			description_edit, companyYetkili_edit, firmcategory, parentFirm, firmcode;
	private Button save;
	private ImageView back;
	/**
	 * True only on a tablet in landscape; onResume then widens the window.
	 */
	private boolean islargeandland;
	/**
	 * The starting position from the constructor, used when no point was picked.
	 */
	private double lat;
	private double lng;
	EditText enlem;
	EditText boylam;
	LinearLayout koordinat_cont;

	ImageView cancel_coordinat;
	/**
	 * Chooses which coordinate pair goes into the request; it is set only by onGetPos.
	 */
	private boolean positionsettedmanually;
	private double setLat;
	private double setLng;

	/**
	 * The no-arg constructor leaves both coordinates at 0 unless onCreate restores them.
	 */
	public AddPotantialCompanyDialogFragment(double lat, double lng) {

		this.lat = lat;
		this.lng = lng;
	}

	public AddPotantialCompanyDialogFragment() {
	}

	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Dialog dialog = super.onCreateDialog(savedInstanceState);
		dialog.getWindow().getAttributes().windowAnimations = R.style.loadingdialog_style;
		// The title feature is removed here, before the fragment sets the dialog's content, which
		// requestFeature needs.
		dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		return dialog;

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme_Holo_Light);
		if (savedInstanceState != null) {
			// The array order is lat, lng, setLat, setLng, matching what onSaveInstanceState
			// writes.
			double[] positions = savedInstanceState.getDoubleArray("positions");
			lat = positions[0];
			lng = positions[1];
			setLat = positions[2];
			setLng = positions[3];
			positionsettedmanually = savedInstanceState.getBoolean("positionsettedmanually");
		}

		// Phones never set the flag, so it keeps its default of false.
		if (Util.isTablet(getActivity())) {

			if (Util.isLandscape(getActivity())) {
				islargeandland = true;
			} else {

				islargeandland = false;
			}

		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// The order of values must match the reads in onCreate.
		outState.putDoubleArray("positions", new double[] { lat, lng, setLat, setLng });
		outState.putBoolean("positionsettedmanually", positionsettedmanually);
	}

	@Override
	public void onResume() {
		super.onResume();
		// A tablet in landscape gets a 700dp wide, full-height window; other devices keep the
		// style's size.
		if (islargeandland) {
			getDialog().getWindow().setLayout(
					(int) Util.convertDpToPixel(700, getActivity()),
					WindowManager.LayoutParams.MATCH_PARENT);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View root = inflater.inflate(R.layout.addnewbayi, container, false);
		firmcode = (EditText) root.findViewById(R.id.firmcode);
		firmcategory = (EditText) root.findViewById(R.id.firmcategory);
		parentFirm = (EditText) root.findViewById(R.id.parentfirm);
		back = (ImageView) root.findViewById(R.id.back);
		save = (Button) root.findViewById(R.id.kaydet);
		koordinat_cont = (LinearLayout) root.findViewById(R.id.koordinat_cont);
		cancel_coordinat = (ImageView) root
				.findViewById(R.id.cancel_coordinat);

		companyName_edit = (EditText) root
				.findViewById(R.id.companyName_edit);
		description_edit = (EditText) root
				.findViewById(R.id.description_edit);
		companyYetkili_edit = (EditText) root
				.findViewById(R.id.companyYetkili_edit);
		firmmail = (EditText) root.findViewById(R.id.firmmail);
		il_edit = (EditText) root.findViewById(R.id.il_edit);
		ilce_edit = (EditText) root.findViewById(R.id.ilce_edit);
		adress = (EditText) root.findViewById(R.id.adress);
		tax_unit = (EditText) root.findViewById(R.id.tax_unit);
		tax_no = (EditText) root.findViewById(R.id.tax_no);
		tel_code = (EditText) root.findViewById(R.id.tel_code);
		enlem = (EditText) root.findViewById(R.id.enlem);
		boylam = (EditText) root.findViewById(R.id.boylam);
		tel_edit = (EditText) root.findViewById(R.id.tel_edit);
		ceptel_code = (EditText) root.findViewById(R.id.ceptel_code);
		ceptel_edit = (EditText) root.findViewById(R.id.ceptel_edit);
		mail = (EditText) root.findViewById(R.id.mail);

		// Shows the starting position; onGetPos overwrites both fields with a picked point.
		enlem.setText(ENLEM_PREFIX + Util.round(lat, 4));
		boylam.setText(BOYLAM_PREFIX + Util.round(lng, 4));

		cancel_coordinat.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Opens the map picker at the starting position, with this fragment as the
				// listener for the chosen point.
				SelectMapPosDialogFragment ff = new SelectMapPosDialogFragment(
						lat, lng, AddPotantialCompanyDialogFragment.this);
				ff.show(getActivity().getSupportFragmentManager(), "potbayi");

			}
		});

		save.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {

				// matches("") is true only for an empty string, so a field of spaces passes. The
				// checks run in order, and the first empty field shows its message and stops the
				// save.
				if (companyName_edit.getText().toString().matches("")) {

					Toast.makeText(getActivity(),
							"Firma adı zorunlu bir alandır!", 5000).show();

					return;
				}
				if (tax_unit.getText().toString().matches("")) {

					Toast.makeText(getActivity(),
							"Vergi Dairesi zorunlu bir alandır!", 5000).show();
					return;
				}

				if (tax_no.getText().toString().matches("")) {

					Toast.makeText(getActivity(),
							"Vergi numarası zorunlu bir alandır!", 5000).show();
					return;
				}

				if (companyYetkili_edit.getText().toString().matches("")) {

					Toast.makeText(getActivity(),
							"Yetkili zorunlu bir alandır!", 5000).show();
					return;
				}

				sendCompanyAddReq();

			}
		});

		back.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dismiss();

			}
		});

		return root;
	}

	/**
	 * Opens a blocking loading dialog, copies every text field into the entity and picks the
	 * coordinate pair. It then adds the session token, employee and device id, and starts the
	 * request on a worker thread.
	 */
	private void sendCompanyAddReq() {

		Util.openLoadingDialog(getActivity(), false);
		TSavePotentialCompanyRequest request = new TSavePotentialCompanyRequest();

		TPotentialCompanyEntity companyEntity = new TPotentialCompanyEntity();

		companyEntity.setFirmTitle(companyName_edit.getText().toString());

		companyEntity.setDescription(description_edit.getText().toString());
		companyEntity.setAddress(adress.getText().toString());
		companyEntity.setFirmEmail(firmmail.getText().toString());
		companyEntity.setAuthorizedEmail(mail.getText().toString());
		companyEntity.setCity(il_edit.getText().toString());
		companyEntity.setCounty(ilce_edit.getText().toString());
		companyEntity.setMobileCode(ceptel_code.getText().toString());
		companyEntity.setMobileNo(ceptel_edit.getText().toString());
		companyEntity.setPhoneCode(tel_code.getText().toString());
		companyEntity.setPhone(tel_edit.getText().toString());

		companyEntity.setTaxOffice(tax_unit.getText().toString());
		companyEntity.setTaxNo(tax_no.getText().toString());
		companyEntity.setAuthorizedName(companyYetkili_edit.getText()
				.toString());
		companyEntity.setParentCompany(parentFirm.getText().toString());
		companyEntity.setCompanyCode(firmcode.getText().toString());
		companyEntity.setCompanyCat(firmcategory.getText().toString());
		// A point picked on the map takes priority over the starting position.
		if (positionsettedmanually) {

			companyEntity.setLatitude(setLat);
			companyEntity.setLongtitude(setLng);

		} else {

			companyEntity.setLatitude(lat);
			companyEntity.setLongtitude(lng);
		}

		request.potentialCompany = companyEntity;
		request.callTag = "TTec";
		request.token = Util.getLogin(getActivity()).token;
		request.employeeLogin = Util.getEmployee(getActivity());
		request.deviceId = Util.getDeviceID(getActivity());
		// Created while handling a click on the main thread, so handleMessage runs on that
		// thread's looper and can touch views.
		request.UIResponseHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				TSavePotentialCompanyResponse resp;
				// A dialog closed or recreated before the reply has no activity; only the loading
				// dialog is closed.
				if (!isAdded()) {
					Util.closeLoadingDialog();
					return;
				}
				switch (msg.what) {
				case HandsomeStatics.ResponseMessageCode:
					resp = (TSavePotentialCompanyResponse) msg.obj;
					Util.checkSesion(getActivity(), resp.visibleMessage);

					// On success the form closes; on failure it stays open with its input so the
					// user can retry.
					if (resp.saveStatus) {

						Toast.makeText(getActivity(), "Bayi kaydedildi.", Toast.LENGTH_LONG)
								.show();

						dismiss();
					} else {

						Toast.makeText(getActivity(),
								"Bayi kaydedilirken hata !.", Toast.LENGTH_LONG).show();

					}
					break;
				// Both fault codes log and close the form, which discards what was entered.
				case HandsomeStatics.InternalFaultMessageCode:

					Log.e("bayi", "InternalFaultMessageCode TSavePotentialCompanyRequest ");
					dismiss();
					break;
				case HandsomeStatics.RemoteFaultMessageCode:
					Log.e("bayi", "RemoteFaultMessageCode TSavePotentialCompanyRequest");

					dismiss();
					break;
				// An unknown code leaves the form open and only closes the loading dialog below.
				default:
					break;
				}
				// Reached after every case, so the loading dialog opened in sendCompanyAddReq is
				// always closed.
				Util.closeLoadingDialog();

			}

		};

		// The request is a Runnable and runs on its own thread, keeping its work off the UI
		// thread.
		Thread th = new Thread(request);

		th.start();

	}

	@Override
	public void onGetPos(double lat, double lng) {
		positionsettedmanually = true;
		koordinat_cont.setVisibility(View.VISIBLE);
		setLat = lat;
		setLng = lng;
		enlem.setText(ENLEM_PREFIX + Util.round(lat, 4));
		boylam.setText(BOYLAM_PREFIX + Util.round(lng, 4));

	}
}
