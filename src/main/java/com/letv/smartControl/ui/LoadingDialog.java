/*
 * Dialog whose content is built in code: a spinner and a text view placed side by side, with
 * padding based on screen density.
 */
package com.letv.smartControl.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A spinner with a line of text, shown while the old device list logs in. cancelable 1 lets Back
 * close it.
 */
public class LoadingDialog extends Dialog {

	public LoadingDialog(Context context, int theme, String text, int cancelable) {
		super(context, theme);
		// requestWindowFeature has to come before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
		LinearLayout root = new LinearLayout(context);
		root.setOrientation(LinearLayout.HORIZONTAL);
		root.setGravity(Gravity.CENTER_VERTICAL);
		root.setPadding(pad, pad, pad, pad);
		root.addView(new ProgressBar(context));
		TextView tv = new TextView(context);
		tv.setText(text);
		tv.setPadding(pad, 0, 0, 0);
		root.addView(tv);
		setContentView(root);
		// Only the value 1 makes the dialog cancelable; 0 or any other number stops Back from
		// closing it.
		setCancelable(cancelable == 1);
	}
}
