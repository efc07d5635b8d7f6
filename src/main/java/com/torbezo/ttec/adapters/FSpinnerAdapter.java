package com.torbezo.ttec.adapters;

import android.content.Context;
import android.widget.ArrayAdapter;

/**
 * Rows for the list dialogs. The row layout's root must be a TextView, which shows the item.
 */
public class FSpinnerAdapter extends ArrayAdapter<String> {

	public FSpinnerAdapter(Context context, int resource, String[] items) {
		super(context, resource, items);
	}
}
