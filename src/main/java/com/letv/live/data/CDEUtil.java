/*
 * Keeps one lazily created object that builds a CdeHelper from the host context and a fixed
 * parameter string, starts it and records a started flag. initCDE must run before stopCDE, because
 * stopCDE uses the helper without a null check. stopCDE leaves the flag as it is.
 */
package com.letv.live.data;

import android.content.Context;

import cn.com.daldenia.util.HostInfo;
import cn.gardario.common.util.LogUtil;

import com.letv.pp.func.CdeHelper;
import com.letv.pp.listener.OnServiceConnectionListener;

/**
 * 实施管理CDE组件工作
 * 
 */

public class CDEUtil{

    private static final String TAG = "CDEUtil";

    private CdeHelper mCdeHelper;

    /**
     * 上下文
     */
    private Context mContext;
    private static CDEUtil mInstance;
    private String cdePrams;
    private boolean isCDEStarted;

    public boolean isCDEStarted() {
    	return isCDEStarted;
    }

    public void setCDEStarted(boolean started) {
    	isCDEStarted = started;
    }

    public CdeHelper getmCdeHelper() {
    	return mCdeHelper;
    }

    public void setmCdeHelper(CdeHelper mCdeHelper) {
    	this.mCdeHelper = mCdeHelper;
    }

    private CDEUtil() {
    	mContext = HostInfo.getContext();
		initCdePrams();
	}

	/**
	 * Synchronized, so first calls from several threads still build only one instance.
	 */
	public static synchronized CDEUtil getInstance() {
		if(mInstance == null) {
			mInstance =  new CDEUtil();
		}
		return mInstance;
	}

    /**
     * 初始化CDE组件
     */
    public void initCDE() {
		mCdeHelper = CdeHelper.getInstance(mContext, cdePrams);
		mCdeHelper.setOnServiceConnectionListener(new OnServiceConnectionListener() {
			
			@Override
			public void onServiceConnected() {
				LogUtil.d(TAG, "mCdeHelper onServiceConnected");
			}
			
			@Override
			public void onServiceDisconnected() {
				LogUtil.d(TAG, "mCdeHelper onServiceDisconnected");
			}
		});
    	mCdeHelper.start();
    	// Set only after start returns, so a start that throws leaves the flag false.
    	isCDEStarted = true;
    }

    public void stopCDE() {
    	mCdeHelper.stop();
    	mCdeHelper = null;
    }

	/**
	 * init the cde prams
	 */
	private void initCdePrams() {
		// The int literals join as decimal text, giving
		// port=6990&app_id=100&ostype=android&channel_default_multi=0.
		this.cdePrams = "port=6990" + "&app_id=" + 100 + "&ostype=" + "android" + "&channel_default_multi=" + 0;
	}
}
