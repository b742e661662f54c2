/*
 * Serialises a type code and message text into a JSON string with keys type and msg; they default
 * to -1 and empty text.
 */
package com.synenix.tv.proguard;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 客户端交互消息
 */
public class SocketMessage {
	private int type = -1;
	private String message = "";
	
	public void setType(int type) {
		this.type = type;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	@Override
	public String toString() {
		String json = "";
		JSONObject objJson = new JSONObject();
		try {
			objJson.put("type", this.type);
			objJson.put("msg", this.message);
			json = objJson.toString();
		} catch (JSONException objError) {
			// A JSON failure yields an empty string instead of an exception.
			json = "";
		}
		return  json;
	}
}
