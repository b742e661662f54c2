/*
 * Classifies the current connection by scanning all networks for the first one in CONNECTED state.
 * It returns WIFI, MOBILE, CMWAP (2) for a cmwap APN, 0 when there is no ConnectivityManager, and
 * DISAVAILABLE when nothing is connected.
 */
package cn.com.daldenia.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetUtil {
	private static final int CMWAP = 2;
	private static final int GSM = 2;
	public static final int WIFI = 1;
	public static final int MOBILE = 3;
	public static final int DISAVAILABLE = -1;

	public static int isNetworkAvailable(Context context) {
		ConnectivityManager connectivity = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connectivity == null) {
			// 无网络
			return 0;
		} else {
			NetworkInfo[] info = connectivity.getAllNetworkInfo();
			if (info != null) {
				// The first connected network decides the result; a connected network of another
				// type is skipped.
				for (int i = 0; i < info.length; i++) {
					if (info[i].getState() == NetworkInfo.State.CONNECTED) {
						NetworkInfo netWorkInfo = info[i];
						if (netWorkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
							return NetUtil.WIFI;
						} else if (netWorkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
							String apn = netWorkInfo.getExtraInfo();
							// APN names are compared ignoring case; a null extra info counts as
							// MOBILE.
							if (!"cmwap".equalsIgnoreCase(apn)
									&& !"cmwap:gsm".equalsIgnoreCase(apn)) {
								return NetUtil.MOBILE;
							}
							return NetUtil.CMWAP;
						}
					}
				}
			}
		}

		return NetUtil.DISAVAILABLE;
	}
}
