/*
 * Sends remote-control input from the phone to a TV, by one of two routes chosen per device: UPnP
 * calls on UpnpSearchActivity when the device is flagged as UPnP, otherwise JSON commands through
 * a RemoteControlManager or coded text messages through PhoneMessageClient. Most send methods
 * follow the same order: reject a null or invalid device, call inintData to refresh the static
 * sender id, token, target id and manager from the Engine singleton, then check login before
 * sending. The fields msg, action and value are static and shared, so each call overwrites what
 * the previous call left. Upload and command replies arrive at the shared callback, which turns a
 * successful upload into a push_image command. The file also holds the exit and reconnect paths
 * and a heartbeat broadcast to room members.
 */
package com.letv.smartControl.dataSend;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.google.gson.Gson;
import com.letv.remotecontrol.CoreService;
import com.letv.smartControl.entity.ControlDataMouse;
import com.letv.smartControl.entity.DeviceData;
import com.letv.smartControl.entity.HeartData;
import com.letv.smartControl.entity.InitServer2Client;
import com.letv.smartControl.entity.RemoteControlManager;
import com.letv.smartControl.entity.ResponseRemote;
import com.letv.smartControl.http.RequestCallback;
import com.letv.smartControl.netty.PhoneMessageClient;
import com.letv.smartControl.service.BackgroundService;
import com.letv.smartControl.tools.Engine;
import com.letv.smartControl.tools.LetvLog;
import com.letv.smartControl.ui.UpnpSearchActivity;

import org.json.JSONException;
import org.json.JSONObject;

import java.net.InetAddress;
import java.net.UnknownHostException;

public class ThreeScreenSendUtils {

	private static final String TAG = "LETV:SmartControl:ThreeScreenSendUtils";

	/**
	 * Built only once: while empty it gets the Engine uid, a fixed suffix and
	 * BackgroundService.IMENUMBER appended, and later calls reuse that text.
	 */
	private static StringBuilder fromID = new StringBuilder();
	private static String toID = null;
	private static String token = null;
	/**
	 * Not reassigned in this class, so every PhoneMessageClient message carries 0.
	 */
	private static int keyCode = 0;
	private static String msg = null;

	private static String action = null;
	/**
	 * Null until the first inintData call made while logged in; after that it is replaced by a
	 * fresh, initialised manager on each such call.
	 */
	private static RemoteControlManager rcManager;
	private static String value = null;

	/**
	 * Token and toID are overwritten only when the Engine returns non-null values, so the last
	 * known values survive a null.
	 */
	private static void inintData() {
		if (Engine.getInstance().getuID() != null) {
			// fromID starts as an empty builder, so the length test is what limits the append to
			// the first call that finds a uid.
			if (fromID == null || fromID.length() == 0) {
				fromID.append(Engine.getInstance().getuID());
				fromID.append("@vendor.example/android-");
				fromID.append(BackgroundService.IMENUMBER.toString());
				if (fromID != null) {
					Log.d(TAG, fromID.toString());
				}
			}
		}

		if (Engine.getInstance().getToken() != null) {
			token = Engine.getInstance().getToken();
		}
		if (Engine.getInstance() != null
				&& Engine.getInstance().getCtrlDeviceData() != null) {
			if (Engine.getInstance().getCtrlDeviceData().uuid != null) {
				toID = Engine.getInstance().getCtrlDeviceData().uuid;
			}
		}


		// The non-UPnP send paths call rcManager only after their own login check, which relies on
		// this block having just run with the same login state.
		if (Engine.getInstance().isLogin()) {
			rcManager = new RemoteControlManager(UpnpSearchActivity.mContext);
			rcManager.init();
		}

	}

	/**
	 * On the UPnP path the X and Y strings are parsed with Integer.parseInt, so non-numeric
	 * coordinates throw NumberFormatException. On the other path they are joined instead, for
	 * example X "120" and Y "45" become the value "120,45".
	 */
	public static boolean sendMouseData(String seq, ControlDataMouse control,
			DeviceData mDevice) {
		boolean isLogin;
		// A compareTo result of 0 means the device matches the CoreService.INVALID_DEVICE
		// sentinel, which is treated the same as null.
		if (mDevice == null || mDevice.compareTo(CoreService.INVALID_DEVICE)==0) {
			return false;
		}

		inintData();
		LetvLog.d("ThreeScreenSendUtil", "sendSoundControl speechText ="
				+ control);
		if (mDevice.isUpnpDevice == true) {
			int ret = UpnpSearchActivity.SendMouseDataByUpnp(mDevice.devUdn,
					Integer.parseInt(control.value.getX()),
					Integer.parseInt(control.value.getY()));
			LetvLog.d("ThreeScreenSendUtil", "sendSoundControl ret =" + ret);
			// Any non-negative result from the UPnP call counts as success.
			if (ret >= 0) {
				return true;
			} else {
				return false;
			}

		} else {
			isLogin = Engine.getInstance().isLogin();
			if (!isLogin) {
				LetvLog.e("TAG", "threescreen is not login!");
				return false;
			}

			String x = control.value.getX();
			String y = control.value.getY();
			action = "mouse_move";
			JSONObject json = new JSONObject();
			// This local variable hides the static value field, which is left unchanged here.
			String value = new StringBuilder(String.valueOf(x)).append(",")
					.append(y).toString();
			try {
				json.put("value", value);
				json.put("action", "mouse");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			msg = json.toString();
			rcManager.sendCMD(msg, callback);
		}

		// On the manager path, true only means the command was handed to rcManager; its outcome
		// arrives later at callback.
		return true;
	}

	/**
	 * Used for key presses and wheel or press events. On the UPnP path cmd is passed on unchanged;
	 * otherwise it ends up as the JSON value.
	 */
	public static boolean sendControlData(String cmd, DeviceData mDevice) {
		boolean isLogin;
		if (mDevice == null || mDevice.compareTo(CoreService.INVALID_DEVICE)==0) {
			return false;
		}
		inintData();
		LetvLog.d("ThreeScreenSendUtil", "sendControlData cmd =" + cmd);

		if (mDevice.isUpnpDevice == true) {
			int ret = UpnpSearchActivity.TvSendCtrolAction(mDevice.devUdn, cmd);

			LetvLog.d("ThreeScreenSendUtil", "sendControlData ret =" + ret);
			if (ret >= 0) {
				return true;
			} else {
				return false;
			}
		} else {
			isLogin = Engine.getInstance().isLogin();
			if (!isLogin) {
				LetvLog.e("ThreeScreenSendUtil", "threescreen is not login!");
				return false;
			}

			// The value field is static. If cmd matches none of these names, value is set to cmd
			// itself.
			if ("up".equals(cmd)) {
				value = "up";
			} else if ("down".equals(cmd)) {
				value = "down";
			} else if ("left".equals(cmd)) {
				value = "left";
			} else if ("right".equals(cmd)) {
				value = "right";
			} else if ("ok".equals(cmd)) {
				value = "ok";
			} else if ("home".equals(cmd)) {
				value = "home";
			} else if ("menu".equals(cmd)) {
				value = "menu";
			} else if ("setting".equals(cmd)) {
				value = "setting";
			} else if ("return".equals(cmd)) {
				value = "return";
			} else if ("volume_up".equals(cmd)) {
				value = "volume_up";
			} else if ("volume_down".equals(cmd)) {
				value = "volume_down";
			} else if ("channel_up".equals(cmd)) {
				value = "channel_up";
			} else if ("channel_down".equals(cmd)) {
				value = "channel_down";
			} else if ("num_1".equals(cmd)) {
				value = "num_1";
			} else if ("num_2".equals(cmd)) {
				value = "num_2";
			} else if ("num_3".equals(cmd)) {
				value = "num_3";
			} else if ("num_4".equals(cmd)) {
				value = "num_4";
			} else if ("num_5".equals(cmd)) {
				value = "num_5";
			} else if ("num_6".equals(cmd)) {
				value = "num_6";
			} else if ("num_7".equals(cmd)) {
				value = "num_7";
			} else if ("num_8".equals(cmd)) {
				value = "num_8";
			} else if ("num_9".equals(cmd)) {
				value = "num_9";
			} else if ("num_0".equals(cmd)) {
				value = "num_0";
			} else if ("mute".equals(cmd)) {
				value = "mute";
			} else if ("power".equals(cmd)) {
				value = "power";
			} else {
				value = cmd;
			}
			action = "control";
			if ("mouse_wheel_down".equals(cmd)) {
				msg = "mouse_wheel_down:";
			} else if ("mouse_wheel_up".equals(cmd)) {
				msg = "mouse_wheel_up:";
			} else if ("mouse_press".equals(cmd)) {
				msg = "mouse_press:";
			}

			LetvLog.d("ThreeScreenSendUtil", "sendDataByNetty");
			// For cmd "ok" the message sent holds value "ok" and action "control".
			JSONObject json = new JSONObject();
			try {
				json.put("value", value);
				json.put("action", "control");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			msg = json.toString();
			rcManager.sendCMD(msg, callback);
		}

		return true;
	}

	/**
	 * Has no UPnP branch: every valid, logged-in call goes through PhoneMessageClient with code
	 * 3002 and the text prefixed by "sound_control:", including for UPnP devices.
	 */
	public static boolean sendSoundControl(String speechText, DeviceData mDevice) {

		boolean isLogin;
		if (mDevice == null || mDevice.compareTo(CoreService.INVALID_DEVICE)==0) {
			return false;
		}
		inintData();

			isLogin = Engine.getInstance().isLogin();

			if (!isLogin) {
				LetvLog.e("TAG", "threescreen is not login!");
				return false;
			} else {
				msg = "sound_control:" + speechText;

				PhoneMessageClient.sendDataByNetty(
						3002, fromID.toString(), toID, keyCode, msg,
						token, mDevice.ip);
			}

		return true;

	}

	/**
	 * On the UPnP path only speechText is sent and cmd is not used. Otherwise the message is cmd,
	 * a colon, then the text; for example "search" and "news" give "search:news", sent with code
	 * 3003.
	 */
	public static boolean sendSpeechData(String cmd, String speechText,
			DeviceData mDevice) {
		boolean isLogin;
		if (mDevice == null || mDevice.compareTo(CoreService.INVALID_DEVICE)==0) {
			return false;
		}
		inintData();
		LetvLog.d("ThreeScreenSendUtil", "sendSpeechData speechText ="
				+ speechText);
		if (mDevice.isUpnpDevice == true) {
			int ret = UpnpSearchActivity.SendInputTextValueByUpnp(
					mDevice.devUdn, speechText);
			LetvLog.d("ThreeScreenSendUtil", "sendSpeechData ret =" + ret);
			if (ret >= 0) {
				return true;

			} else {
				return false;
			}
		} else {

			isLogin = Engine.getInstance().isLogin();

			if (!isLogin) {
				LetvLog.e("TAG", "threescreen is not login!");
				return false;
			}

			msg = cmd + ":" + speechText;

			PhoneMessageClient.sendDataByNetty(
					3003, fromID.toString(), toID, keyCode, msg,
					token, mDevice.ip);
		}

		return true;
	}

	/**
	 * Like sendSoundControl there is no UPnP branch; the message is cmd, a colon, then the url,
	 * sent with code 3004 to the device IP.
	 */
	public static boolean sendNetVideoData(String cmd, String url,
			DeviceData mDevice) {
		boolean isLogin;
		if (mDevice == null || mDevice.compareTo(CoreService.INVALID_DEVICE)==0) {
			return false;
		}
		inintData();

		isLogin = Engine.getInstance().isLogin();
		
		if (!isLogin) {
			LetvLog.e("TAG", "threescreen is not login!");
			return false;
		}
			msg = cmd + ":" + url;
			PhoneMessageClient.sendDataByNetty(3004,
					fromID.toString(), toID, keyCode, msg, token, mDevice.ip);
		return false;
	}

	/**
	 * Takes no device; the upload goes through rcManager, and a reply that reaches callback with
	 * request code 2 carries the URL to push.
	 */
	public static boolean sendLocalMedia(String path) {

		boolean isLogin;
		inintData();
		isLogin = Engine.getInstance().isLogin();

		if (!isLogin) {
			LetvLog.e("TAG", "threescreen is not login!");
			return false;
		}

		rcManager.uploadMedia(path, callback);
		return false;
	}

	public static boolean sendLocalImageData(String url, String fileName) {

		boolean isLogin;
		inintData();

		isLogin = Engine.getInstance().isLogin();
		if (!isLogin) {
			LetvLog.e("TAG", "threescreen is not login!");
			return false;
		} else {

			LetvLog.e("TAG", "tomas  push Image  " + url);

			rcManager.uploadMedia(url, callback);
		}
		return false;
	}

	/**
	 * When not logged in and exit is true, the engine is shut down and System.exit(0) ends the
	 * process, so the return after it is never reached. When logged in, only the Engine exit flag
	 * is set.
	 */
	public static boolean sendExitData(boolean exit) {
		boolean isLogin;
		isLogin = Engine.getInstance().isLogin();
		if (!isLogin) {
			LetvLog.e("TAG", "threescreen is not login!");
			if (exit) {
				Engine.getInstance().exitThreeScreen();
				System.exit(0);
			}
			return false;
		} else {
			Engine.getInstance().setExit(true);
			return true;
		}
	}

	/**
	 * When not logged in, the engine is torn down, initialised again with the given room, password
	 * and device name, and the background service is started; false then means a reconnect was
	 * started, while true means only the exit flag was set.
	 */
	public static boolean sendExitDataAndConnect(Context context,
			String roomName, String userPwd, String deviceName) {
		boolean isLogin;
		isLogin = Engine.getInstance().isLogin();
		if (!isLogin) {
			LetvLog.e("TAG", "threescreen is not login!");

			Engine.getInstance().exitThreeScreen();

			Engine.getInstance().init(context,roomName,userPwd,deviceName);
			startBackgroundService(context);

			return false;
		} else {
			Engine.getInstance().setExit(true);
			return true;
		}
	}

	/**
	 * Explicit intent naming BackgroundService, so no intent filter is needed.
	 */
	private static void startBackgroundService(Context context) {
		Intent i = new Intent();
		i.setClass(context, BackgroundService.class);
		context.startService(i);
	}

	// After an upload succeeds, pushes the returned media URL to the TV.
	private static RequestCallback callback = new RequestCallback() {

		@Override
		public void onCancel(int requestCode) {
			
		}

		@Override
		public void onError(int requestCode, String respond) {
			
		}

		@Override
		public void onStart(int requestCode) {
			
		}

		// Only request code 2 is handled; other codes fall through to the default branch and
		// nothing happens.
		@Override
		public void onSuccess(int requestCode, String jsonContent) {
			Gson gson = new Gson();
			switch (requestCode) {

			case 2:
				// Gson returns null for empty content, which ends the handler early; the parsed
				// object is otherwise used only as this check.
				ResponseRemote data = gson.fromJson(jsonContent,
						ResponseRemote.class);
				if (data == null) {
					return;
				}
				try {
					JSONObject obj = new JSONObject(jsonContent);
					// A reply without a data object or url string throws JSONException, which is
					// caught below, so no push is sent.
					JSONObject dataObj = obj.getJSONObject("data");
					String url = dataObj.getString("url");

					if (url != null) {
						JSONObject json = new JSONObject();
						try {
							json.put("value", url);
							json.put("action", "push_image");
						} catch (JSONException e) {
							e.printStackTrace();
						}
						msg = json.toString();
						rcManager.sendCMD(msg, callback);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}

				break;

			default:
				break;
			}
		}

	};


	/**
	 * Tells each member of the room list that this phone is in the room: one heartbeat over UDP
	 * to the member's ip and port. Members without an address, and this phone, are skipped.
	 */
	public static void sendListAllHeart() {
		InitServer2Client server2Client = Engine.getInstance().getmInitServer2Client();
		if (server2Client == null || server2Client.getMembers() == null) {
			return;
		}
		for (DeviceData member : server2Client.getMembers()) {
			if (member.ip == null || member.port == null
					|| Engine.getInstance().getClientId().equals(member.uuid)) {
				continue;
			}
			try {
				// Each member gets its own sequence number and a heartbeat addressed to its uuid;
				// a bad IP or port is logged and the loop moves on to the next member.
				String seq = Engine.getInstance().createSeq();
				HeartData heartData = DataUtils.getHeartData(seq);
				heartData.setToid(member.uuid);
				SendUtils.getInstance().sendUDPData(seq, heartData.jsonString(),
						InetAddress.getByName(member.ip), Integer.parseInt(member.port), 3000, null);
			} catch (UnknownHostException e) {
				LetvLog.e(TAG, "bad member address " + member.ip);
			} catch (NumberFormatException e) {
				LetvLog.e(TAG, "bad member port " + member.port);
			}
		}
	}

}
