/*
 * Drives a navigation drawer list that drills into nested categories. list holds the items shown
 * now. Opening a category pushes a record onto historicItem, titled with the category name and
 * holding the list it replaces, then shows that category's sub-items. While history exists,
 * position 0 is a header showing the last opened title, and tapping it pops the record and
 * restores the saved list, so every item row after the header is shifted by one. catdetail records
 * whether the most recently bound row showed a drill-in icon.
 */
package com.torbezo.ttec.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.torbezo.ttec.R;
import com.torbezo.ttec.TTecListItem;
import com.torbezo.ttec.Util;

import java.util.ArrayList;

public class DrawerListAdapter extends BaseAdapter {

	ArrayList<TTecListItem> list; // currently displayed items
	TextView headerTextView;
	// history of opened categories, each holding the list shown before it was opened
	ArrayList<TTecListItem> historicItem;
	Activity context;
	boolean catdetail = true;
	public DrawerListAdapter(Activity parent, ArrayList<TTecListItem> d) {
		if (d == null) {
			list = new ArrayList<TTecListItem>();
		} else {
			list = d;
		}
		context = parent;
		historicItem = new ArrayList<TTecListItem>();
	}

	@Override
	public int getCount() {
		// With history, one extra row is counted for the header: 4 items plus the header give 5.
		return (list == null) ? 0 : (historicItem.size() == 0) ? list.size()
				: list.size() + 1;
	}

	@Override
	public Object getItem(int position) {
		return list != null ? historicItem.size() > 0 ? position <= 0 ? list
				.get(position) : list.get(position - 1) : list.get(position)
				: null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	/**
	 * Replaces the shown list without touching history; the drill-in and header handlers push or
	 * pop historicItem first so the header title matches.
	 */
	public void refreshList(ArrayList<TTecListItem> d) {
		list = d;
		notifyDataSetChanged();
	}

	@Override
	public View getView(final int position, View convertView,
			final ViewGroup parent) {
		// Maps a list-view position to an index into list: with history, position 3 reads
		// list.get(2).
		final int pos = (historicItem.size() == 0) ? position : position - 1;
		if (historicItem.size() != 0 && position == 0) { // it means list
															// view has top
															// view ...
			return getCatHeaderView(position, convertView, parent);
		} else {
			ViewHolder viewHolder;
			// The header view carries no tag, so a recycled header is never reused as an item row
			// and a fresh row is inflated instead.
			if (convertView == null || convertView.getTag() == null) {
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
			viewHolder.catName.setText(list.get(pos).getItemTitle());
			// The drill-in icon appears only for items with sub-items; its click slides the list
			// in from the right and opens that item.
			if (list.get(pos).getSubItems() == null
					|| list.get(pos).getSubItems().size() == 0) {
				viewHolder.catDetail.setVisibility(View.GONE);
				catdetail = false;
			} else {
				viewHolder.catDetail.setVisibility(View.VISIBLE);
				catdetail=true;
				viewHolder.catDetail.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {
						parent.startAnimation(Util.inFromRightAnimation());
						clickCatDetail(pos);
					}
				});
			}
		}
		return convertView;
	}

	/**
	 * Both overloads save the current list under the opened item's title before switching, which
	 * is what the header later restores.
	 */
	public void clickCatDetail(int pos) {
		TTecListItem historic = new TTecListItem(list.get(pos).getItemTitle());
		historic.setSubItems(list);
		historicItem.add(historic);
		refreshList(list.get(pos).getSubItems());
	}

	public void clickCatDetail(TTecListItem item) {
		TTecListItem historic = new TTecListItem(item.getItemTitle());
		historic.setSubItems(list);
		historicItem.add(historic);
		refreshList(item.getSubItems());
	}

	public boolean ishistoricexist() {
		return (historicItem.size() > 0) ? true : false;
	}
	
	public boolean iscatdetailvisible() {
		return catdetail;
	}

	static class ViewHolder {
		TextView catName;
		ImageView catDetail;
	}

	private View getCatHeaderView(final int position, View convertView,
			final ViewGroup parent) {
		LayoutInflater vi = context.getLayoutInflater();
		// The header is inflated anew on every call and never recycled.
		convertView = vi.inflate(R.layout.nav_list_header, null);
		headerTextView = (TextView) convertView
				.findViewById(R.id.navlist_item_headertitle);
		headerTextView.setText(historicItem.get(historicItem.size() - 1)
				.getItemTitle());
		headerTextView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// Pops the latest history record and shows the list it saved, sliding in from the
				// left, then moves the selection to row 1.
				ArrayList<TTecListItem> list = historicItem.remove(historicItem.size() - 1).getSubItems();
				parent.startAnimation(Util.inFromLeftAnimation());
				refreshList(list);
				((ListView)parent).setSelection(1);
			}
		});
		return convertView;
	}

}
