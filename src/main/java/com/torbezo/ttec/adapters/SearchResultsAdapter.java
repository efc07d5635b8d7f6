/*
 * Shows search results, one row per product, with name, special code, an HTML-formatted price and
 * a ViewPager of product images. The images come from a new ProductImagePager on each bind and
 * page with a ZoomOutPageTransformer. Rows are 220dp high, and a row slides up from the bottom
 * only the first time the list reaches a position further down than any shown before.
 */
package com.torbezo.ttec.adapters;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torbezo.ttec.R;
import com.torbezo.ttec.Util;
import com.torbezo.ttec.ZoomOutPageTransformer;
import com.torbezo.ttec.pobjects.TCategoryProductEntity;

import java.util.ArrayList;

public class SearchResultsAdapter extends BaseAdapter {

	private ArrayList<TCategoryProductEntity> products;

	private LayoutInflater	inflater;

	Activity		context;

	/**
	 * Starts at -1 so that position 0 animates on its first display.
	 */
	private int lastPosition = -1;
	
	public SearchResultsAdapter(Activity ctx,ArrayList<TCategoryProductEntity> data){
		products 					= data;
		if(data == null)
		{
			products = new ArrayList<TCategoryProductEntity>();
		}
		this.context 				= ctx;
		this.inflater 				= ctx.getLayoutInflater();
	}
	
	@Override
	public int getCount() {
		return this.products.size();
	}

	@Override
	public Object getItem(int position) {
		return this.products.get(position);
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	@Override
	public View getView(int position, View convertview, ViewGroup arg2) {
		ViewHolder holder = null;
		View rowView = null;
		if(convertview == null){

		rowView = this.inflater.inflate(R.layout.row_with_barcode, null);
		// The row is inflated without a parent, so its height is fixed here at 220dp.
		rowView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, (int)Util.convertDpToPixel(220, context)));

		holder = new ViewHolder();
		// position is recorded only when a row is inflated, and is not updated when the row is
		// reused.
		holder.position = position;
		holder.isim = (TextView)rowView.findViewById(R.id.aciklama);
		holder.desc = (TextView)rowView.findViewById(R.id.aciklama2);
		holder.fiyat = (TextView)rowView.findViewById(R.id.fiyat);
		holder.mViewPager = (ViewPager)rowView.findViewById(R.id.pager);
		rowView.setTag(holder);

		}
		else{
			holder = (ViewHolder)convertview.getTag();
			
			rowView = convertview;
		}

		
		
		
		holder.isim.setText(this.products.get(position).productName);
		holder.desc.setText(this.products.get(position).specialCode);
		// Each product needs at least one price entry, since get(0) is read directly.
		String price = this.products.get(position).price.get(0).value;
		String money = this.products.get(position).price.get(0).value;
		String cents = "" ;
		// Example: "12,345" gives money "12" and cents "34", shown as a big "12,", a small "34",
		// and the currency on the next line; a value with no comma shows whole, followed by a
		// comma and empty cents.
		if(price.contains(",")){
			money = this.products.get(position).price.get(0).value.split(",")[0];
			cents = this.products.get(position).price.get(0).value.split(",")[1];
			if(cents.length() > 2){
				cents = cents.substring(0, 2);
			}
		}
		holder.fiyat.setText(
				Html.fromHtml("<big>"+money+",</big><small>"+cents+"</small><br><big>"+this.products.get(position).price.get(0).currency+"</big>")
				);
			
		// Each bind gives the pager an id equal to the position, a new adapter, and a reset to the
		// first image.
		holder.mViewPager.setId(position);
		holder.mViewPager.setPageTransformer(true, new ZoomOutPageTransformer());
		ProductImagePager sp = new ProductImagePager(context,this.products.get(position),true);
		holder.mViewPager.setAdapter(sp);
		holder.mViewPager.setCurrentItem(0, true);
		
		 // Only positions beyond the furthest shown so far animate, so scrolling back up shows
		 // rows without animation.
		 if (position > lastPosition)
		    {
		        Animation animation = AnimationUtils.loadAnimation(this.context, 
		            R.anim.up_from_bottom);
		        rowView.startAnimation(animation);
		        lastPosition = position;
		    }
		
		return rowView;
	}
	
	public class ViewHolder {
	    public TextView isim;
	    public TextView desc;
		public TextView fiyat ;
		public int position;
	    public ViewPager mViewPager;
	}

}
