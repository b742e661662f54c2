package com.letv.remotecontrol.fragments.downloader;

/**
 * 专门处理下载状态的view接口
 * 主要是为了helper类管理状态用
 *
 */
public interface AbstractDownloadStatView {

	/**
	 * 供helper类调用这个方法来动态改变状态
	 * @param statCode 状态码
	 */
	void updateState(int statCode);
	
	/**
	 * 定义了一个标记号，必须保证每个控件的标记号独一无二
	 * @param uuid 每个实现了AbstractDownloadView接口的view都有一个唯一的标记号用于判断
	 */
	void setVideouuid(String uuid);
	
	/**
	 * 用于获取标记号来判断是否需要改变状态
	 * @return 每个实现了AbstractDownloadView接口的view都有一个唯一的标记号用于判断
	 */
	String getVideouuid();
	
	/**
	 * The factory uses this to find and unbind the proxy it created for a view before binding a
	 * new one.
	 */
	void setDownlaodStatViewProxy(AbstractDownloadStatView proxy);
	AbstractDownloadStatView getDownlaodStatViewProxy();
}
