/*
 * Checked text view that paints a red count badge just right of its own text. On attach it
 * registers a local receiver for "com.letv.downlistchange", which reads the count from the
 * "downsize" extra and redraws, and then sends a "com.letv.unpateDownViewStat" broadcast. On
 * detach it unregisters that same receiver, kept in the receiver field. Counts above 99 are shown
 * as "99+".
 */
package com.letv.remotecontrol.fragments.downloader;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.CheckedTextView;

import com.letv.smartControl.R;

/**
 * 因为要有个变化的数量显示，所以直接extend一个TextView来实现
 * 附带在下载图标上的那个下载数量有变动标记
 *
 */
public class BeNotifyMenuView extends CheckedTextView {

	private Drawable redDraw = getResources().getDrawable(R.drawable.download_quantity_remind);
	private String text;
	private Paint paint = new Paint();
	/**
	 * Bounds of the view's text as it was at construction, measured once; the badge's horizontal
	 * position depends on it.
	 */
	private Rect rct;
	
	BroadcastReceiver receiver;
	public BeNotifyMenuView(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setColor(Color.WHITE);
		paint.setAntiAlias(true);
		// Badge text size in pixels, drawn white on the red drawable.
		paint.setTextSize(26);
		Rect rect = new Rect();
		paint.getTextBounds("99+", 0, 3, rect);
		rct = new Rect();
		TextPaint textPaint = getPaint();
		CharSequence cs = getText();
		textPaint.getTextBounds(cs.toString(), 0, cs.length(), rct);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		LocalBroadcastManager.getInstance(getContext()).registerReceiver(receiver = new BroadcastReceiver() {

					@Override
					public void onReceive(Context context, Intent intent) {
						text = intent.getStringExtra("downsize");
						if(Integer.parseInt(text) > 99){
							text = "99+";
						}
						invalidate();
					}
				}, new IntentFilter("com.letv.downlistchange"));
		
		LocalBroadcastManager.getInstance(getContext()).sendBroadcast(new Intent("com.letv.unpateDownViewStat"));
	}
	
	
	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(receiver);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// No badge for a missing count or a count of "0".
		if (!TextUtils.isEmpty(text) && !text.equals("0")) {
			Rect rect = new Rect();
			paint.getTextBounds(text, 0, text.length(), rect);
			// Left edge: left padding plus one badge width, the left compound drawable's width and
			// the text width from rct.
			int start = getPaddingLeft() + redDraw.getIntrinsicWidth()
					+ getCompoundDrawables()[0].getIntrinsicWidth()
					+ rct.width();
			// Vertically centred: with a height of 60 and a 30 px drawable the badge spans y 15 to
			// 45; its width grows by the count's width, so "99+" gets a wider badge than "5".
			redDraw.setBounds(start, (getHeight() - redDraw.getIntrinsicHeight()) / 2, redDraw.getIntrinsicWidth() + start + rect.width(),
					(getHeight() + redDraw.getIntrinsicHeight()) / 2);
			redDraw.draw(canvas);
			// Centres the count horizontally in the badge; the baseline sits at the badge bottom
			// minus half the spare height.
			canvas.drawText(text, redDraw.getBounds().left + ((redDraw.getBounds().width() - rect.width()) / 2),
			redDraw.getBounds().bottom - ((redDraw.getBounds().height() - rect.height())/2), paint);
		}
	}
}
