/*
 * Lets SeekBar's sideways code run on an upright view: measuring and sizing hand the parent
 * swapped dimensions, drawing turns the canvas a quarter turn, and touches are turned into
 * progress here instead of by SeekBar's own handler.
 */
package dj.mixer.music.studio.amazon;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

/**
 * A SeekBar drawn upright: the top is the maximum, and a vertical drag sets the progress.
 */
public class VerticalSeekBar extends SeekBar {

	public VerticalSeekBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	// The bar is laid out as a horizontal one with width and height swapped, then drawn turned.
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(h, w, oldh, oldw);
	}

	@Override
	protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(heightMeasureSpec, widthMeasureSpec);
		// The parent measured with the specs swapped, so its result is swapped back to give the
		// upright size.
		setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
	}

	@Override
	protected synchronized void onDraw(Canvas c) {
		c.rotate(-90);
		// Drawing point x lands at y = height - x, so the start of the track, progress 0, sits at
		// the bottom.
		c.translate(-getHeight(), 0);
		super.onDraw(c);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!isEnabled()) {
			return false;
		}
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_MOVE:
		case MotionEvent.ACTION_UP:
			// Clamping pins drags past either edge at 0 or max.
			float fromTop = Math.max(0, Math.min(event.getY(), getHeight()));
			// With max 100 and height 400, a touch 300 px down gives 100 - 75 = 25.
			setProgress(getMax() - (int) (getMax() * fromTop / getHeight()));
			// The thumb is placed by the size pass, so it is run again for the new progress.
			onSizeChanged(getWidth(), getHeight(), 0, 0);
			break;
		}
		// Claiming the down event is what keeps the rest of the gesture coming to this bar.
		return true;
	}
}
