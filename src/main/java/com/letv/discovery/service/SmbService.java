/*
 * Starts, once per process, an HTTP server that maps request paths onto files on SMB shares, and
 * records where that server listens. onCreate works out the Wi-Fi address. On first use it creates
 * the shared server under a class lock, then copies the server's port into FileUtil; later creates
 * reuse the same server. SmbServer.find is the only link between HTTP and SMB: it turns a matching
 * request path into a Resource whose open(offset) starts a new jcifs stream at that offset.
 */
package com.letv.discovery.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.IBinder;
import android.util.Log;

import cn.com.daldenia.util.MediaServer;

import com.letv.discovery.util.FileUtil;

import java.io.IOException;
import java.io.InputStream;

import jcifs.smb.SmbFile;
import jcifs.smb.SmbFileInputStream;

/**
 * The phone's bridge from players to the PC shares: an HTTP server that streams
 * GET /smb=[user:pwd@]host/share/path (the "smb://" URL without its scheme, %-encoded) from the
 * share through jcifs, with byte ranges. It publishes its address in FileUtil.ip / FileUtil.port.
 * The server is one per process and outlives stopService: the device page stops the service in
 * its onPause, which runs just as the folder page (whose files play through the bridge) opens.
 */
public class SmbService extends Service {
	private static final String TAG = SmbService.class.getSimpleName();
	private static final String PREFIX = "/smb=";
	/**
	 * Static, so one server serves every instance of this service; it is created and read only
	 * under the SmbService.class lock in onCreate.
	 */
	private static MediaServer server;

	/**
	 * Started, not bound: binding returns no interface.
	 */
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		WifiManager wm = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
		// With no WifiManager or no connection info the address falls back to 0, which formats as
		// 0.0.0.0.
		int ip = wm == null || wm.getConnectionInfo() == null ? 0 : wm.getConnectionInfo().getIpAddress();
		// The int holds the first octet in its low byte, so the octets are taken from the low end
		// up; >>> keeps the top byte from turning negative. Example: 0x0101A8C0 gives 192.168.1.1.
		FileUtil.ip = (ip & 0xFF) + "." + ((ip >> 8) & 0xFF) + "." + ((ip >> 16) & 0xFF) + "." + ((ip >>> 24) & 0xFF);
		synchronized (SmbService.class) {
			if (server == null) {
				try {
					server = new SmbServer();
				} catch (IOException e) {
					// The server stays null and the port is left as it was, so the next onCreate
					// tries to start the server again.
					Log.e(TAG, "SMB bridge not started: " + e);
					return;
				}
			}
			// Copied on every create, also when the server already existed, so the port is set
			// again after a restart of the service.
			FileUtil.port = server.getPort();
		}
		Log.d(TAG, "SMB bridge on " + FileUtil.ip + ":" + FileUtil.port);
	}

	private static class SmbServer extends MediaServer {
		SmbServer() throws IOException {
			// The port is not fixed here; onCreate reads the one in use back through getPort.
			super(0, null);
		}

		@Override
		protected Resource find(String path) throws IOException {
			if (!path.startsWith(PREFIX)) {
				return null;
			}
			// Whatever follows the prefix becomes the smb URL as it stands, including any
			// user:pwd@ part.
			final SmbFile file = new SmbFile("smb://" + path.substring(PREFIX.length()));
			// Folders and missing files give null, just as paths without the prefix do.
			if (!file.exists() || file.isDirectory()) {
				return null;
			}
			return new Resource(file.getName(), file.length()) {
				// Every open makes a fresh jcifs stream and skips to the offset, so each range
				// request reads the share from the start of the file up to that point.
				protected InputStream open(long offset) throws IOException {
					InputStream in = new SmbFileInputStream(file);
					skipFully(in, offset);
					return in;
				}
			};
		}
	}
}
