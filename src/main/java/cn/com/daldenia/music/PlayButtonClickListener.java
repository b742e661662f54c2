/*
 * Refreshes the renderer list from the control point on every tap and parses it into the
 * activity's parallel deviceNames and deviceUuids. It then offers the names in a single-choice
 * dialog built on the shared Builder. push turns the chosen uuid and the activity's filePath into
 * a URL and DIDL-Lite metadata, and sends them off the UI thread.
 */
package cn.com.daldenia.music;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import cn.com.daldenia.util.SwitchUtf8String;
import cn.com.daldenia.util.XmlStringencoding;

import com.letv.DlnaMrcp.DlnaMrcp;
import com.letv.discovery.util.MimeUtils;
import com.letv.smartControl.tools.Engine;

/**
 * Play: lists the DLNA renderers and has the chosen one play the shared file from this phone's
 * file server.
 */
class PlayButtonClickListener implements View.OnClickListener {
	private final SharePlayActivity activity;
	private final AlertDialog.Builder deviceDialog;

	PlayButtonClickListener(SharePlayActivity activity, AlertDialog.Builder deviceDialog) {
		this.activity = activity;
		this.deviceDialog = deviceDialog;
	}

	@Override
	public void onClick(View v) {
		// A null list leaves in place the names parsed earlier, for example by SharePlayThread.
		String devices = DlnaMrcp.nativedlnaMrcpgetMrList();
		if (devices != null) {
			activity.parseDevices(devices);
		}
		if (activity.filePath == null || activity.deviceNames == null || activity.deviceNames.length == 0) {
			// The file is checked first, so with neither a file nor devices the toast names the
			// missing file.
			Toast.makeText(activity, activity.filePath == null ? "没有可播放的文件" : "当前无设备", Toast.LENGTH_SHORT).show();
			return;
		}
		// -1 opens the list with nothing checked.
		deviceDialog.setTitle("请选择设备").setSingleChoiceItems(activity.deviceNames, -1,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						push(activity.deviceUuids[which]);
					}
				});
		deviceDialog.create().show();
	}

	private void push(final String uuid) {
		final String url;
		try {
			url = new SwitchUtf8String().utfURL("http://" + Engine.getLocalIP() + ":8888" + activity.filePath);
		} catch (Exception e) {
			Log.e("PlayButtonClickListener", "bad path " + activity.filePath);
			return;
		}
		String path = activity.filePath;
		// The extension is the text after the last dot. An unknown one falls back to video/mp4, so
		// the class becomes object.item.videoItem.
		String mime = MimeUtils.guessMimeTypeFromExtension(path.substring(path.lastIndexOf('.') + 1));
		if (mime == null) {
			mime = "video/mp4";
		}
		String upnpClass = mime.startsWith("image") ? "object.item.imageItem.photo"
				: mime.startsWith("audio") ? "object.item.audioItem.musicTrack" : "object.item.videoItem";
		final String didl = "<DIDL-Lite xmlns=\"urn:schemas-upnp-org:metadata-1-0/DIDL-Lite/\" xmlns:dc=\"http://purl.org/dc/elements/1.1/\" xmlns:upnp=\"urn:schemas-upnp-org:metadata-1-0/upnp/\"><item id=\"\" parentID=\"\" restricted=\"1\"><dc:title></dc:title><upnp:class>"
				+ upnpClass + "</upnp:class><res protocolInfo=\"http-get:*:" + mime + ":*\" size=\"\">"
				+ XmlStringencoding.encodeString(url) + "</res></item></DIDL-Lite>";
		// Stop, then set, on a new thread for each push, so the UI thread never waits on the
		// native calls.
		new Thread("SharePush") {
			public void run() {
				DlnaMrcp.nativedlnaMrcp_play_Stop(uuid);
				DlnaMrcp.nativedlnaMrcpurlInfoSet(uuid, url, didl, 1);
			}
		}.start();
	}
}
