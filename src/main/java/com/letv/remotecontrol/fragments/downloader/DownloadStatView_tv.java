/*
 * Frame layout whose state is drawn as a foreground icon over a full-size inner button that
 * carries the text. updateState picks the icon and text colour, and the text setters forward to
 * that button. The view tracks one proxy, and on detach unbinds both itself and that proxy from
 * DowloadViewFactory.
 */
package com.letv.remotecontrol.fragments.downloader;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import com.letv.smartControl.R;

/**
 * 电视控件展示下载状态用的控件<br>
 * 这里使用的是FrameLayout是因为，我要让这个控件能够悬浮在另一个控件上 ， 而不出现上下排放，而是使用层叠
 *
 */
public class DownloadStatView_tv extends FrameLayout implements AbstractDownloadStatView {

	
	private AbstractDownloadStatView dStatViewProxy;
	private String videouuid;
	
	/**
	 * The inner button is neither clickable nor focusable, so touches and focus go to this layout;
	 * its transparent background lets the foreground icon show.
	 */
	Button button = new Button(getContext());
	public DownloadStatView_tv(Context context, AttributeSet attrs) {
		super(context, attrs);
		button.setClickable(false);
		button.setFocusable(false);
		button.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
		button.setBackgroundColor(Color.TRANSPARENT);
		addView(button, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
	}
	
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		
	}
	
	@Override
	public void setVideouuid(String uuid) {
		this.videouuid =uuid;
	}

	@Override
	public String getVideouuid() {
		return videouuid;
	}
	
	private Drawable draw;
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
	}
	
	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
	}
	
	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		DowloadViewFactory.SingleFactory().removeStatView(this);
		// If the proxy was bound, unbinding it sends -1 through it back to this view.
		DowloadViewFactory.SingleFactory().removeStatView(dStatViewProxy);
	}
	
	@SuppressWarnings("deprecation")
	@Override
	public void updateState(int code) {
		// Grey is the default text colour for every code; only -1 switches to black and clears the
		// icon.
		button.setTextColor(getResources().getColor(R.color.input_gray));
		switch (code) {
		case -1:
			button.setTextColor(Color.BLACK);
			draw = null;
			break;
		case 0:
			draw = getResources().getDrawable(R.drawable.download_wait);
			break;
		case 1:
			draw = getResources().getDrawable(R.drawable.download_loading);
			break;
		case 2:
			draw = getResources().getDrawable(R.drawable.download_stop);
			break;
		case 3:
			draw = getResources().getDrawable(R.drawable.ch_icon_choose);
			break;
		// Any unknown code shows the same icon as code 3.
		default:
			draw = getResources().getDrawable(R.drawable.ch_icon_choose);
			break;
		}
		// A null drawable removes the foreground.
		setForeground(draw);
	}
	
	/**
	 * 
	 * @param text String
	 * @see android.widget.TextView#setText
	 */
	public void setText(String text){
		button.setText(text);
	}
	/**
	 * @param where TruncateAt
	 * @see android.widget.TextView#setEllipsize 
	 */
	public void setEllipsize(TextUtils.TruncateAt where){
		button.setEllipsize(where);
	}
	/**
	 * @param gravity  int
	 * @see android.widget.TextView#setGravity(int)
	 */
	public void setGravity(int gravity){
		button.setGravity(gravity);
	}
	/**
	 * @param lines int
	 * @see android.widget.TextView#setLines(int)
	 */
	public void setLines(int lines){
		button.setLines(lines);
	}

	@Override
	public void setDownlaodStatViewProxy(AbstractDownloadStatView proxy) {
		// Clearing the proxy unbinds the old one first, which also resets this view to -1 if that
		// proxy was bound.
		if(proxy == null){
			DowloadViewFactory.SingleFactory().removeStatView(this.dStatViewProxy);
		}
		this.dStatViewProxy = proxy;
	}

	@Override
	public AbstractDownloadStatView getDownlaodStatViewProxy() {
		return dStatViewProxy;
	}
	
}
