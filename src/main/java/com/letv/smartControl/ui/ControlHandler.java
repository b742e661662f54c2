/*
 * Turns message codes into remote commands and sends them to the device that Engine holds as the
 * one under control, running on whatever Looper the activity supplies. Mouse moves work by polling
 * ControlActivity's shared fields. The handler reads the curX and curY values written by the touch
 * code, turns them into a delta against lastX and lastY, stores that delta on the activity and
 * asks it to send the move.
 */
package com.letv.smartControl.ui;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.letv.smartControl.dataSend.ThreeScreenSendUtils;
import com.letv.smartControl.tools.Engine;

/**
 * ControlActivity's sender, on its own thread. 2001-2030 send the remote keys. 3001 starts the
 * mouse: while the finger stays down it sends the move since the last send every MOVE_MS; 3002
 * (finger up after a move) sends the rest; 3005 (tap) clicks.
 */
public class ControlHandler extends Handler {
	/**
	 * Poll period of the 3001 loop; at 30 ms a move goes out about 33 times a second while the
	 * finger is down.
	 */
	private static final long MOVE_MS = 30;
	private final ControlActivity act;

	public ControlHandler(ControlActivity act, Looper looper) {
		super(looper);
		this.act = act;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 3001:
			// The loop posts itself again until touchUp turns true. At that point it sends nothing
			// and only resets firstMove, so any remaining movement goes out only when a 3002
			// message arrives.
			if (!act.touchUp) {
				sendMoveSinceLast();
				sendEmptyMessageDelayed(3001, MOVE_MS);
			} else {
				// the gesture is over: the next one starts the mouse again
				act.firstMove = true;
			}
			return;
		case 3002:
			sendMoveSinceLast();
			return;
		case 3005:
			send("mouse_press");
			return;
		}
		// Any other code goes through keyName; codes it does not know give null and are dropped
		// without a send.
		String cmd = keyName(msg.what);
		if (cmd != null) {
			send(cmd);
		}
	}

	private void sendMoveSinceLast() {
		// curX and curY are read once into locals, so the delta and the new last position are
		// built from the same pair of values.
		float curX = act.curX;
		float curY = act.curY;
		// Example: lastX 100 and curX 112 give deltaX 12, and lastX then becomes 112, so the next
		// poll only carries the movement made after this one.
		act.deltaX = curX - act.lastX;
		act.deltaY = curY - act.lastY;
		act.lastX = curX;
		act.lastY = curY;
		act.sendMouseMove();
	}

	private static String keyName(int what) {
		// The digits form one block: 2020 maps to num_0 and 2027 to num_7, so 2020-2029 cover the
		// ten number keys.
		if (what >= 2020 && what <= 2029) {
			return "num_" + (what - 2020);
		}
		switch (what) {
		case 2001: return "up";
		case 2002: return "down";
		case 2003: return "left";
		case 2004: return "right";
		case 2005: return "ok";
		case 2006: return "setting";
		case 2007: return "menu";
		case 2008: return "home";
		case 2009: return "return";
		case 2010: return "channel_up";
		case 2011: return "channel_down";
		case 2012: return "volume_up";
		case 2013: return "volume_down";
		case 2030: return "mute";
		default: return null;
		}
	}

	/**
	 * Package-private so that KeyRepeatTask can post repeated keys through the same path. Every
	 * command goes to Engine's current control device data.
	 */
	void send(String cmd) {
		ThreeScreenSendUtils.sendControlData(cmd, Engine.getInstance().getCtrlDeviceData());
	}
}
