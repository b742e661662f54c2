/*
 * Starts FLVCD requests for a page's play address or advertisement and forwards their callbacks to
 * one registered listener of each kind. Each addTask or addAdTask replaces the stored task.
 * Results go to whichever listener is set when they arrive.
 */
package com.letv.player.videoplayer2;

import android.content.Context;
import android.text.TextUtils;

import com.letv.player.videoplayer2.util.FLCDRequestAD;
import com.letv.remotecontrol.util.FLVCD.ADResponse;
import com.letv.remotecontrol.util.FLVCD.FLVCDTask;
import com.letv.remotecontrol.util.FLVCD.Response;

public class VideoPlayer implements FLVCDTask.RequestCallBack, FLCDRequestAD.ADSCallBack{
	private static VideoPlayer videoPlayer = null;
	private OnFlvListener listener;
	private FLVCDTask flvcdTask;
	private ResultListener rListener;
	private FLCDRequestAD adTask;

	private Object SyncObj = new Object();

	private VideoPlayer() {
	}

	/**
	 * 得到VideoPlayer单例对象
	 */
	public static VideoPlayer getPlayer(Context context) {
		// Double-checked creation under the class lock gives every caller the same instance.
		if (null == videoPlayer) {
			synchronized (VideoPlayer.class) {
				if (null == videoPlayer) {
					videoPlayer = new VideoPlayer();
				}
			}
		}
		return videoPlayer;
	}
	
	public void addTask(String htmlPath,String format){
		// Overwrites any earlier task reference, so onError cancels only the most recent task.
		flvcdTask = new FLVCDTask(htmlPath,format,this);
		flvcdTask.execute();
	}
	public void addAdTask(String htmlPath){
		adTask = new FLCDRequestAD(htmlPath,this);
		adTask.execute();
	}

		@Override
	public void onSuccess(Response response) {
			// Only the first entry of the video list is used; an empty string there is reported to
			// the listener as an error.
			String playPath = response.getVideoList()[0];
			if (listener != null) {
				if(TextUtils.isEmpty(playPath))
					listener.onError();
				else
					listener.onSuccess(response.getVideoList()[0]);
			}
	}

	@Override
	public void onError(com.letv.remotecontrol.util.FLVCD.Error error) {
		flvcdTask.cancel(true);
		if (listener != null) {
			listener.onError();
		}
	}

	public interface OnFlvListener {
		void onSuccess(String url);
		void onError();
	}
	
	public void setOnFlvListener(OnFlvListener listener){
		this.listener = listener;
	}
	public void setAdListener(ResultListener listener){
		this.rListener = listener;
	}
	public interface ResultListener{
		 void onResult(String adUrl,String clickUrl);
		 void onEmptyAds();
	}

	@Override
	public void onReturn(ADResponse response) {
		if(rListener!=null){
			// A null response or an empty ad URL counts as no ads, so a set listener always gets
			// exactly one of its two callbacks.
			if(response!=null&&!TextUtils.isEmpty(response.getAd_url())){
				
				rListener.onResult(response.getAd_url(),response.getClickthrough());
			}else{
				rListener.onEmptyAds();
			}
		}
	}

	@Override
	public void onFailed(com.letv.remotecontrol.util.FLVCD.Error error) {
		if(rListener!=null){
			rListener.onEmptyAds();
		}
		
	}
}
