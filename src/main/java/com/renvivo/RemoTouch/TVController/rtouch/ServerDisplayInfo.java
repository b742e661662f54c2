/*
 * Runs on its own thread to fetch the remote display's geometry once the activity opens its
 * connections. It asks the native layer for a shot and for display info, then polls a ready flag.
 * It gives up if either connection is down or after five failed tries, posting message 4097. On
 * success it copies ten floats into the activity's fields and posts message 37 to the activity's
 * main handler.
 */
package com.renvivo.RemoTouch.TVController.rtouch;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.letv.smartControl.tools.LetvLog;
import com.renvivo.RemoTouch.TVController.cast.NativeSetup;

public class ServerDisplayInfo extends Thread implements Runnable {
	/**
	 * Both fields are static, so building another instance replaces the activity and handler that
	 * every instance uses.
	 */
	private static RtouchActivity mRtouch	= null;
	public static Handler	mHandler		= null;

	public ServerDisplayInfo(Context c){
		this.mRtouch	= (RtouchActivity)c;
		this.mHandler	= mRtouch.mMainHandler;
	}	

	public void run(){
		try{ 
			mRtouch.openConnection();
			float[] displayInfo;
			int retrycount = 0;
			// Each pass sleeps about 500 ms, so five failed passes end after roughly 2.5 s; an
			// interrupt during a sleep throws and lands in the catch below.
			while(!Thread.currentThread().isInterrupted()){
				NativeSetup.RequestShootMe();
				Thread.sleep(200);
				NativeSetup.RequestDisplayInfo();
				Thread.sleep(300);
				boolean deviceInfoFlag = NativeSetup.GetDisplayInfoFlag();
				LetvLog.d("retrycount is " + retrycount + "   deviceInfoFlag is " + deviceInfoFlag );
				if (deviceInfoFlag == true){
					break; 
				}
				retrycount++;
				if(mRtouch.mIsTouchConnected == false || mRtouch.mIsMirrorConnected == false) {
					LetvLog.d("TCP Open error");
					return;
				} else {
					if(retrycount == 5 && deviceInfoFlag != true){
						showMsg(4097,0,null);
						return;
					}
				}
			}
			displayInfo = NativeSetup.GetDisplayInfo();
			mRtouch.mWidthSvr = displayInfo[0];
			mRtouch.mHeightSvr = displayInfo[1];
			mRtouch.mSoftKeyBackX = displayInfo[2];
			mRtouch.mSoftKeyBackY = displayInfo[3];
			mRtouch.mSoftKeyHomeX = displayInfo[4];
			mRtouch.mSoftKeyHomeY = displayInfo[5];
			mRtouch.mSoftKeyRecentX = displayInfo[6];
			mRtouch.mSoftKeyRecentY = displayInfo[7];
			mRtouch.mSoftKeyPosition = displayInfo[8];
			mRtouch.mSoftKeyHeight = displayInfo[9];
			showMsg(37,0,null);
		}
		catch(Exception e){
			LetvLog.e("Get Server Display Info Error" + e.getMessage());
		}
	}	
	private void showMsg(int msg,int args1,String arg) {
		Message mess = Message.obtain(mHandler);
		mess.what = msg;
		mess.arg1 = args1;
		// String.valueOf on a null String yields the text "null", so callers passing null still
		// send a non-null obj.
		mess.obj = String.valueOf(arg);
		mess.sendToTarget();
	}
}
