/*
 * Lists old visit reports as fixed-height rows with header, formatted record date, action content,
 * contact and creator. The report list from the constructor backs count, items and ids. Rows are
 * recycled through a ViewHolder kept in the view tag.
 */
package com.torbezo.ttec.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torbezo.ttec.R;
import com.torbezo.ttec.Util;
import com.torbezo.ttec.pobjects.TOldVisitReportEntity;

import java.util.ArrayList;

public class EskiZiyaretAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private ArrayList<TOldVisitReportEntity> oldVisitReports;
	Activity context;
	int loyoutResource;
		
	public EskiZiyaretAdapter(Activity cont,int res,ArrayList<TOldVisitReportEntity> reps) {
			if(reps == null) new ArrayList<TOldVisitReportEntity>();
			else oldVisitReports = reps;
			inflater = cont.getLayoutInflater();
			context = cont;
			loyoutResource = res;
	}
	
	@Override
	public int getCount() {
		// A null report list is counted as empty.
		return oldVisitReports != null ? oldVisitReports.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return oldVisitReports.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The item id is the report's own id field, unlike the other adapters here, which return
		// 0.
		return oldVisitReports.get(position).id;
	}

	@Override
	public View getView(int pos, View convertView, ViewGroup parent) {
		
		ViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(loyoutResource, null);
			// New rows are fixed at 200dp high, converted to pixels; recycled rows keep that size.
			convertView
					.setLayoutParams(new AbsListView.LayoutParams(
							AbsListView.LayoutParams.FILL_PARENT, ((int) Util
									.convertDpToPixel(200, context))));
			holder = new ViewHolder();
			holder.baslik = (TextView) convertView.findViewById(R.id.header);
			holder.tarih = (TextView) convertView.findViewById(R.id.tarihi);
			holder.icerik = (TextView) convertView.findViewById(R.id.content);
			holder.muhatap = (TextView) convertView.findViewById(R.id.muhatap);
			holder.olusturan = (TextView) convertView.findViewById(R.id.olusturan);
			convertView.setTag(holder);
		} else
			holder = (ViewHolder) convertView.getTag();
		
		holder.position = pos;
		
		holder.baslik.setText(oldVisitReports.get(pos).header);
		// The record date needs at least eight characters with a numeric month at 2-4: "15082014"
		// shows as "15", month 8 via Util.parseOrderWithMounth, and "2014".
		String date = oldVisitReports.get(pos).dateRecord.getDate();
		holder.tarih.setText(date.substring(0, 2) + " "
				+ Util.parseOrderWithMounth(Integer.parseInt(date.substring(2, 4)))
				+ " " + date.substring(4, 8));
		holder.icerik.setText(oldVisitReports.get(pos).actionContent);
		holder.muhatap.setText(oldVisitReports.get(pos).personal);
		holder.olusturan.setText(oldVisitReports.get(pos).employee);
		return convertView;
	}
	
	public class ViewHolder{
		public int position;
		
		public TextView baslik;
		public TextView tarih;
		public TextView icerik;
		public TextView muhatap;
		public TextView olusturan;
	}

}
