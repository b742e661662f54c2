/*
 * Binds Java to native UPnP media-renderer control libraries and relays renderer events onto a
 * dedicated background thread. Static setup starts a private HandlerThread, builds a handler on
 * its looper, and loads four native libraries. The two private static callbacks record or forward
 * a renderer UUID as a message. The handler then runs the matching public hook on that thread. The
 * public native methods are declared here and have no Java bodies.
 */
package com.letv.DlnaMrcp;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

public class DlnaMrcp {
    
    /**
     * The thread is created here but only started in the static block below, which runs before
     * mPrivateHandler is initialised because static initialisers execute in textual order.
     */
    public static HandlerThread mPrivateThread = new HandlerThread(DlnaMrcp.class.getSimpleName() + "$PrivateHandler");

    //Log Tag
    public static final String TAG = "DlnaMrcp";
    
    //mrc事件相关定义
    public static final int UNKNOWN_TYPE = 0;
    public static final int ADD_NEWRENDER = 1;
    public static final int CHANGE_STATE = 2;
    public static final int CHANGE_MUTE = 3;
    public static final int CHANGE_VOLUME = 4;
    static {
        mPrivateThread.start();
    }
    /**
     * getLooper() waits until the already started thread has prepared its looper, so the handler
     * is bound to that thread rather than the caller's.
     */
    final static Handler mPrivateHandler = new PrivateHandler(mPrivateThread.getLooper());
    static class PrivateHandler extends android.os.Handler {
        public PrivateHandler(Looper looper) {
            super(looper);
        }
        
        @Override
        public void handleMessage(Message msg) {
            // Only ADD_NEWRENDER and CHANGE_STATE are dispatched; CHANGE_MUTE, CHANGE_VOLUME and
            // any other code go to the base Handler implementation.
            switch (msg.what) {
                case ADD_NEWRENDER:
                    OnAddNewrenser((String)msg.obj);
                    break;
                case CHANGE_STATE:
                    OnRenderChangeState((String)msg.obj,msg.arg1);
                    break;
                default:
                    super.handleMessage(msg);
                    break;
            }
        }
    }
    
//mrcp 相关属性设置设置
    public static String m_sendurl ="";
    public static String m_adduuid ="";
    public static String m_olduuid ="";
    public Context mcontext;
    private static Intent mIntent;
    private static DlnaMrcp instance=null;
    /**
     * Lazily creates the single shared instance, checking null again inside the class lock so that
     * two first callers cannot both construct one.
     */
    public static DlnaMrcp getInstance(){
        if(instance == null){
            synchronized (DlnaMrcp.class) {
                if(instance == null){
                    instance = new DlnaMrcp();
                }
            }  
            
        }
        return instance;
   }
    private static boolean mIsstarted=false;
    
    static{
        
        // Libraries load in this order, ixml first and mrcp last.
        System.loadLibrary("ixml");
        System.loadLibrary("threadutil");
        System.loadLibrary("upnp");
        System.loadLibrary("mrcp");
    };
    
    public static void OnAddNewrenser(String newuuid)
    {
         
    };
    public static void OnRenderChangeState(String uuid,int newstate)
    {
        
    };
    
    private static void newaddrenderUuid(String uuid)
    {
        //handler 发送消息  待处理
        
        Log.i(TAG, "newaddrenderUuid(String uuid) is:"+uuid);
        m_adduuid=uuid;
        // obtainMessage(what, obj) leaves arg1 at 0, and the UUID travels as msg.obj.
        Message msge = mPrivateHandler.obtainMessage(ADD_NEWRENDER, m_adduuid);
        mPrivateHandler.sendMessage(msge);
    }
    
    private static void renderchangestate(String uuid,int newstate){
        Log.i(TAG, "renderchangestate(String uuid,int newstate) is:"+uuid+"-newstate is:"+newstate);
        // The new state goes in arg1 and -1 fills arg2; sendMessage sets this handler as the
        // target of the otherwise untargeted message.
        mPrivateHandler.sendMessage(Message.obtain(null, CHANGE_STATE, newstate, -1, uuid));
    };

    /**
     * Each native method returns or takes values defined by the native library; a UUID string
     * selects the renderer.
     */
    public native static int nativeJinit();
    public native static String nativedlnaMrcpgetMrList();
    public native static void nativedlnaMrcpgetTransportInfo(String uuid);
    public native static int native_dlnaMrcpExitPush(String uuid);
    public native static int nativedlnaMrcpurlInfoSet(String uuid,String url, String duration, int vol);
    public native static int nativedlnaMrcpsetVolume(String uuid ,int volume);
    public native static int nativedlnaMrcpsetMute(String uuid,int mute);
    public native static int nativedlnaMrcp_play_Start(String uuid);
    public native static int nativedlnaMrcp_play_Stop(String uuid);
    public native static int nativedlnaMrcp_play_Pause(String uuid);
    public native static int nativedlnaMrcp_play_Seek(String uuid, String time );
    public native static String nativedlnaMrcpgetPositionInfo(String uuid);
    public native static int nativeMrcpStart();
    public native static int nativeMrcpStop();
    public native static int nativeMrcpStartAll();
    public native static int nativeMrcpStopAll();
    public native static void nativeMrcpDbgEnable(int enable);
    public native static int nativeMrcpRefreshdevies();
    
    
}
