/*
 * Supplies a ViewPager with one ImageView page per banner URL, each filled by Picasso from the URL
 * at that index, and reports one page when the list is null or empty. A separate loadImage helper
 * serves a banner from the application's disk cache under a key built from "back" plus a position.
 * On a miss it loads the URL into the given view, while the shared Target writes the fetched
 * bitmap to that cache. The pos field carries the key's position from loadImage to that callback.
 */
package com.torbezo.ttec.adapters;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.torbezo.ttec.R;
import com.torbezo.ttec.TTecApplication;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.util.ArrayList;

public class BannerPagerAdapter extends PagerAdapter{

	ArrayList<String> banners;
	int pos;
	Activity context;
	public BannerPagerAdapter(Activity cont,ArrayList<String> banners) {
		context = cont;
		this.banners = banners;
	}
	@Override
	public int getCount() {
		// Reports one page for a null or empty list; for that page instantiateItem inflates the
		// view but loads nothing into it.
		return (banners != null && banners.size()>0)? banners.size():1;
	}
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		((ViewPager) container).removeView((View)object);
	}
	@Override
	public boolean isViewFromObject(View view, Object object) {
		// The page key returned by instantiateItem is the view itself, so identity comparison
		// matches a page to its view.
		return view == object;
	}
	@Override
	public Object instantiateItem(ViewGroup c, int position) {
		ImageView view=(ImageView) context.getLayoutInflater().inflate(R.layout.imageview_centercrop, null);
		if(banners != null && banners.size()>0){
			Picasso.with(context)
			.load(banners.get(position))
			.into(view);
			((ViewPager)c).addView(view,0);
		}
		return view;
	}
	
	 // Stores the downloaded banner in the disk cache under the position loadImage was last asked for
	 private Target downloadImage = new Target() {
		    @Override
		    public void onPrepareLoad(Drawable placeHolderDrawable) {
		    }

		    @Override
		    public void onBitmapFailed(Drawable errorDrawable) {
		    }

		    @Override
		    public void onBitmapLoaded(
		        Bitmap bitmap, Picasso.LoadedFrom loadedFrom) {
		    	TTecApplication.dsiDiskLruCache.put("back"+pos, bitmap);
		    }
		  };
		  
	public void loadImage(ImageView iv,String link,int pos){
		// For pos 3 the key is "back3"; a cache hit sets the bitmap directly and starts no Picasso
		// request.
		if(TTecApplication.dsiDiskLruCache.containsKey("back"+pos)){
			iv.setImageBitmap(TTecApplication.dsiDiskLruCache.getBitmap("back"+pos));
		}
		else{
			// Picasso drops the target's earlier request, so the bitmap it delivers is this position's.
			this.pos = pos;
			Picasso.with(context).load(link).into(iv);
			Picasso.with(context).load(link).into(downloadImage);
		}
	}
	
	
}
