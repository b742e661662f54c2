// Stand-in for the ShareSDK sharing SDK (cn.sharesdk.framework), which no registry serves: the
// answer to a platform action such as a share.
package cn.sharesdk.framework;

import java.util.HashMap;

public interface PlatformActionListener {
	void onComplete(Platform platform, int action, HashMap<String, Object> result);

	void onError(Platform platform, int action, Throwable t);

	void onCancel(Platform platform, int action);
}
