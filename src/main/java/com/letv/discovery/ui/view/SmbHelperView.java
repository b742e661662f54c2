/*
 * Help screen with a fixed title; the back arrow and the system back key both return through
 * ContainerUIManager.onBack.
 */
package com.letv.discovery.ui.view;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.letv.discovery.manager.ContainerUIManager;
import com.letv.smartControl.R;

/**
 * 
 * @descrip SMB帮助页面
 */
public class SmbHelperView extends BaseView {

	public SmbHelperView(Context context, Bundle bundle) {
		super(context, bundle);
	}

	@Override
	public void onClick(View v) {
		// Registered only on the back image, so any click here leaves the screen.
		ContainerUIManager.getInstance().onBack();
	}

	@Override
	public int getViewID() {

		return 0;
	}

	@Override
	public void init() {
		showView = View.inflate(context, R.layout.smb_helper, null);
		showTitle();
		detailBackListener();
	}

	/**
	 * 
	 * 方法描述：<br>
	 * 注册监听事件
	 */
	private void detailBackListener() {
		ImageView ivBack = (ImageView) findViewById(R.id.tv_detail_back);
		// The view itself is the listener, so the click is handled by onClick above.
		ivBack.setOnClickListener(this);
	}

	/**
	 * 
	 * 方法描述：<br>
	 * 标题栏显示
	 */
	private void showTitle() {
		TextView tvTitle = (TextView) findViewById(R.id.tv_detail_title);
		tvTitle.setText("使用帮助");

	}

	@Override
	protected void setLisener() {

	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		ContainerUIManager.getInstance().onBack();
	}
}
