/*
 * Runs a timed device search on its own thread and reports each result as an Android broadcast
 * carrying a status code, the caller's token and, for responses, a DeviceData. run() starts or
 * refreshes the native UPnP layer, then calls searchDevice() about every 700 ms until the timeout
 * passes. Each pass parses the DMR list into the uuids and deviceVolumes arrays, broadcasting
 * entries with a known dmr_os, then matches control-point devices against those arrays by the tail
 * of their ids. stopSend() swaps the token for a sentinel that both the loop and sendMessage
 * check, so afterwards nothing more is broadcast, END included.
 */
package com.letv.remotecontrol.proto;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.letv.DlnaMrcp.DlnaMrcp;
import com.letv.smartControl.entity.DeviceData;
import com.letv.smartControl.entity.DmrData;
import com.letv.smartControl.tools.Engine;
import com.letv.smartControl.tools.LetvLog;
import com.letv.smartControl.ui.UpnpSearchActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 异步 连续 发送搜索到设备广播 BROADCAST_STATUS_RESPONSE消息-搜索到设备，
 * BROADCAST_STATUS_TIME_OUT消息-超时，BROADCAST_STATUS_END消息-结束搜索
 */
public class SearchDeviceBroadcastThread extends Thread {
	/** 广播ACTION */
	public static final String ACTION = "com.letv.searchdevicebroadcast.ACTION";
	/**
	 * 携带数据：广播状态
	 */
	public static final String BROADCAST_STATUS = "broadcast_status";
	/** BROADCAST_STATUS_RESPONSE状态，搜索到设备，此时 message为DeviceData:搜索到的设备信息 */
	public static final int BROADCAST_STATUS_RESPONSE = 3408;
	/** BROADCAST_STATUS_TIME_OUT状态，超时 */
	public static final int BROADCAST_STATUS_TIME_OUT = 3407;
	/** BROADCAST_STATUS_END状态，搜索结束 */
	public static final int BROADCAST_STATUS_END = 3406;
	/** BROADCAST_STATUS_START状态，开始搜索 */
	public static final int BROADCAST_STATUS_START = 3405;
	/** 携带数据DeviceData：设备信息 */
	public static final String DEVICEDATA = "DeviceData";
	/** 携带数据：应用自己的token标识 */
	public static final String TOKEN = "token";
	/**
	 * Sentinel token value, so the constructor rejects it as a caller token.
	 */
	private static final String TOKEN_STOP = "token_stop";
	private static final String TAG = "com.letv.remotecontrol.proto.SearchDeviceBroadcastThread.java";

	/**
	 * Search duration in milliseconds, measured from the start of exec() including the engine
	 * start-up attempts.
	 */
	private int timeOut;
	private String token;
	private Context context;
	private String action;
	/**
	 * Display names for c1s devices, indexed by the numeric dmr_name; values of 10 or more fall
	 * back to index 0.
	 */
	private String[] displayNameC1sNames = { "客厅盒子1", "客厅盒子2", "卧室盒子1",
			"卧室盒子2", "卧室盒子3", "厨房盒子1", "厨房盒子2", "洗手间盒子", "我家的盒子", "办公室盒子" };

	/**
	 * Fails fast on an empty or sentinel token because the token doubles as the stop flag; a null
	 * or empty action falls back to ACTION and a non-positive timeout to 10000 ms.
	 */
	public SearchDeviceBroadcastThread(Context context, String action,
			String token, int timeOut) {

		if (TextUtils.isEmpty(token) || TOKEN_STOP.equals(token)) {
			throw new RuntimeException(
					"SearchDeviceBroadcastThread create with empty token!!!");
		}
		if (!TextUtils.isEmpty(action)) {
			this.action = action;
		} else {
			this.action = ACTION;
		}
		this.token = token;
		this.context = context;
		if (timeOut <= 0) {
			this.timeOut = 10000;
		} else {
			this.timeOut = timeOut;
		}
	}

	/**
	 * 创建thread
	 * 
	 * @param context
	 *            上下文
	 * @param token
	 *            应用自己的token标识
	 */
	public SearchDeviceBroadcastThread(Context context, String token) {
		this(context, null, token, 0);
	}

	@Override
	public void run() {
		super.run();
		try {
			exec();
		} catch (Exception e) {
			LetvLog.d(TAG, "search device error : " + e.getMessage());
		} finally {
			// END is attempted even after an exception or interrupt, but sendMessage drops it once
			// stopSend() has run.
			sendMessage(BROADCAST_STATUS_END, null);
		}
	}

	/**
	 * Every broadcast goes to the configured action and carries the token so a receiver can ignore
	 * searches it did not start.
	 */
	private void sendMessage(int status, DeviceData data) {
		/**
		 * 1、只有token不为停止状态才可以发送广播： 2、status为BROADCAST_STATUS_RESPONSE的时候 如果data为
		 * null，则不发送广播
		 */
		if (!TOKEN_STOP.equals(token)) {
			// A response without device data is silently dropped.
			if (status == BROADCAST_STATUS_RESPONSE && data == null) {

			} else {
				Intent intent = new Intent(action);
				intent.putExtra(BROADCAST_STATUS, status);
				intent.putExtra(TOKEN, token);
				intent.putExtra(DEVICEDATA, data);
				context.sendBroadcast(intent);
			}
		}
	}

	private void exec() {
		if (!TOKEN_STOP.equals(token)) {
			LetvLog.i(TAG, "Thread start");
			long start = System.currentTimeMillis();
			// If the engine is not running, initUPNPDevices() is retried until it reports started,
			// at most 5 calls; otherwise the native side is only asked to refresh its device list.
			boolean shdown = Engine.getupnpIsStart();
			if (!shdown) {
				int x = 0;
				// 如果没有开始搜索，不会一直尝试 ，5次也就够了
				do {
					Engine.initUPNPDevices();
					x++;
				} while (!Engine.getupnpIsStart() && x < 5);
			} else {
				DlnaMrcp.nativeMrcpRefreshdevies();
			}
			// Do-while, so at least one search runs even if start-up used up the whole timeout;
			// with the default 10000 ms this gives roughly a dozen passes, each rebroadcasting
			// every device found, so receivers see the same device repeatedly.
			do {
				if (TOKEN_STOP.equals(token)) {
					return;
				}
				try {
					searchDevice();
					// An interrupt ends the search without a TIME_OUT broadcast; run() still sends
					// END.
					Thread.sleep(700);
				} catch (InterruptedException e) {
					return;
				}
			} while ((System.currentTimeMillis() - start) <= timeOut);
			// Reached only when the time ran out, never after stopSend() or an interrupt.
			sendMessage(BROADCAST_STATUS_TIME_OUT, null);
		}
	}

	/**
	 * Rebuilt on every searchDevice() pass and read by getDmrDeviceFromUdn() in the same pass; the
	 * method lock keeps the two in step.
	 */
	private String[] uuids = null;
	private String[] deviceVolumes = null;

	private synchronized void searchDevice() {
		String json_dmr_list = DlnaMrcp.nativedlnaMrcpgetMrList();
		if (json_dmr_list != null) {
			LetvLog.i(TAG, "dmr json:" + json_dmr_list);
			try {
				JSONObject jsonObject = new JSONObject(json_dmr_list);
				JSONArray jsonArray = jsonObject.getJSONArray("devices");
				int deviceLen = jsonArray.length();
				System.out.println("json len:" + deviceLen);
				// Sized to the DMR array; slots that parse() never fills stay null and are skipped
				// during matching.
				uuids = new String[deviceLen];
				deviceVolumes = new String[deviceLen];
				parse(jsonArray);
			} catch (Exception e) {
				LetvLog.e(TAG, " search device  json error -" + e.getMessage()
						+ " - json: " + json_dmr_list);
				// A DMR list that cannot be parsed, including a number error thrown out of
				// parse(), skips the UPnP matching for this pass.
				return;
			}

			String json_device_list = UpnpSearchActivity
					.TvCtrlPointGetDeviceList();

			if (json_device_list == null) {
				LetvLog.d(TAG, "upnp json is null ");
			} else {
				try {
					JSONObject jsonObject = new JSONObject(json_device_list);
					int device_count = jsonObject.getInt("device_count");
					LetvLog.d(TAG, "upnp device device_cont" + device_count);
					if (device_count > 0) {
						JSONArray jsonArray = jsonObject
								.getJSONArray("devices");
						int len = jsonArray.length();
						String[] mStrArray = new String[len];

						for (int i = 0; i < len; i++) {
							JSONObject deviceInfoJSONObj = jsonArray
									.optJSONObject(i);
							if (deviceInfoJSONObj != null) {
								String udn = deviceInfoJSONObj
										.getString("device_udn");
								String device_name = deviceInfoJSONObj
										.getString("device_name");
								if (device_name != null) {
									LetvLog.d(TAG,
											"upnp device device_name:"
													+ device_name);
								}
								// devStr ends with the raw udn, so its last 17 characters are the
								// colon-separated suffix that getDmrDeviceFromUdn() later uses as
								// the device name.
								mStrArray[i] = device_name + udn;
								if (udn != null) {
									LetvLog.i(TAG, "upnp device udn:" + udn);
									getDmrDeviceFromUdn(udn, mStrArray[i],
											device_name);
								}
							}
						}
					}
				} catch (JSONException e) {
					// A missing device_udn or device_name key ends the loop, so later devices in
					// this list are not matched on this pass.
					LetvLog.d(TAG, "upnp json error  " + e.getMessage());
				}
			}
		} else {
			LetvLog.d(TAG, "dmr json is null");
		}
	}

	/**
	 * Reduces both the UPnP udn and each DMR uuid to "uuid:" plus a 12-character hex tail, and on
	 * the first match broadcasts a DeviceData for that UPnP device.
	 */
	private void getDmrDeviceFromUdn(
// 33e0afa9-1d97-61d1-bdce-00221508f8e5:14:a5:15:08:f8:e5
			String udn, String devStr, String devName) {
		// Keeps the raw udn; the local udn is rewritten below.
		String devUdn = udn;
		int position = 0;
		// A colon in the last 12 characters means a MAC-style suffix: the last 17 characters have
		// their colons removed. Example: "...-00221508f8e5:14:a5:15:08:f8:e5" becomes
		// "uuid:14a51508f8e5"; an id without such a suffix is left unchanged.
		if (udn.length() >= 12) { // 000122150002
			String buf = udn.substring(udn.length() - 12, udn.length());
			if (buf != null) {
				position = buf.indexOf(":");
			}
			if (position != -1) { // udn:14a51500f8e5
				LetvLog.i("dmr_device", "udn1:" + udn);
				if (udn.length() >= 17) {
					LetvLog.i("dmr_device", "udn2:" + udn);
					buf = udn.substring(udn.length() - 17, udn.length());
					if (buf != null) {
						buf = buf.replace(":", "");// 14a51500f8e5
						if (buf != null) {
							udn = "uuid:" + buf;
							LetvLog.i("dmr_device", "udn3:" + udn);
						}
					}
				}
			}
		}

		if (uuids != null) {
			LetvLog.i("upnp device_the", "size uuid.length" + uuids.length);
			for (int i = 0; i < uuids.length; i++) {
				position = 0;
				// The same tail rule is applied to each DMR uuid; uuids with no colon keep their
				// last 12 characters, and a colon-bearing uuid shorter than 17 is skipped.
				if (uuids[i] != null && uuids[i].length() >= 12) {
					String buf = uuids[i].substring(
							uuids[i].length() - 12, uuids[i].length());
					if (buf != null) {
						LetvLog.i("dmr_device", "buf1:" + buf);
						position = buf.indexOf(":");
					}

					if (position != -1) {// 001f3c14aa090000
						if (uuids[i].length() >= 17) {
							buf = uuids[i].substring(
									uuids[i].length() - 17, uuids[i].length());
							if (buf != null) {
								buf = buf.replace(":", "");// 00221508f8e5
							}
						} else {
							continue;
						}
					}
					if (buf != null) {
						LetvLog.i("dmr_device", "buf2:" + buf);
					}
					String uuidStr = "uuid:" + buf;// 33e0afa9-1d97-61d1-bdce-00221508f8e5:14:a5:15:08:f8:e5
					// Example: udn "uuid:c1s00221508f8e5" has "uuid:c1s" replaced by "uuid:",
					// giving "uuid:00221508f8e5", which matches a DMR uuid ending in
					// "00221508f8e5". An "uuid:other" prefix is handled the same way, but only
					// when the udn neither equals uuidStr nor starts with "uuid:c1s".
					LetvLog.i("dmr_device", "uuid:" + uuidStr);
					// 比对uuid
					/**
					 * 1、如果uuid完全相等或udn以c1s开头，去掉c1s这几个字符后比较是否相等
					 * 2、否则如果udn以other开头，去掉other这几个字符后比较是否相等
					 */
					if ((udn.equalsIgnoreCase(uuidStr) || udn
							.startsWith("uuid:c1s")) ? (udn.replace(
							"uuid:c1s", "uuid:")).equalsIgnoreCase(uuidStr)
							: (udn.startsWith("uuid:other") && (udn.replace(
									"uuid:other", "uuid:")).equalsIgnoreCase(uuidStr))) {
						LetvLog.i("dmr_device",
								"upnp device is the same as dmr device!!!");
						DmrData m = new DmrData();
						m.setUuid(uuids[i]);
						m.setVolume(deviceVolumes[i]);
						m.setDevUdn(devUdn);
						m.setDevStr(devStr);
						m.setDevName(devName);

						DeviceData dData = new DeviceData();
						dData.uuid = uuids[i];
						dData.displayName = devName;
						dData.isUpnpDevice = true;
						int length = devStr.length();
						// Assumes devStr has at least 17 characters, which holds when the udn
						// carried the MAC-style suffix.
						dData.name = devStr.substring(length - 17, length);
						dData.devUdn = devUdn;
						sendMessage(BROADCAST_STATUS_RESPONSE, dData);
						// Only the first matching DMR entry is reported for each UPnP device.
						break;
					}

				}
			}
		}
	}

	/**
	 * Reused scratch buffer for the generic display-name suffix; it is cleared before each use.
	 */
	private StringBuffer addlastStr = new StringBuffer();

	/**
	 * Fills uuids[i] and deviceVolumes[i] for each DMR entry and broadcasts those whose dmr_os is
	 * "dpkk" or "dpkk_letv". A missing key stops the loop, leaving later slots null.
	 */
	private void parse(JSONArray jsonArray) {
		try {
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject actorRelatedObject;
				actorRelatedObject = jsonArray.getJSONObject(i);
				uuids[i] = actorRelatedObject.getString("dmr_uuid");
				deviceVolumes[i] = actorRelatedObject.getString("dmr_M_volume");

				if (actorRelatedObject.has("dmr_os")) {
					String uset_agent = actorRelatedObject.getString("dmr_os");
					String devName = actorRelatedObject.getString("dmr_name");
					DeviceData dData = new DeviceData();
					if (uset_agent.equals("dpkk")) {
						dData.uuid = uuids[i];
						boolean isC1S;
						// Any occurrence of "c1s" in the uuid marks a c1s device, not just a
						// prefix.
						if (dData.uuid != null && dData.uuid.indexOf("c1s") != -1) {
							isC1S = true;
						} else {
							isC1S = false;
						}
						if (isC1S) {
							LetvLog.d("its c1s");
							// dmr_name must be numeric here; a NumberFormatException escapes
							// parse() and is caught by searchDevice().
							dData.displayName = displayNameC1sNames[(Integer
									.valueOf(devName) < displayNameC1sNames.length) ? Integer
									.valueOf(devName) : 0];
						} else {
							LetvLog.d("不包含");
							try {
								addlastStr.setLength(0);
								int intdevName = 0;
								if (!TextUtils.isEmpty(devName)) {
									// Parsed before the uuid check, so a non-numeric dmr_name
									// always falls through to the catch and the raw name is shown.
									intdevName = Integer.valueOf(devName);
								}

								// Suffix rule: a uuid longer than 9 gives its last 4 characters
								// ("uuid:abcdef1234" gives "1234"); length 6 to 9 gives everything
								// after index 5; otherwise the name number followed by the index
								// (name "3" at i=2 gives "32").
								if (!TextUtils.isEmpty(dData.uuid)
										&& dData.uuid.length() > 5) {
									if (dData.uuid.length() > 9) {
										addlastStr.append(dData.uuid
												.substring(dData.uuid.length() - 4));
									} else {
										addlastStr.append(dData.uuid
												.substring(5));
									}
								} else {
									addlastStr.append(intdevName).append(i);
								}
								dData.displayName = "我的电视"
										+ addlastStr.toString();

							} catch (NumberFormatException e) {
								dData.displayName = devName;
							}
						}
						dData.isUpnpDevice = true;
						dData.devUdn = uuids[i];
						dData.name = uuids[i];
						// One-based position in the DMR list, set only for "dpkk" devices.
						dData.level = i + 1;

					} else if (uset_agent.equals("dpkk_letv")) {
						dData.uuid = uuids[i];
						dData.displayName = devName;
						dData.isUpnpDevice = true;
						dData.devUdn = uuids[i];
						dData.name = uuids[i];
					} else {
						// Entries with any other dmr_os are not broadcast, but their uuid stays
						// available for matching.
						continue;
					}
					sendMessage(BROADCAST_STATUS_RESPONSE, dData);
				}
			}
		} catch (JSONException e) {
			LetvLog.d(TAG, " parse json error " + e.getMessage());
		}
	}

	/**
	 * 结束搜索
	 */
	public void stopSend() {
		// Takes effect at the next token check, so a search pass already running may still send
		// results until it reaches a check.
		token = TOKEN_STOP;
	}
}
