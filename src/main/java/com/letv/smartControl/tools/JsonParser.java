/*
 * Turns JSON text from device discovery and device-list responses into DeviceData objects. Two
 * parsers fill an InitServer2Client from a "members" array, and one of them also reads "key".
 * Another fills it from a "devices" array. The newest returns a plain list filtered to online
 * devices and also stores it in the static list field, where getList can read it. Parse errors are
 * printed and never rethrown, so callers get an object back that may be only partly filled.
 */
package com.letv.smartControl.tools;

import android.util.Log;

import com.letv.smartControl.entity.DeviceData;
import com.letv.smartControl.entity.InitServer2Client;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonParser {
	
	/**
	 * Shared state that each newfPaserServerDeviceListJson call replaces. It stays null until the
	 * first such call.
	 */
	public static List<DeviceData> list = null;
	
	/**
	 * Same as parseInitServer2Client, except that "key" is not read.
	 */
	public static InitServer2Client parseInitServer2Client_refresh(String jsonData) {
		InitServer2Client sdl = new InitServer2Client();
		// 发现设备

		// 接收到的 InitServer2Client 外层大括号中的内容
		JSONObject jsonObject = null;
		// members 的内容，应该是 object 形式，然而 JAVA 代码控制显得较为不便。
		JSONArray jsonArray = null;

		List<DeviceData> aList = new ArrayList<DeviceData>();

		try {
			// 解析出这个 json 数据，这样就可以从中获取 members 字段
			jsonObject = new JSONObject(jsonData);
			// 获取每项的值
			jsonArray = jsonObject.getJSONArray("members");
		} catch (JSONException e) {
			e.printStackTrace();
		}

		// Every field shares this one try. A missing seq, act or member field therefore skips
		// setMembers entirely, and all members parsed so far are dropped.
		try {
			// 设置 seq 和 act
			sdl.setSeq(jsonObject.getString("seq"));
			sdl.setAct(jsonObject.getString("act"));

			// 用来存储小 json 的 类，作为 members 的内容
			DeviceData devicedata;
			// 逐项获取 json 的内容
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject jsonObject2 = (JSONObject) jsonArray.opt(i);
				// 创建对象，并且逐个放入数据
				devicedata = new DeviceData();
				// 单独设置每项值 对应一个内文件中的参数
				devicedata.gip = jsonObject2.getString("gip");
				devicedata.gport = jsonObject2.getString("gport");
				devicedata.uuid = jsonObject2.getString("id");
				devicedata.ip = jsonObject2.getString("ip");
				devicedata.port = jsonObject2.getString("port");
				devicedata.type = jsonObject2.getString("type");
				devicedata.name = jsonObject2.getString("name");
				// 加入这个 array
				aList.add(devicedata);
			}
			// 设置到返回对象中
			sdl.setMembers(aList);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return sdl;
	}
	
	
	public static InitServer2Client parseInitServer2Client(String jsonData) {
		InitServer2Client sdl = new InitServer2Client();
		// 发现设备

		// 接收到的 InitServer2Client 外层大括号中的内容
		JSONObject jsonObject = null;
		// members 的内容，应该是 object 形式，然而 JAVA 代码控制显得较为不便。
		JSONArray jsonArray = null;

		List<DeviceData> aList = new ArrayList<DeviceData>();

		try {
			// 解析出这个 json 数据，这样就可以从中获取 members 字段
			jsonObject = new JSONObject(jsonData);
			// 获取每项的值
			jsonArray = jsonObject.getJSONArray("members");
		} catch (JSONException e) {
			e.printStackTrace();
		}

		// Same single-try rule as the refresh variant. Here a missing "key" also stops parsing
		// before any member is read.
		try {
			// 设置 seq、act 和 key
			sdl.setSeq(jsonObject.getString("seq"));
			sdl.setAct(jsonObject.getString("act"));
			sdl.setKey(jsonObject.getString("key"));
			

			// 用来存储小 json 的 类，作为 members 的内容
			DeviceData devicedata;
			// 逐项获取 json 的内容
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject jsonObject2 = (JSONObject) jsonArray.opt(i);
				// 创建对象，并且逐个放入数据
				devicedata = new DeviceData();
				// 单独设置每项值 对应一个内文件中的参数
				devicedata.gip = jsonObject2.getString("gip");
				devicedata.gport = jsonObject2.getString("gport");
				devicedata.uuid = jsonObject2.getString("id");
				devicedata.ip = jsonObject2.getString("ip");
				devicedata.port = jsonObject2.getString("port");
				devicedata.type = jsonObject2.getString("type");
				devicedata.name = jsonObject2.getString("name");
				// 加入这个 array
				aList.add(devicedata);
			}
			// 设置到返回对象中
			sdl.setMembers(aList);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return sdl;
	}

	/**
	 * Reads only four fields per device, so gip, gport and type keep DeviceData's defaults.
	 */
	public static InitServer2Client paserServerDeviceListJson(String jsonData) {
		InitServer2Client sdl = new InitServer2Client();

		// 获取到的json最外层大括号内子数据
		// 是： "devices":[]
		JSONArray jsonArray = null;

		List<DeviceData> aList = new ArrayList<DeviceData>(); // 存储属性

		try {
			// 解析出json
			JSONObject jsonObject = new JSONObject(jsonData);
			// 获取到 json 数据 内存储的 devices 的值
			jsonArray = jsonObject.getJSONArray("devices");
		} catch (JSONException e) {
			e.printStackTrace();
			// Unparsable input or a missing "devices" key yields an empty list instead of null.
			jsonArray = new JSONArray();
		}

		// 用来临时存储json的类，用来添加入members中
		DeviceData sdd;
		// 建立稳定获取 json 数据的循环
		for (int i = 0; i < jsonArray.length(); i++) {
			// 获取子json的内容
			JSONObject subJson = (JSONObject) jsonArray.opt(i);
			sdd = new DeviceData();

			// Each entry has its own try, so an entry with a missing field is still added with the
			// fields read before the failure. For example, a device lacking "serverPort" keeps
			// uuid and ip but gets no port or name.
			try {
				sdd.uuid = subJson.getString("deviceId");
				sdd.ip = subJson.getString("serverHost");
				sdd.port = subJson.getString("serverPort");
				sdd.name = subJson.getString("deviceName");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			aList.add(sdd);
		}
		// Stored with setDeviceMembers, not with setMembers as in the discovery parsers.
		sdl.setDeviceMembers(aList); // 设置属性
		return sdl;
	}

	public static List<DeviceData> getList() {
		return list;
	}

	public static void setList(List<DeviceData> list) {
		JsonParser.list = list;
	}
	
	// 新的URL解析接口
	public static List<DeviceData> newfPaserServerDeviceListJson(String jsonData) {

		JSONArray jsonArray = null; // 获取到的json最外层大括号内
		List<DeviceData> aList = new ArrayList<DeviceData>(); // 存储属性

		// Expects the device array at data.device. A missing level at any point gives an empty
		// list.
		try {
			// 解析出json
			JSONObject jsonObject = new JSONObject(jsonData);
			// 获取到 json 数据 内存储的 device 的值
			jsonArray = jsonObject.getJSONObject("data").getJSONArray("device");
		} catch (JSONException e) {
			e.printStackTrace();
			jsonArray = new JSONArray();
		}
		
		// 用来临时存储json的类，用来添加入members中
		DeviceData sdd;
		// 建立稳定获取 json 数据的循环
		for (int i = 0; i < jsonArray.length(); i++) {
			// 获取子json的内容
			JSONObject subJson = (JSONObject) jsonArray.opt(i);
			sdd = new DeviceData();
			// These defaults mean an entry with no "online" value is dropped, and an entry with no
			// "type" counts as type 0 and is kept.
			int online = 0;
			int type = 0;
			try {
				sdd.uuid = subJson.getString("id");
				sdd.displayName = subJson.getString("title");
				// An empty title sets name to "otherDevices" while displayName keeps the empty
				// string.
				if (subJson.getString("title").equals("")) {
					sdd.name ="otherDevices";
				} else {
					sdd.name = subJson.getString("title");
				}
				online = subJson.getInt("online");
				if (subJson.has("type")) {
					type = subJson.getInt("type");
				} 
			} catch (JSONException e) {
				e.printStackTrace();
			}
			//在线
			if (online == 1 && type != 2) {
				Log.e("debug=================", "online="+online);
				aList.add(sdd);
			}
		}
		// Replaces the shared list on every call, even when the new list is empty.
		setList(aList);
		return aList;
	}

}
