/*
 * Callback whose onShare receives a Platform and the parameters to share.
 */
package com.letv.remotecontrol.fragments.screenshot.share;

import cn.sharesdk.framework.Platform;

public interface ShareContentCustomizeCallback {
	public void onShare(Platform platform, Platform.ShareParams paramsToShare);
}
