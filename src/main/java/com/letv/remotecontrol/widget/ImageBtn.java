/*
 * A button that paints a thin bar along its bottom edge in the current text colour when
 * setImageVisible(true) is called. The bar is centred and limited to the width from setImageWid.
 * Only the code constructor exists, so instances are made in code.
 */
package com.letv.remotecontrol.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.widget.Button;

/**
 * A button that can show a mark under its text (in the text colour), as wide as set with
 * setImageWid, to show it is the chosen one.
 */
public class ImageBtn extends Button {

	private final Paint markPaint = new Paint();
	private boolean imageVisible;
	private int imageWid;

	public ImageBtn(Context context) {
		super(context);
	}

	public void setImageVisible(boolean visible) {
		imageVisible = visible;
		invalidate();
	}

	/** The mark's width in pixels; 0 or less draws it across the whole button. */
	public void setImageWid(int width) {
		imageWid = width;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (imageVisible) {
			// A width outside 1 to the button width falls back to the full width; a 200 px button
			// with width 80 gets a bar from 60 to 140.
			int width = imageWid > 0 && imageWid < getWidth() ? imageWid : getWidth();
			int left = (getWidth() - width) / 2;
			// At least 2 px, otherwise 2 dp: density 1.5 gives 3 px.
			int markHeight = Math.max(2, (int) (2 * getResources().getDisplayMetrics().density));
			markPaint.setColor(getCurrentTextColor());
			canvas.drawRect(left, getHeight() - markHeight, left + width, getHeight(), markPaint);
		}
	}
}
