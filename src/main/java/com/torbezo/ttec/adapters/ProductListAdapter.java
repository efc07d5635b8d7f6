/*
 * Feeds a list of products into rows that each show the name, special code, a formatted price and
 * a ViewPager of the product's images built by ProductImagePager. The list held here is the one
 * passed to the constructor or refreshList, not a copy, so addData and setfilter change the
 * caller's list in place. setfilter narrows that list by price range, brand and category and then
 * refreshes the rows; removed products come back only when a new list is supplied.
 */
package com.torbezo.ttec.adapters;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torbezo.ttec.FilterObj;
import com.torbezo.ttec.R;
import com.torbezo.ttec.Util;
import com.torbezo.ttec.ZoomOutPageTransformer;
import com.torbezo.ttec.pobjects.TCategoryProductEntity;

import java.util.ArrayList;

public class ProductListAdapter extends BaseAdapter{
	private ArrayList<TCategoryProductEntity> dproducts;
	Activity context;
	private LayoutInflater inflater;
	/**
	 * min, max, brands and proCats hold the last filter given to setfilter.
	 */
	private int min;
	private int max;
	private ArrayList<String> brands = new ArrayList<String>();
	private ArrayList<String> proCats = new ArrayList<String>();

	public ProductListAdapter(Activity act, ArrayList<TCategoryProductEntity> defaults) {
		if(defaults == null){
			dproducts = new ArrayList<TCategoryProductEntity>();
		}else{
			this.dproducts = defaults;
		}
		this.context = act;
		inflater = context.getLayoutInflater();    
	}

	/**
	 * Replaces the held list by reference; a null list is tolerated because getCount swaps it for
	 * an empty one.
	 */
	public void refreshList(ArrayList<TCategoryProductEntity> products){
		this.dproducts = products;
		notifyDataSetChanged();
	}
	
	public void addData(ArrayList<TCategoryProductEntity> products){
		if (products != null)
			this.dproducts.addAll(products);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// size() is never negative, so this only guards against null, which is replaced with an
		// empty list.
		if(dproducts != null && dproducts.size()>=0){
			return dproducts.size();
		}else{
			dproducts = new ArrayList<TCategoryProductEntity>();
			return 0;
		}
	}

	@Override
	public Object getItem(int index) {
		return dproducts.get(index);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0.
		return 0;
	}

	/**
	 * Kept in the row's tag so a reused row skips the findViewById lookups.
	 */
	public class ViewHolder{
		public TextView isim,desc,fiyat;
		public ViewPager mViewPager;
		public int position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if(convertView==null){
			convertView = inflater.inflate(R.layout.row_with_barcode, null);
			// Each new row gets a fixed height of 220 dp converted to pixels.
			convertView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, (int) Util.convertDpToPixel(220, context)));
			holder = new ViewHolder();
			holder.position=position;
			holder.isim=(TextView)convertView.findViewById(R.id.aciklama);
			holder.desc=(TextView)convertView.findViewById(R.id.aciklama2);
			holder.fiyat=(TextView)convertView.findViewById(R.id.fiyat);
			holder.mViewPager = (ViewPager) convertView.findViewById(R.id.pager);
			convertView.setTag(holder);	
		}
		else{
			holder=(ViewHolder)convertView.getTag();
		}
		
		// These defaults apply when the value has no comma, so "150" prints as 150,00 TL.
		String price = "", subprice = "00", currency = "TL";

		holder.isim.setText(dproducts.get(position).productName);
		holder.desc.setText(dproducts.get(position).specialCode);
		if(dproducts.get(position).price.size()>0){
		    price = dproducts.get(position).price.get(0).value;
		    // A missing currency, or the literal text "null", falls back to TL.
		    if (dproducts.get(position).price.get(0).currency == null || dproducts.get(position).price.get(0).currency.equalsIgnoreCase("null")) {
		        currency = "TL";
		    }else{
                currency = dproducts.get(position).price.get(0).currency;
            }
		    // split "lira,kurus" and keep at most two decimal digits
		    if(price.contains(",")){
		        price = dproducts.get(position).price.get(0).value.split(",")[0];
		        subprice = dproducts.get(position).price.get(0).value.split(",")[1];
		        if (subprice.length() > 2) {
		            subprice = subprice.substring(0,2);
		        }
		    }

		}else{
            // With no price entry the row shows 0,00 with no currency, since the single 0 is
            // padded below.
            price = "0";
            subprice = "0";
            currency = "";
		}
		
		// One decimal digit is padded, e.g. "149,9" gives 149,90, while "12,345" was already cut
		// to 12,34 above.
		if(subprice.length() == 1){
		    subprice = subprice + "0";
		}
		
		// The whole part is rendered large with its comma, the decimals small, and the currency
		// large on its own line.
		holder.fiyat.setText(Html.fromHtml("<big>"+ price +",</big><small>"+ subprice +"</small><br><big>" + currency + "</big>"));

        // The pager's view id is set to the row position each time the row is bound.
        holder.mViewPager.setId(position);
        holder.mViewPager.setPageTransformer(true, new ZoomOutPageTransformer());
		// A fresh ProductImagePager is built on every bind, with isfromadapter true so its pages
		// open the product detail on tap and can lead with the barcode page.
		ProductImagePager sp = new ProductImagePager(this.context, dproducts.get(position), true);
        holder.mViewPager.setAdapter(sp);
        // A reused row is reset to the first image page.
        holder.mViewPager.setCurrentItem(0, true);

		return convertView;
	}

	public void setfilter(FilterObj fo){
		this.min = fo.getMin();
		this.max = fo.getMax();
		this.brands.clear();
		this.brands.addAll(fo.getBrands());
		this.proCats.clear();
		this.proCats.addAll(fo.getProCats());
		
		// Bounds are inclusive: with min 100 and max 500, prices of 100 and 500 stay.
		// Only the part before the comma is compared, and every product needs a first price entry.
		for (int i=0; i<dproducts.size(); i++){
			// With max 499, a value of "499,99" stays, because only 499 is compared.
			if ((Integer.parseInt(dproducts.get(i).price.get(0).value.split(",")[0])  < min) ||
				(Integer.parseInt(dproducts.get(i).price.get(0).value.split(",")[0])  > max)) {

				// After a removal the next product shifts into index i, so i is stepped back to
				// test it as well.
				dproducts.remove(i);
				i--;
			}
		}
		
		for (int i=0; i<dproducts.size(); i++){
			if (dproducts.get(i).brandName != null) {
				if(!(Util.stringContainsItemFromList(dproducts.get(i).brandName, this.brands))){
					dproducts.remove(i);
					i--;
				}
			}
			else {
				// Products with no brand name are dropped by this pass.
				dproducts.remove(i);
				i--;
			}
			
		}
		for (int i=0; i<dproducts.size(); i++){
			// A product stays only when Util.stringContainsItemFromList accepts its category
			// against proCats; the three passes run in order, each on the list the previous one
			// left.
			if(!(Util.stringContainsItemFromList(dproducts.get(i).productCategory, this.proCats))){
				dproducts.remove(i);
				i--;
			}
		}
		// refreshList receives the list it already holds, so this only triggers
		// notifyDataSetChanged.
		this.refreshList(dproducts);
	}
}
