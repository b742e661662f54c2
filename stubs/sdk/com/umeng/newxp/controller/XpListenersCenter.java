// Stand-in for the Umeng ad wall SDK (com.umeng.newxp), which no registry serves: its listener types.
package com.umeng.newxp.controller;

import android.view.View;

public class XpListenersCenter {
	/** What an ad item's action button does. */
	public enum FitType { OPEN, DOWNLOAD, NEW, BROWSE, PHONE }

	/** Told how many new ads (tips) the slot has. */
	public interface NTipsChangedListener {
		void onChanged(int count);
	}

	/** Told of each ad item view and its action type. */
	public interface AdapterListener {
		void onFitType(View fitView, FitType fitType);
	}
}
