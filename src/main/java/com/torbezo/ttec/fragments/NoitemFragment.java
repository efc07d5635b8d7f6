/*
 * Shows a single message text in an empty-state layout; newInstance stores the text in the
 * argument Bundle and onCreateView reads it into noitem_message.
 */
package com.torbezo.ttec.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torbezo.ttec.R;

/**
 * Empty-state screen: shows why a list has nothing to show.
 */
public class NoitemFragment extends Fragment {

	public static NoitemFragment newInstance(String message) {
		NoitemFragment fragment = new NoitemFragment();
		Bundle args = new Bundle();
		// Arguments survive the system recreating the fragment, so the message is still there
		// afterwards.
		args.putString("message", message);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.noitem_fragment, container, false);
		((TextView) view.findViewById(R.id.noitem_message)).setText(getArguments()
				.getString("message"));
		return view;
	}
}
