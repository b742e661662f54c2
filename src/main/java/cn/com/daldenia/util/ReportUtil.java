/*
 * Lazily created singleton holding the analytics App set by HostInfo and the current VideoPlay.
 * getInstance is synchronized so that only one instance is created.
 */
package cn.com.daldenia.util;

import com.letv.tracker.agnes.App;
import com.letv.tracker.agnes.VideoPlay;

public class ReportUtil {

	private App app;
	private VideoPlay vp;
	private static ReportUtil mInstance;

	public static synchronized ReportUtil getInstance() {
		if (mInstance == null) {
			mInstance = new ReportUtil();
		}
		return mInstance;
	}

	public VideoPlay getVp() {
		return vp;
	}

	public void setVp(VideoPlay vp) {
		this.vp = vp;
	}

	public App getApp() {
		return app;
	}

	public void setApp(App app) {
		this.app = app;
	}
}
