/*
 * Pushes local or network video and audio to a DLNA renderer through the native DlnaMrcp calls,
 * and runs as one instance per process. Callers send message codes through the wrapper send
 * methods. DlnaHandler sends PUSH_VIDEO and PUSH_AUDIO straight to the engine's controlled device,
 * and turns PUSH_DEVICE and PUSH_DEVICE_AUDIO into a picker dialog built from the native renderer
 * list. Each push builds an HTTP URL, with local files served on port 8888 of the local IP, plus
 * DIDL-Lite metadata. A pool thread then stops the target and sets the new URL, while isPrapared,
 * isPushed and crtUuid record the outcome for callers. performOpenServer must run before
 * getServer, and performCloseServer undoes either a push or the whole service.
 */
package com.letv.DlnaMrcp;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import cn.com.daldenia.util.DBHelper;
import cn.com.daldenia.util.HostInfo;
import cn.com.daldenia.util.ServerThread;
import cn.com.daldenia.util.SwitchUtf8String;
import cn.com.daldenia.util.XmlStringencoding;

import com.letv.remotecontrol.fragments.act.DeviceFind_Act;
import com.letv.remotecontrol.util.ToastType;
import com.letv.remotecontrol.util.Utils;
import com.letv.smartControl.tools.Engine;
import com.letv.smartControl.tools.LetvLog;
import com.letv.smartControl.tools.LetvUtils;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("NewApi")
public class DlnaMrcpHandler {

    private static final String TAG = "DlnaMrcpHandler";
    
    /**
     * Message codes for DlnaHandler; only PUSH_DEVICE, PUSH_DEVICE_AUDIO, PUSH_VIDEO and
     * PUSH_AUDIO are acted on, and any other code falls to the default branch and is ignored.
     */
    public static final int INIT_SERVER = 1;
    public static final int STOP_ALL = 2;
    public static final int UPNP_PUSH = 3;
    public static final int NET_PUSH = 4;
    public static final int PUSH_VIDEO = 5;
    public static final int PUSH_DEVICE = 6;
    public static final int PUSH_SHARE = 7;
    public static final int PUSH_AUDIO = 8;
    public static final int PUSH_DEVICE_AUDIO = 9;

    
    /**
     * Placed on every res element, for audio pushes as well as video ones.
     */
    private final String Protocolinfo = "http-get:*:video/x-ms-wmv:*";

    public enum PushType {
        VIDEOLIVE, VIDEOLOCATE, VIDEOOL
    }
    
    private String upnpClassVideo = "object.item.videoItem";
    private String upnpClassAudio = "object.item.audioItem";

    /**
     * Created lazily by getInstance and then shared for the life of the process.
     */
    private static DlnaMrcpHandler instance;

    /**
     * Holds the what code of the most recent message passed through any send wrapper; getPushcode
     * reads it.
     */
    public int PUSH_CODE = 0;
    
    private Handler mHandler = null;

    /**
     * Receives onPrapared after the native URL set and onError when no target is available; may be
     * null, in which case both callbacks are skipped.
     */
    private OnPraparedListener listener;
    
    /**
     * Parallel arrays filled by parse: index i of each describes the same renderer, and the picker
     * dialog's which index selects from uuids.
     */
    private String[] uuids;
    private String[] deviceName;
    private String[] volume;

    /**
     * UUID of the renderer last pushed to; it is set on a pool thread once the native URL set
     * returns.
     */
    private String crtUuid;
    /**
     * Sent as upnp:start in every metadata block; it starts at "0" and changes only through
     * setCurrentTime.
     */
    private String currentTime = "0";
    
    /**
     * True once a push has reached the renderer. It is cleared at the start of pushVideo and
     * pushAudio and in the pushed branch of performCloseServer, and set from pool threads.
     */
    private boolean isPrapared = false;
    /**
     * Read by pushVideo; when true, the location is passed to the renderer unchanged.
     */
    private boolean isLive = false;
    
    /**
     * Three worker threads that run the native calls off the calling thread.
     */
    private ExecutorService threadPool;
    
    private ServerThread serverThread;
    /**
     * Every message sent through the wrapper methods is recorded here so removeAllMessage can
     * cancel pending ones by code; entries are never taken out of the list.
     */
    private ArrayList<Message> obtainMsgs;
    
    /**
     * Activity from the latest getInstance call, used as the context for dialogs and toasts, so it
     * follows whichever caller came last.
     */
    private static Activity context;
    
    /**
     * Read and written only through the synchronized accessors; set to true after a successful
     * push, and only when a listener is present.
     */
    private boolean isPushed = false;
    /**
     * Title used for the next audio push; it stays in place until it is replaced.
     */
    private String pushAudioName;
    
    private DlnaMrcpHandler(Context context) {

        threadPool = Executors.newFixedThreadPool(3);
        // A Handler built with the default constructor binds to the looper of the constructing
        // thread, so the first getInstance call must come from a thread that has a Looper.
        mHandler = new DlnaHandler();
        obtainMsgs = new ArrayList<Message>();
    }

    public void setListener(OnPraparedListener listener) {
        this.listener = listener;
    }

    /**
     * Replaces the shared Activity on every call, even when the instance already exists. The
     * second null check inside the lock keeps two first callers from creating two instances.
     */
    public static DlnaMrcpHandler getInstance(Activity cont) {
        context = cont;
        if (instance == null) {
            synchronized (DlnaMrcpHandler.class) {
                if (instance == null) {
                    instance = new DlnaMrcpHandler(HostInfo.getContext());
                }
            }
        }
        return instance;
    }

    public boolean canPush() {
        return isPrapared;
    }

    public String getUUID() {
        return crtUuid;
    }

    /**
     * Starts the native services on a pool thread, closes the connections of any earlier
     * ServerThread, then creates a new one. run() is called directly, so the server's work happens
     * on this caller's thread and the method returns only when run() does.
     */
    public void performOpenServer() {
        
        threadPool.execute(new Runnable() {

            @Override
            public void run() {

                DlnaMrcp.nativeMrcpStartAll();
            }
        });
        
        if (serverThread != null) {
            serverThread.closeConnections();
        }
        
        serverThread = new ServerThread(HostInfo.getContext());
        serverThread.run();
    }
    
    /**
     * Works only after performOpenServer has created a ServerThread.
     */
    public Runnable getServer() {
        if (serverThread == null) {
            throw new IllegalStateException("Please invoke performOpenServer() first!!!");
        }
        return serverThread;
    }
    
    /**
     * Has two modes. After a push, it only stops playback and exits push mode on the engine's
     * controlled device, leaving the servers running. Otherwise it stops all native services and
     * shuts down the media server and the socket.
     */
    public void performCloseServer() {
        if (isPushed()) {
            
            threadPool.execute(new Runnable() {
                
                @Override
                public void run() {
                    if (Engine.getInstance().getCtrlDeviceData() != null && !TextUtils.isEmpty(Engine.getInstance().getCtrlDeviceData().uuid)) {
                        DlnaMrcp.nativedlnaMrcp_play_Stop(Engine.getInstance().getCtrlDeviceData().uuid);
                        DlnaMrcp.native_dlnaMrcpExitPush(Engine.getInstance().getCtrlDeviceData().uuid);
                    }
                }
            });
            // The flags are reset here right away, before the queued native calls run.
            setPushed(false);
            isPrapared = false;
        } else {
            threadPool.execute(new Runnable() {
                
                @Override
                public void run() {
                    
                    DlnaMrcp.nativeMrcpStopAll();
                    
                    // Any exception from the shutdown is caught and dropped, including the one
                    // thrown when serverThread is still null because the server was never opened.
                    try {
                        if (serverThread.mediaServer != null) {
                            serverThread.mediaServer.stopAcceptSocket();
                        }
                        if (serverThread.serverSocket != null) {
                            serverThread.closeConnections();
                        } else {
                            LetvLog.e(TAG, "serversocket null");
                        }
                    } catch (Exception e) {
                    }

                }
            });
        }
    }
    
    public synchronized boolean isPushed() {
        return isPushed;
    }
    
    public synchronized void setPushed(boolean isPushed) {
        this.isPushed = isPushed;
    }

    /**
     * Hands out a Message from the handler's pool so callers can fill in what and obj before
     * calling sendMessage.
     */
    public Message obtainMessage() {
        if (mHandler != null) {
            return mHandler.obtainMessage();
        }
        
        throw new IllegalStateException("mHandler is null");
    }

    /**
     * Each send wrapper takes the same three steps: queue on the handler, record a Message
     * carrying the code for removeAllMessage, and store the code in PUSH_CODE. The recorded copy
     * here only carries what and is never dispatched.
     */
    public void sendEmptyMessage(int push_type) {
        mHandler.sendEmptyMessage(push_type);
        
        Message msgEmpty = new Message();
        msgEmpty.what = push_type;
        obtainMsgs.add(msgEmpty);
        
        PUSH_CODE = push_type;
    }

    public void sendEmptyMessageAtTime(int push_type, long uptimeMillis) {
        mHandler.sendEmptyMessageAtTime(push_type, uptimeMillis);
        
        Message msgEmpty = new Message();
        msgEmpty.what = push_type;
        obtainMsgs.add(msgEmpty);
        
        PUSH_CODE = push_type;
    }

    public void sendEmptyMessageDelayed(int push_type, long uptimeMillis) {
        mHandler.sendEmptyMessageDelayed(push_type, uptimeMillis);
        
        Message msgEmpty = new Message();
        msgEmpty.what = push_type;
        obtainMsgs.add(msgEmpty);
        
        PUSH_CODE = push_type;
    }
    
    /**
     * The same Message object is both queued and recorded; only its what field is read back later.
     */
    public void sendMessage(Message msg) {
        mHandler.sendMessage(msg);
        
        obtainMsgs.add(msg);
        
        PUSH_CODE = msg.what;
    }

    public void sendMessageAtFrontOfQueue(Message msg) {
        mHandler.sendMessageAtFrontOfQueue(msg);
        
        obtainMsgs.add(msg);
        
        PUSH_CODE = msg.what;
    }

    public void sendMessageAtTime(Message msg, long uptimeMillis) {
        mHandler.sendMessageAtTime(msg, uptimeMillis);
        
        obtainMsgs.add(msg);
        
        PUSH_CODE = msg.what;
    }
    
    public void sendMessageDelayed(Message msg, long delayMillis) {
        mHandler.sendMessageDelayed(msg, delayMillis);
        
        obtainMsgs.add(msg);
        
        PUSH_CODE = msg.what;
    }
    
    public int getPushcode() {
        return PUSH_CODE;
    }

    /**
     * Removes pending messages by what code, so a code recorded once cancels every queued message
     * with that code, including ones posted straight to the handler. For example, recorded codes
     * 5, 5 and 8 lead to removeMessages(5) twice and removeMessages(8) once.
     */
    public void removeAllMessage() {

        if (obtainMsgs != null) {
            Iterator<Message> it = obtainMsgs.iterator();
            while (it.hasNext()) {
                Message next = it.next();
                mHandler.removeMessages(next.what);
            }
        }
    }
    
    /**
     * Runs on the looper the handler was created on. Each push case casts obj to a String holding
     * a path or URL, so senders must set obj that way.
     */
    final class DlnaHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
            case PUSH_DEVICE:
                
                pushDevice((String) msg.obj);
                
                break;
            case PUSH_DEVICE_AUDIO:
                pushDeviceAudio((String) msg.obj);
                break;
            case PUSH_VIDEO:
                
                pushVideo((String) msg.obj);
                
                break;
            case PUSH_AUDIO:
                pushAudio((String)msg.obj);
                break;
            default:
                break;
            }
        }
    }

    /**
     * Asks native code for the renderer list, fills the arrays through parse and shows a
     * single-choice dialog. Picking entry i pushes location to uuids[i] as non-live video. A null
     * list shows a toast instead, and if parse fails the dialog shows whatever names the arrays
     * held before.
     */
    @SuppressLint("NewApi")
    private synchronized void pushDevice(final String location) {

        String json =  DlnaMrcp.nativedlnaMrcpgetMrList();
        LetvLog.i(TAG, "json:" + json);
        if (json != null) {
            parse(json);          
        	AlertDialog.Builder builder;
    		// The builder constructor that takes a theme exists only from API 14 on.
    		if(Build.VERSION.SDK_INT >= 14) {
    			builder = new AlertDialog.Builder(context, 3);
    		}
    		else {
    			builder = new AlertDialog.Builder(context);
    		}
	        builder.setTitle("请选择设备")
	                   .setSingleChoiceItems(deviceName, -1, new DialogInterface.OnClickListener() {
	                       public void onClick(DialogInterface dialog, int which) {
	                    	   dialog.cancel();
	                    	   pushShare(uuids[which], location,false);
	                       }
	                   });
	      AlertDialog ad = builder.create();
	      ad.show();
      } else {
          ToastType.NO_FEATURE.show(context, "当前无设备,已选择本地播放");
      }
    }
    
    /**
     * Follows the same flow as pushDevice, but the chosen uuid goes to pushShareAudio.
     */
    private synchronized void pushDeviceAudio(final String location) {

        String json =  DlnaMrcp.nativedlnaMrcpgetMrList();
        LetvLog.i(TAG, "json:" + json);
        if (json != null) {
            parse(json);          
            AlertDialog.Builder builder;
    		if(Build.VERSION.SDK_INT >= 14) {
    			builder = new AlertDialog.Builder(context, 3);
    		}
    		else {
    			builder = new AlertDialog.Builder(context);
    		}
            builder.setTitle("请选择设备")
                       .setSingleChoiceItems(deviceName, -1, new DialogInterface.OnClickListener() {
                           public void onClick(DialogInterface dialog, int which) {
                        	   dialog.cancel();
                        	   pushShareAudio(uuids[which], location);
                           }
                       });
          AlertDialog ad = builder.create();
          ad.show();
      } else {
          ToastType.NO_FEATURE.show(context, "当前无设备,已选择本地播放");
      }
    }

    /**
     * Expects an object with a devices array whose entries carry dmr_uuid, dmr_name and
     * dmr_M_volume. On a JSONException the trace is printed and the arrays keep their state:
     * either from the last call, or newly allocated and filled up to the failing entry.
     */
    private void parse(String jsonstr) {
        JSONArray jsonArray;
        try {
            jsonArray = new JSONObject(jsonstr).getJSONArray("devices");
            System.out.println("json len:" + jsonArray.length());
            uuids = new String[jsonArray.length()];
            deviceName = new String[jsonArray.length()];
            volume = new String[jsonArray.length()];
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject actorRelatedObject =jsonArray.getJSONObject(i);
                uuids[i] = actorRelatedObject.getString("dmr_uuid");
                // An empty name is replaced by a fixed label plus the index, so the third entry
                // gets the label followed by 2.
                if (TextUtils.isEmpty(actorRelatedObject.getString("dmr_name"))) {
                    deviceName[i] = "智能电视" + i;
                } else {
                    deviceName[i] = actorRelatedObject.getString("dmr_name");
                }
                volume[i] = actorRelatedObject.getString("dmr_M_volume");
                System.out.println("uuid:" + uuids[i]);
                System.out.println("devicename:" + deviceName[i]);
                System.out.println("volume:" + volume[i]);
            }
        } catch (JSONException e) {

            e.printStackTrace();
        }
    }
    
    /**
     * Returns true only when Wi-Fi is on, the engine is not the SERVER_OLINE_Instance type, the
     * state is not UN_CONNECTED and a controlled device exists. Without Wi-Fi, or with that engine
     * type, it returns false with no feedback. In the remaining false cases it opens
     * DeviceFind_Act in a new task if LetvUtils allows a connection, and otherwise shows the
     * INVALID toast.
     */
    public boolean getConnectStat() {
        boolean canConnected = false;
        if (Utils.checkWifi(HostInfo.getContext()) && !Engine.getInstance().checkEgType(Engine.EngineType.SERVER_OLINE_Instance)) {
           if (!Engine.getInstance().checkConnectStat(Engine.ConnectStat.UN_CONNECTED) && Engine.getInstance().getCtrlDeviceData() != null) {
               canConnected = true;
            } else if (LetvUtils.isCanConnected(HostInfo.getContext())) {
                Intent intent = new Intent(HostInfo.getContext(), DeviceFind_Act.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                HostInfo.getContext().startActivity(intent);
            } else {
                ToastType.INVALID.show(HostInfo.getContext(), null);
            }
        }
        return canConnected;
    }
    
    /**
     * Clears both push flags and logs the push in pushesTbl with a timestamp and type 1. It then
     * pushes to the engine's controlled device using the current isLive value, or calls onError
     * when getConnectStat returns false.
     */
    private void pushVideo(String location) {

        isPrapared = false;
        setPushed(false);
        DBHelper helper = new DBHelper(HostInfo.getContext());
        ContentValues values = new ContentValues();
        values.put("at", Long.toString(System.currentTimeMillis()));
        values.put("tp", Integer.valueOf(1));
        helper.insert(values, "pushesTbl");
        boolean canConnected = getConnectStat();
        
        if (!canConnected) {
            if (listener != null) {
                listener.onError();
            }
            return;
        }

            pushShare(Engine.getInstance().getCtrlDeviceData().uuid, location, isLive);
    }
    
    public boolean isLive() {
        return isLive;
    }

    public void setLive(boolean isLive) {
        this.isLive = isLive;
    }
    
    public void setCurrentTime(String start) {
        currentTime = start;
    }
    
    /**
     * A null uuid calls onError and stops. Live or http locations are sent as given, and anything
     * else is treated as a local path served from this device on port 8888. Then the DIDL-Lite
     * metadata is built and a pool thread replaces what the renderer plays.
     */
    public void pushShare(final String uuid, String location, boolean isAlive) {
        if (null == uuid) {
            if (listener != null) {
                listener.onError();
            }
            return;
        }
        if (location.contains("file://")) {
        	location = location.replace("file://", "");
        }
        String str = null;
        String url = null;
        if (isAlive || location.startsWith("http")) {
            url = location;
            str = url;
        }else {
            url = "http://" + Engine.getLocalIP() + ":8888" + location;
            try {
                str = new SwitchUtf8String().utfURL(url);
                url = url.replace(" ", "%20");
            } catch (UnsupportedEncodingException e) {

                e.printStackTrace();
            }
            // A failed conversion leaves str null, and the push is dropped without calling
            // onError.
            if (str == null) {
                return;
            } else {
                LetvLog.i(TAG, "str:" + str);
            }
        }
        
        LetvLog.i(TAG, "url:" + url);
        // The metadata carries this encoded form, while the native call receives the raw str.
        String metaurl = XmlStringencoding.encodeString(str);
        String Metadata ;
        LetvLog.i(TAG, "isAlive:" + isAlive);
        // Both branches build the same metadata: an empty title, the video class, currentTime as
        // upnp:start and a fixed duration. isAlive only changes what gets logged.
        if (isAlive) {
            System.out.println("DlnaMrcpHandler.pushShare()>>> 推送直播");
            System.out.println("DlnaMrcpHandler.pushShare()>>> 推送直播》》》str = " + str);
            Metadata = "<DIDL-Lite " +
                    "xmlns=\"urn:schemas-upnp-org:metadata-1-0/DIDL-Lite/\" " +
                    "xmlns:dc=\"http://purl.org/dc/elements/1.1/\" " +
                    "xmlns:upnp=\"urn:schemas-upnp-org:metadata-1-0/upnp/\">" +
                    "<item id=\"\" parentID=\"\" restricted=\"1\">" +
                    "<dc:title>" + "" + "</dc:title>" +
                    "<upnp:class>" + upnpClassVideo + "</upnp:class>" +
                    "<dc:date></dc:date>" +
                    "<upnp:start>" + currentTime + "</upnp:start>" +
                    "<res protocolInfo=\"" + Protocolinfo + "\" size=\"\" " +
                    "duration=\"00:00:00\">" + metaurl + " </res></item></DIDL-Lite>";
            
        } else {
            System.out.println("DlnaMrcpHandler.pushShare()>>> 推送本地视频》》》str = " + str);
            Metadata = "<DIDL-Lite " +
                    "xmlns=\"urn:schemas-upnp-org:metadata-1-0/DIDL-Lite/\" " +
                    "xmlns:dc=\"http://purl.org/dc/elements/1.1/\" " +
                    "xmlns:upnp=\"urn:schemas-upnp-org:metadata-1-0/upnp/\">" +
                    "<item id=\"\" parentID=\"\" restricted=\"1\">" +
                    "<dc:title>" + "" + "</dc:title>" +
                    "<upnp:class>" + upnpClassVideo + "</upnp:class>" +
                    "<dc:date></dc:date>" +
                    "<upnp:start>" + currentTime + "</upnp:start>" +
                    "<res protocolInfo=\"" + Protocolinfo + "\" size=\"\" duration=\"00:00:00\">" + metaurl + " </res></item></DIDL-Lite>";
        }
        final String url_1 = str;
        final String s = Metadata;

        // The target is stopped before the new URL and metadata are set. isPrapared and crtUuid
        // are set either way, but onPrapared and setPushed(true) run only when a listener is
        // registered.
        threadPool.execute(new Runnable() {

            @Override
            public void run() {
                DlnaMrcp.nativedlnaMrcp_play_Stop(uuid);
                DlnaMrcp.nativedlnaMrcpurlInfoSet(uuid, url_1, s, 1);
                crtUuid = uuid;
                isPrapared = true;
                if (listener != null) {
                    listener.onPrapared();
                    setPushed(true);
                }
            }
        });
    }
    
    public void setAudioName(String name) {
        pushAudioName = name;
    }
    
    /**
     * Audio counterpart of pushVideo, logging type 2. The URL conversion here only decides whether
     * to continue: str must come out non-null, but pushShareAudio gets the original url and builds
     * its own.
     */
    private void pushAudio(String url) {

        isPrapared = false;
        setPushed(false);
        // Unlike pushVideo, this uses the DBHelper instance from getInstance with the shared
        // Activity.
        DBHelper helper = DBHelper.getInstance(context);
        ContentValues values = new ContentValues();
        values.put("at", Long.toString(System.currentTimeMillis()));
        values.put("tp", Integer.valueOf(2));
        helper.insert(values, "pushesTbl");
        boolean canConnected = getConnectStat();
        
        if (!canConnected) {
            if (listener != null) {
                listener.onError();
            }
            return;
        }
        String str = null;
        String url_1 = "http://" + Engine.getLocalIP() + ":8888" + url;
        LetvLog.i(TAG, "url:" + url_1);
        try {
            SwitchUtf8String switchUtf8String = new SwitchUtf8String();
            String decodeUrl = switchUtf8String.decodeUrl(url_1);
            if (decodeUrl != null) {
                str = new SwitchUtf8String().utfURL(decodeUrl);
            }

        } catch (UnsupportedEncodingException e) {

            e.printStackTrace();
        }

        if (str != null) {
            LetvLog.i(TAG, "str:" + str);
            pushShareAudio(Engine.getInstance().getCtrlDeviceData().uuid, url);

        } else {
            return;
        }
    }
    
    /**
     * Unlike pushShare, this accepts any uuid without a null check and always builds the local
     * server prefix, although an http url is sent as given. A null str ends the call with no
     * listener callback.
     */
    public void pushShareAudio(final String uuid,String url) {
        String str = null;
        String url_1 = null;
        
        if (url.contains("file:")) {
            url = url.replace("file:", "");
        }
        
        url_1 = "http://" + Engine.getLocalIP() + ":8888" + url;
        try {
            if (url_1 != null) {
                str = url.startsWith("http") ? url : new SwitchUtf8String().utfURL(url_1);
                url_1 = url_1.replace(" ", "%20");
            }

        } catch (UnsupportedEncodingException e) {

            e.printStackTrace();
        }

        if (str != null) {
            LetvLog.i(TAG, "str:" + str);
            String metaurl = XmlStringencoding.encodeString(str);
            metaurl = metaurl.replace("+", "%2B");
            String s = null;
            LetvLog.i(TAG, "metaurl is :" + str);
            // A name longer than 24 characters loses its last 4, so a 30-character name keeps 26;
            // shorter names are kept whole. The title is HTML-escaped before it goes into
            // dc:title.
            if (null != pushAudioName) {
                String buf = pushAudioName;
                if (pushAudioName.length() > 24) {
                    buf = pushAudioName.substring(0, pushAudioName.length() - 4);
                }
                
                LetvLog.d("music name is >>>" + buf);
                s = "<DIDL-Lite " +
                        "xmlns=\"urn:schemas-upnp-org:metadata-1-0/DIDL-Lite/\" " +
                        "xmlns:dc=\"http://purl.org/dc/elements/1.1/\" " +
                        "xmlns:upnp=\"urn:schemas-upnp-org:metadata-1-0/upnp/\">" +
                        "<item id=\"\" parentID=\"\" restricted=\"1\">" +
                        "<dc:title>" + TextUtils.htmlEncode(buf) + "</dc:title>" +
                        "<upnp:class>" + upnpClassAudio + "</upnp:class>" +
                        "<dc:date></dc:date>" +
                        "<upnp:start>" + currentTime + "</upnp:start>" +
                        "<res protocolInfo=\"" + Protocolinfo + "\" size=\"\" " +
                        "duration=\"\">" + metaurl + " </res></item></DIDL-Lite>";
            } else {
                // Without a name the title is empty; both branches leave duration empty.
                s = "<DIDL-Lite " +
                        "xmlns=\"urn:schemas-upnp-org:metadata-1-0/DIDL-Lite/\" " +
                        "xmlns:dc=\"http://purl.org/dc/elements/1.1/\" " +
                        "xmlns:upnp=\"urn:schemas-upnp-org:metadata-1-0/upnp/\">" +
                        "<item id=\"\" parentID=\"\" restricted=\"1\">" +
                        "<dc:title>" + "" + "</dc:title>" +
                        "<upnp:class>" + upnpClassAudio + "</upnp:class>" +
                        "<dc:date></dc:date>" +
                        "<upnp:start>" + currentTime + "</upnp:start>" +
                        "<res protocolInfo=\"" + Protocolinfo + "\" size=\"\" " +
                        "duration=\"\">" + metaurl + " </res></item></DIDL-Lite>";
            }
            final String url_1_f = str;
            final String s_f = s;
            // Uses the same stop-then-set sequence and the same listener rule as pushShare.
            threadPool.execute(new Runnable() {

                @Override
                public void run() {

                    DlnaMrcp.nativedlnaMrcp_play_Stop(uuid);
                    DlnaMrcp.nativedlnaMrcpurlInfoSet(uuid, url_1_f, s_f, 1);
                    crtUuid = uuid;
                    isPrapared = true;
                    if (listener != null) {
                        listener.onPrapared();
                        setPushed(true);
                    }
                }
            });

        } else {
            return;
        }
    }
    
    /**
     * Both callbacks can arrive off the main thread: onPrapared always runs on a pool thread, and
     * onError runs on whatever thread found the failure.
     */
    public interface OnPraparedListener {
        void onPrapared();

        void onError();
    }
}
