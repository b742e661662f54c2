/*
 * A thread that sends a text string resource as a UDP broadcast to the Wi-Fi subnet on port 5670,
 * 30 times at 100 ms intervals, and reports progress to the given handler as message 35. Any
 * exception, including an interrupt during the sleep, is logged and ends the run.
 */
package com.renvivo.RemoTouch.TVController.rtouch;

import android.content.Context;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Message;

import com.letv.smartControl.R;
import com.letv.smartControl.tools.LetvLog;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

public class SendBroadcast extends Thread implements Runnable {
	private static final String TAG = "SendBroadcast";
	private Handler	handler;
	
	public static final int	BROADCASTPORT = 5670;
	public Context mContext = null;
	
	public SendBroadcast(Context context, Handler handler) {
		this.handler = handler;
		mContext = context;
	}

	InetAddress getBroadcastAddress() throws IOException {
	    WifiManager wifi = (WifiManager)mContext.getSystemService(Context.WIFI_SERVICE);
	    DhcpInfo dhcp = wifi.getDhcpInfo();

	    int broadcast = (dhcp.ipAddress & dhcp.netmask) | ~dhcp.netmask;
	    byte[] quads = new byte[4];
	    // Takes the lowest byte first, so quads[0] gets bits 0 to 7 of the int.
	    for (int k = 0; k < 4; k++)
	      quads[k] = (byte) ((broadcast >> k * 8) & 0xFF);
	    return InetAddress.getByAddress(quads);
	}
	
	public void run() {
		try {
			InetAddress serverAddr = getBroadcastAddress();
			DatagramSocket socket = new DatagramSocket();
			socket.setBroadcast(true);

            String str = mContext.getString(R.string.broadcast_to_server);
			byte[] buf = str.getBytes();
			
			DatagramPacket packet = new DatagramPacket(buf, buf.length, serverAddr, BROADCASTPORT);
			showMsg(35, "S: Sending : " + new String(buf));
			
			int sendCnt = 0;
			// Stops after 30 sends, about 3 seconds, or when the interrupt flag is set before a
			// send.
			while (!Thread.currentThread().isInterrupted() && sendCnt != 30) {
				socket.send(packet);
				Thread.sleep(100); 
				sendCnt ++;
			}
			
			showMsg(35, "S: Send ok");
			socket.close();
			if (socket.isClosed()) {
				showMsg(35, "Send Socket Closed");
			} else {
				showMsg(35, "Send Socket Not Closed");
			}

		} catch (Exception e) {
			LetvLog.e(TAG, "S: Error" + e.getMessage());
		}
	}
	
    private void showMsg(int ret, String s) {
	    // The message is bound to handler, so sendToTarget delivers it there.
	    Message mess = Message.obtain(handler);
	    mess.what = ret;

	    mess.obj = String.valueOf(s);
	    mess.sendToTarget();
    }
}
