package com.torbezo.ttec.background;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Turns flings on a view into swipe calls. The longer axis of the fling decides the direction.
 * The onSwipe methods do nothing here; callers override the ones they need.
 */
public class OnSwipeTouchListener implements View.OnTouchListener {

	private final GestureDetector gestureDetector;
	private final int minDistance;
	private final int minVelocity;

	public OnSwipeTouchListener(Context context) {
		minDistance = ViewConfiguration.get(context).getScaledPagingTouchSlop();
		minVelocity = ViewConfiguration.get(context).getScaledMinimumFlingVelocity();
		gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {

			@Override
			public boolean onDown(MotionEvent e) {
				// The gesture must be taken from its down event on, or no fling is reported.
				return true;
			}

			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
				if (e1 == null)
					return false;
				float dx = e2.getX() - e1.getX();
				float dy = e2.getY() - e1.getY();
				if (Math.abs(dx) > Math.abs(dy)) {
					if (Math.abs(dx) < minDistance || Math.abs(velocityX) < minVelocity)
						return false;
					if (dx > 0)
						onSwipeRight();
					else
						onSwipeLeft();
				} else {
					if (Math.abs(dy) < minDistance || Math.abs(velocityY) < minVelocity)
						return false;
					if (dy > 0)
						onSwipeBottom();
					else
						onSwipeTop();
				}
				return true;
			}
		});
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return gestureDetector.onTouchEvent(event);
	}

	public void onSwipeRight() {
	}

	public void onSwipeLeft() {
	}

	public void onSwipeTop() {
	}

	public void onSwipeBottom() {
	}
}
