/*
 * Registration message a client sends. The envelope fields seq, act, key and room sit at the top
 * level, and the device description is nested under a "data" object.
 */
package com.letv.smartControl.entity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 客户端设备信息（注册）
 */
public class InitClient2Server {
	public String seq;
	// 动作key #init初始化
	public String act;
	public String key;
	// 频道号key
	public String room;
	// 设备类型
	public String type;
	// deviceID
	public String id;
	// 当前设备的手持类型
	public String name;
	// ip
	public String ip;
	// 信息端口
	public String port;

	/**
	 * Produces a shape such as
	 * {"seq":..,"act":..,"key":..,"room":..,"data":{"type":..,"id":..,"name":..,"ip":..,"port":..}}.
	 * Null fields are left out, and a JSONException yields an empty string.
	 */
	public String jsonString() {
		JSONObject jsonobject = new JSONObject();
		try {
			jsonobject.put("seq", seq);
			jsonobject.put("act", act);
			jsonobject.put("key", key);
			jsonobject.put("room", room);
			JSONObject data = new JSONObject();
			data.put("type", type);
			data.put("id", id);
			data.put("name", name);
			data.put("ip", ip);
			data.put("port", port);
			jsonobject.put("data", data);
			String s = jsonobject.toString();
			return s;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return "";
	}
}
