/*
 * Turns broadcasts that add, remove or clear a device into one callback on the listener given to
 * setListener, passing on the boolean flag carried in the intent; any other action is ignored, as
 * is any broadcast that arrives before a listener is set.
 */
package com.letv.discovery.proxy;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class DeviceChangeBrocastReceiver extends BroadcastReceiver {

    private static final String TAG = DeviceChangeBrocastReceiver.class.getSimpleName();
    private IDeviceChangeListener mListener;

    public void setListener(IDeviceChangeListener mListener) {
        this.mListener = mListener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
            if ("com.letv.dmp.add_device".equalsIgnoreCase(action)
                    || "com.letv.dmp.remove_device".equalsIgnoreCase(action)
                    || "com.letv.dmp.clear_device".equalsIgnoreCase(action)) {

                // The flag is false when the intent does not carry this extra.
                boolean isSelDeviceChange = intent.getBooleanExtra("com.letv.dmp.remove_extra_flag", false);
                if (mListener != null) {
                    Log.d(TAG, "device changed!");
                    mListener.onDeviceChange(isSelDeviceChange);
                }
        }
    }

}
