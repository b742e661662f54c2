/*
 * Draws a small horizontal battery icon: an outlined body, a filled cap on its left, and a fill
 * bar whose width follows a power percentage. The geometry is fixed in pixels by the float fields.
 * setPower rebuilds the fill rectangle and requests a redraw, while onDraw only paints the three
 * prebuilt rectangles.
 */
package com.letv.player.videoplayer2.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class BatteryView extends View {

	private RectF mBatteryRect;
	private float mPower = 0;

	private float mBatteryStroke = 2f;
	private float mBatteryHeight = 25f;
	private float mBatteryWidth = 50f;

	private float mCapHeight = 15f;
	private float mCapWidth = 5f;
	
	private float mPowerPadding = 1f;
	/**
	 * Fill area inside the outline: the stroke counts once (half per side) and the padding twice,
	 * giving 21 high by 46 wide.
	 */
	private float mPowerHeight = mBatteryHeight - mBatteryStroke - mPowerPadding * 2;
	private float mPowerWidth = mBatteryWidth - mBatteryStroke - mPowerPadding * 2;

	private RectF mCapRect;
	private RectF mPowerRect;
	private Paint mPaint;
	private int mPowerColor = Color.WHITE;
	private Paint mPowerPaint;

	public BatteryView(Context context) {
		this(context, null);
	}

	public BatteryView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mPaint = new Paint();
		mPaint.setColor(Color.WHITE);
		mPaint.setAntiAlias(true);
		mPaint.setStrokeWidth(mBatteryStroke);
		
		mPowerPaint = new Paint();
		mPowerPaint.setColor(Color.WHITE);
		mPowerPaint.setAntiAlias(true);
		
		// Body spans x 5..50 so the cap, x 0..5, sits against its left side; the cap is centred
		// vertically at y 5..20.
		mBatteryRect = new RectF(mCapWidth, 0, mBatteryWidth, mBatteryHeight);
		mCapRect = new RectF(0, (mBatteryHeight - mCapHeight) / 2, mCapWidth,
				(mBatteryHeight - mCapHeight) / 2 + mCapHeight);
		// With the initial mPower of 0 the left edge works out to 53, past the right edge at 48,
		// until setPower replaces this rect.
		mPowerRect = new RectF((mCapWidth + mBatteryStroke / 2 + mPowerPadding)
				+ mPowerWidth * ((100 - mPower) / 100), mPowerPadding + mBatteryStroke / 2,
				mBatteryWidth - mPowerPadding * 2, mBatteryStroke / 2
						+ mPowerPadding + mPowerHeight);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Ignores the measure specs and fixes the size at 53 by 28, which covers the 2px translate
		// in onDraw plus half the stroke.
		setMeasuredDimension((int) mBatteryWidth + 3, (int) mBatteryHeight + 3);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		canvas.save();
		// Shifting by the stroke keeps the outer half of the outline from being clipped at the
		// view's top and left.
		canvas.translate(mBatteryStroke, mBatteryStroke);
		mPaint.setStyle(Style.STROKE);
		mPaint.setStrokeWidth(mBatteryStroke);
		canvas.drawRoundRect(mBatteryRect, 2, 2, mPaint);

		mPaint.setStyle(Style.FILL);
		canvas.drawRoundRect(mCapRect, 2, 2, mPaint);
		// Colour from setPowerPaintColor is applied here, so it shows at the next draw; that
		// setter does not invalidate.
		mPowerPaint.setColor(mPowerColor);
		mPowerPaint.setStrokeWidth(1f);
		canvas.drawRect(mPowerRect, mPowerPaint);
		canvas.restore();
	}

	public void setPowerPaintColor(int color) {
		mPowerColor = color;
	}
	public void setPower(float power) {
		mPower = power;

		// Clamped to 10..100, so even a zero or negative reading shows a sliver of fill.
		if (mPower > 100) {
			mPower = 100;
		}else if (mPower<10) {
			mPower = 10;
		}
		// Fill grows leftward from a fixed right edge at 48: power 50 gives a left edge of
		// 50-2-46*0.5=25, covering 25..48, and the floor of 10 covers about 43.4..48.
		mPowerRect = new RectF(mBatteryWidth -mPowerPadding*2-mPowerWidth*mPower/100,
				mPowerPadding + mBatteryStroke / 2, mBatteryWidth - mPowerPadding
						* 2, mBatteryStroke / 2 + mPowerPadding + mPowerHeight);
		invalidate();
	}
}
