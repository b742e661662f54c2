/*
 * Serves as the single entry point of the tracker: one shared Agnes instance holds the hardware
 * type, an Environment, a Configuration and a map of App objects, and turns reports from those
 * objects into queued messages. Most report overloads build a message bean, ask Configuration for
 * a priority, and post the bean to the MessageProcessor handler with that priority as the Android
 * message what. If that post fails, they post the bean again flagged for recording, or write it to
 * an unsent-request file when there is no handler. Device-state, log-file and SEMS-error reports
 * go straight to ReportManager instead. setContext must run before any queued report, because it
 * creates the MessageProcessor whose handler those paths use.
 */
package com.letv.tracker.agnes;

import android.content.Context;
import android.os.Message;
import android.util.Log;

import com.letv.agnes.service.beans.IAction;
import com.letv.agnes.service.beans.IApp;
import com.letv.agnes.service.beans.IEvent;
import com.letv.agnes.service.beans.ILogFile;
import com.letv.agnes.service.beans.IMusicPlay;
import com.letv.agnes.service.beans.IResend;
import com.letv.agnes.service.beans.ISEMSError;
import com.letv.agnes.service.beans.IVersion;
import com.letv.agnes.service.beans.IVideoPlay;
import com.letv.agnes.service.beans.IWidget;
import com.letv.tracker.enums.AppType;
import com.letv.tracker.enums.LeUIApp;
import com.letv.tracker.enums.MsgType;
import com.letv.tracker.error.TrackerException;
import com.letv.tracker.listener.FailedEvent;
import com.letv.tracker.listener.SuccessEvent;
import com.letv.tracker.listener.TrackerListener;
import com.letv.tracker.msg.RequestBuilder;
import com.letv.tracker.msg.bean.ID;
import com.letv.tracker.msg.bean.LogFile;
import com.letv.tracker.msg.bean.SEMSError;
import com.letv.tracker.msg.proto.AppRequestProto;
import com.letv.tracker.msg.proto.EnvironmentRequestProto;
import com.letv.tracker.msg.proto.EventRequestProto;
import com.letv.tracker.msg.proto.MusicPlayRequestProto;
import com.letv.tracker.msg.proto.PlayRequestProto;
import com.letv.tracker.msg.proto.WidgetRequestProto;
import com.letv.tracker.msg.recorder.AppUtil;
import com.letv.tracker.msg.recorder.EnvUtil;
import com.letv.tracker.msg.recorder.EventUtil;
import com.letv.tracker.msg.recorder.MusicPlayUtil;
import com.letv.tracker.msg.recorder.PlayUtil;
import com.letv.tracker.msg.recorder.WidgetUtil;
import com.letv.tracker.util.TrackerLog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public final class Agnes {
    /**
     * Created and started only in setContext and null until then; its mHandler carries the queued
     * messages, with the message what field holding the priority 0, 1 or 2.
     */
    private MessageProcessor procTr;
    /**
     * Set once by a constructor and pushed into RequestBuilder, so built requests carry this code;
     * the no-argument path uses 1.
     */
    private byte hwType; // 硬件类型
    /**
     * Keyed by the raw appKey given to getApp; being a TreeMap, it iterates in ascending key order
     * rather than creation order, which getPlaySDK relies on.
     */
    private Map<String, App> appList = new TreeMap<String, App>();
    /**
     * Built lazily by getPlaySDK and then kept for the life of the instance.
     */
    private PlaySDK playSDK;
    private Environment env;
    private Configuration conf;
    /**
     * Set by whichever getInstance overload runs first; a later getInstance(byte) returns it
     * unchanged, whatever hardware type it is given.
     */
    private static Agnes instance = null;
    private static final String TAG = "AgnesTracker_Agnes";
    private static final String PUT_FAILED = "Failed to send msgque, save file : ";
    private static final String REC_FAILED = "Failed to record message to file : ";

    /**
     * 获取Agnes配置信息对象
     * @return {@link Configuration}
     */
    public Configuration getConf() {
        return conf;
    }

    /**
     * 获取硬件类型
     * @return 硬件类型代码
     */
    public byte getHwType() {
        return hwType;
    }

    private Agnes() {
        super();
        hwType = 1;
        RequestBuilder.setHWType(hwType); // 设置硬件类型
        this.env = new Environment();
        this.conf = new Configuration();
    }
    
    /**
     * Same as the no-argument constructor, but the hardware type comes from getInstance(byte), and
     * only when that call creates the instance.
     */
    private Agnes(byte hwType) {
        this.hwType = hwType;
        RequestBuilder.setHWType(this.hwType); // 设置硬件类型
        this.env = new Environment();
        this.conf = new Configuration();
    }
    
    /**
     * 订阅配置信息服务，获取配置容器
     * @return {@link Configuration}
     */
    public Configuration getConfig() {
        return this.conf;
    }
    
    /**
     * 获取环境信息对象，环境信息不需要手动创建
     * @return {@link Environment}
     */
    public Environment getEnv() {
        return this.env;
    }
    
    /**
     * High priority needs any network plus usable battery, while medium and low both need Wi-Fi
     * plus battery, so canSendMedium and canSendLow always give the same answer.
     */
    public boolean canSendHigh(){
    	return this.env.getNetwork().isNetworkAvaiable() && this.env.getBatteryAvailable();
    }
    
    public boolean canSendMedium(){
    	return this.env.getNetwork().isWifiConnected() && this.env.getBatteryAvailable();
    }
    
    public boolean canSendLow(){
    	return this.env.getNetwork().isWifiConnected() && this.env.getBatteryAvailable();
    }
    
    /**
     * 上传基于Environment类实例定义的数据集
     */
    public void reportEnv(){
    	// With battery available, the environment is posted to the handler with what 0 and the
    	// method returns; a failed post falls through to the file path below, as does low battery.
    	if (env.getBatteryAvailable()) {
	        try {
	        	Message m = procTr.mHandler.obtainMessage(0,0,0,env);
		    	m.sendToTarget();
	            return;
	        } catch (TrackerException e) {
	        	TrackerLog.error(TAG, "Env", PUT_FAILED, e);
	        }
    	}
        try {
        	// The first write stores the full environment and marks it reported; later writes
        	// store only the changed fields from buildUpdate and then clear them, so the next
        	// update starts empty.
        	if(!env.isReported()){
        		env.setReported(true);
        		EnvironmentRequestProto.EnvironmentRequest ar = RequestBuilder.build(env);
            	EnvUtil.writeUnsentReq(ar);
        	}else{
        		EnvironmentRequestProto.EnvironmentRequest ar = RequestBuilder.buildUpdate(env);
            	EnvUtil.writeUnsentReq(ar);
            	env.clearUpdateInfo();
        	}
        } catch (TrackerException ce) {
            TrackerLog.error(TAG, "Env", REC_FAILED, ce);
        }
    }
    
    //级别 0-高，1-中，2-低，-1-不发送本地缓存，-2-不发送
    private boolean sendMessage(int priority, int ext, com.letv.tracker.msg.sbean.Message msg){
    	// Returns true when the message is queued or deliberately dropped (-2); -1, any value
    	// outside -2..2, and a failed post all return false so the caller falls back.
    	boolean succeeded = true;
    	if(priority == -2){
    		// 不发送，视为已处理
    	}else if(priority == -1){
    		succeeded = false;
    	}else if(priority == 0){
    		try {
            	Message m = procTr.mHandler.obtainMessage(0,0,0,msg);
		    	m.sendToTarget();
	        } catch (Exception e) {
	        	TrackerLog.error(TAG, "HighMsg", PUT_FAILED, e);
	        	succeeded = false;
	        }
    	}else if(priority == 1){
    		try {
            	// For example, priority 1 posts what=1, arg1=0, arg2=0 with msg as obj; if
            	// obtaining or sending the message throws, the result is false.
            	Message m = procTr.mHandler.obtainMessage(1,0,0,msg);
		    	m.sendToTarget();
	        } catch (Exception e) {
	        	TrackerLog.error(TAG, "MediumQueue", PUT_FAILED, e);
	        	succeeded = false;
	        }
    	}else if(priority == 2){
    		try {
            	Message m = procTr.mHandler.obtainMessage(2,0,0,msg);
		    	m.sendToTarget();
	        } catch (Exception e) {
	        	TrackerLog.error(TAG, "LowQueue", PUT_FAILED, e);
	        	succeeded = false;
	        }
    	}else{
    		succeeded = false;
    	}
    	return succeeded;
    }
    
    /**
     * 获取默认硬件的Agnes引用
     * @return Agnes对象
     */
    public static Agnes getInstance(){
    	// Double-checked creation: the outer test skips the lock once the instance exists, and the
    	// inner test stops two threads that both saw null from each creating one.
    	if(instance == null){
    		synchronized(Agnes.class){
    			if(instance == null){
    				instance = new Agnes();
    			}
    		}
    	}
    	return instance;
    }
    
    /**
     * 获取指定硬件类型的Agnes引用
     * @param hwType 硬件类型
     * @return Agnes对象
     */
    public static Agnes getInstance(byte hwType){
    	if(instance == null){
    		synchronized(Agnes.class){
    			if(instance == null){
    				instance = new Agnes(hwType);
    			}
    		}
    	}
    	return instance;
    }
    
    /**
     * 设置应用环境，开始Agnes服务（启动异步处理进程）
     * @param context 应用{@link Context}
     */
    public void setContext(Context context){
    	try{
    		// Steps run in this order and stop at the first exception, which is only logged; an
    		// early failure such as getCanonicalPath throwing leaves procTr or the later services
    		// unset.
    		this.conf.setLocalPath(context.getFilesDir().getCanonicalPath());
            procTr = new MessageProcessor();
    		procTr.start(); // 异步发送消息的线程
    		this.env.init(context);
    		this.conf.startConfigThread();
    		ReportManager.getInstance().setContext(context);
    		Log.i(TAG, "setContext:"+context.getFilesDir().getCanonicalPath());
    	}catch(Exception e){
    		Log.e(TAG, e.getMessage());
    	}
    }
    
    /**
     * 获取当前SDK的发布版本
     * @return 版本字串
     */
    public String getVersion(){
    	String version = this.conf.getAgnesVersion();
    	return version;
    }

    /**
	 * 根据应用唯一ID，创建或获取对应的App对象
	 * @param appKey - 应用唯一ID
	 * @return App - 应用信息类对象，以便调用其它接口方法
	 * <p> 注意事项：如果appKey为内部定义的第三方app_id，则内部会进行数据的校验，确保数据是有效的。
	 * 如果非内部定义的第三方app_id，则不做校验，建议通过{@link Agnes#getApp(AppType)}或 {@link Agnes#getApp(LeUIApp)}
	 * 获取App对象，这是会进行有效性校验（内部完成的）
	 */
    public synchronized App getApp(String appKey){
    	App app = null;
    	// Returns the cached App for this key or creates one. All three getApp overloads share
    	// this map keyed by raw id, so whichever overload first creates an entry decides which App
    	// later calls receive, including an App(String) whose id got the ERR: prefix.
    	if(appList.containsKey(appKey)){
    		app = appList.get(appKey);
    	}else{
    		app = new App(appKey);
    		appList.put(appKey, app);
    	}
    	return app;
    }
    
    /**
	 * 根据应用类型，创建或获取对应的App对象
	 * @param type - 应用类型枚举
	 * @return App
	 */
    public synchronized App getApp(AppType type){
    	// 内部定义的app_id是有效的，因此创建的时候不需要再做校验，避免重复校验
    	String appKey = type.getAppId();
    	App app = null;
    	// Keyed by the AppType's id, the same key getApp(String) would use for that id, so both
    	// overloads can hand back the same object.
    	if(appList.containsKey(appKey)){
    		app = appList.get(appKey);
    	}else{
    		app = new App(type);
    		appList.put(appKey, app);
    	}
    	return app;
    }
    
    /**
	 * 根据应用类型，创建或获取对应的乐U应用的App对象。
	 * @param type - 应用类型枚举
	 * @return App
	 */
    public synchronized App getApp(LeUIApp type){
    	// 内部定义的app_id是有效的，因此创建的时候不需要再做校验，避免重复校验
    	String appKey = type.getId();
    	App app = null;
    	// The App is created through App(LeUIApp), which keeps the id without any ERR: prefix.
    	if(appList.containsKey(appKey)){
    		app = appList.get(appKey);
    	}else{
    		app = new App(type);
    		appList.put(appKey, app);
    	}
    	return app;
    }
    
    /**
     * 基于第一个已创建的App对象创建或获取对应的PlaySDK对象
     * @return {@link PlaySDK}
     */
    public synchronized PlaySDK getPlaySDK(){
    	// The first App in TreeMap order, that is the smallest key, supplies id, run id and
    	// version; with keys "b1" and "a2", the PlaySDK is built from "a2" whichever was created
    	// first. While appList is empty this returns null and tries again on the next call.
    	if (playSDK == null) {
    		if (!appList.isEmpty()) {
            	Iterator<Map.Entry<String, App>> iterator = appList.entrySet().iterator();
         		if(iterator.hasNext()){
         			Map.Entry<String, App> entry = iterator.next();
         			App app = entry.getValue();
                    playSDK = new PlaySDK(app.getId(), app.getRunId(), app.getVersion());
         		}
            }
		}
    	return playSDK;
    }
    
    /**
     * 对内部使用的接口
     * @param app
     */
    public void report(App app){
    	if(app != null){
    		// buildMessage drains the App's pending state, so null here means nothing changed
    		// since the last report and nothing is sent.
    		IApp toRepo = app.buildMessage();
    		if(toRepo != null){
    			int cCode = this.conf.getExt();
    			List<IAction> acts = toRepo.getActs();
    			IVersion ver = toRepo.getVersion();
    			int priority;
    			// The priority lookup depends on content: the version string if present; otherwise
    			// the bare app id when there are no actions; otherwise the list of action names,
    			// such as [run, ready].
    			if(ver != null){
	    			TrackerLog.log(TAG, "", "report app 1,app:"+toRepo.getId()+",version:"+ver.toString());
    				priority = this.conf.getPriority(MsgType.App, cCode, toRepo.getId(),ver.toString(),null);
    			}else if (acts == null && ver == null){
	    			TrackerLog.log(TAG, "", "report app 2,app:"+toRepo.getId());
	    			priority = this.conf.getPriority(MsgType.App, cCode, toRepo.getId(),null,null);
    			}else{
    				List<String> sacts = new ArrayList<String>();
    				for(int i=0,maxi=acts.size();i<maxi;i++){
    					sacts.add(acts.get(i).getAction());
    				}
    				TrackerLog.log(TAG, "", "report app 3,app:"+toRepo.getId()+",sacts:"+sacts);
    				priority = this.conf.getPriority(MsgType.App, cCode, toRepo.getId(), sacts);
    			}
    			// cCode from Configuration.getExt goes into both the priority lookup and the
    			// message bean.
    			com.letv.tracker.msg.sbean.App sapp = new com.letv.tracker.msg.sbean.App(cCode,toRepo);
    			boolean putSucceed = sendMessage(priority, cCode, sapp);
    			// On failure the bean is posted again with arg1 1 and arg2 the MsgType ordinal,
    			// unlike direct sends, which use arg1 0; only with a null handler is the request
    			// written to the unsent file with its priority and cCode.
    			if(!putSucceed){
    				if(procTr.mHandler != null){
    					try{
			            	Message m = procTr.mHandler.obtainMessage(priority,1,MsgType.App.ordinal(),sapp);
					    	m.sendToTarget();
				        }catch (Exception e){
				        	TrackerLog.error(TAG, "App", REC_FAILED+toRepo.getId()+","+e.getMessage());
				        }
    				}else{
    					try{
		    				AppRequestProto.AppRequest ar = RequestBuilder.build(toRepo);
		    				AppUtil.writeUnsentReq(priority,cCode, ar);
		    			}catch (TrackerException ce){
		    				TrackerLog.error(TAG, "App", REC_FAILED+toRepo.getId(),ce);
		    			}
    				}
    			}
    		}
    	}
    }
    
    /**
     * 对内部使用的接口
     * @param eve
     */
    public void report(Event eve){
    	if(eve != null){
    		IEvent data = eve.buildMessage();
    		if (data != null){
    			int cCode = this.conf.getExt();
    			// Same flow as report(App), but the priority comes from app id, widget id and
    			// event id.
    			int priority = conf.getPriority(MsgType.Event, cCode, data.getAppId(), data.getWidgetId(), null,data.getId());
    			com.letv.tracker.msg.sbean.Event seve = new com.letv.tracker.msg.sbean.Event(cCode,data);
    			boolean putSucceed = sendMessage(priority, cCode, seve);
	    		if(!putSucceed){
	    			if(procTr.mHandler != null){
	    				try{
			            	Message m = procTr.mHandler.obtainMessage(priority,1,MsgType.Event.ordinal(),seve);
					    	m.sendToTarget();
				        }catch (Exception e){
				        	TrackerLog.error(TAG, "Widget", REC_FAILED+data.getId()+e.getMessage());
				        }
	    			}else{
		    			try{
		    				EventRequestProto.EventRequest er = RequestBuilder.build(data);
		    				EventUtil.writeUnsentReq(priority,cCode, er);
		    			}catch (TrackerException ce){
		    				TrackerLog.error(TAG, "Event", REC_FAILED+data.getId(),ce);
		    			}
	    			}
	    		}
    		}
    	}
    }
    
    /**
     * 对内部使用的接口
     * @param eve
     */
    public void report(Widget eve){
    	if(eve != null){
    		IWidget data = eve.buildMessage();
    		if (data != null){
    			int cCode = this.conf.getExt();
    			// The widget priority uses the app_version entry of the widget props, cast to
    			// String, together with the widget id.
    			int priority = conf.getPriority(MsgType.Widget, cCode, data.getAppId(), (String)data.getProps().get("app_version"), data.getId());
    			com.letv.tracker.msg.sbean.Widget swid = new com.letv.tracker.msg.sbean.Widget(cCode,data);
    			boolean putSucceed = sendMessage(priority, cCode, swid);
	    		if(!putSucceed){
	    			if(procTr.mHandler != null){
	    				try{
			            	Message m = procTr.mHandler.obtainMessage(priority,1,MsgType.Widget.ordinal(),swid);
					    	m.sendToTarget();
				        }catch (Exception e){
				        	TrackerLog.error(TAG, "Widget", REC_FAILED+data.getId()+e.getMessage());
				        }
	    			}else{
		    			try{
		    				WidgetRequestProto.WidgetRequest er = RequestBuilder.build(data);
		    				WidgetUtil.writeUnsentReq(priority,cCode, er);
		    			}catch (TrackerException ce){
		    				TrackerLog.error(TAG, "Widget", REC_FAILED+data.getId(),ce);
		    			}
	    			}
	    		}
    		}
    	}
    }
    
    /**
     * 对内部使用的接口
     * @param videoPlay
     */
    public void report(VideoPlay videoPlay){
    	if(videoPlay != null){
    		IVideoPlay data = videoPlay.buildMessage();
    		if (data != null){
    			int cCode = this.conf.getExt();
    			// Video plays are prioritised by app id, the app_version prop and the owning
    			// widget id, then follow the same send-or-record flow.
    			int priority = conf.getPriority(MsgType.VideoPlay, cCode, data.getAppId(), (String)data.getProps().get("app_version"), data.getWidgetId());
    			com.letv.tracker.msg.sbean.VideoPlay pl = new com.letv.tracker.msg.sbean.VideoPlay(cCode,data);
    			boolean putSucceed = sendMessage(priority, cCode, pl);
	    		if(!putSucceed){
	    			if(procTr.mHandler != null){
	    				try{
			            	Message m = procTr.mHandler.obtainMessage(priority,1,MsgType.VideoPlay.ordinal(),pl);
					    	m.sendToTarget();
				        }catch (Exception e){
				        	TrackerLog.error(TAG, "Widget", REC_FAILED+data.getId()+e.getMessage());
				        }
	    			}else{
		    			try{
		    				PlayRequestProto.PlayRequest pr = RequestBuilder.build(data);
		    				PlayUtil.writeUnsentReq(priority,cCode, pr);
		    			}catch (TrackerException ce){
		    				TrackerLog.error(TAG, "VedioPlay", REC_FAILED+data.getId(),ce);
		    			}
	    			}
	    		}
    		}
    	}
    }
    
    /**
     * 对内部使用的接口
     * @param musicPlay
     */
    public void report(MusicPlay musicPlay){
    	if(musicPlay != null){
    		IMusicPlay data = musicPlay.buildMessage();
    		if (data != null){
    			int cCode = this.conf.getExt();
    			// Music plays use the same priority inputs as video plays, tagged as
    			// MsgType.MusicPlay.
    			int priority = conf.getPriority(MsgType.MusicPlay, cCode, data.getAppId(), (String)data.getProps().get("app_version"), data.getWidgetId());
    			com.letv.tracker.msg.sbean.MusicPlay pl = new com.letv.tracker.msg.sbean.MusicPlay(cCode,data);
    			boolean putSucceed = sendMessage(priority, cCode, pl);
	    		if(!putSucceed){
	    			if(procTr.mHandler != null){
	    				try{
			            	Message m = procTr.mHandler.obtainMessage(priority,1,MsgType.MusicPlay.ordinal(),pl);
					    	m.sendToTarget();
				        }catch (Exception e){
				        	TrackerLog.error(TAG, "Widget", REC_FAILED+data.getId()+e.getMessage());
				        }
	    			}else{
		    			try{
		    				MusicPlayRequestProto.MusicPlayRequest pr = RequestBuilder.build(data);
		    				MusicPlayUtil.writeUnsentReq(priority,cCode, pr);
		    			}catch (TrackerException ce){
		    				TrackerLog.error(TAG, "MusicPlay", REC_FAILED+data.getId(),ce);
		    			}
	    			}
	    		}
    		}
    	}
    }
    
    public void report(Network network){
    	if (network != null) {
    		// Device-state reports like this one skip priority and the handler queue and hand the
    		// built IApp straight to ReportManager; a null build sends nothing.
    		IApp toRepo = network.buildMessage();
			if (toRepo != null) {
					ReportManager.getInstance().onReport(toRepo);
			}
    	}
    }
    
    public void report(Bluetooth blue) {
    	if(blue != null) {
    		IApp toRepo = blue.buildMessage();
			if(toRepo != null) {
					ReportManager.getInstance().onReport(toRepo);
			}
    	}
    }
    
    public void report(GPS gps) {
    	if(gps != null) {
    		IApp toRepo = gps.buildMessage();
			if(toRepo != null) {
					ReportManager.getInstance().onReport(toRepo);
			}
    	}
    }
    
    public void report(NFC nfc) {
    	if(nfc != null) {
    		IApp toRepo = nfc.buildMessage();
			if(toRepo != null) {
					ReportManager.getInstance().onReport(toRepo);
			}
    	}
    }
    
    public void report(VPN vpn) {
    	if(vpn != null) {
    		IApp toRepo = vpn.buildMessage();
			if(toRepo != null) {
					ReportManager.getInstance().onReport(toRepo);
			}
    	}
    }
    
    public void report (Wifi wifi) {
    	if(wifi != null) {
    		IApp toRepo = wifi.buildMessage();
			if(toRepo != null) {
					ReportManager.getInstance().onReport(toRepo);
			}
    	}
    }
    
	/**
	 * 对外使用的接口，无需主动调用
	 * @param err
	 */
    public void report(LogFile err) {
    	if(err != null){
			// Log files and SEMS errors go to ReportManager the same way as device-state reports,
			// bypassing priority.
			ILogFile toRepo = err.buildMessage();
			if(toRepo != null){
					ReportManager.getInstance().onReport(toRepo);
			}
		}
    }

    public void report(SEMSError error) {
    	if(error != null){
    		ISEMSError toRepo = error.buildMessage();
			if(toRepo != null){
				ReportManager.getInstance().onReport(toRepo);
			}
		}
    }
    
    /**
     * 手动触发一次之前失败日志的重发
     * @param id 日志ID信息
     */
    public void resendErrorLog(ID id){
		if(id != null){
			// Asks ReportManager to resend the stored log with this id; both overloads pass 1 as
			// the second IResend argument.
			IResend toRepo = new IResend(id.getId(),1);
			ReportManager.getInstance().onReport(toRepo);
		}
	}
    
    /**
     * 手动触发一次之前失败日志的重发
     * @param strLog 日志ID信息
     */
    public void resendErrorLog(String strLog){
		// Null and empty strings are ignored, matching the null check of the ID overload.
		if(strLog != null && strLog.length() > 0){
			IResend toRepo = new IResend(strLog,1);
			ReportManager.getInstance().onReport(toRepo);
		}
	}
    
    /**
     * 删除对应ID的发送失败的日志
     * @param id 日志ID信息
     */
    public void removeErrorLog(ID id){
    	if(id != null){
    		ReportManager.getInstance().onRemoveLog(id.getId());
		}
    }
    
    /**
     * 删除对应ID的发送失败的日志
     * @param strLog 日志ID信息
     */
    public void removeErrorLog(String strLog){
    	// Null or empty ids are ignored; otherwise ReportManager removes the failed log with that
    	// id.
    	if(strLog != null && strLog.length() > 0){
    		ReportManager.getInstance().onRemoveLog(strLog);
		}
    }
    
    public void fireFailed(FailedEvent fe) {
		// Listeners run one after another on the caller's thread, so a slow or throwing listener
		// delays or stops the ones after it.
		List<TrackerListener> listeners = this.conf.getSEMSListeners();
		for(TrackerListener tl:listeners){
			tl.onFailed(fe);
		}
    }
    
    public void fireSucceed(SuccessEvent se) {
		List<TrackerListener> listeners = this.conf.getSEMSListeners();
		for(TrackerListener tl:listeners){
			tl.onSucceed(se);
		}
    }

    /**
     * 对内部使用的接口
     */
    public void sendMessage(){
    	try{
        	// Posts a message with what 0 and arg1 2 and no object, which differs by arg1 from
        	// data messages (0) and flagged re-posts (1).
        	Message m = procTr.mHandler.obtainMessage(0,2,0,null);
	    	m.sendToTarget();
        }catch (Exception e){
        	TrackerLog.error(TAG, "sendMessage", "sendMessage error:"+e.getMessage());
        }
    }
    
}
