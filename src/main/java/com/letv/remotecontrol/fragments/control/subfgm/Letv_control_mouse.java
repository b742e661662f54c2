/*
 * Turns finger drags on a trackpad view into relative mouse moves, and vertical drags on a wheel
 * strip into wheel up and wheel down commands for the controlled device. Touch listeners on the UI
 * thread store positions in shared float fields and post message codes to ControlHandler.
 * ControlHandler runs on the Looper of Action's handler thread and calls sendMouse or
 * ThreeScreenSendUtils. one_current_pro* is the reference point that the next delta is measured
 * from, and *_temp holds the point that becomes the reference once a move has been sent. The
 * volatile send_flag throttles moves: while one move message is pending, new trackpad deltas are
 * not computed.
 */
package com.letv.remotecontrol.fragments.control.subfgm;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.letv.remotecontrol.proto.Action;
import com.letv.remotecontrol.util.ToastType;
import com.letv.smartControl.R;
import com.letv.smartControl.dataSend.DataUtils;
import com.letv.smartControl.dataSend.ThreeScreenSendUtils;
import com.letv.smartControl.entity.ControlDataMouse;
import com.letv.smartControl.tools.Engine;
import com.letv.smartControl.tools.LetvUtils;
import com.letv.smartControl.tools.PreferencesUtil;
import com.letv.smartControl.ui.UpnpSearchActivity;

public class Letv_control_mouse extends Fragment {
	private UpnpSearchActivity usAct;
	float one_afterX = 0f;
	float one_afterY = 0f;
	float one_currentX;
	float one_currentY;
	private float one_current_proX;
	private float one_current_proY;
	private float one_current_proX_temp;
	private float one_current_proY_temp;
	/**
	 * Written by the touch listeners and read, clamped and sent by sendMouse on the handler
	 * thread.
	 */
	private float fdistanceX = 0;
	private float fdistanceY = 0;
	private View imageButton_mouse;
	private View wheel;
	private boolean isFlag = false;
	private boolean isUp = false;

	private int delay_time = 50;

	Handler controlHandler;
	
	/**
	 * Pixel dead zone: a trackpad delta under 5 px on both axes is not sent. For example, (3, -4)
	 * is skipped.
	 */
	private int delay_span = 5;
	/**
	 * Scale applied to each clamped pixel delta. For example, 20 px becomes (int)(20 * 1.35) = 27.
	 */
	private double delay_width = 1.35;
	private volatile boolean send_flag = true;
	
	/**
	 * Message codes that the touch listeners post and ControlHandler dispatches on.
	 */
	private static final int MOUSE_ACTION_MOVE = 3001;
	private static final int MOUSE_ACTION_UP = 3002;
	private static final int MOUSE_WHEEL_UP = 3003;
	private static final int MOUSE_WHEEL_DOWN = 3004;
	private static final int MOUSE_ACTION_PRESS = 3005;
	
	@Override
	public void onAttach(Activity activity) {  
		usAct = (UpnpSearchActivity) activity;
		super.onAttach(activity);
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {		
		return inflater.inflate(R.layout.control_mouse_layout, null);
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		imageButton_mouse = getView().findViewById(R.id.imageButton_mouse);
		wheel = getView().findViewById(R.id.wheel);
		
		// All sends go through this handler, so network work runs on Action's handler thread
		// rather than in the touch callbacks.
		controlHandler = new ControlHandler(Action.getHthread().getLooper());

		if (!PreferencesUtil.getInstantiate(usAct.getApplicationContext()).mouse_hadGuide()) {
			ToastType.MOUSE_GUIDE.show(usAct, null);
		}

		imageButton_mouse.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				oneFinger(event);
				return false;
			}
		});
		
		wheel.setOnTouchListener(new View.OnTouchListener() {
			// Vertical pixels the finger has moved since the last wheel command. Compound +=
			// truncates each sum to int; for example, two 2.7 px steps give 2 and then 4.
			private int scrollLength = 0;
			private int whichRoller = Integer.MAX_VALUE / 2;
			private int[] rollerPosition = new int[2];
			private int size = 0;
	
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
						isUp = false;

						scrollLength = 0;
						size = 0;
						// Screen position of the wheel, taken at touch down, so that raw
						// coordinates can later be tested against its bounds.
						wheel.getLocationOnScreen(rollerPosition);
						one_afterX = event.getX();
						one_afterY = event.getY();
						one_current_proX = event.getX();
						one_current_proY = event.getY();
						one_currentX = event.getX();
						one_currentY = event.getY();
						one_current_proX_temp = event.getX();
						one_current_proY_temp = event.getY();
					break;
				case MotionEvent.ACTION_UP:
						isUp = true;
						one_currentX = event.getX();
						one_currentY = event.getY();
						fdistanceX = one_currentX - one_current_proX;
						fdistanceY = one_currentY - one_current_proY;
					break;
				case MotionEvent.ACTION_MOVE:
						one_currentX = event.getX();
						one_currentY = event.getY();

						if (send_flag) {
							fdistanceX = one_currentX - one_current_proX;
							fdistanceY = one_currentY - one_current_proY;
							
							one_current_proX_temp = one_currentX;
							one_current_proY_temp = one_currentY;
							float x = event.getRawX();
							float y = event.getRawY();
							// If the finger leaves the wheel's screen rectangle on either axis,
							// the vertical delta becomes 0 and adds nothing to scrollLength.
							if (x < rollerPosition[0] || x > (rollerPosition[0] + wheel.getWidth())) {
								fdistanceY = 0;
							}
							if (y < rollerPosition[1] || y > (rollerPosition[1] + wheel.getHeight())) {
								fdistanceY = 0;
							}
													
							scrollLength += fdistanceY;
							if (fdistanceY > 1) {
								Log.i("wheel", "#######wheel set########");
								// The direction comes from the current delta, and the size test
								// uses the absolute dip value of the total. For example, at
								// density 2 a total of 32 px gives 16 dip, which is over 15, so
								// one wheel command is sent and the total resets.
								if (px2dip(scrollLength) > 15) {
									LetvUtils.myshake(usAct);
									controlHandler.sendEmptyMessage(MOUSE_WHEEL_DOWN);
									scrollLength = 0;
								}
							} else if (fdistanceY < -1) {
								Log.i("wheel", "#######wheel set########");
								if (px2dip(scrollLength) > 15) {
									LetvUtils.myshake(usAct);
									controlHandler.sendEmptyMessage(MOUSE_WHEEL_UP);
									scrollLength = 0;
								}
							}
							// The wheel moves its reference point on every move right here, unlike
							// the trackpad, which defers that to the handler.
							if (!isUp) {
								one_current_proX = one_current_proX_temp;
								one_current_proY = one_current_proY_temp;
							}
						}
					break;
				default:
					break;
				}
	
				return false;
			}
		});
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	public void oneFinger(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			
			isUp = false;
				one_afterX = event.getX();
				one_afterY = event.getY();
				one_current_proX = event.getX();
				one_current_proY = event.getY();
				one_currentX = event.getX();
				one_currentY = event.getY();
				one_current_proX_temp = event.getX();
				one_current_proY_temp = event.getY();
			break;
		case MotionEvent.ACTION_UP:
			isUp = true;
				one_currentX = event.getX();
				one_currentY = event.getY();
				fdistanceX = one_currentX - one_current_proX;
				fdistanceY = one_currentY - one_current_proY;
				// On lift, the remaining delta is sent only if it reaches 5 px on either axis.
				// Otherwise nothing is sent, and send_flag stays as it was.
				if (Math.abs(fdistanceX) < delay_span
						&& Math.abs(fdistanceY) < delay_span) {
				} else {
					controlHandler.sendEmptyMessage(MOUSE_ACTION_UP);
				}
			break;
		case MotionEvent.ACTION_MOVE:
				one_currentX = event.getX();
				one_currentY = event.getY();
				if(send_flag) {				
					fdistanceX = one_currentX - one_current_proX;
					fdistanceY = one_currentY - one_current_proY;
					// A small delta leaves the reference point unchanged, so slow movements add up
					// until one axis reaches 5 px.
					if (Math.abs(fdistanceX) < delay_span && Math.abs(fdistanceY) < delay_span) {
					} else {
						one_current_proX_temp = event.getX();
						one_current_proY_temp = event.getY();
						// Blocks further delta computation until the handler has sent this move.
						// Meanwhile, only one_currentX and one_currentY keep updating.
						send_flag = false;
						controlHandler.sendEmptyMessage(MOUSE_ACTION_MOVE);						
					}
				}
				
			break;
		default:
			break;
		}
	}
	
	public void sendMouse() {
		float imageView_w = imageButton_mouse.getWidth();
		float imageView_h = imageButton_mouse.getWidth();
		// Each delta is clamped to plus or minus imageView_w or imageView_h, and both of those are
		// read from the view's width. For example, 200 px on a view 150 px wide becomes 150, which
		// scales to 202.
		if (fdistanceX > 0) {
			fdistanceX = fdistanceX > imageView_w ? imageView_w : fdistanceX;
		}else {
			fdistanceX = fdistanceX < -imageView_w ? -imageView_w:fdistanceX;
		}
		
		if (fdistanceY > 0) {
			fdistanceY = fdistanceY > imageView_h ? imageView_h : fdistanceY;
		}else {
			fdistanceY = fdistanceY < -imageView_h ? -imageView_h:fdistanceY;
		}
		
		int x = (int) (fdistanceX * delay_width);
		int y = (int) (fdistanceY * delay_width);
		
		// A delta that truncates to 0 on both axes sends no packet. For example, 0.5 px times 1.35
		// gives 0.
		if (x != 0 || y != 0) {
			// One sequence value is used both to build the packet and to send it.
			String seq = Engine.getInstance().createSeq();
			ControlDataMouse mControlDataMouse;
			mControlDataMouse = DataUtils.getControlDataMouse(seq, x, y);
			ThreeScreenSendUtils.sendMouseData(seq, mControlDataMouse, Engine.getInstance().getCtrlDeviceData());
		}		
	}
	
	/**
	 * Converts pixels to dip by dividing by density, rounding half up, then taking the absolute
	 * value. For example, 50 px at density 3 gives (int)(16.67 + 0.5) = 17.
	 */
	private int px2dip(float pxValue) {
	    final float scale = getResources().getDisplayMetrics().density;
	    return Math.abs((int)(pxValue/scale + 0.5f));
	}
	
	private class ControlHandler extends Handler {
        public ControlHandler(Looper looper) {
            super(looper);
        }
        
        @Override
        public void handleMessage(Message msg) {
            switch(msg.what) {
	            case	MOUSE_ACTION_MOVE:
	            		// If the finger has already lifted, this move is not sent and the UP
	            		// message sends the final delta instead. send_flag is reset either way so
	            		// that later moves can be queued.
	            		if (!isUp) {
	         				one_current_proX = one_current_proX_temp;
	        				one_current_proY = one_current_proY_temp;
	            			sendMouse();
	            		}
	            		send_flag = true;
	            		break;
	            case	MOUSE_ACTION_UP:
	            		// Sends whatever delta the UP listener stored and reopens move sending.
	            		send_flag = true;
	            		sendMouse();
	            		break;
	            case	MOUSE_ACTION_PRESS:
	            		ThreeScreenSendUtils.sendControlData("mouse_press", Engine.getInstance().getCtrlDeviceData());
	            		break;
	            case	MOUSE_WHEEL_UP:
	            		ThreeScreenSendUtils.sendControlData("mouse_wheel_up", Engine.getInstance().getCtrlDeviceData());
	            		break;
	            case	MOUSE_WHEEL_DOWN:
	            		ThreeScreenSendUtils.sendControlData("mouse_wheel_down", Engine.getInstance().getCtrlDeviceData());
	            		break;
            	default:
            		break;
            }
            
        }
    }
}
