/*
 * Grid view that shows a floating label over the item under the finger while it is pressed or
 * dragged, and reports a release over an item to its own listener. The constructor builds one
 * popup wrapping a single text view. Each touch event maps the point to an item and copies that
 * item's last child text into the popup before positioning it.
 */
package com.letv.discovery.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.daldenia.util.DensityUtil;

public class LetvLongClickGridView extends GridView {

	private PopupWindow popupWindow;
	private TextView tv;
	private onItemClickLisener lisener;

	public LetvLongClickGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
		tv = new TextView(context);
		tv.setTextColor(Color.BLACK);
		popupWindow = new PopupWindow(context);
		popupWindow.setWidth(DensityUtil.dip2px(context, 100));
		popupWindow.setHeight(DensityUtil.dip2px(context, 55));
		popupWindow.setContentView(tv);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setBackgroundDrawable(null);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		int x = (int) ev.getX();
		int y = (int) ev.getY();
		int position = pointToPosition(x, y);

		// Touches outside any item hide the popup and return false without passing the event to
		// GridView.
		if (position == INVALID_POSITION) {
			hidden();
			return false;
		} else {
			// getChildAt counts only visible children, so the adapter position is offset by the
			// first visible one; each item root must be a RelativeLayout whose last child is a
			// TextView.
			RelativeLayout rlayout = (RelativeLayout) this.getChildAt(position - getFirstVisiblePosition());
			TextView tvDesc = (TextView) rlayout.getChildAt(rlayout.getChildCount() - 1);
			switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				show(tvDesc);
				break;
			case MotionEvent.ACTION_UP:
				hidden();
				if (lisener != null) {
					// The position is passed as both position and id.
					lisener.onItemClick(this, tvDesc, position, position);
				}
				break;
			case MotionEvent.ACTION_MOVE:
				show(tvDesc);
				break;
			default:
				hidden();
				break;
			}
		}

		return super.onTouchEvent(ev);
	}

	private void hidden() {
		if (popupWindow.isShowing()) {
			popupWindow.dismiss();
		}
	}

	private void show(TextView tvDesc) {
		String ballNum = tvDesc.getText().toString();
		tv.setText(ballNum);
		// Offsets come from the first child's size, so equal-sized cells are assumed; a 200×120 px
		// cell and 150×165 px popup give yoff = -(60+165) = -225 and xoff = -25.
		int yoff = -(this.getChildAt(0).getHeight() / 2 + popupWindow.getHeight());
		int xoff = -(this.getChildAt(0).getWidth() - popupWindow.getWidth()) / 2;
		if (popupWindow.isShowing()) {
			// Width and height of -1 keep the popup's current size while moving it.
			popupWindow.update(tvDesc, xoff, yoff, -1, -1);
		} else {
			popupWindow.showAsDropDown(tvDesc, xoff, yoff);
		}
	}

	public void setOnItemClickLisener(onItemClickLisener lisener) {
		this.lisener = lisener;
	}

	public interface onItemClickLisener {

		public void onItemClick(AdapterView<?> parent, View view, int position, long id);
	}
}
