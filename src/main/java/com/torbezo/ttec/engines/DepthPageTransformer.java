package com.torbezo.ttec.engines;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * The leaving page slides off to the left as usual. The arriving page stays in place behind it,
 * fading in and growing from three quarters to full size.
 */
public class DepthPageTransformer implements ViewPager.PageTransformer {

	private static final float MIN_SCALE = 0.75f;

	@Override
	public void transformPage(View page, float position) {
		// position is -1 for the page just left of centre, 0 centred and 1 just right of it.
		if (position < -1 || position > 1) {
			page.setAlpha(0);
		} else if (position <= 0) {
			page.setAlpha(1);
			page.setTranslationX(0);
			page.setScaleX(1);
			page.setScaleY(1);
		} else {
			page.setAlpha(1 - position);
			// Cancels the pager's own slide, so the page stays under the one leaving.
			page.setTranslationX(page.getWidth() * -position);
			float scale = MIN_SCALE + (1 - MIN_SCALE) * (1 - position);
			page.setScaleX(scale);
			page.setScaleY(scale);
		}
	}
}
