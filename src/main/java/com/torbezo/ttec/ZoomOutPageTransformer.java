package com.torbezo.ttec;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Pages shrink and fade as they slide away from the centre, and grow back as they arrive.
 */
public class ZoomOutPageTransformer implements ViewPager.PageTransformer {

	private static final float MIN_SCALE = 0.85f;
	private static final float MIN_ALPHA = 0.5f;

	@Override
	public void transformPage(View page, float position) {
		// position is -1 for the page just left of centre, 0 centred and 1 just right of it.
		if (position < -1 || position > 1) {
			page.setAlpha(0);
			return;
		}
		int width = page.getWidth();
		int height = page.getHeight();
		float scale = Math.max(MIN_SCALE, 1 - Math.abs(position));
		float vertMargin = height * (1 - scale) / 2;
		float horzMargin = width * (1 - scale) / 2;
		// Pulls the shrunken page towards the centre, so the gap between pages stays small.
		if (position < 0) {
			page.setTranslationX(horzMargin - vertMargin / 2);
		} else {
			page.setTranslationX(-horzMargin + vertMargin / 2);
		}
		page.setScaleX(scale);
		page.setScaleY(scale);
		page.setAlpha(MIN_ALPHA + (scale - MIN_SCALE) / (1 - MIN_SCALE) * (1 - MIN_ALPHA));
	}
}
