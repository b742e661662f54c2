/*
 * Number pad screen whose digit and mute buttons send one remote Action per click. The volume and
 * channel buttons instead repeat their action for as long as they are held. Clicks are wired
 * through ListenerUtil to onClick. The four hold buttons share one TouchListener, which starts a
 * Timer on press and cancels it on UP or CANCEL. whichPage is saved and restored under
 * "whichPage".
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
import com.letv.smartControl.R;
import com.letv.smartControl.ui.UpnpSearchActivity;

import java.util.Timer;
import java.util.TimerTask;

public class Letv_control_numb_input extends Fragment implements View.OnClickListener {
	private UpnpSearchActivity usAct;

	private int whichPage = 0;

	LayoutInflater inflater;
	
	@Override
	public void onAttach(Activity activity) {  
		usAct = (UpnpSearchActivity) activity;
		super.onAttach(activity);
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		if (savedInstanceState != null) {
			whichPage = savedInstanceState.getInt("whichPage");
		}
		return inflater.inflate(R.layout.control_numb_layout, null);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Registers this fragment as the click listener for the inflated tree. The four volume and
		// channel buttons also get the touch listener below.
		ListenerUtil.setListener((ViewGroup) getView(), this, -2);
		// A single instance serves all four buttons, so they share one Timer field, and a press on
		// another button replaces the running repeat.
		TouchListener tlistener = new TouchListener();
        View control_vol_decrease = getView().findViewById(R.id.control_vol_decrease);
        View control_vol_add = getView().findViewById(R.id.control_vol_add);
        View control_channel_down = getView().findViewById(R.id.control_channel_down);
        View control_channel_up = getView().findViewById(R.id.control_channel_up);

        control_vol_decrease.setOnTouchListener(tlistener);
        control_vol_add.setOnTouchListener(tlistener);
        control_channel_down.setOnTouchListener(tlistener);
        control_channel_up.setOnTouchListener(tlistener);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.numb_1:
			Action.NUMB_1.execute(usAct);
			break;
		case R.id.numb_2:
			Action.NUMB_2.execute(usAct);
			break;
		case R.id.numb_3:
			Action.NUMB_3.execute(usAct);
			break;
		case R.id.numb_4:
			Action.NUMB_4.execute(usAct);
			break;
		case R.id.numb_5:
			Action.NUMB_5.execute(usAct);
			break;
		case R.id.numb_6:
			Action.NUMB_6.execute(usAct);
			break;
		case R.id.numb_7:
			Action.NUMB_7.execute(usAct);
			break;
		case R.id.numb_8:
			Action.NUMB_8.execute(usAct);
			break;
		case R.id.numb_9:
			Action.NUMB_9.execute(usAct);
			break;
		case R.id.numb_0:
			Action.NUMB_0.execute(usAct);
			break;
		case R.id.control_mute:
			Action.MUTE.execute(usAct);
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
	public void onDestroyView() {
		super.onDestroyView();
	}
	
	private class TouchListener implements View.OnTouchListener {
		Timer timer;
        @Override
        public boolean onTouch(final View v, MotionEvent event) {
        	if (event.getAction() == MotionEvent.ACTION_DOWN) {
        		// Each ACTION_DOWN replaces any running Timer; it is cancelled on ACTION_UP or ACTION_CANCEL.
        		if (timer != null) {
        			timer.cancel();
        		}
        		timer = new Timer();
        		// Pressed state is set by hand because returning true skips the view's own touch
        		// handling.
        		v.setPressed(true);
        		// Repeat interval in ms. The volume buttons keep 400, and the channel buttons use
        		// 2200.
        		long peroid = 400; 
                switch (v.getId()){
                	case R.id.control_vol_add:
                	case R.id.control_vol_decrease:
                		break;
                	case R.id.control_channel_down:
                	case R.id.control_channel_up:
                		peroid = 2200;
                		break;
                }
        		// The first run happens at once. For example, holding volume up for 1 s fires at
        		// 0, 400 and 800 ms, so three steps, while holding a channel button for 5 s fires
        		// at 0, 2200 and 4400 ms.
        		timer.schedule(new TimerTask () {
					@Override
					public void run () {
						 // Runs on the Timer thread, and uses the captured final view to pick
						 // which action to repeat.
						 switch (v.getId()){
						 	case R.id.control_vol_add:
						 		Action.VOL_ADD.execute(usAct);
							 	break;
						 	case R.id.control_vol_decrease:
						 		Action.VOL_DEREASE.execute(usAct);
							 	break;
						 	case R.id.control_channel_down:
						 		Action.CHANNEL_DOWN.execute(usAct);
						 		break;
						 	case R.id.control_channel_up:
						 		Action.CHANNEL_UP.execute(usAct);
						 		break;
						 }
					}
        		}, 0, peroid);
        		
        	} else if (event.getAction() == MotionEvent.ACTION_UP
        			|| event.getAction() == MotionEvent.ACTION_CANCEL){
        		// Clears the pressed state set on down and stops the repeat. A MOVE event does
        		// neither.
        		v.setPressed(false);
        		if (timer != null) {
        			timer.cancel();
        		}
        	}
        	// Consuming every event keeps the view's own click handling from running for these
        	// four buttons.
        	return true;
        }        	
    }
}
