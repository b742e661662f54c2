/*
 * Static help screen built in code. It shows a title, one text view per entry of STEPS, and a back
 * button that finishes the activity, all inside a ScrollView.
 */
package com.letv.smartControl.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * Help for linking a TV by its IP address (opened from IPLinkActivity).
 */
public class HelpActivity extends Activity {

	/**
	 * Each entry becomes one row. No other code counts the steps, so lines can be added or removed
	 * here freely.
	 */
	private static final String[] STEPS = {
			"1. 手机和电视连接同一个无线网络（WiFi）。",
			"2. 在电视上打开 设置 > 网络，查看电视的IP地址，例如 192.168.1.100。",
			"3. 在IP连接页面输入这个地址，点击连接。",
			"4. 连接不上时，请确认电视已开机、路由器没有开启设备隔离，然后重试。" };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 16 dp in pixels, and each step gets half of it as a top gap; at density 3.0 the padding
		// is 48 px and the gap is 24 px.
		int pad = (int) (16 * getResources().getDisplayMetrics().density);
		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		root.setPadding(pad, pad, pad, pad);
		TextView title = new TextView(this);
		title.setText("IP连接帮助");
		title.setTextSize(20);
		root.addView(title);
		for (String step : STEPS) {
			TextView tv = new TextView(this);
			tv.setText(step);
			tv.setPadding(0, pad / 2, 0, 0);
			root.addView(tv);
		}
		Button back = new Button(this);
		back.setText("返回");
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		root.addView(back);
		// The ScrollView wraps the whole column so that long text can be scrolled. A ScrollView
		// takes only one child, which is why the LinearLayout holds everything.
		ScrollView scroll = new ScrollView(this);
		scroll.addView(root);
		setContentView(scroll);
	}
}
