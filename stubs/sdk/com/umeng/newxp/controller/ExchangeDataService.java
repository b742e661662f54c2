// Stand-in for the Umeng ad wall SDK (com.umeng.newxp), which no registry serves: the data of one ad
// slot. There is no ad server, so the slot holds no ads and preloading reports 0 new tips.
package com.umeng.newxp.controller;

import android.content.Context;
import android.util.Log;

public class ExchangeDataService {
	private final String slotId;

	public ExchangeDataService(String slotId) {
		this.slotId = slotId;
	}

	public void preloadData(Context context, XpListenersCenter.NTipsChangedListener listener, int count) {
		Log.d("ExchangeDataService", "preload slot " + slotId + " (" + count + " items): no ads");
		if (listener != null) listener.onChanged(0);
	}
}
