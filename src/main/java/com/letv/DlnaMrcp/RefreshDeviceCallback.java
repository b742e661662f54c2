/*
 * Takes notifications from native code and forwards them to the UI. Device list changes become a
 * UPNP_DEVICE_REFLESH broadcast, play results go to a main-looper handler, and input commands
 * either open WriteInputDialogAct or are broadcast to it. The device and input paths do nothing
 * while UpnpSearchActivity.mContext is null.
 */
package com.letv.DlnaMrcp;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.letv.remotecontrol.fragments.act.WriteInputDialogAct;
import com.letv.smartControl.ui.UpnpSearchActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class RefreshDeviceCallback {

    private static final int SHOW_POPUP = 0;
    public static boolean browserDialogFlag = false;
    public static boolean localMediaDialogFlag = false;
    /**
     * Handler on the main looper whose handleMessage is empty, so the SHOW_POPUP sent after a zero
     * play result is taken off the queue and ignored.
     */
    private static Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
        }
    };

    /**
     * Synchronized on the class, so concurrent callbacks broadcast one at a time; deviceInfo is
     * only logged.
     */
    public synchronized static void refreshDeviceCallBack(String deviceInfo) {
        Log.i("------RefreshDeviceCallback-----", deviceInfo);
        if (UpnpSearchActivity.mContext != null) {
            Log.i("------RefreshDeviceCallback-----", "browser");
            Intent intent = new Intent();
            intent.setAction("UPNP_DEVICE_REFLESH");
            UpnpSearchActivity.mContext.sendBroadcast(intent);
        }
    }

    // mrcp_play 接口调用的回调通知函数
    public static void mrcpPlayResultNotify(int ret)

    {
        Log.i("RefreshDeviceCallback", "mrcpPlayResultNotify ret= " + ret);
        if (ret == 0) {
            mHandler.sendEmptyMessage(SHOW_POPUP);
        }
    }

    /**
     * Tracks whether the input dialog is open. It is reset when an "exit" command arrives or the
     * dialog closes.
     */
    public static boolean isOpen =false;

    public static void NotifyInputValue(String insertValue) {
        Intent intent;
        try {
            // The input must be JSON with a command field; otherwise the JSONException trace is
            // printed and nothing is sent.
            String keyCmd = (new JSONObject(insertValue)).getString("command");
            // The first non-exit command opens WriteInputDialogAct. Later commands, and exit
            // itself, are broadcast to the open dialog. Commands are dropped while
            // UpnpSearchActivity.mContext is null.
            if (UpnpSearchActivity.mContext == null) {
                return;
            }
            if(!isOpen&&!keyCmd.equals("exit")){
                intent = new Intent(UpnpSearchActivity.mContext,
                        WriteInputDialogAct.class);
                intent.putExtra("data", insertValue);
                isOpen = true;
                UpnpSearchActivity.mContext.startActivity(intent);
                
            }else {
                if (keyCmd.equals("exit")) {
                    isOpen = false;
                }
                intent = new Intent("com.letv.samescreen.input.get");
                intent.putExtra("data", insertValue);
                UpnpSearchActivity.mContext.sendBroadcast(intent);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Reached after success or after a parse failure; the early return for a null context
        // skips this log.
        Log.i("RefreshDeviceCallback", "NotifyInputValue value is:"
                + insertValue);
    }

}
