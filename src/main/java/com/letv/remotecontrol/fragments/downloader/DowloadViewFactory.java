/*
 * Process-wide observer that pushes download states onto registered status views. An Observable
 * delivers a List<DownInfo>, and each bound view whose videouuid equals an entry's name gets that
 * entry's state, first match only. The last list is kept in haveDownlist so a view checked later
 * is updated at once. removeStatView unbinds a view and resets it to state -1.
 */
package com.letv.remotecontrol.fragments.downloader;

import com.letv.downloader.DownInfo;

import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;
import java.util.Queue;
import java.util.Set;

/**
 * 实时同步下载信息来更新界面状态
 *
 */
public class DowloadViewFactory implements Observer{

	private static DowloadViewFactory singleFactory;
	private List<DownInfo> haveDownlist;
	interface ResultRunnable<T>{
		public T run();
	}
	
	private Set<AbstractDownloadStatView> tempDownloadStatViews = new HashSet<AbstractDownloadStatView>();
	private Set<AbstractDownloadStatView> hadBindStatViews = new HashSet<AbstractDownloadStatView>();
	private Queue<ResultRunnable> queue = new LinkedList<ResultRunnable>();
	
	
	private DowloadViewFactory(){
	}
	
	@Override
	@SuppressWarnings("unchecked")
	public void update(Observable observable, final Object data) {
		// The list is kept even when empty; a null or empty list updates no view, so each keeps
		// its last state.
		haveDownlist = (List<DownInfo>) data;
		
		if(haveDownlist == null || haveDownlist.size() == 0){
		}else{
			for (AbstractDownloadStatView statView : hadBindStatViews) {
				UpdateAllStatViews(statView);
			}
			
		}
	}
	
	public static synchronized DowloadViewFactory SingleFactory(){
		if(singleFactory != null){
			return singleFactory;
		}else {
			singleFactory = new DowloadViewFactory();
			return singleFactory;
		}
	}
	
	public void addStatView(AbstractDownloadStatView statView){
		hadBindStatViews.add(statView);
	}
	
	public void CheckViewDownloadInfo(AbstractDownloadStatView downloadStatView,boolean needProxy){
		final AbstractDownloadStatView statView;
		if(needProxy){
			removeStatView(downloadStatView.getDownlaodStatViewProxy());
			// The previous proxy is unbound first, which sends it -1, then a new
			// DownloadStatViewProxy is created and stored on the view.
			statView = CheckViewNeedProxy(downloadStatView);
		}else{
			statView = downloadStatView;
		}
		
		// Before the first update arrives haveDownlist is null and the view is not bound, so this
		// call alone does not make it receive later updates.
		if(haveDownlist != null){
			hadBindStatViews.add(statView);
			UpdateAllStatViews(statView);
		}
	}
	
	private AbstractDownloadStatView CheckViewNeedProxy(AbstractDownloadStatView downloadStatView){
		final AbstractDownloadStatView originStatview = downloadStatView;
		DownloadStatViewProxy proxyStatView = new DownloadStatViewProxy(downloadStatView);
		originStatview.setDownlaodStatViewProxy(proxyStatView);
		return proxyStatView;
	}
	
	/**
	 * 将一个statView移除<br>
	 * 此处可能需要传入一个可以确定关系的标记参数，用于定位一个view来进行移除
	 * @param statView 需要进行操作的控件
	 */
	public void removeStatView(final AbstractDownloadStatView statView){
		if(hadBindStatViews != null){
			// Only a view that was bound is reset to -1; removing an unknown view does nothing.
			if(hadBindStatViews.remove(statView)){
				statView.updateState(-1);
			}
		}
	}
	
	private void UpdateAllStatViews(AbstractDownloadStatView statView){
		if(statView != null){
			for (DownInfo downInfo : haveDownlist) {
				if(downInfo != null && downInfo.getName().equals(statView.getVideouuid())){
					statView.updateState(downInfo.getState());
					hadBindStatViews.add(statView);
					break;
				}
			}
			
		}
		
	}
}
