/*
 * Wrapper that forwards state updates and the uuid getter and setter to one wrapped status view,
 * doing nothing or returning null when that view is null.
 */
package com.letv.remotecontrol.fragments.downloader;

public class DownloadStatViewProxy implements AbstractDownloadStatView {

	private AbstractDownloadStatView downloadStatView;
	
	public DownloadStatViewProxy(AbstractDownloadStatView downloadStatView){
		this.downloadStatView = downloadStatView;
	}
	
	@Override
	public void updateState(int statCode) {
		if(downloadStatView != null){
			downloadStatView.updateState(statCode);
		}
	}

	@Override
	public void setVideouuid(String uuid) {
		if(downloadStatView != null){
			downloadStatView.setVideouuid(uuid);
		}
	}

	@Override
	public String getVideouuid() {
		return downloadStatView != null ? downloadStatView.getVideouuid() : null;
	}

	/**
	 * Proxies keep no proxy of their own: the setter ignores its argument and the getter returns
	 * null.
	 */
	@Override
	public void setDownlaodStatViewProxy(AbstractDownloadStatView proxy) {
		
	}

	@Override
	public AbstractDownloadStatView getDownlaodStatViewProxy() {
		return null;
	}

}
