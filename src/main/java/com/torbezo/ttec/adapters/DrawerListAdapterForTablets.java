package com.torbezo.ttec.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torbezo.ttec.R;
import com.torbezo.ttec.TTecListItem;

import java.util.ArrayList;

/**
 * One column of the tablet menu. Each level is its own list, so there is no header and no
 * history: position n is item n. The arrow marks items that open a further column.
 */
public class DrawerListAdapterForTablets extends BaseAdapter {

	ArrayList<TTecListItem> list;
	Activity context;

	public DrawerListAdapterForTablets(Activity parent, ArrayList<TTecListItem> d) {
		list = (d == null) ? new ArrayList<TTecListItem>() : d;
		context = parent;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			LayoutInflater vi = context.getLayoutInflater();
			convertView = vi.inflate(R.layout.nav_list_item, null);
			viewHolder = new ViewHolder();
			viewHolder.catName = (TextView) convertView
					.findViewById(R.id.navlist_item_cattitle);
			viewHolder.catDetail = (ImageView) convertView
					.findViewById(R.id.navlist_item_catdetail);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		viewHolder.catName.setText(list.get(position).getItemTitle());
		viewHolder.catDetail.setVisibility(list.get(position).hasSubItems() ? View.VISIBLE
				: View.GONE);
		return convertView;
	}

	static class ViewHolder {
		TextView catName;
		ImageView catDetail;
	}
}
