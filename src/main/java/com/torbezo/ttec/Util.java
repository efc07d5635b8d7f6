package com.torbezo.ttec;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.text.InputFilter;
import android.text.InputType;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Toast;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.torbezo.ttec.pobjects.TCampaignResponse;
import com.torbezo.ttec.pobjects.TCategoryProductEntity;
import com.torbezo.ttec.pobjects.TCompanyBranchEntity;
import com.torbezo.ttec.pobjects.TCompanyEntity;
import com.torbezo.ttec.pobjects.TLoginEmployeeEntity;
import com.torbezo.ttec.pobjects.TLoginPartnerEntity;
import com.torbezo.ttec.pobjects.TLoginResponse;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;

/**
 * Helpers shared by the screens, and the state they hand to each other: the saved login, the
 * loading dialog, and the product or dealer chosen for the next screen.
 */
public class Util {

	public static TCategoryProductEntity _product;
	public static Location lastKnownloc;
	public static TLoginResponse tLoginResponse;
	public static Dialog dialogLoading;
	public static TCompanyBranchEntity branch;
	public static TCompanyEntity company;
	public static TCampaignResponse campainResp;

	private static final String[] MONTHS = { "Ocak", "\u015eubat", "Mart", "Nisan", "May\u0131s", "Haziran",
			"Temmuz", "A\u011fustos", "Eyl\u00fcl", "Ekim", "Kas\u0131m", "Aral\u0131k" };

	// Login storage. Each object is Java-serialized to its own file, so it outlives the process;
	// storing null deletes the file, and a missing file reads as null.

	private static void store(Context context, String name, Serializable value) {
		File file = new File(context.getFilesDir(), name);
		if (value == null) {
			file.delete();
			return;
		}
		try {
			ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file));
			try {
				out.writeObject(value);
			} finally {
				out.close();
			}
		} catch (Exception e) {
			Log.e("Util", "could not store " + name, e);
		}
	}

	private static Object restore(Context context, String name) {
		File file = new File(context.getFilesDir(), name);
		if (!file.exists())
			return null;
		try {
			ObjectInputStream in = new ObjectInputStream(new FileInputStream(file));
			try {
				return in.readObject();
			} finally {
				in.close();
			}
		} catch (Exception e) {
			Log.e("Util", "could not read " + name, e);
			return null;
		}
	}

	public static TLoginResponse getLogin(Context context) {
		return (TLoginResponse) restore(context, "login");
	}

	public static void saveLogin(TLoginResponse login, Context context) {
		store(context, "login", login);
	}

	public static TLoginEmployeeEntity getEmployee(Context context) {
		return (TLoginEmployeeEntity) restore(context, "employee");
	}

	/**
	 * A login reply pre-fills an employee with no id and no user name; that one is stored as no
	 * employee, so an anonymous login reads back null.
	 */
	public static void saveEmployee(TLoginEmployeeEntity employee, Context context) {
		boolean none = employee == null || (employee.employeeId == 0 && employee.userName == null);
		store(context, "employee", none ? null : employee);
	}

	public static TLoginPartnerEntity getPartner(Context context) {
		return (TLoginPartnerEntity) restore(context, "partner");
	}

	/**
	 * As saveEmployee: a partner with no id and no e-mail is stored as no partner.
	 */
	public static void savePartner(TLoginPartnerEntity partner, Context context) {
		boolean none = partner == null || (partner.partner_Id == 0 && partner.company_Partner_Email == null);
		store(context, "partner", none ? null : partner);
	}

	/**
	 * The server sends a visible message only when the session is over: it is shown, the saved
	 * login is dropped and SplashActivity logs in again.
	 */
	public static void checkSesion(Context context, String visibleMessage) {
		if (context == null || visibleMessage == null || visibleMessage.length() == 0)
			return;
		Toast.makeText(context, visibleMessage, Toast.LENGTH_SHORT).show();
		saveLogin(null, context);
		saveEmployee(null, context);
		savePartner(null, context);
		context.startActivity(new Intent(context, SplashActivity.class));
		if (context instanceof Activity)
			((Activity) context).finish();
	}

	// Loading dialog

	/**
	 * Shows a modal progress dialog in place of any one still open.
	 */
	public static void openLoadingDialog(Context context, boolean cancelable) {
		closeLoadingDialog();
		ProgressDialog dialog = new ProgressDialog(context);
		dialog.setMessage("Y\u00fckleniyor...");
		dialog.setCancelable(cancelable);
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
		dialogLoading = dialog;
	}

	/**
	 * Safe to call with no dialog open, or after its activity is gone.
	 */
	public static void closeLoadingDialog() {
		try {
			if (dialogLoading != null && dialogLoading.isShowing())
				dialogLoading.dismiss();
		} catch (IllegalArgumentException e) {
			Log.w("Util", "loading dialog already detached");
		}
		dialogLoading = null;
	}

	// Dialog builders

	/**
	 * Asks for a quantity of up to four digits; OK with a number reports it, OK with none does nothing.
	 */
	public static void buildAdetAlertDialog(Context context, String title, String okText,
			final Interfaces.DialogOnItemselectListener listener) {
		final EditText input = new EditText(context);
		input.setInputType(InputType.TYPE_CLASS_NUMBER);
		input.setFilters(new InputFilter[] { new InputFilter.LengthFilter(4) });
		new AlertDialog.Builder(context).setTitle(title).setView(input)
				.setPositiveButton(okText, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						if (input.getText().length() > 0)
							listener.onClickItem(Integer.parseInt(input.getText().toString()));
					}
				}).show();
	}

	/**
	 * A tap on a row reports its index.
	 */
	public static void buildListAlertDialog(Context context, String title, ArrayAdapter<String> adapter,
			final Interfaces.DialogOnItemselectListener listener) {
		new AlertDialog.Builder(context).setTitle(title)
				.setAdapter(adapter, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						listener.onClickItem(which);
					}
				}).show();
	}

	/**
	 * Asks for a free text; OK reports it.
	 */
	public static void buildBoxAlertDialog(Context context, String title, String okText,
			final Interfaces.DialogOkListener listener) {
		final EditText input = new EditText(context);
		new AlertDialog.Builder(context).setTitle(title).setView(input)
				.setPositiveButton(okText, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						listener.onClickItem(input.getText().toString());
					}
				}).show();
	}

	/**
	 * A question: the positive button reports, the negative one only closes.
	 */
	public static void builMessageAlertDialog(Context context, String title, String message, String negativeText,
			String positiveText, final Interfaces.DialogOnItemselectListener listener) {
		new AlertDialog.Builder(context).setTitle(title).setMessage(message).setNegativeButton(negativeText, null)
				.setPositiveButton(positiveText, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						listener.onClickItem(which);
					}
				}).show();
	}

	// Screen and device

	public static boolean isTablet(Context context) {
		return (context.getResources().getConfiguration().screenLayout
				& Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
	}

	public static boolean isLandscape(Context context) {
		return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
	}

	public static float convertDpToPixel(float dp, Context context) {
		return dp * context.getResources().getDisplayMetrics().densityDpi / DisplayMetrics.DENSITY_DEFAULT;
	}

	public static String getDeviceID(Context context) {
		return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	public static boolean isConnectionAvailable(Context context) {
		NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
				.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	// Sub-menu slides

	private static Animation slideIn(float fromX) {
		Animation a = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, fromX, Animation.RELATIVE_TO_PARENT, 0f,
				Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 0f);
		a.setDuration(250);
		return a;
	}

	public static Animation inFromRightAnimation() {
		return slideIn(1f);
	}

	public static Animation inFromLeftAnimation() {
		return slideIn(-1f);
	}

	// Misc

	/**
	 * Scales src to cover newWidth x newHeight and crops the overflow equally from both sides.
	 */
	public static Bitmap scaleCenterCrop(Bitmap src, int newHeight, int newWidth) {
		float scale = Math.max((float) newWidth / src.getWidth(), (float) newHeight / src.getHeight());
		float width = scale * src.getWidth();
		float height = scale * src.getHeight();
		float left = (newWidth - width) / 2;
		float top = (newHeight - height) / 2;
		Bitmap dest = Bitmap.createBitmap(newWidth, newHeight, Bitmap.Config.ARGB_8888);
		new Canvas(dest).drawBitmap(src, null, new RectF(left, top, left + width, top + height), null);
		return dest;
	}

	/**
	 * Black bars on backgroundColor; null for a missing barcode.
	 */
	public static Bitmap encodeAsBitmap(String contents, BarcodeFormat format, int width, int height,
			int backgroundColor) throws WriterException {
		if (contents == null || contents.length() == 0)
			return null;
		BitMatrix matrix = new MultiFormatWriter().encode(contents, format, width, height);
		int w = matrix.getWidth();
		int h = matrix.getHeight();
		int[] pixels = new int[w * h];
		for (int y = 0; y < h; y++)
			for (int x = 0; x < w; x++)
				pixels[y * w + x] = matrix.get(x, y) ? Color.BLACK : backgroundColor;
		Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
		return bitmap;
	}

	public static double round(double value, int places) {
		return BigDecimal.valueOf(value).setScale(places, RoundingMode.HALF_UP).doubleValue();
	}

	/**
	 * True when input contains any of the items; false for a null input.
	 */
	public static boolean stringContainsItemFromList(String input, ArrayList<String> items) {
		if (input == null)
			return false;
		for (String item : items)
			if (input.contains(item))
				return true;
		return false;
	}

	/**
	 * The Turkish name of month 1-12; any other number is given back as it is.
	 */
	public static String parseOrderWithMounth(int month) {
		return month >= 1 && month <= 12 ? MONTHS[month - 1] : String.valueOf(month);
	}
}
