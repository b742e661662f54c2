// Stand-in for the ShareSDK sharing SDK (cn.sharesdk.framework), which no registry serves: nothing is
// sent out; shares are logged and answered as done.
package cn.sharesdk.framework;

import android.content.Context;
import android.util.Log;

public class ShareSDK {
	public static void initSDK(Context context) {
		Log.d("ShareSDK", "initSDK");
	}

	/** The platform of the given name ("SinaWeibo", ...). */
	public static Platform getPlatform(Context context, String name) {
		return new Platform(name);
	}
}
