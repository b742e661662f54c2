/*
 * Runs in the background when the network is up. It asks VersionManager for the device CPU type;
 * unless that is the default type, it fetches a download URL for matching native libraries. The
 * archive is downloaded into the cache directory and unpacked into the files directory. The
 * player_so_version preference records the outcome: 0 when the default CPU type needs nothing, 1
 * after a successful unpack. Each stage runs in a callback of the previous one, and every failure
 * path ends the service with stopSelf.
 */
package com.letv.player.videoplayer2;

import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import android.os.Handler;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import cn.com.daldenia.util.NetUtil;

import com.baidu.cyberplayer.utils.VersionManager;
import com.letv.player.videoplayer2.util.Utils;

import java.io.File;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;

/**
 * 此service用来下载播放器的核心so库。
 * 
 */
public class PlayerCoreService extends Service {

	/**
	 * A match with the enum constant name returned by VersionManager means no download is needed.
	 */
	private String CPU_TYPE_DEFAULT = "ARMV5_NONE";
	/**
	 * Set by downloadSo and read by unZip's background task, so downloadSo must run first.
	 */
	private String ZIP_LOCATION = "";
	// 百度鉴权码发布的账号
	private String AK = "YOUR_ACCESS_KEY";
	private String SK = "YOUR_SECRET_KEY";
	/**
	 * Created when the service is constructed, so it posts to the main thread instead of the
	 * library's callback thread.
	 */
	private Handler mHandler = new Handler();

	private SharedPreferences mPref;

	/**
	 * Start-only service; binding is not supported.
	 */
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// Loaded on every start so the callbacks below can write to it.
		mPref = PreferenceManager.getDefaultSharedPreferences(this);
		// NetUtil reports availability as an int, and only the value 1 starts the check; anything
		// else stops the service at once.
		if (NetUtil.isNetworkAvailable(PlayerCoreService.this) == 1) {
			checkSoVersionAndDownload(VersionManager.getInstance());
		}else {
			stopSelf();
		}
		return super.onStartCommand(intent, flags, startId);
	}

	private void checkSoVersionAndDownload(VersionManager mvManager) {
		System.out.println("VideoPlayerActivity.checkSoVersionAndDownload()");
		checkSoVersion(mvManager);
	}

	private void checkSoVersion(final VersionManager mvManager) {
		/**
		 * 第二个第三个参数是百度鉴权码发布的账号。
		 */
		mvManager.getCurrentSystemCpuTypeAndFeature(800, AK, SK,
				new VersionManager.RequestCpuTypeAndFeatureCallback() {
					@Override
					public void onComplete(VersionManager.CPU_TYPE cpuType, int result) {
						// cpuType.name() is the enum constant name, so equality with the default
						// string decides whether a library download is needed.
						if (!CPU_TYPE_DEFAULT.equals(cpuType.name())) {
							System.out.println("CPU 型号不匹配 CPU_TYPE = "
									+ cpuType + Thread.currentThread().getName());
							mvManager.getDownloadUrlForCurrentVersion(800,
									cpuType, AK, SK,
									new VersionManager.RequestDownloadUrlForCurrentVersionCallback() {
										@Override
										public void onComplete(
												final String soUrl, int code) {
											if (TextUtils.isEmpty(soUrl)) {
												System.out
														.println("soUrl  is  null !!!");
												stopSelf();
											} else {
												// Posted to the handler so FinalHttp is started from
												// the main thread.
												mHandler.post(new Runnable() {
													@Override
													public void run() {
														downloadSo(soUrl);
													}
												});
											}
										}
									});
						} else {
							// CPU 类型为默认值，无需下载
							SharedPreferences.Editor edit = mPref.edit();
							edit.putInt("player_so_version", 0);
							edit.commit();
						}
					}
				});
	}

	private void downloadSo(String soUrl) {
		FinalHttp finalHttp = new FinalHttp();
		// The archive keeps the file name that Utils.getFileName takes from the URL, placed under
		// the cache directory, so two URLs with the same file name target the same path.
		ZIP_LOCATION = new File(getCacheDir(), Utils.getFileName(soUrl))
				.getAbsolutePath();
		finalHttp.download(soUrl, ZIP_LOCATION, new AjaxCallBack<File>() {
			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				stopSelf();
			}

			@Override
			public void onStart() {
				System.out
						.println("PlayerCoreService.downloadSo(...).new AjaxCallBack() {...}.onStart()");
			}

			@Override
			public void onLoading(long count, long current) {
				System.out
						.println("PlayerCoreService.downloadSo(...).new AjaxCallBack() {...}.onLoading()");
			}

			@Override
			public void onSuccess(File t) {
				System.out
						.println("PlayerCoreService.downloadSo(...).new AjaxCallBack() {...}.onSuccess()");
				unZip();
			}
		});
	}

	private void unZip() {
		new AsyncTask<Void, Void, Boolean>() {

			@Override
			protected Boolean doInBackground(Void... params) {
				try {
					// Runs off the main thread; any exception returns false, so onPostExecute
					// leaves the preference unchanged.
					Utils.unzip(ZIP_LOCATION, getFilesDir().getAbsolutePath());
				} catch (Exception e) {
					e.printStackTrace();
					System.out.println("解压失败");
					return false;
				}
				return true;
			}

			@Override
			protected void onPostExecute(Boolean result) {
				super.onPostExecute(result);
				if (!Boolean.TRUE.equals(result)) {
					return;
				}
				SharedPreferences.Editor edit = mPref.edit();
				edit.putInt("player_so_version", 1);
				edit.commit();
				System.out.println("解压成功");
			}

		}.execute();
		// Called as soon as the task is queued, not after onPostExecute.
		stopSelf();
	}
}
