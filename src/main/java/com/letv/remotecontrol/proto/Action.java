/*
 * Turns remote-control buttons into commands sent to the controlled device, away from the calling
 * thread. Each constant's execute gives shake feedback and then posts a private message code to
 * one handler. That handler runs on a background HandlerThread that is started when the enum class
 * initializes. It maps each code to a command string and sends it to the control device that the
 * Engine singleton holds at that moment, so commands go out one at a time in posting order.
 * Power-off also carries the caller's Context, so the handler can show a result toast and send a
 * broadcast.
 */
package com.letv.remotecontrol.proto;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.letv.remotecontrol.util.ToastType;
import com.letv.smartControl.dataSend.ThreeScreenSendUtils;
import com.letv.smartControl.tools.Engine;
import com.letv.smartControl.tools.LetvUtils;

/**
 * A new button needs a new constant, a unique code below and a matching case in handleMessage; a
 * code with no case is dropped by the switch without any effect.
 */
public enum Action {
	LEFT {
		@Override
		public void execute(Context context) {
			// The shake runs on the calling thread before anything is queued, so feedback does not
			// wait for the send.
			LetvUtils.myshake(context);
			// sendEmptyMessage only enqueues the code, so execute returns before the command is
			// sent and cannot report whether the send succeeded.
			handler.sendEmptyMessage(CONTROL_LEFT);
		}
	},
	RIGHT {
		@Override
		public void execute(Context context) {
			LetvUtils.myshake(context);
			handler.sendEmptyMessage(CONTROL_RIGHT);
		}
	},
	UP {
		@Override
		public void execute(Context context) {
			LetvUtils.myshake(context);
			handler.sendEmptyMessage(CONTROL_UP);
		}
	},
	DOWN {
		@Override
		public void execute(Context context) {
			LetvUtils.myshake(context);
			handler.sendEmptyMessage(CONTROL_DOWN);
		}
	},
	/**
	 * Sends the same mouse_press command as GESTRUE_PRESS; the two differ only in their message
	 * code.
	 */
	MOUSE_ACTION_PRESS {
		@Override
		public void execute(Context context) {
			LetvUtils.myshake(context);
			handler.sendEmptyMessage(CONTROL_MOUSE_ACTION_PRESS);
		}
	},
	HOME {
		@Override
		public void execute(Context context) {
			LetvUtils.myshake(context);
			handler.sendEmptyMessage(CONTROL_HOME);
		}
	},
	SET {
		@Override
		public void execute(Context context) {
			LetvUtils.myshake(context);
			handler.sendEmptyMessage(CONTROL_SETTING);
		}
	},
	BACK {
		@Override
		public void execute(Context context) {
			LetvUtils.myshake(context);
			handler.sendEmptyMessage(CONTROL_BACK);
		}
	},
	OK {
		@Override
		public void execute(Context context) {
			LetvUtils.myshake(context);
			handler.sendEmptyMessage(CONTROL_OK);
		}
	},
	CHANNEL_UP {
		@Override
		public void execute(Context context) {
			LetvUtils.myshake(context);
			handler.sendEmptyMessage(CONTROL_CHANNEL_UP);
		}
	},
	CHANNEL_DOWN {
		@Override
		public void execute(Context context) {
			LetvUtils.myshake(context);
			handler.sendEmptyMessage(CONTROL_CHANNEL_DOWN);
		}
	},
	VOL_ADD {
		@Override
		public void execute(Context context) {
			LetvUtils.myshake(context);
			handler.sendEmptyMessage(CONTROL_VOL_ADD);
		}
	},
	VOL_DEREASE {
		@Override
		public void execute(Context context) {
			LetvUtils.myshake(context);
			handler.sendEmptyMessage(CONTROL_VOL_DEREASE);
		}
	},
	/**
	 * Digit constants post codes 2020 to 2029, which the handler turns into num_0 to num_9.
	 */
	NUMB_0 {
		@Override
		public void execute(Context context) {
			LetvUtils.myshake(context);
			handler.sendEmptyMessage(CONTROL_NUMB_0);
		}
	},
	NUMB_1 {
		@Override
		public void execute(Context context) {
			LetvUtils.myshake(context);
			handler.sendEmptyMessage(CONTROL_NUMB_1);
		}
	},
	NUMB_2 {
		@Override
		public void execute(Context context) {
			LetvUtils.myshake(context);
			handler.sendEmptyMessage(CONTROL_NUMB_2);
		}
	},
	NUMB_3 {
		@Override
		public void execute(Context context) {
			LetvUtils.myshake(context);
			handler.sendEmptyMessage(CONTROL_NUMB_3);
		}
	},
	NUMB_4 {
		@Override
		public void execute(Context context) {
			LetvUtils.myshake(context);
			handler.sendEmptyMessage(CONTROL_NUMB_4);
		}
	},
	NUMB_5 {
		@Override
		public void execute(Context context) {
			LetvUtils.myshake(context);
			handler.sendEmptyMessage(CONTROL_NUMB_5);
		}
	},
	NUMB_6 {
		@Override
		public void execute(Context context) {
			LetvUtils.myshake(context);
			handler.sendEmptyMessage(CONTROL_NUMB_6);
		}
	},
	NUMB_7 {
		@Override
		public void execute(Context context) {
			LetvUtils.myshake(context);
			handler.sendEmptyMessage(CONTROL_NUMB_7);
		}
	},
	NUMB_8 {
		@Override
		public void execute(Context context) {
			LetvUtils.myshake(context);
			handler.sendEmptyMessage(CONTROL_NUMB_8);
		}
	},
	NUMB_9 {
		@Override
		public void execute(Context context) {
			LetvUtils.myshake(context);
			handler.sendEmptyMessage(CONTROL_NUMB_9);
		}
	},
	MUTE {
		@Override
		public void execute(Context context) {
			LetvUtils.myshake(context);
			handler.sendEmptyMessage(CONTROL_MUTE);
		}
	},
	MENU {
		@Override
		public void execute(Context context) {
			LetvUtils.myshake(context);
			handler.sendEmptyMessage(CONTROL_MENU);
		}
	},
	GESTRUE_PRESS {
		@Override
		public void execute(Context context) {
			LetvUtils.myshake(context);
			handler.sendEmptyMessage(CONTROL_GESTRUE_PRESS);
		}
	},
	POWER_OFF {
		@Override
		public void execute(Context context) {
			LetvUtils.myshake(context);
			// Message.obtain(handler) takes a pooled message already aimed at this handler. The
			// Context goes in obj because the handler needs it to show a toast and send a
			// broadcast after the send.
			Message msg = Message.obtain(handler);
			msg.obj = context;
			msg.what = CONTROL_POWEROFF;
			handler.sendMessage(msg);
		}
	},
	RAMCLEAN {
		@Override
		public void execute(Context context) {
			LetvUtils.myshake(context);
			handler.sendEmptyMessage(CONTROL_RAMCLEAN);
		}
	};
	/**
	 * Each constant overrides this. The Context is used for the shake, and for POWER_OFF also for
	 * the toast and the broadcast.
	 */
	public abstract void execute(Context context);

	/***************** 遥控常量定义
	 ****************************************************/
	private static final int CONTROL_UP = 2001;
	/**
	 * These codes only have meaning to ControlHandler, which switches on them, so each must stay
	 * unique or two buttons would reach the same case.
	 */
	private static final int CONTROL_DOWN = 2002;
	private static final int CONTROL_LEFT = 2003;
	private static final int CONTROL_RIGHT = 2004;
	private static final int CONTROL_OK = 2005;
	private static final int CONTROL_SETTING = 2006;
	private static final int CONTROL_MENU = 2007;
	private static final int CONTROL_HOME = 2008;
	private static final int CONTROL_BACK = 2009;
	private static final int CONTROL_CHANNEL_UP = 2010;
	private static final int CONTROL_CHANNEL_DOWN = 2011;
	private static final int CONTROL_VOL_ADD = 2012;
	private static final int CONTROL_VOL_DEREASE = 2013;
	/**
	 * Digits start a separate block, so digit n has code 2020 + n; for example NUMB_7 is 2027.
	 */
	private static final int CONTROL_NUMB_0 = 2020;
	private static final int CONTROL_NUMB_1 = 2021;
	private static final int CONTROL_NUMB_2 = 2022;
	private static final int CONTROL_NUMB_3 = 2023;
	private static final int CONTROL_NUMB_4 = 2024;
	private static final int CONTROL_NUMB_5 = 2025;
	private static final int CONTROL_NUMB_6 = 2026;
	private static final int CONTROL_NUMB_7 = 2027;
	private static final int CONTROL_NUMB_8 = 2028;
	private static final int CONTROL_NUMB_9 = 2029;
	private static final int CONTROL_MUTE = 2030;
	private static final int CONTROL_GESTRUE_PRESS = 2031;
	private static final int CONTROL_MOUSE_ACTION_PRESS = 2032;
	private static final int CONTROL_RAMCLEAN = 2040;
	private static final int CONTROL_POWEROFF = 2041;

	/**
	 * One thread named action serves every constant, so commands from all buttons queue behind one
	 * another.
	 */
	private static HandlerThread hthread = new HandlerThread("action");
	private static ControlHandler handler;
	static {
		// The thread must be started before getLooper, which returns null for a thread that is not
		// running. The handler is set during class initialization, before any execute can run.
		hthread.start();
		handler = new ControlHandler(hthread.getLooper());
	}
	/**
	 * Exposes the shared thread; quitting its looper would stop every later command from being
	 * handled.
	 */
	public static HandlerThread getHthread() {
		return hthread;
	}

	/**
	 * A static nested class holds no reference to any enum constant. Its messages run on the
	 * action thread, so whatever time sendControlData takes is spent there rather than on the
	 * caller's thread.
	 */
	private static class ControlHandler extends Handler {
		public ControlHandler(Looper looper) {
			super(looper);
		}
		@Override
		public void handleMessage(Message msg) {
			// Each case reads the control device from the Engine singleton when the message is
			// handled, not when it was posted, so a device change in between decides which device
			// gets the command.
			switch (msg.what) {
			/** 发送遥控指令给盒子 **/
			case CONTROL_UP:
				ThreeScreenSendUtils.sendControlData("up", Engine.getInstance().getCtrlDeviceData());
				break;
			case CONTROL_DOWN:
				ThreeScreenSendUtils.sendControlData("down", Engine.getInstance().getCtrlDeviceData());
				break;
			case CONTROL_LEFT:
				ThreeScreenSendUtils.sendControlData("left", Engine.getInstance().getCtrlDeviceData());
				break;
			case CONTROL_RIGHT:
				ThreeScreenSendUtils.sendControlData("right", Engine.getInstance().getCtrlDeviceData());
				break;
			case CONTROL_OK:
				ThreeScreenSendUtils.sendControlData("ok", Engine.getInstance().getCtrlDeviceData());
				break;
			case CONTROL_SETTING:
				ThreeScreenSendUtils.sendControlData("setting", Engine.getInstance().getCtrlDeviceData());
				break;
			case CONTROL_MENU:
				ThreeScreenSendUtils.sendControlData("menu", Engine.getInstance().getCtrlDeviceData());
				break;
			case CONTROL_HOME:
				ThreeScreenSendUtils.sendControlData("home", Engine.getInstance().getCtrlDeviceData());
				break;
			case CONTROL_BACK:
				// BACK is sent as the command string return.
				ThreeScreenSendUtils.sendControlData("return", Engine.getInstance().getCtrlDeviceData());
				break;
			case CONTROL_CHANNEL_UP:
				ThreeScreenSendUtils.sendControlData("channel_up", Engine.getInstance().getCtrlDeviceData());
				break;
			case CONTROL_CHANNEL_DOWN:
				ThreeScreenSendUtils.sendControlData("channel_down", Engine.getInstance().getCtrlDeviceData());
				break;
			case CONTROL_VOL_ADD:
				ThreeScreenSendUtils.sendControlData("volume_up", Engine.getInstance().getCtrlDeviceData());
				break;
			case CONTROL_VOL_DEREASE:
				ThreeScreenSendUtils.sendControlData("volume_down", Engine.getInstance().getCtrlDeviceData());
				break;
			case CONTROL_NUMB_0:
				ThreeScreenSendUtils.sendControlData("num_0", Engine.getInstance().getCtrlDeviceData());
				break;
			case CONTROL_NUMB_1:
				ThreeScreenSendUtils.sendControlData("num_1", Engine.getInstance().getCtrlDeviceData());
				break;
			case CONTROL_NUMB_2:
				ThreeScreenSendUtils.sendControlData("num_2", Engine.getInstance().getCtrlDeviceData());
				break;
			case CONTROL_NUMB_3:
				ThreeScreenSendUtils.sendControlData("num_3", Engine.getInstance().getCtrlDeviceData());
				break;
			case CONTROL_NUMB_4:
				ThreeScreenSendUtils.sendControlData("num_4", Engine.getInstance().getCtrlDeviceData());
				break;
			case CONTROL_NUMB_5:
				ThreeScreenSendUtils.sendControlData("num_5", Engine.getInstance().getCtrlDeviceData());
				break;
			case CONTROL_NUMB_6:
				ThreeScreenSendUtils.sendControlData("num_6", Engine.getInstance().getCtrlDeviceData());
				break;
			case CONTROL_NUMB_7:
				ThreeScreenSendUtils.sendControlData("num_7", Engine.getInstance().getCtrlDeviceData());
				break;
			case CONTROL_NUMB_8:
				ThreeScreenSendUtils.sendControlData("num_8", Engine.getInstance().getCtrlDeviceData());
				break;
			case CONTROL_NUMB_9:
				ThreeScreenSendUtils.sendControlData("num_9", Engine.getInstance().getCtrlDeviceData());
				break;
			case CONTROL_MUTE:
				ThreeScreenSendUtils.sendControlData("mute", Engine.getInstance().getCtrlDeviceData());
				break;
			case CONTROL_GESTRUE_PRESS:
				// Same command string as CONTROL_MOUSE_ACTION_PRESS.
				ThreeScreenSendUtils.sendControlData("mouse_press", Engine.getInstance().getCtrlDeviceData());
				break;
			case CONTROL_MOUSE_ACTION_PRESS:
				ThreeScreenSendUtils.sendControlData("mouse_press", Engine.getInstance().getCtrlDeviceData());
				break;
			case CONTROL_RAMCLEAN:
				ThreeScreenSendUtils.sendControlData("clear_memory", Engine.getInstance().getCtrlDeviceData());
				break;
			case CONTROL_POWEROFF:
				// Only power-off checks the boolean result; every other case ignores it. On
				// failure a failure toast is shown and no broadcast is sent.
				boolean isok = ThreeScreenSendUtils.sendControlData("power", Engine.getInstance().getCtrlDeviceData());
				if(isok){
					// The success toast uses name for the online server engine type and
					// displayName for the UPNP type. With neither type no toast appears, but the
					// broadcast below is still sent.
					if(Engine.getInstance().checkEgType(Engine.EngineType.SERVER_OLINE_Instance))
						ToastType.POWEROFF_OK.show((Context) msg.obj,Engine.getInstance().getCtrlDeviceData().name + "已关机");
					else if(Engine.getInstance().checkEgType(Engine.EngineType.UPNP_Instance))
						ToastType.POWEROFF_OK.show((Context) msg.obj,Engine.getInstance().getCtrlDeviceData().displayName + "已关机");
					
					/**关机成功后，发送广播**/
					((Context) msg.obj).sendBroadcast(new Intent("PowerOff Successed"));
				}else
					ToastType.POWEROFF_OK.show((Context) msg.obj,"关机失败");
				break;
			}
		}
	}
}
