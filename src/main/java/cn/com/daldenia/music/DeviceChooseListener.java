/*
 * Pushes the current video to the renderer chosen in the device dialog, where which indexes
 * deviceUuids and deviceVolumes. The video becomes a URL the renderer can fetch, and DIDL-Lite
 * metadata is built around it with the activity's upnpClass. The native stop and URL set run on a
 * new thread, while the UI thread goes straight on to push control without waiting for them.
 */
package cn.com.daldenia.music;

import android.content.DialogInterface;
import android.util.Log;

import cn.com.daldenia.util.SwitchUtf8String;
import cn.com.daldenia.util.XmlStringencoding;

import com.letv.DlnaMrcp.DlnaMrcp;
import com.letv.smartControl.tools.Engine;

/**
 * The renderer picked in the device dialog plays the video (a local file through this phone's
 * server on 8888), and push control takes over.
 */
class DeviceChooseListener implements DialogInterface.OnClickListener {
	private final VideoPlayerActivity activity;

	DeviceChooseListener(VideoPlayerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		final String uuid = activity.deviceUuids[which];
		String url = activity.videoUrl;
		// A url not starting with http is a local path appended right after the host and port, so
		// it must begin with '/'. If the URL cannot be built, nothing is pushed.
		if (!url.startsWith("http")) {
			try {
				url = new SwitchUtf8String().utfURL("http://" + Engine.getLocalIP() + ":8888" + url);
			} catch (Exception e) {
				Log.e("DeviceChooseListener", "bad path " + activity.videoUrl);
				return;
			}
		}
		final String playUrl = url;
		final String didl = "<DIDL-Lite xmlns=\"urn:schemas-upnp-org:metadata-1-0/DIDL-Lite/\" xmlns:dc=\"http://purl.org/dc/elements/1.1/\" xmlns:upnp=\"urn:schemas-upnp-org:metadata-1-0/upnp/\"><item id=\"\" parentID=\"\" restricted=\"1\"><dc:title></dc:title><upnp:class>"
				+ activity.upnpClass + "</upnp:class><dc:date></dc:date><res protocolInfo=\"http-get:*:video/*:*\" size=\"\" duration=\"00:00:00\">"
				+ XmlStringencoding.encodeString(playUrl) + " </res></item></DIDL-Lite>";
		new Thread("VideoPush") {
			public void run() {
				DlnaMrcp.nativedlnaMrcp_play_Stop(uuid);
				DlnaMrcp.nativedlnaMrcpurlInfoSet(uuid, playUrl, didl, 1);
			}
		}.start();
		// The start position is passed in whole seconds: 83500 ms becomes 83.
		activity.startPushControl(uuid, activity.videoName, activity.deviceVolumes[which],
				activity.videoView.getCurrentPosition() / 1000, playUrl);
	}
}
