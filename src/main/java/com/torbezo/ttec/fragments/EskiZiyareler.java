package com.torbezo.ttec.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.torbezo.ttec.R;
import com.torbezo.ttec.adapters.EskiZiyaretAdapter;
import com.torbezo.ttec.pobjects.TOldVisitReportEntity;

import java.util.ArrayList;

/**
 * Lists a company's past visit reports. The entities are not Serializable, so the list is kept
 * in a field rather than in the arguments, and a recreated fragment shows no rows.
 */
public class EskiZiyareler extends Fragment {

	private ArrayList<TOldVisitReportEntity> oldVisitReports;

	public static EskiZiyareler newInstance(ArrayList<TOldVisitReportEntity> reports) {
		EskiZiyareler fragment = new EskiZiyareler();
		fragment.oldVisitReports = reports;
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.eski_ziyaretler_fragment, container, false);
		ListView list = (ListView) view.findViewById(R.id.eski_ziyaret_list);
		list.setAdapter(new EskiZiyaretAdapter(getActivity(), R.layout.eski_ziyaret_row,
				oldVisitReports));
		return view;
	}
}
