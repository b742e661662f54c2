// Stand-in for the Umeng ad wall SDK (com.umeng.newxp), which no registry serves: puts a slot's ads
// into a list. The stand-in's slots hold no ads, so the list stays empty and the listener is not called.
package com.umeng.newxp.view;

import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.ListView;

import com.umeng.newxp.controller.ExchangeDataService;
import com.umeng.newxp.controller.XpListenersCenter;

public class ExchangeViewManager {
	public ExchangeViewManager(Context context, ExchangeDataService dataService) {
	}

	public void addView(ViewGroup container, ListView listView, XpListenersCenter.AdapterListener listener) {
		Log.d("ExchangeViewManager", "no ads to show");
	}
}
