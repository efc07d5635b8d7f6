/*
 * Builds the pages of a ViewPager that shows one product's images, and for employees or partners a
 * page that also carries a CODE_128 barcode of the product's code. getCount and instantiateItem
 * agree on the page count: one page per image path, or a single barcode page when the path list is
 * empty. Each page is added to the container and returned as its own key, so isViewFromObject
 * matches by identity and destroyItem removes that same view. Barcode bitmaps come from the shared
 * TTecApplication.lru cache, or are encoded on a background AsyncTask that then fills the cache.
 */
package com.torbezo.ttec.adapters;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.torbezo.ttec.MainActivity;
import com.torbezo.ttec.R;
import com.torbezo.ttec.TTecApplication;
import com.torbezo.ttec.Util;
import com.torbezo.ttec.pobjects.TCategoryProductEntity;
import com.squareup.picasso.Picasso;

public class ProductImagePager extends PagerAdapter{
	/**
	 * Activity used to inflate layouts, load images with Picasso and look up the employee and
	 * partner; when it is a MainActivity it also opens the product detail on tap.
	 */
	Activity context;
	TCategoryProductEntity product;
	/**
	 * When true, image pages open the product detail on tap, and for an employee or partner page 0
	 * becomes the barcode page; the page built for an empty image list does both whatever this
	 * flag is.
	 */
	boolean isfromadapter = false;
	public ProductImagePager(Activity context, TCategoryProductEntity product, boolean isfromadapter) {
		this.context = context;
		this.product = product;
		this.isfromadapter = isfromadapter;
	}

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
    	View page = null;
    	// With images, each page comes from product.images at its position; the else branch builds
    	// the lone page that getCount reports for an empty list.
    	if(product.images.size() > 0){
    		// employees and partners see the barcode page first when listed from the adapter
    		if(isfromadapter && (Util.getEmployee(context) != null || Util.getPartner(context) != null)){
    			// Only position 0 gets the barcode layout, e.g. with three images pages 1 and 2
    			// are plain ImageViews, and the barcode page shows images[0] as its master image.
    			if (position == 0) {
    	    		View layout = context.getLayoutInflater().inflate(R.layout.pageritem_productwithbarcode,null);
    				page = layout;
        			ImageView urun = (ImageView)layout.findViewById(R.id.pageritem_productwithbarcode_masterImage);
        			ImageView barkod = (ImageView)layout.findViewById(R.id.pageritem_productwithbarcode_barcodeImage);
                    final TextView barcodestring = (TextView)layout.findViewById(R.id.barcodetex);
                    // A null code or the string "0" leaves the text view as inflated, but the
                    // barcode image is still requested below.
                    if (product.barcod != null && !product.barcod.equalsIgnoreCase("0")) {

                        barcodestring.setText(product.barcod);
                    }
        			urun.setImageResource(R.drawable.thumb);
        			// An empty path loads nothing and leaves the thumb, as in the branch below.
        			Picasso.with(context)
        			.load(product.images.get(position).equalsIgnoreCase("") ? null : product.images.get(position))
        			.placeholder(R.drawable.thumb)
        			.error(R.drawable.thumb)
        			.into(urun);

        			// The code travels on the view's tag, which EncodeBarcodeTask reads back both
        			// to encode and to key the cache.
        			barkod.setTag(product.barcod);
        			loadBitmap((String)barkod.getTag(),barkod);
        			((ViewPager) container).addView(layout);
            		// A tap anywhere on the page opens the product detail only when the context is
            		// a MainActivity; in other activities the tap does nothing.
            		layout.setOnClickListener(new OnClickListener() {

            			@Override
            			public void onClick(View v) {

            				if(context != null && context instanceof MainActivity){
            					((MainActivity)context).openProductDetail(product);
            				}
            			}
            		});	
    	    		if(Util.getEmployee(context) == null  && Util.getPartner(context) == null){
        	    		barkod.setVisibility(View.GONE);
        	    	}
        		}
        		else{
        			// Every later page in the employee or partner view is a plain full-size image.
        			ImageView urun = new ImageView(context); //get image from products model
            		urun.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            		Picasso.with(context)
            		.load(product.images.get(position).equalsIgnoreCase("") ? null : product.images.get(position))
            		.placeholder(R.drawable.thumb)
            		.error(R.drawable.thumb)
            		.into(urun);
                	((ViewPager) container).addView(urun);
                	page = urun;
                	// Taps are handled only when isfromadapter is set, as ProductListAdapter does.
                	if(isfromadapter){
                		urun.setOnClickListener(new OnClickListener() {

                			@Override
                			public void onClick(View v) {
                				if(context != null && context instanceof MainActivity){
                					((MainActivity)context).openProductDetail(product);	
                				}
                			}
                		});	
                	}
        		}
    		}
    		else{
    			// No barcode page is shown in this branch; an empty path logs an error and shows
    			// the thumb drawable instead of loading a path.
    			if(!product.images.get(position).equalsIgnoreCase("")){
		    			ImageView urun = new ImageView(context); //get image from products model
			    		urun.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
			    		Picasso.with(context)
			    		.load(product.images.get(position))
			    		.placeholder(R.drawable.thumb)
			    		.error(R.drawable.thumb)
			    		.into(urun);
			        	((ViewPager) container).addView(urun);
			        	page = urun;
			        	if(isfromadapter){
			        		urun.setOnClickListener(new OnClickListener() {

			        			@Override
			        			public void onClick(View v) {
			        				if(context != null && context instanceof MainActivity){
			        					((MainActivity)context).openProductDetail(product);	
			        				}
			        			}
			        		});	
			        	}
    			}
    			else{
        			Log.e("ProductImagePager", "No incoming image path!");
        			ImageView urun = new ImageView(context); //get image from products model
            		urun.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            		Picasso.with(context)
            		.load(R.drawable.thumb)
            		.error(R.drawable.thumb)
            		.placeholder(R.drawable.thumb)
            		.into(urun);
                	((ViewPager) container).addView(urun);
                	page = urun;
                	if(isfromadapter){
                		urun.setOnClickListener(new OnClickListener() {

                			@Override
                			public void onClick(View v) {
                				if(context != null && context instanceof MainActivity){
                					((MainActivity)context).openProductDetail(product);	
                				}
                			}
                		});	
                	}
    			}
    		}
    	}
    	else{
    		// With no image paths the single page is the barcode layout with the thumb as its
    		// master image, and it opens the detail on tap whatever isfromadapter is.
    		View layout = context.getLayoutInflater().inflate(R.layout.pageritem_productwithbarcode,null);
    		page = layout;
			ImageView urun = (ImageView)layout.findViewById(R.id.pageritem_productwithbarcode_masterImage);
			ImageView barkod = (ImageView)layout.findViewById(R.id.pageritem_productwithbarcode_barcodeImage);
			urun.setImageResource(R.drawable.thumb);
            final TextView barcodestring = (TextView)layout.findViewById(R.id.barcodetex);
            if (product.barcod != null && !product.barcod.equalsIgnoreCase("0")) {
                barcodestring.setText(product.barcod);
            }
			barkod.setTag(product.barcod);
			loadBitmap((String)barkod.getTag(),barkod);
			((ViewPager) container).addView(layout);
    		layout.setOnClickListener(new OnClickListener() {

    			@Override
    			public void onClick(View v) {
    				if(context != null && context instanceof MainActivity){
    					((MainActivity)context).openProductDetail(product);	
    				}
    			}
    		});	
	    	// Only the barcode image is hidden when neither an employee nor a partner is present;
	    	// the code text set above stays visible.
	    	if(Util.getEmployee(context) == null  && Util.getPartner(context) == null){
	    		barkod.setVisibility(View.GONE);
	    	}
    	}
    	return page;
    }
    @Override
    public int getCount() {
        // Never returns 0: image lists of size 0, 1 and 4 give 1, 1 and 4 pages.
        return (product.images.size()>0)?(product.images.size()):1;
    }
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }
    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
    /**
     * A cache hit is shown at once; on a miss the thumb is shown and a new EncodeBarcodeTask for
     * this view replaces it when encoding ends, so two pages missing the same code before either
     * finishes each encode it.
     */
    private void loadBitmap(String barcode, ImageView imageView) {
        Bitmap bitmap = TTecApplication.lru.getBitmap(barcode);
        if (bitmap != null) {
            Log.i("loadbitmap","from cache");
            imageView.setImageBitmap(bitmap);
        }else{
            Log.i("loadbitmap","task executed");
            imageView.setImageResource(R.drawable.thumb);
            EncodeBarcodeTask task = new EncodeBarcodeTask();
            task.execute(imageView);
        }
    }//loadBitmap
    /**
     * Encodes the tag of the given ImageView with Util.encodeAsBitmap as a 200 by 70 CODE_128
     * bitmap, passing Color.WHITE, stores it in the shared cache and sets it on the view on the UI
     * thread.
     */
    public class EncodeBarcodeTask extends AsyncTask<ImageView, Void, Bitmap> {

        ImageView imageView = null;

        @Override
        protected Bitmap doInBackground(ImageView... imageViews) {
            // The view is kept in a field because onPostExecute receives only the bitmap.
            this.imageView = imageViews[0];

            Bitmap bitmap = null;
            try {
                bitmap = Util.encodeAsBitmap((String)imageView.getTag(), BarcodeFormat.CODE_128, 200, 70, Color.WHITE);
                TTecApplication.lru.putBitmap((String)imageView.getTag(), bitmap);

            } catch (OutOfMemoryError e) {
                // Running out of memory and an encoding failure both end in a null result, and
                // nothing is cached for that code.
                e.printStackTrace();
                bitmap = null;
            }catch (WriterException e) {
                e.printStackTrace();
                bitmap = null;
            }
            return  bitmap;
        }//doInBackground

        @Override
        protected void onPostExecute(Bitmap result) {
            // A null result replaces the thumb shown during encoding with no barcode image.
            imageView.setImageBitmap(result);
        }//onPostExecute

    }
}
