/*
 * Drives the settings menu: cache size and cleanup, update check, help and about pages, start-page
 * choice and the vibrate toggle. The cache size comes from PackageManager's getPackageSizeInfo,
 * looked up by reflection. Its observer posts to mHandler, which writes the formatted size into
 * the label and the cacheSize field. cleanCache reads cacheSize to decide whether to delete
 * anything, then requests the size again. onStart and onHiddenChanged refresh the size and the
 * start-page label, because the page can reappear without being recreated.
 */
package com.letv.remotecontrol.fragments.more;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageManager;
import android.content.pm.PackageStats;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.letv.remotecontrol.fragments.AbstractFragment;
import com.letv.remotecontrol.fragments.act.AppAboutFragment;
import com.letv.remotecontrol.fragments.act.QAHelperActivity;
import com.letv.remotecontrol.util.DialogManager;
import com.letv.smartControl.Constants;
import com.letv.smartControl.R;
import com.letv.smartControl.service.UpdateService;
import com.letv.smartControl.tools.PreferencesUtil;
import com.letv.smartControl.ui.UpnpSearchActivity;

import java.io.File;
import java.lang.reflect.Method;

public class Letv_More_Menu extends AbstractFragment implements View.OnClickListener {

	private RelativeLayout rlAbout, rlCleanCache, rlUpdate, rlQa;
	private RelativeLayout pre_firstEnter;
	/**
	 * Null until the first stats callback; cleanCache compares it with the formatted zero size.
	 */
	private String cacheSize;

	private TextView tvCacheSize;
	private ImageButton ivMenu;
	/**
	 * Bound to the looper of the thread that constructs the fragment. Stats results and delayed
	 * work are posted through it, so views are touched there and not on a binder thread.
	 */
	private Handler mHandler = new Handler();
	private TextView enterPageName;

	private ToggleButton vibrateButton;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View contentView = inflater.inflate(R.layout.letv_more, null);
		return contentView;
	}

	@Override
	protected void fillData() {
		getAppCacheSize();
	}

	@Override
	public void onStart() {
		super.onStart();
		getAppCacheSize();

		enterPageName.setText(PreferencesUtil.getInstantiate(usAct)
				.isEnterControlPanel() ? "遥控器" : "在线影视");
	}

	private class PackageStatsObserver extends IPackageStatsObserver.Stub {

		@Override
		public void onGetStatsCompleted(final PackageStats pStats,
				boolean succeeded) throws RemoteException {

			// postAtTime takes an absolute uptime, so 2000 ms is already past and the update runs
			// as soon as the queue reaches it.
			mHandler.postAtTime(new Runnable() {

				public void run() {
					try {
						String size = android.text.format.Formatter
								.formatFileSize(getActivity(),
										pStats.cacheSize);
						cacheSize = size;
						tvCacheSize.setText(size);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}, 2000);
		}

	}

	/**
	 * 获取应用缓存文件夹大小和file大小
	 */
	@SuppressWarnings("rawtypes")
	private void getAppCacheSize() {
		PackageManager pManager = usAct.getPackageManager();
		Method mGetCacheSize;
		try {
			// getPackageSizeInfo(String, IPackageStatsObserver) is found by name at run time. If
			// it is missing or refused, the exception is printed and the label keeps its old text.
			mGetCacheSize = pManager.getClass().getMethod(
					"getPackageSizeInfo",
					new Class[] { String.class,
							android.content.pm.IPackageStatsObserver.class });
			mGetCacheSize.invoke(pManager, usAct.getPackageName(),
					new PackageStatsObserver());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void setListener() {
		rlAbout.setOnClickListener(this);
		ivMenu.setOnClickListener(this);
		rlCleanCache.setOnClickListener(this);
		rlUpdate.setOnClickListener(this);
		rlQa.setOnClickListener(this);

		pre_firstEnter.setOnClickListener(this);

		// The toggle is set from the stored preference before its listener is attached, so this
		// restore does not flip the flag.
		boolean isShake = PreferencesUtil.getInstantiate(
				getActivity()).getShake();
		vibrateButton.setChecked(isShake);
		vibrateButton
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						// Both branches invert Constants.IS_SHAKE and store the new value; they
						// differ only in the Context given to PreferencesUtil. isChecked is never
						// read.
						if (Constants.IS_SHAKE) {
							Constants.IS_SHAKE = Constants.IS_SHAKE ? false
									: true;
							PreferencesUtil.getInstantiate(
									getActivity().getApplicationContext())
									.setShake(Constants.IS_SHAKE);
						} else {
							Constants.IS_SHAKE = Constants.IS_SHAKE ? false
									: true;
							PreferencesUtil.getInstantiate(getActivity())
									.setShake(Constants.IS_SHAKE);
						}
					}
				});
	}

	@Override
	protected void initView() {
		tvCacheSize = (TextView) findViewById(R.id.tv_cachesize);
		rlCleanCache = (RelativeLayout) findViewById(R.id.rl_cleancache);
		rlUpdate = (RelativeLayout) findViewById(R.id.rl_update);
		rlAbout = (RelativeLayout) findViewById(R.id.rl_about);
		pre_firstEnter = (RelativeLayout) findViewById(R.id.pre_firstEnter);

		ivMenu = (ImageButton) findViewById(R.id.tv_detail_back);
		rlQa = (RelativeLayout) findViewById(R.id.rl_qa);
		enterPageName = (TextView) findViewById(R.id.enterPageName);
		vibrateButton = (ToggleButton) findViewById(R.id.changeNumerals);

		vibrateButton.setChecked(Constants.IS_SHAKE);

		// The host must be an UpnpSearchActivity, or this cast throws ClassCastException; its
		// isNeedUpdate decides whether the red dot shows.
		if (((UpnpSearchActivity)getActivity()).isNeedUpdate()) {
			updateInfo();
		}else {
			updateInfoCancle();
		}
	}

	public void updateInfo() {
		// The update row's first child must be a TextView; its left drawable is kept and the dot
		// goes on the right.
		TextView tv = (TextView) rlUpdate.getChildAt(0);
		Drawable drawable = getActivity().getResources().getDrawable(
				R.drawable.red_dot);
		// 这一步必须要做,否则不会显示.
		drawable
				.setBounds(0, 0, drawable.getMinimumWidth(), drawable
						.getMinimumHeight());
		tv.setCompoundDrawables(tv.getCompoundDrawables()[0], null, drawable,
				null);
	}

	public void updateInfoCancle() {
		try {
			TextView tv = (TextView) rlUpdate.getChildAt(0);
			// Clears the right-hand drawable and keeps the left one; any failure is printed and
			// ignored.
			tv.setCompoundDrawables(tv.getCompoundDrawables()[0], null, null, null);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@SuppressLint("NewApi")
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_detail_back:
			usAct.menuToggle();
			break;

		case R.id.pre_firstEnter:
			// THEME_HOLO_LIGHT is passed only on API 14 and above; apart from that, both branches
			// build the same dialog.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
				AlertDialog.Builder builder = new AlertDialog.Builder(usAct,
						AlertDialog.THEME_HOLO_LIGHT);
				// Item 0 is preselected when the app starts in the control panel, otherwise item
				// 1. Choosing 0 stores true and any other index stores false. The label is then
				// read back from the preference, so it shows what was saved.
				builder.setTitle("启动后进入的页面")
						.setSingleChoiceItems(
								new String[] { "遥控器", "在线影视" },
								PreferencesUtil.getInstantiate(usAct)
										.isEnterControlPanel() ? 0 : 1,
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog,
											int which) {
										if (which == 0) {
											PreferencesUtil.getInstantiate(
													usAct).setEnterPanel(true);
										} else {
											PreferencesUtil.getInstantiate(
													usAct).setEnterPanel(false);
										}
										enterPageName.setText(PreferencesUtil
												.getInstantiate(usAct)
												.isEnterControlPanel() ? "遥控器"
												: "在线影视");
										dialog.cancel();
									}
								});
				builder.show();
			} else {
				AlertDialog.Builder builder = new AlertDialog.Builder(usAct);
				builder.setTitle("启动后进入的页面")
						.setSingleChoiceItems(
								new String[] { "遥控器", "在线影视" },
								PreferencesUtil.getInstantiate(usAct)
										.isEnterControlPanel() ? 0 : 1,
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog,
											int which) {
										if (which == 0) {
											PreferencesUtil.getInstantiate(
													usAct).setEnterPanel(true);
										} else {
											PreferencesUtil.getInstantiate(
													usAct).setEnterPanel(false);
										}
										enterPageName.setText(PreferencesUtil
												.getInstantiate(usAct)
												.isEnterControlPanel() ? "遥控器"
												: "在线影视");
										dialog.cancel();
									}
								});
				builder.show();
			}
			break;

		case R.id.rl_cleancache:
			// 清理缓存
			cleanCache();
			break;

		case R.id.rl_update:
			// 检测更新
			checkUpdate();
			break;

		case R.id.rl_qa:
			Intent mIntent = new Intent(usAct, QAHelperActivity.class);
			usAct.startActivity(mIntent);
			break;

		case R.id.rl_about:
			// Opens the about page in more_menu_frame, the container that Letv_More_Menu_hull
			// fills with this menu.
			addFrag(R.id.more_menu_frame, AppAboutFragment.class,
					AppAboutFragment.class.getSimpleName(), this, null);
			break;

		default:
			break;
		}
	}

	// 检测更新
	private void checkUpdate() {
		// Clears UpdateService.isAutoUpdate, then stops and starts the service so that a running
		// instance begins again. The update row is re-enabled five seconds later.
		UpdateService.isAutoUpdate = false;
		Intent mIntent = new Intent(getActivity(), UpdateService.class);
		getActivity().stopService(mIntent);
		getActivity().startService(mIntent);
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				rlUpdate.setClickable(true);
				rlUpdate.setEnabled(true);
			}
		}, 5000);
	}

	// 清理缓存
	private void cleanCache() {
		AsyncTask<Void, Void, Void> mTask = new AsyncTask<Void, Void, Void>() {

			@Override
			protected void onPreExecute() {
				DialogManager.showCleaningCacheDialog(getActivity());
			}

			@Override
			protected Void doInBackground(Void... params) {
				// If cacheSize equals the formatted zero size, deletion is skipped after a short
				// pause. Any other value, including null before the first stats result, waits two
				// seconds and then deletes under getCacheDir.
				if (!android.text.format.Formatter.formatFileSize(
						getActivity(), 0).equals(cacheSize)) {
					SystemClock.sleep(2000);
					File file = getActivity().getCacheDir();
					getAllCacheDirs(file);
				} else {
					SystemClock.sleep(200);
				}
				return null;
			}

			@Override
			protected void onPostExecute(Void result) {
				DialogManager.showCleaningCacheSuccessDialog(getActivity());
				// Requests the size again so the label shows the result of the cleanup;
				// cancleTransDialog follows two seconds later.
				getAppCacheSize();
				mHandler.postDelayed(new Runnable() {
					@Override
					public void run() {
						DialogManager.cancleTransDialog();
					}
				}, 2000);
			}
		};

		mTask.execute();
	}

	/**
	 * Walks the tree depth-first and deletes only plain files. Directories stay in place, and a
	 * failed delete is not reported.
	 */
	private void getAllCacheDirs(File file) {
		if (file.isDirectory()) {
			File[] files = file.listFiles();
			// listFiles returns null when the directory cannot be read
			if (files == null) {
				return;
			}
			for (File mfile : files) {
				getAllCacheDirs(mfile);
			}
		} else
			file.delete();
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);

		// Runs on both hide and show. A show through a fragment transaction does not call onStart,
		// so the size and start-page label are refreshed here as well.
		getAppCacheSize();
		enterPageName.setText(PreferencesUtil.getInstantiate(usAct)
				.isEnterControlPanel() ? "遥控器" : "在线影视");
	}
}
