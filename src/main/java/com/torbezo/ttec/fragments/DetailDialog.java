/*
 * Shows an HTML string in the WebView of a dialog that has no title bar.
 */
package com.torbezo.ttec.fragments;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;

import com.torbezo.ttec.R;

public class DetailDialog extends DialogFragment {
	private WebView webView;
	private String webviewData;	
	
	/**
	 * The HTML goes both into the field and into the arguments; onCreate reads it back from the
	 * arguments, so a dialog the system recreates with an empty field still shows the same
	 * content.
	 */
	public static DetailDialog newInstance(String webviewdata){
		DetailDialog detaildialog = new DetailDialog();
		detaildialog.webviewData = webviewdata;
		Bundle args = new Bundle();
		args.putString("webviewdata", webviewdata);
		detaildialog.setArguments(args);
		return detaildialog;
	}
	
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
    	Dialog dialog = super.onCreateDialog(savedInstanceState);
    	dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
    	return dialog;
    }
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		if(getArguments()!=null && getArguments().containsKey("webviewdata"))
			webviewData = getArguments().getString("webviewdata");
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.detail_dialog_fragment, container, false);
		webView = (WebView) view.findViewById(R.id.product_proper);
		webView.loadDataWithBaseURL("", webviewData, "text/html", "UTF-8", "");
		return view;
	}
	
}
