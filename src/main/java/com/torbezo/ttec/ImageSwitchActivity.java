/*
 * Shows the current product's images in a swipeable ViewPager with a depth page animation, locked
 * to portrait on phones and landscape on tablets.
 */
package com.torbezo.ttec;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBarActivity;
import android.view.Window;

import com.torbezo.ttec.adapters.ProductImagePager;
import com.torbezo.ttec.engines.DepthPageTransformer;
import com.torbezo.ttec.pobjects.TCategoryProductEntity;

public class ImageSwitchActivity extends ActionBarActivity {
	ViewPager mpager;
	TCategoryProductEntity item;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if(!Util.isTablet(this))
		{
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
		else{
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		}
		// This must come before setContentView, because Android rejects window features requested
		// after content is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_image_switch);

		// Util._product must be set before this activity starts, since the pager is built from it.
		item = Util._product;

		mpager = (ViewPager) findViewById(R.id.imageswitchpager);

		mpager.setPageTransformer(true, new DepthPageTransformer());

		ProductImagePager sp = new ProductImagePager(this, item, false);
		mpager.setAdapter(sp);
		mpager.setCurrentItem(0, true);

	}

}
