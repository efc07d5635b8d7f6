/*
 * Fills product rows from a list of TCategoryProductEntity with name, code, price split into whole
 * part and cents, a stock band, a barcode image and a product picture. Barcode bitmaps come from
 * the app-wide TTecApplication.lru cache, or EncodeBarcodeTask encodes them in the background and
 * checks the ImageView tag before showing the result. The login type is read once in the
 * constructor and decides whether the barcode and basket button appear. isRemoveShown turns that
 * button into a remove button, which calls deleteCell; otherwise it is an add-to-basket button,
 * and both kinds of click go to the listener. deleteCell collapses the row, removes the product
 * when the animation ends, and flags the holder so getView inflates a fresh row in its place.
 */
package com.torbezo.ttec.adapters;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.torbezo.ttec.Interfaces;
import com.torbezo.ttec.LoginTypes;
import com.torbezo.ttec.R;
import com.torbezo.ttec.TTecApplication;
import com.torbezo.ttec.Util;
import com.torbezo.ttec.engines.SharedPrefencesEngine;
import com.torbezo.ttec.pobjects.TCategoryProductEntity;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class ProductListAdapterNew extends BaseAdapter {
	
	private ArrayList<TCategoryProductEntity> dproducts;
	
	private LayoutInflater inflater ;
	
	Interfaces.AdapterClicksListener listener;
	
	Activity context ;
	
	int loyoutResource;
	
	/**
	 * Read once from preferences under "type"; any value other than LoginTypes.ANON or
	 * LoginTypes.EMPTY shows barcodes and the basket button.
	 */
	String loginType ;
	
	/**
	 * True shows the stored adet count and a remove button; false shows a stock band and an
	 * add-to-basket button.
	 */
	boolean isRemoveShown;
	
	public ProductListAdapterNew(Activity context,ArrayList<TCategoryProductEntity> defaults,int lResId, Interfaces.AdapterClicksListener listener, boolean isPathListAdapter) {
		this.dproducts = defaults;
		this.listener = listener;
		// A null list becomes an empty one so getCount and addData can call it.
		if(defaults == null){
			dproducts = new ArrayList<TCategoryProductEntity>();
		}
		this.context = context;
		this.loyoutResource = lResId;
		this.inflater = context.getLayoutInflater();
		this.loginType = SharedPrefencesEngine.sharedInstance(this.context).getStringPreferences("type");
		this.isRemoveShown = isPathListAdapter;
		
	}
	
	@Override
	public int getCount() {
		return this.dproducts.size();
	}

	@Override
	public Object getItem(int p) {
		return this.dproducts.get(p);
	}

	@Override
	public long getItemId(int pos) {
		// Every row reports id 0, so ids cannot tell rows apart.
		return 0;
	}
	
	/**
	 * Appends to the current list object, which is the caller's own list when one was passed in;
	 * null data only triggers a redraw.
	 */
	public void addData(ArrayList<TCategoryProductEntity> data)
	{
		if(data !=null){
			this.dproducts.addAll(data);	
		}
		this.notifyDataSetChanged();
	}
	
	public void refreshList(ArrayList<TCategoryProductEntity> prod){
		// prod must not be null, since getCount calls size on it.
		this.dproducts = prod;
		this.notifyDataSetChanged();
	}

	@Override
	public View getView(final int position, View convertview, ViewGroup parent) {
		ViewHolder holder = null;
		final View rowView;
		
		if(convertview == null)
		{			
			// There is no parent here, so setViewHolder sets explicit AbsListView layout params.
			rowView = this.inflater.inflate(this.loyoutResource, null,false);
			// setViewHolder builds its own holder and stores it as the tag; the local holder stays
			// unchanged, which is why the tag is read again below.
			setViewHolder(rowView, holder);
		}
		else
		{
			holder = (ViewHolder)convertview.getTag();
			// Rows collapsed by deleteCell are flagged and must not be reused as they are
			if(holder.needInflate)
			{
				rowView =  this.inflater.inflate(this.loyoutResource, null,false);
				setViewHolder(rowView, holder);
			}
			else
			{rowView = convertview;}
		}
		
		holder = (ViewHolder)rowView.getTag();
		holder.position = position;
		holder.item = this.dproducts.get(position);
		
		if(!this.dproducts.get(position).isNew){
			holder.mNewIndicator.setVisibility(View.GONE);
		}
		else{
			holder.mNewIndicator.setVisibility(View.VISIBLE);
		}
		
		holder.barcodeText.setText(this.dproducts.get(position).barcod);
		holder.desc.setText(this.dproducts.get(position).specialCode);
		holder.isim.setText(this.dproducts.get(position).productName);
		
		// Without a price entry the text is built from these defaults, "0,00 TL", and then cleared
		// at the end of getView.
		String money = "0" ;
		
		String cents = "00" ;
		
		String currency = "TL" ;
		
		if(this.dproducts.get(position).price.size() > 0){
			
			String price = this.dproducts.get(position).price.get(0).value;
			money = this.dproducts.get(position).price.get(0).value;
			cents = "00";
			
			if(this.dproducts.get(position).price.get(0).currency != null && !this.dproducts.get(position).price.get(0).currency.equalsIgnoreCase("null")){
				currency =this.dproducts.get(position).price.get(0).currency;
			}

			// Example: "12,5" gives money "12" and cents "5", padded below to "50", so the text is
			// "12,50 TL"; "12,345" keeps cents "34"; "7" with no comma shows "7,00".
			if(price.contains(",")){
				money = this.dproducts.get(position).price.get(0).value.split(",")[0];
				cents = this.dproducts.get(position).price.get(0).value.split(",")[1];
				if(cents.length() > 2){
					cents = cents.substring(0, 2);
				}
			}

			if(cents.length() == 1){
				cents = cents+"0" ;
			}

		}

		holder.fiyat.setText(
				(money)+","+
						((cents)+" "+currency)
				);
		
		
		// The tag holds the barcode with "(pasif)" removed; EncodeBarcodeTask encodes this tag
		// value and compares against it when it finishes.
		holder.mProductBarcode.setTag(this.dproducts.get(position).barcod.replace("(pasif)", ""));
		
		if(!LoginTypes.ANON.equalsIgnoreCase(this.loginType) && !LoginTypes.EMPTY.equalsIgnoreCase(this.loginType)){
			loadBitmap(this.dproducts.get(position).barcod,holder.mProductBarcode);
			
			if(holder.addToBasket!=null){
			// Click handlers read the position from the tag at click time, so a recycled view acts
			// on the row it was last bound to.
			holder.addToBasket.setTag(position);
			if(!LoginTypes.ANON.equalsIgnoreCase(this.loginType) && !LoginTypes.EMPTY.equalsIgnoreCase(this.loginType)){
				holder.addToBasket.setVisibility(View.VISIBLE);
			
			if(this.isRemoveShown){
				holder.adet.setVisibility(View.VISIBLE);
				holder.adet.setText(""+this.dproducts.get(position).adet+" Adet");
				Picasso.with(this.context).load(R.drawable.close).into(holder.addToBasket);
				holder.addToBasket.setOnClickListener(new View.OnClickListener() {
					// Keeps this row's view so the collapse runs on the row that was clicked.
					View rowview = rowView;
					@Override
					public void onClick(View v) {
						// The list is unchanged until the animation ends, so both calls see the
						// same product at the tagged index.
						deleteCell(rowview, (Integer)v.getTag());
						listener.removeProduct(dproducts.get((Integer)v.getTag()), (Integer)v.getTag());
					}
				});
			}
			else{
				
				holder.adet.setVisibility(View.VISIBLE);
				double quan = this.dproducts.get(position).quantity;
				
				// Stock bands: 0 gives "Adet Yok", above 0 and below 10 gives "1+" (9.5 gives
				// "1+"), 10 to below 100 gives "10+", 100 and up gives "100+", and a negative
				// count also gives "Adet Yok".
				if(quan == 0){
					holder.adet.setText("Adet Yok")	;
				}
				else if(quan> 0 && quan < 10){
					holder.adet.setText("1+")	;
				}
				else if(quan < 100 & quan >= 10){
					holder.adet.setText("10+")	;
				}
				else if(quan >= 100){
					holder.adet.setText("100+")	;
				}
				else{
					holder.adet.setText("Adet Yok")	;
				}
				
				// The icon shows whether the product is already in the cart.
				if(this.dproducts.get(position).isAddedtoCart){
					Picasso.with(this.context).load(R.drawable.addedtocarttik).into(holder.addToBasket);
				}else{
					Picasso.with(this.context).load(R.drawable.active).into(holder.addToBasket);
				}
				
				holder.addToBasket.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						listener.addtoBasketProduct(dproducts.get((Integer)v.getTag()), (Integer)v.getTag());
					}
				});
			}
			}
				else{
					holder.addToBasket.setVisibility(View.GONE);
				}
			}
			
		
		}
		else{
		
			// INVISIBLE keeps the barcode's space in the layout, while the barcode text is removed
			// with GONE.
			holder.mProductBarcode.setVisibility(View.INVISIBLE);
			holder.barcodeText.setVisibility(View.GONE);
			holder.fiyat.setText(
					(money)+","+(cents)+" "+currency+"  "
					);
			
		}
		if(this.dproducts.get(position).images != null && this.dproducts.get(position).images.size() > 0)
		{
			if(!this.dproducts.get(position).images.get(0).equalsIgnoreCase(""))
			{
				// Only the first image is shown, with https rewritten to http; the thumb stands in
				// while loading and on error.
				Picasso.with(this.context).load(this.dproducts.get(position).images.get(0).replace("https", "http")).placeholder(R.drawable.thumb).error(R.drawable.thumb).into(holder.mProductimage);
			}
			else{
				Log.e("ProductListAdapterNew", "No incoming image path!");
				Picasso.with(this.context).load(R.drawable.thumb).error(R.drawable.thumb).placeholder(R.drawable.thumb).into(holder.mProductimage);
			}
		}
		else
		{
			// With no image the thumb takes the place of the picture the row showed before.
			Picasso.with(this.context).load(R.drawable.thumb).error(R.drawable.thumb).placeholder(R.drawable.thumb).into(holder.mProductimage);
		}
		
		// A null or empty price list blanks the price text.
		if(this.dproducts.get(position).price == null || this.dproducts.get(position).price.size() == 0){
			holder.fiyat.setText("");
		}
		
		return rowView;
	}
	
	/**
	 * Public entry to the same collapse-and-remove path the remove button uses.
	 */
	public void animateCellforDismiss(View v,int pos)
	{
		deleteCell(v, pos);
	}
	
	
	
	//UTILITY 
	
	
	
	private void setViewHolder(View rowView,ViewHolder holder)
	{
		
		// Rows are 200dp high on tablets and 100dp otherwise.
		if(Util.isTablet(context)){
			rowView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, (int)Util.convertDpToPixel(200, context)));
		}
		else{
			rowView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, (int)Util.convertDpToPixel(100, context)));
		}
		holder = new ViewHolder();
		
		holder.isim = (TextView)rowView.findViewById(R.id.aciklama);
		holder.desc = (TextView)rowView.findViewById(R.id.aciklama2);
		holder.fiyat = (TextView)rowView.findViewById(R.id.fiyat);
		holder.barcodeText = (TextView)rowView.findViewById(R.id.barcodetex);
		holder.mNewIndicator = (ImageView)rowView.findViewById(R.id.new_star_indicator);
		holder.mProductBarcode = (ImageView)rowView.findViewById(R.id.row_product_barcode);
		holder.mProductimage = (ImageView)rowView.findViewById(R.id.product_image);
		holder.addToBasket = (ImageView)rowView.findViewById(R.id.addToBasket);
		holder.adet = (TextView)rowView.findViewById(R.id.adet);
		
		rowView.setTag(holder);
		// A freshly inflated row is reusable until deleteCell collapses it.
		holder.needInflate = false;
	}

	private void loadBitmap(String barcode, ImageView imageView) {
		// The cache is looked up with the barcode passed in; on a miss the thumb shows and a new
		// task starts for each call.
		Bitmap lrubmp = TTecApplication.lru.getBitmap(barcode);
		if(lrubmp != null){
			Log.i("loadbitmap", "from cache");
			imageView.setImageBitmap(lrubmp);
		}
		else {
			Log.i("loadbitmap", "task executed");
			imageView.setImageResource(R.drawable.thumb);
			
			EncodeBarcodeTask bcodetask = new EncodeBarcodeTask();
			bcodetask.execute(imageView);
		}
	}
	
	public class EncodeBarcodeTask extends AsyncTask<ImageView, Void, Bitmap> {
	    // Encodes the barcode in the ImageView's tag in the background.
		ImageView imageView = null;
		// The tag as read once here.
		String barcode;
	     
	    @Override
	    protected Bitmap doInBackground(ImageView... imageViews)  {
	    	Bitmap bmp =  null;
        	imageView = imageViews[0];
        	barcode = (String)imageView.getTag();
        	try {
        		// Barcode size is 170x80dp on tablets and 110x50dp otherwise, encoded as CODE_128
        		// with Color.WHITE passed in.
        		if(Util.isTablet(context))
        		{
        			bmp = Util.encodeAsBitmap(barcode, BarcodeFormat.CODE_128,(int)Util.convertDpToPixel(170, context),(int)Util.convertDpToPixel(80, context),Color.WHITE);	
        		}
        		else
        		{
        			bmp = Util.encodeAsBitmap(barcode, BarcodeFormat.CODE_128,(int)Util.convertDpToPixel(110, context),(int)Util.convertDpToPixel(50, context),Color.WHITE);
        		}
        		// The bitmap is cached under the tag value even if the row has moved on, so a
        		// later bind can reuse it.
        		TTecApplication.lru.putBitmap(barcode, bmp);
			} catch (OutOfMemoryError e) {
				e.printStackTrace();
				// On OutOfMemoryError or WriterException nothing is cached and null goes to
				// onPostExecute.
				bmp = null;
			} catch (WriterException e) {
				e.printStackTrace();
				 bmp = null;
			}
        	return bmp;
	    }
	     
	    // Once complete, set the bitmap, unless the row shows another barcode by now.
	    @Override
	    protected void onPostExecute(Bitmap bitmap) {
	    	// When the tag still matches, a null result replaces the thumb with no image.
	    	if(barcode.equals(imageView.getTag()))
	    		imageView.setImageBitmap(bitmap);
	    }
	}
	
	
	
	/**
	 * item and position are set on every bind; needInflate is set only by deleteCell.
	 */
	public class ViewHolder {
	    public TextView isim;
	    public TextView desc;
		public TextView fiyat ;
		public TextView barcodeText;
		public ImageView mProductimage;
		public ImageView mNewIndicator;
		public ImageView mProductBarcode;
		public ImageView addToBasket;
		public TextView adet;
		public TCategoryProductEntity item;
		public boolean needInflate;
		public int position;
	}
	
	private void deleteCell(final View v, final int index) {	
		// The product itself is removed, since an earlier removal may have moved it by then.
		final TCategoryProductEntity item = dproducts.get(index);
		Animation.AnimationListener al = new Animation.AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation animation) {}
			@Override
			public void onAnimationRepeat(Animation animation) {}
			@Override
			public void onAnimationEnd(Animation animation) {
				// Removes by object, because an index captured earlier may no longer point at this
				// product.
				dproducts.remove(item);							

				ViewHolder vh = (ViewHolder) v.getTag();								
				// The collapsed view has changed height and is GONE, so the flag makes getView
				// inflate a new row instead of reusing it.
				vh.needInflate = true;								
				notifyDataSetChanged();
			}
		};		
		collapse(v, al);			
	}
	
	private void collapse(final View v, Animation.AnimationListener al) {
		// The height is read before the animation starts and used as the starting point.
		final int initialHeight = v.getMeasuredHeight();		
		Animation anim = new Animation() {
			@Override
			protected void applyTransformation(float interpolatedTime, Transformation t) {				
				// The last frame hides the view instead of setting height 0.
				if (interpolatedTime == 1) {
					v.setVisibility(View.GONE);	
				}
				else {
					// Example: a 100px row at interpolatedTime 0.25 gets height 100 - 25 = 75.
					v.getLayoutParams().height = initialHeight - (int) (initialHeight * interpolatedTime);					
					v.requestLayout();
				}
			}

			@Override
			public boolean willChangeBounds() {				
				return true;
			}
		};
		if (al!=null) {
			anim.setAnimationListener(al);	
		}		
		// The collapse lasts 500ms, and deleteCell's removal waits for its end.
		anim.setDuration(500);		
		v.startAnimation(anim);
	}

}
