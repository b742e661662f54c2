/*
 * Activity that builds its layout in code and steps through a fixed array of hint texts using a
 * single button. The page index is the only state. The button advances the index and showPage
 * redraws the text and the button label; on the last page the same button finishes the activity.
 */
package com.letv.smartControl.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.letv.smartControl.R;

/**
 * First-run guide of the old search screen: a few pages of use hints, one after another; the
 * button on the last page closes it.
 */
public class GuideActivity extends Activity {
	private int page = 0;
	private String[] pages;
	private TextView pageText;
	private Button nextButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		pages = new String[] { "手机和电视连接同一个WiFi，打开应用即可找到电视。",
				getString(R.string.letv_gesture_guide), getString(R.string.letv_mouse_guide) };
		// 24 dp of padding converted to pixels; at density 2.0 this gives 48 px.
		int pad = (int) (24 * getResources().getDisplayMetrics().density);
		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		root.setGravity(Gravity.CENTER);
		root.setPadding(pad, pad, pad, pad);
		pageText = new TextView(this);
		pageText.setGravity(Gravity.CENTER);
		root.addView(pageText);
		nextButton = new Button(this);
		nextButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// With three pages the index goes 0, 1, 2. A click on page 2 finishes the activity
				// instead of stepping past the end of the array.
				if (page < pages.length - 1) {
					page++;
					showPage();
				} else {
					finish();
				}
			}
		});
		root.addView(nextButton);
		setContentView(root);
		// Called once here so the first page shows before any click.
		showPage();
	}

	private void showPage() {
		pageText.setText(pages[page]);
		// The label switches to the start text only on the last page.
		nextButton.setText(page < pages.length - 1 ? "下一步" : "开始使用");
	}
}
