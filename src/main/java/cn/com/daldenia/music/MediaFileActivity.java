/*
 * Hosts a tabbed screen for browsing media. onCreate reads a renderer uuid and volume from the
 * launching intent into public static fields, stores the screen metrics, and starts a ServerThread
 * and, when dlnaEnabled is set, DlnaMrcp setup on background threads. It then builds either one
 * picture tab or picture, video and music tabs, depending on Engine's UPnP device flag. Tab titles
 * are recoloured on each change so only the current tab shows the highlight colour. onDestroy
 * reverses this: it sets exiting, clears activityContext, stops MusicService, closes the server's
 * connections and, when DLNA is on, releases DlnaMrcp on another thread.
 */
package cn.com.daldenia.music;

import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TabHost.OnTabChangeListener;
import android.widget.TabWidget;
import android.widget.TextView;

import cn.com.daldenia.util.HostInfo;
import cn.com.daldenia.util.ServerThread;

import com.letv.DlnaMrcp.DlnaMrcp;
import com.letv.smartControl.R;
import com.letv.smartControl.tools.Engine;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.Timer;

import org.apache.http.conn.util.InetAddressUtils;

public class MediaFileActivity extends TabActivity {
	Handler handler;
	ImageButton backButton;
	private Timer timer = new Timer();
	/**
	 * When true, onCreate builds a new DlnaMrcp and starts DlnaInitThread, and onDestroy starts
	 * DlnaReleaseThread.
	 */
	public static Boolean dlnaEnabled = false;
	public static DisplayMetrics displayMetrics;
	public static DlnaMrcp dlnaMrcp = null;
	/**
	 * Filled from the launching intent's extras; being static, they keep their earlier values when
	 * an intent carries no extras.
	 */
	public static String dmrDeviceUuid = null;
	public static String dmrDeviceVolume = null;
	/**
	 * Reset to false in each onCreate and set to true in onDestroy.
	 */
	public static Boolean exiting = false;
	public static Context activityContext = null;

	public static ServerThread serverThread;

	public String getLocalIpAddress() {
		try {
			for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements();) {
				NetworkInterface intf = en.nextElement();
				for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements();) {
					InetAddress inetAddress = enumIpAddr.nextElement();
					if (!inetAddress.isLoopbackAddress() && InetAddressUtils.isIPv4Address(inetAddress.getHostAddress())) {
						return inetAddress.getHostAddress().toString();
					}
				}
			}
		} catch (SocketException ex) {
			Log.e("WifiPreference IpAddress", ex.toString());
		}
		return null;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.media_mediafile);
		activityContext = this;
		// Takes the shared DlnaMrcp instance by default; replaced below only when dlnaEnabled is set.
		dlnaMrcp = DlnaMrcp.getInstance();

		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		if (bundle != null) {
			dmrDeviceUuid = bundle.getString("dmrDeviceUuid");
			dmrDeviceVolume = bundle.getString("dmrDeviceVolume");
		}
		
		// Fills the static metrics with the default display's size in pixels; the log lines only
		// report it.
		displayMetrics = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		Log.i("width", "wid:" + displayMetrics.widthPixels);
		Log.i("width", "height:" + displayMetrics.heightPixels);
		
		exiting = false;
		handler = new Handler();
		backButton = (ImageButton) findViewById(R.id.mainpage_back);
		backButton.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View v) {
				MediaFileActivity.this.finish();
			}
		});
		// Setup runs on DlnaInitThread rather than the UI thread.
		if (dlnaEnabled) {
			dlnaMrcp = new DlnaMrcp();
			new DlnaInitThread(this).start();
		}
		
		// The IPv4 address, or null when none is found, is handed to Engine before the server
		// thread starts.
		String ip = getLocalIpAddress();
		HostInfo hostinfo = (HostInfo) getApplicationContext();
		Engine.setLocalIP(ip);

		// The server runs on its own thread; keeping it in a static field lets onDestroy close its
		// connections.
		serverThread = new ServerThread(this);
		new Thread(serverThread).start();

		Resources mRes = getResources();
		TabHost mTabHost = getTabHost();

		// With the flag set, three tabs are added in the order picture, video, music; otherwise
		// only the picture tab is added, so tab index 0 is pictures either way.
		if (Engine.getInstance().isUpnpDeviceFlag()) {
			Intent mIntent = new Intent().setClass(this, PictureListActivity.class);
			mTabHost.addTab(mTabHost.newTabSpec("图片").setIndicator("图片", mRes.getDrawable(R.drawable.media_pictures_on)).setContent(mIntent));
			mIntent = new Intent().setClass(this, VideoListActivity.class);
			mTabHost.addTab(mTabHost.newTabSpec("视频").setIndicator("视频", mRes.getDrawable(R.drawable.media_video)).setContent(mIntent));
			mIntent = new Intent().setClass(this, MusicListActivity.class);
			mTabHost.addTab(mTabHost.newTabSpec("音乐").setIndicator("音乐", mRes.getDrawable(R.drawable.media_audio1)).setContent(mIntent));
		} else {
			Intent mIntent = new Intent().setClass(this, PictureListActivity.class);
			mTabHost.addTab(mTabHost.newTabSpec("图片").setIndicator("图片", mRes.getDrawable(R.drawable.media_pictures_on)).setContent(mIntent));
		}

		TabWidget tabWidget = mTabHost.getTabWidget();

		// Styles each indicator: the icon gets 14 px top padding, the title 12 px bottom padding,
		// and both share the toolbar background. The first title starts highlighted to match
		// setCurrentTab(0) below.
		for (int i = 0; i < tabWidget.getChildCount(); i++) {
			View rl = tabWidget.getChildAt(i);
			TextView tv = (TextView) tabWidget.getChildAt(i).findViewById(android.R.id.title);
			ImageView iv = (ImageView) tabWidget.getChildAt(i).findViewById(android.R.id.icon);
			iv.setPadding(0, 14, 0, 0);
			tv.setPadding(0, 0, 0, 12);
			rl.setBackgroundDrawable(getResources().getDrawable(R.drawable.media_toolbar_background));
			if (i == 0) {
				tv.setTextColor(Color.parseColor("#008aff"));
			}
		}
		mTabHost.setCurrentTab(0);
		mTabHost.setOnTabChangedListener(new OnTabChangeListener() {

			@Override
			public void onTabChanged(String tabId) {
				View CurrentView = null;
				TextView tv = null;
				// Recolours every title: the current tab becomes #008aff and the rest white, so
				// exactly one tab is highlighted after each switch.
				for (int i = 0; i < tabWidget.getChildCount(); i++) {
					CurrentView = tabWidget.getChildAt(i).findViewById(android.R.id.title);
					tv = (TextView) CurrentView;
					if (i == mTabHost.getCurrentTab()) {
						tv.setTextColor(Color.parseColor("#008aff"));
					} else {
						tv.setTextColor(Color.parseColor("#ffffff"));
					}
				}
			}

		});
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		System.out.println("exit main activity!");
		// Shared state is marked as exiting and the static context dropped before MusicService is
		// stopped.
		exiting = true;
		activityContext = null;
		this.stopService(new Intent(this, MusicService.class));
		if (timer != null) {
			timer.cancel();
		}
		// Connections are closed only when the server socket exists; any exception raised while
		// closing is swallowed so the rest of teardown still runs.
		try {
			if (serverThread.serverSocket != null) {
				serverThread.closeConnections();
			}
			else {
				Log.e("out", "serversocket null");
			}
		} catch (Exception e) {
		}
		// Release runs on its own thread, and only when DLNA was enabled and an instance exists.
		if (dlnaEnabled && dlnaMrcp != null) {
			new DlnaReleaseThread(this).start();
		}
	} 
}
