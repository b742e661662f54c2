/*
 * Background thread that listens on UDP port 5671 for broadcast announcements during a window of
 * about three seconds. Each packet containing TVC201311 has its status and server ID parsed, and a
 * message 32 carrying name/ip/id is sent to the handler. When the window ends, message 33 reports
 * the number of matches and the loop exits. A setup failure sends message 35 with the error text.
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

public class Receive extends Thread implements Runnable {
	// Variables specific for network process
	private static final String TAG="Receive";
	/**
	 * Static, so it is shared by every instance; getLocalIpAddress writes it.
	 */
	private static String mLocalIP = null;
	public static final int RECEIVEPORT = 5671;
	// Handler for broadcast message process 
	private Handler handler;
	/**
	 * Number of matched announcements, reported as arg1 of message 33.
	 */
	private int mGettingCnt=0;
	private Context mContext;
	private long mCurrentTime=0;
	/**
	 * Set only once before the loop, so the elapsed gap is measured from the start. A check
	 * passing at 2900 ms can still block in receive until about 5900 ms, and the next iteration
	 * then stops.
	 */
	private long mLastTime=0;
	private String mIpStr=null;
	private String mServerID=null;
	// Constructor function
	public Receive(Context context, Handler hd) {
		mContext = context;
		this.handler = hd;
	}
	
	@Override
    public void run() {
		try {
			// Kept across packets, so a match with neither BUSY nor READY reuses the previous
			// status, which is 0 at first.
			int isReady = 0;
			// Also fills mLocalIP; a failure here goes to the outer catch and sends message 35.
			InetAddress serverAddr = InetAddress.getByName(getLocalIpAddress());
			// Binds to the wildcard address so that broadcast announcements are received.
			DatagramSocket socket = new DatagramSocket(RECEIVEPORT);
			// Datagrams longer than 40 bytes are truncated to fit this buffer.
			byte[] buf = new byte[40];
			DatagramPacket packet = new DatagramPacket(buf, buf.length);
			// A timed-out receive throws, the inner catch logs it, and the loop re-checks the
			// elapsed time.
			socket.setSoTimeout(3000);
			
			mCurrentTime = System.currentTimeMillis();
			mLastTime = mCurrentTime;
			while (!Thread.currentThread().isInterrupted()) {
				try {
					mCurrentTime = System.currentTimeMillis();
					long gapOfTime = mCurrentTime - mLastTime;
					LetvLog.d(TAG,"gapOfTime is "+gapOfTime);
					if(gapOfTime <= 3000){
						socket.receive(packet);
						if(packet.getData() != null){
							// The packet buffer is reused without being cleared, so only the
							// bytes received in this packet are decoded.
							String serverName = new String(packet.getData(), packet.getOffset(), packet.getLength(), "utf-8");
							if(serverName.matches(".*TVC201311.*")){
								if(serverName.matches(".*BUSY.*")){
									isReady = 67;
								}else if(serverName.matches(".*READY.*")){
									isReady = 68;
								}
								// Takes the third '/'-separated field, so "a/b/c" gives "c". With
								// fewer fields the index throws, the inner catch handles it, and
								// the packet is neither counted nor reported.
								mServerID = serverName.split("/")[2];
								String name = mContext.getString(R.string.android_pc);
								mGettingCnt++;
								showMsg(32, isReady,name +"/"+packet.getAddress().toString().split("/")[1]+"/"+mServerID);
								mIpStr = packet.getAddress().toString().split("/")[1];
								LetvLog.d(TAG,"Server name is "+serverName+"  mServerID is  "+mServerID+"  mIpStr is "+mIpStr);
							}
						}
					}else{
						showMsg(33,mGettingCnt,null);
						break;
					}
				} catch (Exception e) {
					LetvLog.e(TAG, "S: Error" + e.getMessage());
				}
			}
			socket.close();
		} catch (Exception e) {
			LetvLog.e(TAG, "S: Error" + e.getMessage());
			showMsg(35,0,"R: Error" + e.getMessage());
		}
	}

	/**
	 * DhcpInfo stores the address least significant byte first, so 0x0501A8C0 becomes 192.168.1.5.
	 */
	private String getLocalIpAddress() throws IOException {

		WifiManager wifi = (WifiManager) mContext
				.getSystemService(Context.WIFI_SERVICE);
		DhcpInfo dhcp = wifi.getDhcpInfo();
		byte[] ipbyte = new byte[4];
		int ipInt = dhcp.ipAddress;
		for (int k = 0; k < 4; k++) {
			ipbyte[k] = (byte) ((ipInt >> k * 8) & 0xFF);
		}
		mLocalIP = InetAddress.getByAddress(ipbyte).getHostAddress().toString();
		return mLocalIP;
	}

	private void showMsg(int Msg, int arg1, String obj) {
		Message mess = Message.obtain(this.handler);
		mess.what = Msg;
		mess.arg1 = arg1;
		// String.valueOf turns a null argument into the text "null", so message 33 carries that
		// string.
		mess.obj = String.valueOf(obj);
		mess.sendToTarget();
	}
}
