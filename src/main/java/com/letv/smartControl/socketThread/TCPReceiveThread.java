/*
 * Reads newline-terminated JSON messages from the shared TCP socket and applies them to the
 * engine. Each message's seq is reported to SendUtils. An "r_init" reply stores the device list,
 * broadcasts a device update and marks the user logged in. A "refresh" replaces the list and
 * broadcasts the same update. Both then send a list-wide heartbeat. When the stream ends, the
 * thread either stops (engine exiting) or, if logged in, closes the three-screen session and
 * starts the background service.
 */
package com.letv.smartControl.socketThread;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.letv.smartControl.dataSend.SendUtils;
import com.letv.smartControl.dataSend.ThreeScreenSendUtils;
import com.letv.smartControl.entity.InitServer2Client;
import com.letv.smartControl.service.BackgroundService;
import com.letv.smartControl.tools.Engine;
import com.letv.smartControl.tools.JsonParser;
import com.letv.smartControl.tools.LetvLog;
import com.letv.smartControl.tools.LetvUtils;

import java.io.IOException;
import java.io.InputStream;
import java.net.Socket;

import org.json.JSONObject;

public class TCPReceiveThread extends Thread {
	/**
	 * Loop flag; cleared when the socket is missing, at end of stream while the engine is exiting,
	 * or by stopTCPReceiveThread.
	 */
	private boolean receiveThread = true;
	/**
	 * Kept as a field so stopTCPReceiveThread can close the stream this thread is reading.
	 */
	private InputStream in = null;
	private Context context = null;

	public TCPReceiveThread(Context context) {
		this.setName("TCPReceiveThread");
		this.context = context;
	}

	@Override
	public void run() {
		while (receiveThread) {
			try {
				Socket TCPsocket = Engine.getInstance().getTCPsocket();
				if (TCPsocket != null) {
					in = TCPsocket.getInputStream();
					StringBuilder sBuilder = new StringBuilder();
					byte cbuf[] = new byte[1024];
					int len = 0;
					// Reads 1024-byte chunks until the accumulated text ends with a newline, which
					// marks the end of one message. Bytes are decoded with the platform default
					// charset.
					while ((len = in.read(cbuf)) != -1) {
						String temp = new String(cbuf, 0, len);
						sBuilder.append(temp);
						if (sBuilder.toString().endsWith("\n")) {
							break;
						}
					}
					// A -1 from read means the peer closed the stream.
					if (len == -1) {
						// -1表示接收有问题了
						if (Engine.getInstance().isExit()) {
							receiveThread = false;
						} else {
							if (Engine.getInstance().isLogin()) {
								Engine.getInstance().exitThreeScreen();
								startBackgroundService();
								LetvLog.d(
										"TAG",
										"TCPReceiveThread is break off from server, stop all background Thread!");
							}
						}
					}
					String jsonStr = sBuilder.toString();
					LetvLog.d("TAG", "give TCP message is : " + jsonStr);

					if (!LetvUtils.checkIsJson(jsonStr)) {
						Log.e("TAG",
								"TCPReceiveThread give TCP message JSON error, Is not a valid JSON string。");
						continue;
					} else {
						JSONObject jobj = new JSONObject(jsonStr);
						// A missing "act" or "seq" key makes get throw; the catch below prints it
						// and the loop goes on to the next read.
						String action = (String) jobj.get("act");
						String seq = "" + jobj.get("seq");
						// The seq is reported before dispatching, for every parsed message
						// whatever its action.
						SendUtils.getInstance().successData(seq);

						if (action != null && action.equals("r_init")) {
							InitServer2Client mInitServer2Client = JsonParser
									.parseInitServer2Client(jsonStr);
							Engine.getInstance().setmInitServer2Client(
									mInitServer2Client);
							sendBroadcast("com.letv.updateDevice");
							Engine.getInstance().setLogin(true);
							// 发送心跳告知服务器设备列表
							ThreeScreenSendUtils.sendListAllHeart();
						} else if (action != null && action.trim().equals("refresh")) {
							InitServer2Client server2Client = JsonParser
									.parseInitServer2Client_refresh(jsonStr);
							Engine.getInstance().setmInitServer2Client(
									server2Client);
							sendBroadcast("com.letv.updateDevice");
							// 发送心跳告知服务器设备列表
							ThreeScreenSendUtils.sendListAllHeart();
						}
					}
				} else {
					LetvLog.e("TAG", "TCPReceiveThread  TCPsocket is null");
					receiveThread = false;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Clears the flag, then shuts down both directions of the shared socket and closes the stream.
	 * A read blocked in run then returns, and the loop can see the cleared flag.
	 */
	public void stopTCPReceiveThread() {
		receiveThread = false;
		Socket tempSocket = Engine.getInstance().getTCPsocket();
		if (tempSocket != null) {
			try {
				tempSocket.shutdownInput();
				tempSocket.shutdownOutput();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		if (in != null) {
			try {
				in.close();
				in = null;
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		LetvLog.d("TAG", "stop background TCP Receive Thread");
	}

	/**
	 * 发送广播
	 */
	private void sendBroadcast(String action) {
		Intent intent = new Intent();
		intent.setAction(action);
		context.sendBroadcast(intent);
	}

	/**
	 * 启动后台服务
	 */
	private void startBackgroundService() {
		if (Engine.getInstance().context != null) {
			Intent service = new Intent();
			service.setClass(Engine.getInstance().context,
					BackgroundService.class);
			Engine.getInstance().context.startService(service);
		}
	}
}
