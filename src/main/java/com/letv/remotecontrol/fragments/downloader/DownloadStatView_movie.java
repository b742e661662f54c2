/*
 * Button that shows a download state as text and hides itself for state -1. Codes 0 to 3 make it
 * visible with a queued, downloading, paused or finished message; other codes leave it unchanged.
 * It keeps no proxy, and on detach asks the factory to unbind it.
 */
package com.letv.remotecontrol.fragments.downloader;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

/**
 * 电影控件右下角显示下载状态的view
 *
 */
public class DownloadStatView_movie extends Button implements AbstractDownloadStatView {
	public DownloadStatView_movie(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	private String videouuid;

	@Override
	public void setVideouuid(String uuid) {
		videouuid = uuid;
	}

	@Override
	public String getVideouuid() {
		return videouuid;
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// If the view was bound, the factory also resets it to -1 here.
		DowloadViewFactory.SingleFactory().removeStatView(this);
	}

	@Override
	public void updateState(int code) {
		switch (code) {
		case -1:
			setVisibility(View.GONE);
			setText("");
			break;
		case 0:
			setVisibility(View.VISIBLE);
			setText("正在排队，点击查看");
			break;
		case 1:
			setVisibility(View.VISIBLE);
			setText("正在下载");
			break;
		case 2:
			setVisibility(View.VISIBLE);
			setText("任务暂停");
			break;
		case 3:
			setVisibility(View.VISIBLE);
			setText("下载完成，点击查看");
			break;
		default:
			break;
		}
	}

	@Override
	public void setDownlaodStatViewProxy(AbstractDownloadStatView proxy) {
		
		
	}

	@Override
	public AbstractDownloadStatView getDownlaodStatViewProxy() {
		return null;
	}
}
