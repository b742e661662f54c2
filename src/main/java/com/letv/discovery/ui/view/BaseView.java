/*
 * Base for views shown in a container. The constructor stores context and bundle, then calls init
 * and then setLisener, so init must assign showView before listeners look up child views. getView
 * gives match-parent layout params when none are set. AsyncNetTask gates work on a network check.
 */
package com.letv.discovery.ui.view;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;

import cn.com.daldenia.util.NetUtil;
import cn.com.daldenia.util.PromptManager;

public abstract class BaseView implements View.OnClickListener{
	protected Context context;
	protected Bundle bundle;
	protected View showView;
	
	public BaseView(Context context,Bundle bundle){
		this.context = context;
		this.bundle = bundle;
		// init runs from this constructor, before the subclass's own field initializers have run.
		init();
		setLisener();
	}
	
	public void setBundle(Bundle bundle){
		this.bundle = bundle;
	}
	public abstract void init();
	
	protected abstract void setLisener();
	
	public void onPause() {
		
	}
	
	public void onResume() {
		
	}
	
	/**
	 * Only valid after init has set showView.
	 */
	public View findViewById(int id){
		return showView.findViewById(id);
	}

	public abstract int getViewID() ;

	public View getView() {
		if(showView.getLayoutParams()==null){
			// -1 is MATCH_PARENT, so the view fills its parent in both directions.
			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(-1,-1);
			showView.setLayoutParams(lp);
		}
		return showView;
	}
	
	/** Runs the task only when the network check reports wifi; otherwise shows a toast and returns null. */
	protected abstract class AsyncNetTask<Params> extends AsyncTask<Params,Void,Message>{
		public final AsyncTask<Params,Void,Message> executeTask(Params... params) {
			int state = NetUtil.isNetworkAvailable(context);
			if(state==1){
				return execute(params);
			}else{
				PromptManager.showToastTest(context,"请确定是在wifi环境下");
				// Callers must handle a null result when the check fails.
				return null;
			}
		}		
	}

	public void onBackPressed() {
		
	}
	
}
