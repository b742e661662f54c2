/*
 * Receives JSON datagrams on the shared UDP socket and reports each message's seq to SendUtils. It
 * answers "heart" messages with a reply heartbeat sent back to the sender's address and port. An
 * "r_init" datagram gets its seq reported but is otherwise ignored. The loop stops when the socket
 * is missing or when stopUDPReceiveThread clears the flag.
 */
package com.letv.smartControl.socketThread;

import android.util.Log;

import com.letv.smartControl.dataSend.DataUtils;
import com.letv.smartControl.dataSend.SendUtils;
import com.letv.smartControl.entity.RHeartData;
import com.letv.smartControl.tools.Engine;
import com.letv.smartControl.tools.LetvLog;
import com.letv.smartControl.tools.LetvUtils;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

import org.json.JSONObject;

public class UDPReceiveThread extends Thread {

	private boolean receiveThread = true;

	public UDPReceiveThread() {
		this.setName("UDPReceiveThread");
	}

	@Override
	public void run() {
		while (receiveThread) {
			try {
				// 接收数据
				byte data[] = new byte[1024];
				DatagramPacket packet = new DatagramPacket(data, data.length);
				DatagramSocket UDPsocket = Engine.getInstance().getUDPsocket();
				if (UDPsocket != null) {
					UDPsocket.receive(packet);
					String s = new String(data, 0, packet.getLength());
					LetvLog.d("TAG", "give UDP message:" + s);

					if (!LetvUtils.checkIsJson(s)) {
						Log.e("TAG",
								"TCPReceiveThread give TCP message JSON error, Is not a valid JSON string.");
						continue;
					} else {
						JSONObject jobj = new JSONObject(s);
						String action = (String) jobj.get("act");
						String seq = "" + jobj.get("seq");
						SendUtils.getInstance().successData(seq);

						if (action != null && action.equals("r_init")) {
						} else if (action != null && action.equals("heart")) {
							// The reply goes to the heartbeat's source address and port, with a
							// 3000 ms timeout and no listener.
							InetAddress host = packet.getAddress();
							int portnum = packet.getPort();

							RHeartData mRHeartData = DataUtils.getRHeartData(seq);
							// 通过发送数据的方式，向主机发送数据
							SendUtils.getInstance().sendUDPData(seq,
									mRHeartData.jsonString(), host, portnum,
									3000, null);
						}
					}
				} else {
					LetvLog.e("TAG", "UDPReceiveThread UDPsocket is null");
					receiveThread = false;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Only clears the flag. A thread blocked in receive keeps waiting until the next datagram
	 * arrives or the socket fails.
	 */
	public void stopUDPReceiveThread() {
		receiveThread = false;
		LetvLog.d("TAG", "stop background UDP Receive Thread");
	}
}
