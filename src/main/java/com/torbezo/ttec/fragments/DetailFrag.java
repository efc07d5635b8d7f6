package com.torbezo.ttec.fragments;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.torbezo.ttec.R;
import com.torbezo.ttec.Util;

public class DetailFrag extends Fragment {
	WebView webView;
	private String url = "www.shop.example";
	
	public static DetailFrag newInstance(String urlTemp) {
		DetailFrag fragment = new DetailFrag();
		if(urlTemp==null){
			fragment.url = "www.shop.example";
		}
		// Whatever urlTemp holds, null included, is what reaches the arguments; the default for
		// null is applied in onCreateView.
		fragment.url = urlTemp;
		Bundle args = new Bundle();
		args.putString("url", fragment.url);
		fragment.setArguments(args);
		return fragment;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
			url = getArguments().getString("url");
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.detail_frag, container, false);
		webView = (WebView) view.findViewById(R.id.detail_webview);
		if(url==null) url="www.shop.example";
		if(!url.contains("http")){
			url = "http://"+url;
		}
		
		webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setLoadWithOverviewMode(true);
		webView.getSettings().setUseWideViewPort(true);
		webView.loadUrl(url);

		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				Log.w("url", url);
				if (url.contains("facebook") || url.contains("fb://")) {
					try {
						Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("fb://page/100000000000000"));
						startActivity(browserIntent);
					} catch (ActivityNotFoundException e) {
						view.loadUrl(url);
					}
				} else if (url.contains("twitter")) {
					try {
						Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("twitter://user?screen_name=" + "exampleshop"));
						startActivity(browserIntent);
					} catch (ActivityNotFoundException e) {
						view.loadUrl(url);
					}
				} else if (url.contains("maps://")) {
					String link = "geo:0.0,0.0?q=" + "Example+Shop";
					Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
					try {
						startActivity(browserIntent);
					} catch (ActivityNotFoundException e) {
						view.loadUrl(url);
					}
				} else if (url.contains("instagram")) {					
					Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://instagram.com/_u/exampleshop"));
					// Limiting the intent to the Instagram app's package makes it throw
					// ActivityNotFoundException when that app is missing, which sends the link to
					// the WebView rather than to a browser.
					browserIntent.setPackage("com.instagram.android");
					try {
						startActivity(browserIntent);
					} catch (ActivityNotFoundException ex) {
						view.loadUrl(url);
					}
				} else {
					view.loadUrl(url);
				}
				return true;
			}
			
			@Override
			public void onPageFinished(WebView view, String url) {
				// Closes the loading dialog only on tablets, and only while the fragment is still
				// attached.
				if(getActivity()!=null){
					if(Util.isTablet(getActivity()))
						Util.closeLoadingDialog();
				}
			}
		});
		return view;
	}

}
