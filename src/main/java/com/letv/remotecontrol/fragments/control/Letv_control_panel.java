/*
 * Hosts the remote-control screen: it keeps one of four child control fragments (key, gesture,
 * number input, mouse) visible in R.id.control_frame, offers two popups (a mode switcher anchored
 * to the title and a shortcut menu), shows the connection state in the title, and runs a
 * press-and-hold voice popup. onActivityCreated builds both popups and calls changeSubPanel, which
 * feeds a synthetic view into onClick to choose the first child. While started, a local broadcast
 * on "com.letv.connectstat" re-runs checkConnect, which updates the title and picks between the
 * Letv panel and the panel for other devices. onStop unregisters the receiver.
 */
package com.letv.remotecontrol.fragments.control;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CheckedTextView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RadioGroup;

import com.letv.lele.LeleVoice;
import com.letv.remotecontrol.fragments.AbstractFragment;
import com.letv.remotecontrol.fragments.ListenerUtil;
import com.letv.remotecontrol.fragments.act.WriteInputDialogAct;
import com.letv.remotecontrol.fragments.appshare.Letv_app_store;
import com.letv.remotecontrol.fragments.control.subfgm.Letv_control_gestrue;
import com.letv.remotecontrol.fragments.control.subfgm.Letv_control_key;
import com.letv.remotecontrol.fragments.control.subfgm.Letv_control_mouse;
import com.letv.remotecontrol.fragments.control.subfgm.Letv_control_numb_input;
import com.letv.remotecontrol.fragments.screenshot.ScreenShotAcitivity;
import com.letv.remotecontrol.proto.Action;
import com.letv.remotecontrol.util.ToastType;
import com.letv.smartControl.R;
import com.letv.smartControl.entity.DeviceData;
import com.letv.smartControl.tools.Engine;
import com.letv.smartControl.tools.VoiceControlView;
import com.letv.gardario.Yzsclient;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class Letv_control_panel extends AbstractFragment implements
		View.OnClickListener {
	private String TAG = getClass().getSimpleName();
	/**
	 * Visible only while connecting: onConnecting shows it, onConnectionSuccessful and
	 * ondisConnect hide it.
	 */
	private ProgressBar connecting_pbar;
	/**
	 * 当前显示的子fgm，所有子fgm都归属于R.id.control_frame父框下
	 */
	private Fragment currentSubFragment;
	/**
	 * 所有子fgm都会归属到这个id为R.id.control_frame的Fragment父框下 此处记录所有的child Name
	 */
	private Set<String> childFragNames = new HashSet<String>();

	/**
	 * Acts as the toggle for ctrl_panel_pw: it is checked and red while that popup is open, and
	 * its dismiss listener sets it back to unchecked and black.
	 */
	private CheckedTextView content_Title;
	/**
	 * These sit inside pw's content, and checkConnect enables them only when the Letv panel is
	 * chosen.
	 */
	private Button screenShot, inputBtn, powerOff;
	/**
	 * Opens pw; it stays disabled until onConnectionSuccessful enables it.
	 */
	View shortcutbtn;
	/**
	 * letvControlPanel：乐视设备的遥控器界面
	 * otherControlPanel：其他设备的遥控器界面
	 */
	View letvControlPanel, otherControlPanel;

	/**
	 * pw shows the letv_shortcut layout; ctrl_panel_pw shows the mode menu that contains
	 * menupanel_RG.
	 */
	PopupWindow pw, ctrl_panel_pw;

	/**
	 * Title drawables captured once, so they can be put back after onConnecting or startCommonView
	 * clears them with nulls.
	 */
	Drawable[] paddraws;
	/**
	 * toptitle_change reads its checked id to choose the title text, so it must be checked before
	 * toptitle_change runs.
	 */
	RadioGroup menupanel_RG;
	/**
	 * 语音功能界面
	 */
	VoiceControlView vcv;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Log.i(TAG, "onCreateView");
		// Inflated with no parent; it is used only for the popup returned by getVoicepw().
		vcv = (VoiceControlView) usAct.getLayoutInflater().inflate(
				R.layout.sin_view, null);
		// Both panels come from the same layout; checkConnect shows one and sets the other to
		// GONE.
		View controlPanel = inflater.inflate(R.layout.letv_control_panel, null);
		letvControlPanel = controlPanel.findViewById(R.id.letv_control_menu);
		otherControlPanel = controlPanel
				.findViewById(R.id.letv_control_menu_other);
		return controlPanel;
	}

	/**
	 * Returns false only when a controlled device exists, has a non-null devUdn and reports
	 * isCommonUpnpDevice(); in all other cases, including no device, it returns true and the Letv
	 * panel is used.
	 */
	private boolean checkLetvDevices() {
		if (Engine.getInstance().getCtrlDeviceData() != null
				&& Engine.getInstance().getCtrlDeviceData().devUdn != null
				&& Engine.getInstance().getCtrlDeviceData().isCommonUpnpDevice()) {
			return false;
		} else {
			return true;
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		Log.i(TAG, "Letv_control_panel onActivityCreated");
		content_Title = (CheckedTextView) getView().findViewById(
				R.id.letv_suchcontent_title);
		shortcutbtn = getView().findViewById(R.id.shortcut_link);
		shortcutbtn.setEnabled(false);
		content_Title.setText(getString(R.string.letv_instanceState_no));

		// Must be read here, before onConnecting or startCommonView can replace the drawables with
		// nulls.
		paddraws = content_Title.getCompoundDrawables();
		/**
		 * 小圈圈
		 */
		connecting_pbar = (ProgressBar) getView().findViewById(
				R.id.connecting_pbar);

		pw = new PopupWindow(getActivity());
		ctrl_panel_pw = new PopupWindow(getActivity());

		// initPw configures the same instance and returns it, so the reassignment keeps the same
		// object.
		pw = initPw(pw);
		ctrl_panel_pw = initPw(ctrl_panel_pw);

		// Runs on every kind of close (outside touch, dismissPw), so the title is always reset.
		ctrl_panel_pw.setOnDismissListener(new PopupWindow.OnDismissListener() {

			@Override
			public void onDismiss() {
				content_Title.setChecked(false);
				content_Title.setTextColor(getResources().getColor(R.color.black));
			}
		});

		pw.setContentView(getLayoutInflater(savedInstanceState).inflate(
				R.layout.letv_shortcut, null));
		powerOff = (Button) pw.getContentView().findViewById(R.id.poweroff);
		screenShot = (Button) pw.getContentView().findViewById(
				R.id.screenshot);
		inputBtn = (Button) pw.getContentView()
				.findViewById(R.id.launch_input);

		View letv_control_menupanel = getLayoutInflater(savedInstanceState)
				.inflate(R.layout.letv_control_menupanel, null);
		menupanel_RG = (RadioGroup) letv_control_menupanel
				.findViewById(R.id.RadioGroup1);

		ctrl_panel_pw.setContentView(letv_control_menupanel);

		ListenerUtil.setListener((ViewGroup) pw.getContentView(), this, -2);
		ListenerUtil.setListener((ViewGroup) getView(),this, -2);
		// Must run after menupanel_RG and the views exist, because it checks a radio button and
		// then calls onClick, which uses getView().
		changeSubPanel();
		
		// A touch listener rather than a click listener, because the voice feature needs both
		// press and release.
		getView().findViewById(R.id.voice).setOnTouchListener(
				mTouchListener);
	}

	/**
	 * Requires arguments holding a non-null "x". A matching class name checks the radio button
	 * first, so the title lookup finds it, and gives the synthetic view the indicator id. If the
	 * name matches none of the four, the view keeps NO_ID and onClick changes nothing.
	 */
	public void changeSubPanel() {
		String xTag = getArguments().getString("x");
		View view = new View(usAct);
		if (xTag.equals(Letv_control_key.class.getSimpleName())) {
			view.setId(R.id.key_control_indicator);
			menupanel_RG.check(R.id.key_control_indicator);
		}  else if (xTag.equals(Letv_control_gestrue.class
				.getSimpleName())) {
			view.setId(R.id.gestrue_control_indicator);
			menupanel_RG.check(R.id.gestrue_control_indicator);
		} else if (xTag.equals(Letv_control_numb_input.class
				.getSimpleName())) {
			view.setId(R.id.numb_input_indicator);
			menupanel_RG.check(R.id.numb_input_indicator);
		} else if (xTag.equals(Letv_control_mouse.class.getSimpleName())) {
			view.setId(R.id.mouse_control_indicator);
			menupanel_RG.check(R.id.mouse_control_indicator);
		}
		onClick(view);
	}

	/**
	 * Three separate switches on the same id. Hardware keys and popup openers are in the first,
	 * mode switches in the second and shortcut actions in the third; because the ids are distinct,
	 * each click is handled by at most one case.
	 */
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.back_btn:
			Action.BACK.execute(usAct);
			break;
		case R.id.menu_btn:
			Action.MENU.execute(usAct);
			break;
		case R.id.home_btn:
			Action.HOME.execute(usAct);
			break;
		case R.id.setting_btn:
			Action.SET.execute(usAct);
			break;
		case R.id.show_slidemenu:
			usAct.menuToggle();
			break;
		case R.id.letv_suchcontent_title:

			// The mode menu opens only when the engine is not DEFAULT_Instance, is CONNECTED and
			// has a device. Otherwise the tap sends the user to the device-connection menu, which
			// is also why ondisConnect keeps the title clickable.
			if (!Engine.getInstance().checkEgType(
					Engine.EngineType.DEFAULT_Instance)
					&& Engine.getInstance().checkConnectStat(
							Engine.ConnectStat.CONNECTED)
					&& Engine.getInstance().getCtrlDeviceData() != null) {
				ctrl_panel_pw.showAsDropDown((View) view.getParent(), 0,
						getResources().getDimensionPixelSize(R.dimen.pw_yoffset));
				content_Title.setChecked(true);
				content_Title.setTextColor(getResources().getColor(R.color.thered));
				ctrl_panel_pw
						.getContentView()
						.findViewById(R.id.canTouchPanel)
						.startAnimation(
								AnimationUtils.loadAnimation(getActivity(),
										R.anim.shortcut_enter));
				// Listeners are registered on the popup content again every time it opens.
				ListenerUtil.setListener(
						(ViewGroup) ctrl_panel_pw.getContentView(), this, -2);
			} else {
				usAct.getCurrentFragment().ChangeToOtherFragonMenu(
						R.id.menu_device_conn);
			}
			break;
		case R.id.shortcut_link:
			pw.showAsDropDown((View) view.getParent(), 0,getResources().getDimensionPixelSize(R.dimen.pw_yoffset));
			pw.getContentView()
					.findViewById(R.id.canTouchPanel)
					.startAnimation(
							AnimationUtils.loadAnimation(getActivity(),
									R.anim.shortcut_enter));
			// The shortcut view is a CheckBox that stays checked while pw is open; the dismiss
			// listener is replaced on each open and unchecks this same box.
			final CheckBox cb = (CheckBox) view;
			cb.setChecked(true);

			pw.setOnDismissListener(new PopupWindow.OnDismissListener() {

				@Override
				public void onDismiss() {
					cb.setChecked(false);
				}
			});

			ListenerUtil.setListener((ViewGroup) pw.getContentView(), this, -2);
			break;
		}

		switch (view.getId()) {
		// Each mode case follows the same order: bottom menus, title, child swap, close the mode
		// popup, sliding-menu touch mode. Key and number input pass 1 and gesture and mouse pass
		// 2. When called from changeSubPanel the popup is not showing, so dismissPw does nothing.
		case R.id.key_control_indicator:
			getView().findViewById(R.id.botton_menu).setVisibility(
					View.VISIBLE);
			getView().findViewById(R.id.proxy_botton_menu).setVisibility(
					View.VISIBLE);
			toptitle_change();
			changeFrag(Letv_control_key.class);
			dismissPw(ctrl_panel_pw, view);
			usAct.getSlidingMenu().setTouchModeAbove(1);
			break;
		case R.id.gestrue_control_indicator:
			getView().findViewById(R.id.botton_menu).setVisibility(
					View.VISIBLE);
			getView().findViewById(R.id.proxy_botton_menu).setVisibility(
					View.VISIBLE);
			toptitle_change();
			changeFrag(Letv_control_gestrue.class);
			dismissPw(ctrl_panel_pw, view);
			usAct.getSlidingMenu().setTouchModeAbove(2);
			break;
		case R.id.numb_input_indicator:
			// The number-input mode is the only mode that hides both bottom menus.
			getView().findViewById(R.id.botton_menu).setVisibility(View.GONE);
			getView().findViewById(R.id.proxy_botton_menu).setVisibility(
					View.GONE);
			toptitle_change();
			changeFrag(Letv_control_numb_input.class);
			dismissPw(ctrl_panel_pw, view);
			usAct.getSlidingMenu().setTouchModeAbove(1);
			break;
		case R.id.mouse_control_indicator:
			getView().findViewById(R.id.botton_menu).setVisibility(
					View.VISIBLE);
			getView().findViewById(R.id.proxy_botton_menu).setVisibility(
					View.VISIBLE);
			toptitle_change();
			changeFrag(Letv_control_mouse.class);
			dismissPw(ctrl_panel_pw, view);
			usAct.getSlidingMenu().setTouchModeAbove(2);
			break;

		default:
			break;
		}

		switch (view.getId()) {
		case R.id.ramclean:
			ToastType.RAMCLEAN.show(usAct, null);
			Action.RAMCLEAN.execute(usAct);
			dismissPw(pw, view);
			break;
		case R.id.poweroff:
			// Only shows a confirmation; no power-off action is sent from this method.
			ToastType.POWEROFF_DIALOG.show(usAct, "确定关机?\n设备将断开连接");
			dismissPw(pw, view);
			break;
		case R.id.screenshot:
			startActivity(new Intent(usAct, ScreenShotAcitivity.class));
			dismissPw(pw, view);
			break;
		case R.id.launch_input:
			startActivity(new Intent(usAct, WriteInputDialogAct.class));
			dismissPw(pw, view);
			break;
		// The store fragment is added to the same control_frame under its own tag.
		case R.id.menu_app_store:
			addFrag(R.id.control_frame, Letv_app_store.class,
					Letv_app_store.class.getSimpleName(), this, null);
			dismissPw(pw, view);
			break;

		}

	}

	/**
	 * If a child with this class's tag exists, it is shown and every other tracked child is
	 * hidden. Otherwise a new one is made by reflection (which needs a public no-arg constructor),
	 * added under the class's simple name, and the previous child is hidden. Example: key is shown
	 * and mouse is chosen for the first time, so mouse is added and key is hidden; choosing key
	 * later finds it, shows it, hides mouse and drops the names whose fragment is missing. If
	 * instantiation fails, frag stays null and an empty transaction is committed.
	 */
	private void changeFrag(Class<? extends Fragment> clazz) {
		FragmentTransaction transaction = getChildFragmentManager()
				.beginTransaction();

		Fragment frag = getChildFragmentManager().findFragmentByTag(
				clazz.getSimpleName());
		if (frag != null) {
			// All four names are added again each time, so any child added earlier can be hidden
			// even after its name was pruned from the set.
			childFragNames.add(clazz.getSimpleName());
			childFragNames.add(Letv_control_key.class.getSimpleName());
			childFragNames.add(Letv_control_gestrue.class.getSimpleName());
			childFragNames.add(Letv_control_numb_input.class.getSimpleName());
			childFragNames.add(Letv_control_mouse.class.getSimpleName());
			Iterator<String> iterator = childFragNames.iterator();
			while (iterator.hasNext()) {
				String obj = iterator.next();
				Fragment fragment = getChildFragmentManager()
						.findFragmentByTag(obj);
				if (frag == fragment) {
					transaction.show(frag);
				} else if (fragment != null) {
					transaction.hide(fragment);
				} else {
					// Names with no fragment behind them are removed through the iterator, which
					// is the only way to remove during this loop without a
					// ConcurrentModificationException.
					iterator.remove();
				}
			}
		} else {
			try {
				frag = clazz.newInstance();
				transaction = transaction.add(R.id.control_frame, frag,
						clazz.getSimpleName());
				childFragNames.add(clazz.getSimpleName());
				if (currentSubFragment != null)
					transaction.hide(currentSubFragment);
			} catch (java.lang.InstantiationException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}
		}
		currentSubFragment = frag;
		transaction.commit();
	}

	/**
	 * Does nothing if the popup is not showing. Otherwise it plays the exit animation and
	 * dismisses 400 ms later through the view's message queue, which also fires the popup's
	 * dismiss listener.
	 */
	private void dismissPw(final PopupWindow pw, View view) {
		if (pw.isShowing()) {
			pw.getContentView()
					.findViewById(R.id.canTouchPanel)
					.startAnimation(
							AnimationUtils.loadAnimation(getActivity(),
									R.anim.shortcut_exit));
			view.postDelayed(new Runnable() {

				public void run() {
					pw.dismiss();
				}
			}, 400);

		}
	}

	/**
	 * First updates the title for the connection state (with a null device, CONNECTED and
	 * CONNECTING change nothing), then chooses the panel. Example: a connected common UPnP device
	 * that is not a C1s gets the other panel, key mode, and the fixed title "遥控器" with no click
	 * handler.
	 */
	private void checkConnect() {
		DeviceData target = Engine.getInstance().getCtrlDeviceData();
		if (Engine.getInstance().checkConnectStat(Engine.ConnectStat.CONNECTED)
				&& target != null) {
			onConnectionSuccessful(target);
		} else if (Engine.getInstance().checkConnectStat(
				Engine.ConnectStat.CONNECTING)
				&& target != null) {
			onConnecting();
		} else if (Engine.getInstance().checkConnectStat(
				Engine.ConnectStat.UN_CONNECTED)) {
			ondisConnect();
		}

		// The Letv branch restores the listener and drawables that startCommonView may have
		// removed on an earlier check.
		if (checkLetvDevices()) {
			letvControlPanel.setVisibility(View.VISIBLE);
			otherControlPanel.setVisibility(View.GONE);
			powerOff.setEnabled(true);
			screenShot.setEnabled(true);
			inputBtn.setEnabled(true);

			content_Title.setOnClickListener(this);
			content_Title
					.setCompoundDrawables(paddraws[0], paddraws[1], paddraws[2],
							paddraws[3]);
			ListenerUtil.setListener((ViewGroup) letvControlPanel, this, -2);
		} else {
			powerOff.setEnabled(false);
			screenShot.setEnabled(false);
			inputBtn.setEnabled(false);

			startCommonView();
		}
		// Made visible on every check; whether it is enabled depends only on the connection
		// callbacks.
		shortcutbtn.setVisibility(View.VISIBLE);
	}

	/**
	 * Registered only between onStart and onStop, so broadcasts sent while stopped are not seen;
	 * onStart calls checkConnect itself to catch up.
	 */
	private BroadcastReceiver bceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			checkConnect();
		}
	};

	@Override
	public void onStart() {
		super.onStart();
		Log.i(TAG, "onStart");
		LocalBroadcastManager.getInstance(usAct).registerReceiver(bceiver,
				new IntentFilter("com.letv.connectstat"));
		checkConnect();
	}

	/**
	 * Resets "x" to key control and switches to it, so devices that are not Letv always start in
	 * key mode. getCtrlDeviceData() is non-null here because checkLetvDevices returns false only
	 * when a device exists.
	 */
	private void startCommonView() {

		Bundle bundle = getArguments();
		if (bundle != null) {
			bundle.putString("x", Letv_control_key.class.getSimpleName());
			changeSubPanel();
		}
		letvControlPanel.setVisibility(View.GONE);
		otherControlPanel.setVisibility(View.VISIBLE);

		if (Engine.getInstance().getCtrlDeviceData().isC1s()) {
			content_Title.setOnClickListener(this);
			content_Title.setCompoundDrawables(paddraws[0], paddraws[1],
					paddraws[2], paddraws[3]);
		} else {
			content_Title.setCompoundDrawables(null, null, null, null);
			content_Title.setOnClickListener(null);
			content_Title.setText("遥控器");
		}

		ListenerUtil.setListener((ViewGroup) otherControlPanel, this, -2);
	}

	@Override
	public void onStop() {
		super.onStop();
		LocalBroadcastManager.getInstance(usAct).unregisterReceiver(bceiver);
	}

	@Override
	public void onPause() {
		super.onPause();

		// Leaving the screen aborts a voice session whose client is CONNECTED and closes the voice
		// popup, whose dismiss listener then shows control_frame again.
		if (usAct != null && usAct.getCoreService() != null) {
			Yzsclient yzsclient = usAct.getCoreService().getYzsclient();
			if (yzsclient != null && yzsclient.theState == Yzsclient.State.CONNECTED) {
				yzsclient.abort();
			}
		}

		if (vcv != null && vcv.getVoicepw() != null
				&& vcv.getVoicepw().isShowing()) {
			vcv.getVoicepw().dismiss();
		}
	}

	public void onConnecting() {
		connecting_pbar.setVisibility(View.VISIBLE);
		content_Title.setTextColor(getResources().getColor(R.color.thered));
		content_Title.setCompoundDrawables(null, null, null, null);
		content_Title.setText(getString(R.string.letv_instanceState_initing));
		// Disabled while connecting, so the title cannot open the mode menu or go to the
		// device-connection menu.
		content_Title.setClickable(false);
		content_Title.setEnabled(false);
		shortcutbtn.setEnabled(false);
	}

	public void onConnectionSuccessful(DeviceData remoteData) {
		connecting_pbar.setVisibility(View.GONE);
		// Replaces the "initing" text with the name of the mode that is checked.
		toptitle_change();
		content_Title.setTextColor(getResources().getColor(R.color.black));
		content_Title.setCompoundDrawables(paddraws[0], paddraws[1],
				paddraws[2], paddraws[3]);
		content_Title.setClickable(true);
		content_Title.setEnabled(true);
		shortcutbtn.setEnabled(true);
	}

	public void ondisConnect() {
		connecting_pbar.setVisibility(View.GONE);
		content_Title.setTextColor(getResources().getColor(R.color.thered));
		content_Title.setText(getString(R.string.letv_instanceState_no));

		// Stays enabled, so a tap takes the else branch in onClick and opens the device-connection
		// menu; the drawables are not restored here.
		content_Title.setClickable(true);
		content_Title.setEnabled(true);
		shortcutbtn.setEnabled(false);
	}

	/**
	 * When connected with a device, the text comes from the checked radio button, and an unknown
	 * id leaves it unchanged. When UN_CONNECTED it shows the no-instance text. CONNECTING changes
	 * nothing.
	 */
	private void toptitle_change() {
		if (Engine.getInstance().checkConnectStat(
				Engine.ConnectStat.CONNECTED)
				&& Engine.getInstance().getCtrlDeviceData() != null) {
			switch (menupanel_RG.getCheckedRadioButtonId()) {
			case R.id.key_control_indicator:
				content_Title
						.setText(getString(R.string.letv_menu_controler));
				break;
			case R.id.gestrue_control_indicator:
				content_Title
						.setText(getString(R.string.letv_menu_gesture));
				break;
			case R.id.numb_input_indicator:
				content_Title.setText(getString(R.string.letv_menu_numble));
				break;
			case R.id.mouse_control_indicator:
				content_Title.setText(getString(R.string.letv_menu_mouse));
				break;
			default:
				break;
			}
		} else if (Engine.getInstance().checkConnectStat(
				Engine.ConnectStat.UN_CONNECTED)) {
			content_Title.setText(getString(R.string.letv_instanceState_no));
		}
	}

	/**
	 * The popup fills the window and has a transparent background, so only canTouchPanel looks
	 * like a panel. A touch landing outside canTouchPanel's hit rect starts the animated dismiss
	 * and is consumed; touches inside return false and reach the panel's buttons.
	 */
	private PopupWindow initPw(final PopupWindow pw) {
		pw.setWindowLayoutMode(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		pw.setBackgroundDrawable(new ColorDrawable(0));
		pw.setFocusable(true);
		pw.setTouchable(true);
		pw.setOutsideTouchable(true);
		pw.setTouchInterceptor(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				boolean isOut = false;
				Rect rect = new Rect();
				View canTouchPanel = v.findViewById(R.id.canTouchPanel);
				canTouchPanel.getHitRect(rect);
				if (!rect.contains((int) event.getX(), (int) event.getY())) {
					dismissPw(pw, v);
					isOut = true;
				}

				return isOut;
			}
		});
		return pw;
	}

	/**
	 * Press-and-hold voice. On down, the voice popup opens over control_frame and talk() starts,
	 * unless the engine is an online-account connection, is not connected or has no Yzsclient, in
	 * which case a toast explains why. On up, a release within 400 ms aborts, a longer one calls
	 * stopTalk(), and without a connected client the popup is simply closed. Every other action is
	 * consumed.
	 */
	private View.OnTouchListener mTouchListener = new View.OnTouchListener() {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			boolean consumered = false;

			// Without the core service the event is not consumed and nothing else runs.
			if (usAct.getCoreService() == null)
				return false;

			final Yzsclient yzsclient = usAct.getCoreService().getYzsclient();

			final View parent = Letv_control_panel.this.getView().findViewById(
					R.id.control_frame);

			if (event.getAction() == MotionEvent.ACTION_DOWN) {// when down
				if (LeleVoice.leleClient != null) {// 乐乐语音
					LeleVoice.onTalk();
				}
				if (Engine.getInstance().checkEgType(
						Engine.EngineType.SERVER_OLINE_Instance)
						&& Engine.getInstance().checkConnectStat(
								Engine.ConnectStat.CONNECTED)
						&& (event.getAction() == MotionEvent.ACTION_DOWN)) {
					ToastType.NO_FEATURE.show(usAct, "在帐号登陆的情况下，此功能不能用");
				} else if (!Engine.getInstance().checkConnectStat(
						Engine.ConnectStat.CONNECTED)) {
					ToastType.NO_FEATURE.show(usAct, "设备未连接");
				} else if (yzsclient == null) {
					ToastType.NO_FEATURE.show(usAct, "此连接不支持语音功能");
				} else {
					yzsclient.setListener(vcv);// 非帐号登陆，yzsclient不为null
					// Example: control_frame at window y 200, height 800 and control_Reel 300 px
					// gives 200 + (800 − 300) / 2 = 450, which centres a block control_Reel pixels
					// tall within the frame.
					int[] loca = new int[2];
					parent.getLocationInWindow(loca);
					vcv.getVoicepw()
							.showAtLocation(
									parent,
									Gravity.TOP,
									0,
									loca[1]
											+ (parent.getHeight() - getResources()
													.getDimensionPixelSize(
															R.dimen.control_Reel)) / 2);

					vcv.getVoicepw().setOnDismissListener(
							new PopupWindow.OnDismissListener() {

								@Override
								public void onDismiss() {
									// Restores the frame that was hidden at press time and ends
									// the session however the popup is closed.
									parent.setVisibility(View.VISIBLE);
									if (yzsclient != null) {
										yzsclient.abort();
									}
								}
							});
					parent.setVisibility(View.INVISIBLE);

					/**
					 * 拦截语音弹窗上的所有触摸事件
					 */
					vcv.getVoicepw().setFocusable(true);
					vcv.getVoicepw().setOutsideTouchable(true);
					// Because this interceptor consumes every event, the popup cannot be closed by
					// touch; it closes only through the ACTION_UP branch here, onPause, or its
					// dismiss path.
					vcv.getVoicepw().setTouchInterceptor(new View.OnTouchListener() {

						@Override
						public boolean onTouch(View v, MotionEvent event) {
							return true;
						}
					});
					yzsclient.talk();
					// Keeps the parent from taking over the gesture, so ACTION_UP still reaches
					// this listener.
					v.getParent().requestDisallowInterceptTouchEvent(true);
					consumered = true;
				}
			} else if (event.getAction() == MotionEvent.ACTION_UP) {// when up
				if (LeleVoice.leleClient != null) {// 乐乐语音
					LeleVoice.leleClient.stopTalk();
				}
				if (yzsclient == null
						|| yzsclient.theState != Yzsclient.State.CONNECTED) {
					if (vcv != null) {
						vcv.getVoicepw().dismiss();
					}
				} else {
					// Example: a 250 ms tap aborts the session, while a 1200 ms hold calls
					// stopTalk().
					if (event.getEventTime() - event.getDownTime() < 400) {
						yzsclient.abort();
					} else {
						yzsclient.stopTalk();
					}
					consumered = true;
				}
			} else {
				v.getParent().requestDisallowInterceptTouchEvent(true);
				consumered = true;
			}

			return consumered;
		}
	};
}
