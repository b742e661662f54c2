/*
 * Fills in the message objects that SendUtils sends, taking the room name and sender id from the
 * Engine at call time, so the caller supplies only the seq and, for a mouse move, the offsets.
 */
package com.letv.smartControl.dataSend;

import com.letv.smartControl.entity.ControlDataMouse;
import com.letv.smartControl.entity.HeartData;
import com.letv.smartControl.entity.RHeartData;
import com.letv.smartControl.tools.Engine;

/**
 * Builds the room messages: heartbeat, heartbeat answer and mouse move.
 */
public class DataUtils {

	/** Heartbeat to the room server (toid null) over TCP. */
	public static HeartData getHeartData(String seq) {
		HeartData heartData = new HeartData();
		heartData.setSeq(seq);
		heartData.setAct("heart");
		heartData.setRoom(Engine.getInstance().getUserName());
		heartData.setFromid(Engine.getInstance().getClientId());
		return heartData;
	}

	/** Answer to a member's heartbeat with the same seq. */
	public static RHeartData getRHeartData(String seq) {
		RHeartData data = new RHeartData();
		data.seq = seq;
		data.act = "r_heart";
		data.room = Engine.getInstance().getUserName();
		data.fromid = Engine.getInstance().getClientId();
		return data;
	}

	public static ControlDataMouse getControlDataMouse(String seq, int x, int y) {
		ControlDataMouse mouse = new ControlDataMouse();
		mouse.seq = seq;
		// Offsets become decimal strings, so a move of -12 is sent as "-12".
		mouse.value.setX(String.valueOf(x));
		mouse.value.setY(String.valueOf(y));
		return mouse;
	}
}
