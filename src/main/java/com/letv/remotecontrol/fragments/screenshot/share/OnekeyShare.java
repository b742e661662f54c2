/*
 * Posts one image to one ShareSDK platform and reports the start and the outcome as toasts. The
 * setters must run before show, which looks up the platform, registers this object as its listener
 * and starts the share. Each of the three listener callbacks maps to one toast.
 */
package com.letv.remotecontrol.fragments.screenshot.share;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

import java.util.HashMap;

/**
 * Shares an image to one platform in one step and tells the user how it went. show() posts at
 * once; unless silent, it first says that it is sharing.
 */
public class OnekeyShare implements PlatformActionListener {

	private String imagePath;
	private String platform;
	private boolean silent;
	private Context context;
	/**
	 * Bound to the main looper, so toasts are always made on the main thread, whichever thread
	 * calls the listener methods.
	 */
	private final Handler mainHandler = new Handler(Looper.getMainLooper());

	public void setImagePath(String imagePath) {
		this.imagePath = imagePath;
	}

	/** Whether to post without saying so first (the result is told either way). */
	public void setSilent(boolean silent) {
		this.silent = silent;
	}

	/** The platform to post to, by its ShareSDK name, e.g. "SinaWeibo". */
	public void setPlatform(String platform) {
		this.platform = platform;
	}

	public void show(Context context) {
		// The application context outlives the calling screen, so a result toast that arrives
		// after that screen closes still has a context.
		this.context = context.getApplicationContext();
		Platform target = ShareSDK.getPlatform(context, platform);
		Platform.ShareParams params = new Platform.ShareParams();
		params.setImagePath(imagePath);
		// Registered before share is called, so the result callbacks come to this object.
		target.setPlatformActionListener(this);
		if (!silent) {
			toast("正在分享...");
		}
		target.share(params);
	}

	@Override
	public void onComplete(Platform platform, int action, HashMap<String, Object> result) {
		toast("分享成功");
	}

	@Override
	public void onError(Platform platform, int action, Throwable t) {
		toast("分享失败");
	}

	@Override
	public void onCancel(Platform platform, int action) {
		toast("分享已取消");
	}

	private void toast(final String text) {
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
			}
		});
	}
}
