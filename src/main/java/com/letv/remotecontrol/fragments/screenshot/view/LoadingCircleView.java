/*
 * Draws a circular progress indicator: a full ring, a clockwise arc from the top for progress over
 * max, and the whole percent centred inside. setMax and setProgress only store their value and
 * request a redraw. onDraw works out the geometry from the current size on every pass.
 */
package com.letv.remotecontrol.fragments.screenshot.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Round progress: a grey ring with an arc over the done part (progress of max) and the percent
 * in the middle. With no positive max only the ring is drawn.
 */
public class LoadingCircleView extends View {

	private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF oval = new RectF();
	private int max;
	private int progress;

	public LoadingCircleView(Context context) {
		this(context, null);
	}

	public LoadingCircleView(Context context, AttributeSet attrs) {
		super(context, attrs);
		float density = getResources().getDisplayMetrics().density;
		ringPaint.setStyle(Paint.Style.STROKE);
		ringPaint.setStrokeWidth(4 * density);
		ringPaint.setColor(Color.LTGRAY);
		arcPaint.setStyle(Paint.Style.STROKE);
		arcPaint.setStrokeWidth(4 * density);
		arcPaint.setColor(Color.parseColor("#e60012"));
		textPaint.setColor(Color.WHITE);
		textPaint.setTextAlign(Paint.Align.CENTER);
		textPaint.setTextSize(14 * density);
	}

	public void setMax(int max) {
		this.max = max;
		invalidate();
	}

	public void setProgress(int progress) {
		this.progress = progress;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float stroke = ringPaint.getStrokeWidth();
		// The stroke straddles the oval's edge, so shrinking by one stroke width keeps it inside
		// the view: a 100x80 view with an 8 px stroke gets a 72 px circle at left 14, top 4.
		float size = Math.min(getWidth(), getHeight()) - stroke;
		float left = (getWidth() - size) / 2;
		float top = (getHeight() - size) / 2;
		oval.set(left, top, left + size, top + size);
		canvas.drawOval(oval, ringPaint);
		if (max > 0) {
			// Clamped to 0..1, so progress 150 of 100 shows a full ring and 100%; the max > 0 test
			// avoids dividing by zero.
			float done = Math.min(1f, Math.max(0f, (float) progress / max));
			canvas.drawArc(oval, -90, 360 * done, false, arcPaint);
			// The percent is truncated, so 0.999 shows 99%. ascent is negative, so subtracting
			// half of ascent plus descent centres the text vertically on the middle.
			canvas.drawText((int) (done * 100) + "%", getWidth() / 2f,
					getHeight() / 2f - (textPaint.ascent() + textPaint.descent()) / 2, textPaint);
		}
	}
}
