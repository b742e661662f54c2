/*
 * Turns taps on the direction pad into single remote key actions, and turns long presses on the
 * four arrows into repeated actions. A long press schedules a ControlTask that runs the matching
 * Action every 500 ms on a Timer. The task runs until an ACTION_UP or ACTION_CANCEL on a
 * registered view cancels it. onActivityCreated must run before any repeat can happen: it starts
 * the UPNP listener thread when the engine is in UPNP mode and has a device UDN, copies the shake
 * preference into Constants.IS_SHAKE, registers all three listener kinds and creates the Timer.
 * onDestroy cancels the Timer.
 */
package com.letv.remotecontrol.fragments.control.subfgm;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.letv.remotecontrol.fragments.ListenerUtil;
import com.letv.remotecontrol.proto.Action;
import com.letv.smartControl.Constants;
import com.letv.smartControl.R;
import com.letv.smartControl.dataSend.SendUtils;
import com.letv.smartControl.tools.Engine;
import com.letv.smartControl.tools.PreferencesUtil;
import com.letv.smartControl.ui.UpnpSearchActivity;

import java.util.Timer;
import java.util.TimerTask;

public class Letv_control_key extends Fragment implements View.OnClickListener, View.OnLongClickListener, View.OnTouchListener {
	private UpnpSearchActivity usAct;
	private int whichPage = 0;
	LayoutInflater inflater;	
		
	private String ip;
	private int upnp_udn;
	private boolean clickFlag;
	/**
	 * Created in onActivityCreated and nulled by closeTimer. executeTimerTask checks it for null,
	 * so a long press after onDestroy schedules nothing.
	 */
	private Timer timer;
	/**
	 * At most one repeating task is held at a time. executeTimerTask replaces it and closeTask
	 * clears it.
	 */
	private ControlTask task;
	@Override
	public void onAttach(Activity activity) {  
		usAct = (UpnpSearchActivity) activity;
		super.onAttach(activity);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		if(savedInstanceState != null) {
			whichPage = savedInstanceState.getInt("whichPage");
		}
		
		return inflater.inflate(R.layout.control_key_layout, null);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);		
		if (Engine.getInstance().checkEgType(Engine.EngineType.UPNP_Instance)) {
			if (Engine.getInstance().getCtrlDeviceData() != null &&  Engine.getInstance().getCtrlDeviceData().devUdn != null) {
				// Starts the listener thread only when the engine is a UPNP instance and a
				// controlled device with a UDN is already set.
				SendUtils.getInstance().startListenerThread();
			}
		}
		// Copies the stored shake setting into a global flag when the view is created.
		Constants.IS_SHAKE = PreferencesUtil.getInstantiate(getActivity().getApplicationContext()).getShake();

		ViewGroup vg = (ViewGroup) getView();
		ListenerUtil.setListener(vg, this, -2);
		ListenerUtil.setLongClickListener(vg, this, -2);
		ListenerUtil.setOnTouchListener(vg, this, -2);
		timer = new Timer();
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		closeTimer();
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {			
		// OK only has a tap action, because onLongClick has no case for it.
		case R.id.iv_ok:
			Action.OK.execute(usAct);
			break;
		case R.id.iv_down:
			Action.DOWN.execute(usAct);
			break;
		case R.id.iv_left:
			Action.LEFT.execute(usAct);
			break;
		case R.id.iv_right:
			Action.RIGHT.execute(usAct);
			break;
		case R.id.iv_up:
			Action.UP.execute(usAct);
			break;

		default:
			break;
		}
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt("whichPage", whichPage);
	}
	@Override
	public boolean onLongClick(View v) {
		switch (v.getId()) {
		case R.id.iv_down:
			executeTimerTask("DOWN");	
			break;
		case R.id.iv_left:
			executeTimerTask("LEFT");			
			break;
		case R.id.iv_right:
			executeTimerTask("RIGHT");
			break;
		case R.id.iv_up:
			executeTimerTask("UP");
			break;
		default:
			break;
		}
		// Returning true consumes the long click, so Android does not also deliver onClick for the
		// same press.
		return true;
	}
	
	private void executeTimerTask(String flag) {
		// Cancels the previous repeat first so two directions never fire at once.
		if (task != null) {
			task.cancel();
			task = null;
		}
		if (timer != null) {
			task = new ControlTask(flag);
			// The task starts after a delay of 0 and then repeats every 500 ms on the Timer's own
			// thread. For example, holding LEFT for 1.2 s sends LEFT at 0, 500 and 1000 ms, so
			// three moves.
			timer.scheduleAtFixedRate(task, 0, 500);  
		}
	}
	
	private void closeTimer() {
		if(timer != null) {
			// Timer.cancel also discards every scheduled task, and a cancelled Timer cannot be
			// reused, so the reference is dropped.
			timer.cancel();
			timer = null;
		}
	}
	
	private void closeTask() {
		if (task != null) {
			task.cancel();
			task = null;
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
    	// Any finger lift or cancel stops the current repeat. Returning false lets click and
    	// long-click detection still see the event.
    	if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
			closeTask();
		}
		return false;
	}
	
	class ControlTask extends TimerTask {
		private String ActionFlag;
		
		public ControlTask(String flag) {
			ActionFlag = flag;
		}
		
		@Override
		public void run () {
			// The flag is matched ignoring case. A string that matches no direction makes run do
			// nothing.
			if (ActionFlag.equalsIgnoreCase("LEFT")) {
				Action.LEFT.execute(usAct);
			} else if(ActionFlag.equalsIgnoreCase("RIGHT")) {
				Action.RIGHT.execute(usAct);
			} else if(ActionFlag.equalsIgnoreCase("UP")) {
				Action.UP.execute(usAct);
			} else if(ActionFlag.equalsIgnoreCase("DOWN")) {
				Action.DOWN.execute(usAct);
			}		
		}
	}	
}
