/*
 * Side menu fragment whose entries open the app's pages and which also shows the device connection
 * status. Leaf views report clicks to onClick. For checkable entries it moves the checked mark and
 * closes the sliding menu after a delay. It then asks the activity to replace the content with the
 * chosen container class and logs a timestamped navigation row. The status label is refreshed by
 * checkConnect on activity creation, on start and on each "com.letv.connectstat" local broadcast,
 * which is received only between onStart and onStop.
 */
package com.letv.remotecontrol.fragments;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.TextView;

import cn.com.daldenia.util.DBHelper;

import com.letv.player.record.fragment.PlayRecordFragment_hull;
import com.letv.remotecontrol.CoreService;
import com.letv.remotecontrol.fragments.apprecommended.Letv_appRecommended_hull;
import com.letv.remotecontrol.fragments.control.Letv_control_panel_hull;
import com.letv.remotecontrol.fragments.control.subfgm.Letv_control_key;
import com.letv.remotecontrol.fragments.downloader.Letv_download_manager_hull;
import com.letv.remotecontrol.fragments.liveshow.Letv_liveShow_hull;
import com.letv.remotecontrol.fragments.locate.Letv_locate_hull;
import com.letv.remotecontrol.fragments.more.Letv_More_Menu_hull;
import com.letv.remotecontrol.fragments.olinevideo.Letv_onlineVideo_hull;
import com.letv.remotecontrol.fragments.siteguide.letv_site_guide_hull;
import com.letv.remotecontrol.fragments.videosearch.Letv_video_search_hull;
import com.letv.remotecontrol.util.ToastType;
import com.letv.smartControl.R;
import com.letv.smartControl.entity.DeviceData;
import com.letv.smartControl.tools.Engine;
import com.letv.smartControl.tools.PreferencesUtil;

public class Main_menu extends AbstractFragment implements View.OnClickListener{
	private TextView menu_device_conn ;
	/**
	 * Carried across recreation in the saved state under "mColorRes"; it starts at -1.
	 */
	private int mColorRes=-1;
	
	/************************
	 * 动态的检测连接状态的变化以实时显示“设备连接”模块的提示语 
	 ***********************/
	private BroadcastReceiver bceiver = new BroadcastReceiver() {
		
		@Override
		public void onReceive(Context context, Intent intent) {
            // The intent's contents are not read; each broadcast just re-reads the engine's
            // connection state.
            checkConnect();
		}
	};

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		if(savedInstanceState!=null){
			mColorRes=savedInstanceState.getInt("mColorRes");
		}
		View rootview = inflater.inflate(R.layout.main_menu, null);
		return rootview;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Makes this fragment the click listener of every leaf in the menu view except a view with
		// id -2. initView already ran in onViewCreated, so menu_device_conn is set before
		// checkConnect writes to it.
		ListenerUtil.setListener((ViewGroup)getView(), this, -2);
		checkConnect();
		
		// A stored preference picks the start page, either the control panel or hot recommend.
		CheckedTextView view = (CheckedTextView)findViewById(PreferencesUtil.getInstantiate(usAct)
				.isEnterControlPanel() ? R.id.menu_control : R.id.menu_hot_recommond);
		// Selects the chosen start page on first creation, which also writes one navigation record.
		if (savedInstanceState == null) {
			view.performClick();
		}
	}

	@Override
	public void onClick(View v) {
		if (CheckedTextView.class.isInstance(v)) {
			selectMenuItem_bg((ViewGroup)getView(),(CheckedTextView)v);
			
			// After 300 ms the sliding menu is toggled only if it is still showing, so a click
			// made while it is closed does not open it.
			new Handler().postDelayed(new Runnable() {
				
				@Override
				public void run() {
					if (usAct.getSlidingMenu().isMenuShowing()) {
			        	usAct.getSlidingMenu().toggle();
					}
				}
			}, 300);
	        
		}
		
		// Row for navclicksTbl: "at" holds the click time in milliseconds as a string, and "navid"
		// is added by the matching case below.
		ContentValues values = new ContentValues();
		values.put("at", Long.toString(System.currentTimeMillis()));
		// Touch mode 1 is set before every switch; the hot recommend and download cases change it
		// to 0 after their replace.
		usAct.getSlidingMenu().setTouchModeAbove(1);
		usAct.clearCache();
		Bundle bunlder = new Bundle();
		switch (v.getId()) {
		case R.id.menu_hot_recommond:
			values.put("navid", "hot_recommond");
			Bundle bundle = new Bundle();
			bundle.putString("dmrDeviceUuid", PreferencesUtil.getUserLatestUpnpDeviceUuid());
			usAct.replace(Letv_onlineVideo_hull.class,bundle);
			usAct.getSlidingMenu().setTouchModeAbove(0);
            break;
			
		case R.id.menu_live_show:
			values.put("navid", "live_show");
			usAct.replace(Letv_liveShow_hull.class,null);
            break;
			
		case R.id.menu_search_video:
			values.put("navid", "search_video");
			usAct.replace(Letv_video_search_hull.class,null);
			break;	
			
		case R.id.menu_site_guide:
			values.put("navid", "site_guide");
            usAct.replace(letv_site_guide_hull.class,null);
            break;

		case R.id.menu_locate:		
			values.put("navid", "locate");
            usAct.replace(Letv_locate_hull.class,null);
			break;
		case R.id.menu_homeplay:
			values.put("navid", "home_play");
			usAct.replace(Letv_smb_discovery_hull.class, null);
			break;
			
		case R.id.menu_play_record:
			// Logs the same navid as home play, so the table does not tell these two entries
			// apart.
			values.put("navid", "home_play");
			usAct.replace(PlayRecordFragment_hull.class, null);
			break;

		case R.id.menu_remoteScreen:
			// bunlder stays empty for the device_conn entry and carries isRemote=1 only when the
			// remote screen entry falls into that case.
			bunlder.putInt("isRemote", 1);
			// falls through to open the device finder in remote mode
		case R.id.menu_device_conn:
			values.put("navid", "device_conn");
			// Opening the finder depends on the activity's network state, while the toast below
			// checks system connectivity separately, so either one, both or neither can happen.
			if (usAct.getNetinfo()!=CoreService.NetworkAbout.INVALID) {
				usAct.replace(Letv_DeviceFinder.class, bunlder);
			}
			
			if(!isNetworkAvailable(usAct)){
	        	ToastType.INVALID.show(getActivity(), null);
	        }
			break;

		case R.id.menu_control:
			values.put("navid", "control");
			Bundle bundle2 = new Bundle();
			bundle2.putString("x", Letv_control_key.class.getSimpleName());
			usAct.replace(Letv_control_panel_hull.class,bundle2);
			break;

		case R.id.menu_download:
			values.put("navid", "download");
			Bundle bundle3 = usAct.getFraArgument();
	    	usAct.replace(Letv_download_manager_hull.class,bundle3);
			usAct.getSlidingMenu().setTouchModeAbove(0);
			break;

		case R.id.menu_more:
			// Removes the red dot that updateInfo put on the "more" entry.
			updateInfoCancle();
			values.put("navid", "more");
			usAct.replace(Letv_More_Menu_hull.class,null);
			break;
			
		case R.id.menu_app_recommend:
			values.put("navid", "app_recommend");
			usAct.replace(Letv_appRecommended_hull.class,null);
			break;
			
		// Unmatched ids open nothing, but they still reach the insert below with only the "at"
		// value.
		default:
			break;
		}
		
		// Runs after every click, including clicks that opened nothing.
		DBHelper.getInstance(usAct.getApplicationContext()).insert(values, "navclicksTbl");
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt("mColorRes", mColorRes);
	}
	
	public void onConnecting() {
	}
	
	public void ondisConnect() {
		// The label's first line is the join text; after the HTML line break comes "未连接" in the
		// given font colour. This needs initView to have set menu_device_conn.
		menu_device_conn.setText(Html.fromHtml(getString(R.string.letv_equipment_join)+
        			"<br/>"+
        			"<font color=\"#6a7388"+
        			"\">"+
        			"未连接"));
	}
	
	public boolean isNetworkAvailable(Activity activity)
	{
		Context context = activity.getApplicationContext();
		// 获取手机所有连接管理对象（包括对wi-fi,net等连接的管理）
	    ConnectivityManager connectivityManager = (ConnectivityManager) context
	            .getSystemService(Context.CONNECTIVITY_SERVICE);
	    if (connectivityManager == null)
	    {
	        return false;
	    }
	    else
	    {
	        // 获取网络连接管理的对象
	        NetworkInfo[] info = connectivityManager.getAllNetworkInfo();
	        // Returns true at the first network in the CONNECTED state. It returns false when the
	        // service is missing, no networks are reported or none is connected. Each entry
	        // checked has its state and type printed to stdout.
	        if (info != null && info.length > 0)
	        {
	            for (int i = 0; i < info.length; i++)
	            {
	                System.out.println(i+"===状态==="+info[i].getState());
	                System.out.println(i+"===类型==="+info[i].getTypeName());
	                // 判断当前网络状态是否为连接状态
	                if (info[i].getState() == NetworkInfo.State.CONNECTED)
	                {
	                    return true;
	                }
	            }
	        }
	    }
	    return false;
	}
	
	/**
	 * The label's second line comes from the engine's current control device. The online engine
	 * shows displayName, or name when displayName is empty. The UPnP engine shows displayName as
	 * is. Any other state or engine type leaves the text unchanged.
	 */
	public void onConnectionSuccessful(DeviceData remoteData) {
		DeviceData ctrlDeviceData = Engine.getInstance().getCtrlDeviceData();
		// 判断是否已连接当前控制设备
		if (Engine.getInstance().checkConnectStat(Engine.ConnectStat.CONNECTED)) {
			if (ctrlDeviceData != null) {
				if (Engine.getInstance().checkEgType(Engine.EngineType.SERVER_OLINE_Instance)) {
					// 类型二：线上版本
					if (TextUtils.isEmpty(ctrlDeviceData.displayName)) {
						menu_device_conn.setText(getString(R.string.letv_equipment_join)+ "\n"+ctrlDeviceData.name);
					}else{
						menu_device_conn.setText(getString(R.string.letv_equipment_join)+ "\n"
								+ ctrlDeviceData.displayName);
					}
					
				} else if (Engine.getInstance().checkEgType(Engine.EngineType.UPNP_Instance)) {
					// 类型一：线下Upnp设备
					menu_device_conn.setText(getString(R.string.letv_equipment_join)+"\n" + ctrlDeviceData.displayName);
				}
			}
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		// Registered here and unregistered in onStop; the checkConnect call picks up changes made
		// while the fragment was stopped.
		LocalBroadcastManager.getInstance(usAct).registerReceiver(bceiver, new IntentFilter("com.letv.connectstat"));
		checkConnect();
	}
	
	public void onStop() {
		super.onStop();
		LocalBroadcastManager.getInstance(usAct).unregisterReceiver(bceiver);
	}

	public void updateInfo() {
		TextView tvMore = (TextView) findViewById(R.id.menu_more2);
		Drawable redDot = getActivity().getResources().getDrawable(R.drawable.red_dot);
		// setCompoundDrawables draws with the drawable's existing bounds, so they are set to its
		// minimum size first.
		redDot.setBounds(0, 0, redDot.getMinimumWidth(), redDot.getMinimumHeight());
		tvMore.setCompoundDrawables(tvMore.getCompoundDrawables()[0], null, redDot, null);
	}

	public void updateInfoCancle() {
		TextView tvMore = (TextView) findViewById(R.id.menu_more2);
		// Keeps the left drawable and clears the top, right and bottom ones.
		tvMore.setCompoundDrawables(tvMore.getCompoundDrawables()[0], null, null, null);
	}

	/**
	 * Left empty: listeners are attached in onActivityCreated instead.
	 */
	@Override
	protected void fillData() {}

	@Override
	protected void setListener() {}

	@Override
	protected void initView() {
		menu_device_conn = (TextView) getView().findViewById(R.id.menu_device_conn);
	}

	public void performCheckMenu(int id){
		// The id must name a CheckedTextView inside this view, or the cast fails. The call goes
		// through the same path as a tap, so the menu is checked, closed and logged as well.
		onClick((CheckedTextView)getView().findViewById(id));
	}

	private void selectMenuItem_bg(ViewGroup vg, CheckedTextView currView) {
        for (int x = 0; x < vg.getChildCount(); x++) {
            View view = vg.getChildAt(x);
            if (ViewGroup.class.isInstance(view)) {
                selectMenuItem_bg((ViewGroup) view,currView);
            }else if(CheckedTextView.class.isInstance(view)){
            	// Only the clicked view ends up checked; every other CheckedTextView in the tree
            	// is unchecked.
            	if (currView == view) {
            		currView.setChecked(true);
				}else{
					((CheckedTextView)view).setChecked(false);
				}
            }
        }
    }
	
	private void checkConnect() {
		DeviceData target = Engine.getInstance().getCtrlDeviceData();
		// Checked in this order: CONNECTED with a device shows its name, and CONNECTING with a
		// device calls the empty onConnecting, so the label keeps its text. UN_CONNECTED shows the
		// disconnected text even without a device. Any other case leaves the label unchanged.
		if (Engine.getInstance().checkConnectStat(Engine.ConnectStat.CONNECTED)&& target!=null) {
			onConnectionSuccessful(target);
		}else if (Engine.getInstance().checkConnectStat(Engine.ConnectStat.CONNECTING)&& target!=null) {
			onConnecting();
		}else if (Engine.getInstance().checkConnectStat(Engine.ConnectStat.UN_CONNECTED)){
			ondisConnect();
		}
	}

	
}
