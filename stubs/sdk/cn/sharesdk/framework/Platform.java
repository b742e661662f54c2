// Stand-in for the ShareSDK sharing SDK (cn.sharesdk.framework), which no registry serves: one share
// target. share() logs what would be posted and answers the listener with completion.
package cn.sharesdk.framework;

import android.util.Log;

import java.util.HashMap;

public class Platform {
	public static final int ACTION_SHARE = 9;

	/** What to post: an image file. */
	public static class ShareParams {
		private String imagePath;

		public void setImagePath(String imagePath) { this.imagePath = imagePath; }
		public String getImagePath() { return imagePath; }
	}

	private final String name;
	private PlatformActionListener listener;

	public Platform(String name) {
		this.name = name;
	}

	public void setPlatformActionListener(PlatformActionListener l) { listener = l; }

	public void share(ShareParams params) {
		Log.i("ShareSDK", "share to " + name + ": image=" + params.getImagePath());
		if (listener != null) listener.onComplete(this, ACTION_SHARE, new HashMap<String, Object>());
	}
}
