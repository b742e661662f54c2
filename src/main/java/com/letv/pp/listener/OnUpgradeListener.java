package com.letv.pp.listener;

/**
 * CDE升级回调: LeService reports the libcde upgrade (UpgradeTask) and network changes through it.
 */
public interface OnUpgradeListener {

	/** 升级的百分比 */
	void progress(int percent);

	/** 升级结果 result:true 成功 false 失败 */
	void completed(boolean result);

	/** 网络连接变化 */
	void networkChanged(int networktype);
}
