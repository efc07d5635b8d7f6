package com.torbezo.ttec;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

/**
 * A bar with two thumbs that picks a range between absoluteMin and absoluteMax. The listener is
 * told every move while a thumb is dragged. Selected values are rounded to the bounds' type.
 */
public class RangeSeekBar<T extends Number> extends View {

	public interface OnRangeSeekBarChangeListener<T> {
		void onRangeSeekBarValuesChanged(RangeSeekBar<?> bar, T minValue, T maxValue);
	}

	private final T absoluteMin;
	private final double min, max;
	// selected values as fractions of the bar, 0 at the left end and 1 at the right
	private double normalizedMin = 0d, normalizedMax = 1d;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final float thumbRadius;
	private int pressedThumb; // 0 none, 1 min thumb, 2 max thumb
	private OnRangeSeekBarChangeListener<T> listener;

	public RangeSeekBar(T absoluteMin, T absoluteMax, Context context) {
		super(context);
		this.absoluteMin = absoluteMin;
		min = absoluteMin.doubleValue();
		max = absoluteMax.doubleValue();
		thumbRadius = 12 * context.getResources().getDisplayMetrics().density;
	}

	public T getSelectedMinValue() {
		return valueOf(normalizedMin);
	}

	public T getSelectedMaxValue() {
		return valueOf(normalizedMax);
	}

	public void setOnRangeSeekBarChangeListener(OnRangeSeekBarChangeListener<T> listener) {
		this.listener = listener;
	}

	@SuppressWarnings("unchecked")
	private T valueOf(double normalized) {
		double v = min + normalized * (max - min);
		if (absoluteMin instanceof Integer)
			return (T) Integer.valueOf((int) Math.round(v));
		if (absoluteMin instanceof Long)
			return (T) Long.valueOf(Math.round(v));
		if (absoluteMin instanceof Float)
			return (T) Float.valueOf((float) v);
		return (T) Double.valueOf(v);
	}

	private float xOf(double normalized) {
		return (float) (thumbRadius + normalized * (getWidth() - 2 * thumbRadius));
	}

	private double normalizedOf(float x) {
		double width = getWidth() - 2 * thumbRadius;
		return width <= 0 ? 0 : Math.min(1, Math.max(0, (x - thumbRadius) / width));
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = resolveSize((int) (thumbRadius * 20), widthMeasureSpec);
		setMeasuredDimension(width, (int) (thumbRadius * 4));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float y = getHeight() / 2f;
		paint.setStrokeWidth(thumbRadius / 3);
		paint.setColor(Color.LTGRAY);
		canvas.drawLine(xOf(0), y, xOf(1), y, paint);
		// The chosen range is drawn in the app colour, a pressed thumb darker than a resting one.
		int colour = getResources().getColor(R.color.ttec_turkuaz);
		paint.setColor(colour);
		canvas.drawLine(xOf(normalizedMin), y, xOf(normalizedMax), y, paint);
		paint.setColor(pressedThumb == 1 ? Color.DKGRAY : colour);
		canvas.drawCircle(xOf(normalizedMin), y, thumbRadius, paint);
		paint.setColor(pressedThumb == 2 ? Color.DKGRAY : colour);
		canvas.drawCircle(xOf(normalizedMax), y, thumbRadius, paint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		double touched = normalizedOf(event.getX());
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// The nearer thumb is taken; when both sit together, the side of the touch decides.
			double toMin = Math.abs(touched - normalizedMin), toMax = Math.abs(touched - normalizedMax);
			pressedThumb = toMin < toMax || (toMin == toMax && touched < normalizedMin) ? 1 : 2;
			if (getParent() != null)
				getParent().requestDisallowInterceptTouchEvent(true);
			break;
		case MotionEvent.ACTION_MOVE:
			if (pressedThumb == 1)
				normalizedMin = Math.min(touched, normalizedMax);
			else if (pressedThumb == 2)
				normalizedMax = Math.max(touched, normalizedMin);
			else
				return true;
			if (listener != null)
				listener.onRangeSeekBarValuesChanged(this, getSelectedMinValue(), getSelectedMaxValue());
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			pressedThumb = 0;
			break;
		}
		invalidate();
		return true;
	}
}
