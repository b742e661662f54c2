/*
 * Tracks in a static flag whether the device has an active, connected network, and broadcasts a
 * connectivity-change intent when that flag changes.
 */
package cn.gardario.voicetv.connection;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkStateHelper {
    /**
     * Starts at 1 (connected), so a first call that finds no network sends the broadcast.
     */
    private static int connectionState = 1;

    public static boolean updateConnectionState(Context context) {
        int preConnectionState = connectionState;
        if (isNetworkConnected(context)) {
            connectionState = 1;
        } else {
            connectionState = 0;
        }
        if (!(preConnectionState == connectionState || context == null)) {
            context.sendBroadcast(new Intent("cn.gardario.letvassistant.intent.action.CONNECTIVITY_CHANGE"));
        }
        return connectionState > 0;
    }

    public static boolean isNetworkConnected(Context context) {
        // A null active network counts as disconnected.
        NetworkInfo networkInfo = ((ConnectivityManager) context.getSystemService("connectivity")).getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }
}
