/*
 * Holds the tracker's runtime settings and the rules that assign each message a priority. init
 * reads the version and zone from a bundled properties file at construction, and setters cover
 * block size, queue lengths and intervals, backup files and paths. getConfigInfo polls a remote
 * endpoint; when the reply text differs from the last one, it replaces queue, heartbeat, sync and
 * ext values, rebuilds priorityMap and blackMap, and marks cfgReady. ConfigThread repeats that
 * poll every queryInterval minutes. The getPriority overloads build a key string and pass it to
 * getPri, which checks the black list, fixed app rules and priorityMap in that order.
 */
package com.letv.tracker.agnes;

import com.letv.tracker.enums.MsgType;
import com.letv.tracker.enums.ReportServer;
import com.letv.tracker.env.SimCard;
import com.letv.tracker.listener.TrackerListener;
import com.letv.tracker.msg.recorder.MessageUtil;
import com.letv.tracker.util.ConnectionUtil;
import com.letv.tracker.util.TrackerLog;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * <h1>工作模式配置</h1> <h2>SDK工作模式配置</h2>
 */
public final class Configuration {
    private final static String TAG = "AgnesTracker_Configuration";

    /**
     * Sizes are in bytes: 100 * 1024 is 102400.
     */
    private static final int DEFAULT_BLOCK = 100 * 1024;
    private static final int DEFAULT_MSGINT = 10;
    private static final int DEFAULT_CLEAN_INT = 10;
    private static final int DEFAULT_REC_FOLDER_SIZE = 50;
    private static final int DEFAULT_REC_FILE_SIZE = 100 * 1024;
    private static final int DEFAULT_HBINT = 15;
    /**
     * Minutes: ConfigThread multiplies the query interval by 60 * 1000 to get milliseconds.
     */
    private static final int DEFAULT_CONFIG_INT = 60;//分钟

    /** SDK版本号 */
    private String agnesVersion;

    /** 日志路径 */
    private String localPath;

    /** 汇报地址,默认线上地址 */
    private ReportServer repServer = ReportServer.PROD;

    private boolean cfgReady = false;
    /**
     * Starts at 2 and is overwritten by the server's "ext" value whenever a changed reply carries
     * one.
     */
    private int ext = 2;
    /**
     * Filled through addSEMSListener, which drops null listeners.
     */
    private List<TrackerListener> sEMSListeners = new ArrayList<TrackerListener>();
    private int blockSize = DEFAULT_BLOCK;
    private int msgProcessInterval = DEFAULT_MSGINT;
    private int highQueueNum = 50;
    private int highQueueInterval = 1;
    private int mediumQueueNum = 30;
    private int mediumQueueInterval = 1;
    private int lowQueueNum = 20;
    private int lowQueueInterval = 1;
    private int queryInterval = DEFAULT_CONFIG_INT;
    private int heartbeatInterval = DEFAULT_HBINT;
    private int recFileSize = DEFAULT_REC_FILE_SIZE;
    private int recFiles = DEFAULT_REC_FOLDER_SIZE;
    private int cleanDiskInterval = DEFAULT_CLEAN_INT;
    private int zone = 0;
    /**
     * Last raw server reply. An identical reply skips all parsing; it starts empty so the first
     * real reply is parsed.
     */
    protected String default_control = "";
    /**
     * Maps keys shaped "app_widget_event" or "app_action" to a priority; replaced wholesale on
     * each changed reply.
     */
    protected Map<String, Integer> priorityMap = new TreeMap<String, Integer>();
    /**
     * Holds black-listed app names and "app_version_widget" keys, all mapped to -1; any hit makes
     * getPri return -2.
     */
    protected Map<String, Integer> blackMap = new TreeMap<String, Integer>();
    /**
     * Cleared by stopConfigThread and set again by startConfigThread; while false, getConfigInfo
     * sends nothing.
     */
    protected boolean query = true;

    /** 是否需要log */
    private void needLog(boolean needLog) {
        TrackerLog.setNeedLog(needLog);
    }

    protected final static String AGNES_HOME = "https://home.tracker.example/config/query";

    /** 允许日志输出 */
    public void enableLog() {
        this.needLog(true);
    }

    /** 停止日志输出 */
    public void disableLog() {
        this.needLog(false);
    }

    /**
     * Appends each string of the array named pdim to pres in order, so list positions match the
     * indexes used by the "values" rows; a missing array throws JSONException to the caller.
     */
    private final void fn_GetDims(JSONObject pjobj, String pdim, List<String> pres) throws JSONException {
        JSONArray arrj;
        arrj = pjobj.getJSONArray(pdim);
        for (int i = 0; i < arrj.length(); ++i) {
            pres.add(arrj.getString(i));
        }
    }

    /**
     * Polls only while query is set and Agnes reports canSendHigh. Any Throwable, including
     * network or parse failures, is logged and leaves cfgReady as it was.
     */
    public void getConfigInfo() {
        try {
            TrackerLog.log(TAG, "", "ConfigThread run,qeury:" + query + ",canSendHigh:" + Agnes.getInstance().canSendHigh());
            if (query && Agnes.getInstance().canSendHigh()) {
                // The IMEI of the first card is sent as the imei parameter, or as an empty value
                // when it is null.
                String imei = Agnes.getInstance().getEnv().getPhone().getCards().get(0).getIMEI();
                String param="";
                if(imei!=null)
                    param="imei=" + imei;
                else
                    param="imei=";
                
                String res = ConnectionUtil.sendGet(AGNES_HOME, param);
                // The reply is stored before parsing, so a reply whose text does not change is
                // never parsed again, whether or not the earlier parse succeeded.
                if (!res.equals(default_control)) {
                    default_control = res;
                    JSONObject json = new JSONObject(res).getJSONObject("res").getJSONObject("value");
                    // Each section has its own try block, so a missing section keeps that
                    // section's old values. Inside this block the setters run in order, so a
                    // missing field keeps the values already applied before it.
                    try {
                        setHighQueueNum(json.getJSONObject("queues").getJSONObject("count").getInt("a"));
                        setMediumQueueNum(json.getJSONObject("queues").getJSONObject("count").getInt("b"));
                        setLowQueueNum(json.getJSONObject("queues").getJSONObject("count").getInt("c"));
                        setHighQueueInterval(json.getJSONObject("queues").getJSONObject("interval").getInt("a"));
                        setMediumQueueInterval(json.getJSONObject("queues").getJSONObject("interval").getInt("b"));
                        setLowQueueInterval(json.getJSONObject("queues").getJSONObject("interval").getInt("c"));
                    } catch (Exception e) {
                        TrackerLog.error(TAG, "", "Failed to get queues' configuration", e);
                    }
                    try {
                        setHeartbeatInterval(json.getJSONObject("heartbeat").getInt("interval"));
                    } catch (Exception e) {
                        TrackerLog.error(TAG, "", "Failed to get heartbeat configuration", e);
                    }

                    try {
                        setQueryInterval(json.getJSONObject("sync").getInt("interval"));
                    } catch (Exception e) {
                        TrackerLog.error(TAG, "", "Failed to get sync configuration", e);
                    }
                    List<String> apps = new ArrayList<String>();
                    List<String> wdgs = new ArrayList<String>();
                    List<String> evts = new ArrayList<String>();
                    List<String> acts = new ArrayList<String>();
                    JSONObject jobj;
                    Map<String, Integer> map = new TreeMap<String, Integer>();
                    // Event and action priorities go into the same fresh map; a failure in one
                    // sub-section does not stop the other.
                    try {
                        JSONObject jopri = json.getJSONObject("app_priority");

                        try {
                            // Each "values" row holds indexes into apps, widgets and events plus a
                            // priority. For example, apps ["A"], widgets ["W0","W1"], events
                            // ["E0","E1","E2"] and row [0,1,2,3] map "A_W1_E2" to 3.
                            jobj = jopri.getJSONObject("evt_pri");
                            // apps,widgets,events,values
                            fn_GetDims(jobj, "apps", apps);
                            fn_GetDims(jobj, "widgets", wdgs);
                            fn_GetDims(jobj, "events", evts);
                            JSONArray arr2 = jobj.getJSONArray("values");
                            for (int i = 0; i < arr2.length(); ++i) {
                                JSONArray arr3 = arr2.getJSONArray(i);
                                String appk = apps.get(arr3.getInt(0));
                                String wdgk = wdgs.get(arr3.getInt(1));
                                String evtk = evts.get(arr3.getInt(2));
                                map.put(appk + "_" + wdgk + "_" + evtk, arr3.getInt(3));
                                TrackerLog.log(TAG, "", appk + "_" + wdgk + "_" + evtk + ",pri:" + arr3.getInt(3));
                            }
                        } catch (Exception e) {
                            System.out.println("get event priority error:" + e);
                        }

                        try {
                            jobj = jopri.getJSONObject("act_pri");
                            // apps is cleared because act_pri brings its own app list. Rows are
                            // [appIndex, actIndex, priority], which gives keys like "A_act".
                            apps.clear();
                            // apps,acts,values
                            fn_GetDims(jobj, "apps", apps);
                            fn_GetDims(jobj, "acts", acts);
                            JSONArray arr2 = jobj.getJSONArray("values");
                            for (int i = 0; i < arr2.length(); ++i) {
                                JSONArray arr3 = arr2.getJSONArray(i);
                                int p1 = arr3.getInt(0);
                                int p2 = arr3.getInt(1);

                                String appk = apps.get(p1);
                                String actk = acts.get(p2);
                                map.put(appk + "_" + actk, arr3.getInt(2));

                            }
                        } catch (Exception e) {
                            TrackerLog.error(TAG, "", "get action priority error", e);
                        }

                    } catch (Exception e) {
                        TrackerLog.error(TAG, "", "get priority error:", e);
                    }

                    // The new map is installed even after a parse error, so a broken priority
                    // section leaves the rules empty or partial instead of keeping the old ones.
                    priorityMap = map;

                    Map<String, Integer> bmap = new TreeMap<String, Integer>();
                    //get blacklist
                    try {
                        // Widget entries become app_name + "_" + app_version + "_" + widget_id,
                        // and app entries use the bare name. getPri tests both appId and the full
                        // key against these.
                        JSONArray ja4 = json.getJSONObject("black_list").getJSONArray("widgets");
                        for (int i = 0; i < ja4.length(); ++i) {
                            JSONObject tt = ja4.getJSONObject(i);
                            bmap.put(tt.getString("app_name") + "_" + tt.getString("app_version") + "_" + tt.getString("widget_id"), -1);
                        }
                        ja4 = json.getJSONObject("black_list").getJSONArray("apps");
                        for (int i = 0; i < ja4.length(); ++i)
                            bmap.put(ja4.getString(i), -1);
                    } catch (Exception e) {
                        TrackerLog.error(TAG, "", "Failed to get black list configuration", e);
                    }
                    blackMap = bmap;

                    try {
                        // A missing ext is only logged, and the previous ext stays.
                        ext = json.getInt("ext");
                        TrackerLog.log(TAG, "", "imei:" + imei + ",ext:" + ext);
                    } catch (Exception e) {
                        TrackerLog.error(TAG, "", "Failed to get ext info");
                    }

                    TrackerLog.log(TAG, "", "Update configuration");
                } else {
                    TrackerLog.log(TAG, "", "No changes to configuration");
                }

                // Set after every reply that reaches here, whether or not it changed. Before that,
                // getPri gives -1 to keys that have no other rule.
                cfgReady = true;
            }
        } catch (Throwable e) {
            TrackerLog.error(TAG, "", "Failed to communicating with agnes home", e);
        }
    }

    /** hidden constructor */
    Configuration() {
        // Defaults come from the field initializers, then init overrides the version and zone from
        // the properties file.
        init();
    }

    public boolean isCfgReady() {
        return cfgReady;
    }

    public int getExt() {
        return ext;
    }

    public List<TrackerListener> getSEMSListeners() {
        return sEMSListeners;
    }

    public String getAgnesVersion() {
        return agnesVersion;
    }

    public void setAgnesVersion(String agnesVersion) {
        this.agnesVersion = agnesVersion;
    }

    public String getLocalPath() {
        return localPath;
    }

    public int getBlockSize() {
        return blockSize;
    }

    /**
     * 设置分块大小
     *
     * @param blockSize 分块大小
     */
    public void setBlockSize(int blockSize) {
        this.blockSize = blockSize;
    }

    public int getMsgProcessInterval() {
        return msgProcessInterval;
    }

    /**
     * 设置消息处理间隔
     *
     * @param msgProcessInterval 间隔时间
     */
    public void setMsgProcessInterval(int msgProcessInterval) {
        this.msgProcessInterval = msgProcessInterval;
    }

    public int getHighQueueNum() {
        return highQueueNum;
    }

    /**
     * 设置高优先级消息队列长度
     *
     * @param highQueueNum 队列长度
     */
    public void setHighQueueNum(int highQueueNum) {
        this.highQueueNum = highQueueNum;
    }

    public int getHighQueueInterval() {
        return highQueueInterval;
    }

    public void setHighQueueInterval(int highQueueInterval) {
        this.highQueueInterval = highQueueInterval;
    }

    public int getMediumQueueNum() {
        return mediumQueueNum;
    }

    /**
     * 设置中优先级消息队列长度
     *
     * @param mediumQueueNum 队列长度
     */
    public void setMediumQueueNum(int mediumQueueNum) {
        this.mediumQueueNum = mediumQueueNum;
    }

    public int getMediumQueueInterval() {
        return mediumQueueInterval;
    }

    public void setMediumQueueInterval(int mediumQueueInterval) {
        this.mediumQueueInterval = mediumQueueInterval;
    }

    public int getLowQueueNum() {
        return lowQueueNum;
    }

    /**
     * 设置低优先级消息队列长度
     *
     * @param lowQueueNum 队列长度
     */
    public void setLowQueueNum(int lowQueueNum) {
        this.lowQueueNum = lowQueueNum;
    }

    public int getLowQueueInterval() {
        return lowQueueInterval;
    }

    public void setLowQueueInterval(int lowQueueInterval) {
        this.lowQueueInterval = lowQueueInterval;
    }

    public int getQueryInterval() {
        return queryInterval;
    }

    /**
     * 设置配置查询时间间隔
     *
     * @param queryInterval 时间间隔,单位分钟
     */
    public void setQueryInterval(int queryInterval) {
        this.queryInterval = queryInterval;
    }

    public int getHeartbeatInterval() {
        return heartbeatInterval;
    }

    /**
     * 设置心跳间隔
     *
     * @param heartbeatInterval 心跳间隔
     */
    public void setHeartbeatInterval(int heartbeatInterval) {
        this.heartbeatInterval = heartbeatInterval;
    }

    public int getRecFileSize() {
        return recFileSize;
    }

    /**
     * 设置备份文件大小
     *
     * @param recFileSize 大小
     */
    public void setRecFileSize(int recFileSize) {
        this.recFileSize = recFileSize;
    }

    public int getRecFiles() {
        return recFiles;
    }

    /**
     * 设置备份文件个数
     *
     * @param recFiles 个数
     */
    public void setRecFiles(int recFiles) {
        this.recFiles = recFiles;
    }

    public int getCleanDiskInterval() {
        return cleanDiskInterval;
    }

    /**
     * 设置磁盘清理时间间隔
     *
     * @param cleanDiskInterval 时间间隔
     */
    public void setCleanDiskInterval(int cleanDiskInterval) {
        this.cleanDiskInterval = cleanDiskInterval;
    }

    public int getZone() {
        return zone;
    }

    public void init() {
        InputStream in = null;
        try {
            in = this.getClass().getResourceAsStream("agnes.properties");
            Properties p = new Properties();
            p.load(in);

            String agnesClientV = (String) p.get("agnes_version");
            if (agnesClientV != null && !agnesClientV.isEmpty()) {
                setAgnesVersion(agnesClientV);
            }

            String agnesZone = (String) p.get("agnes_zone");
            if (agnesZone != null && !agnesZone.isEmpty()) {
                // A non-numeric agnes_zone throws NumberFormatException, which is caught below and
                // leaves zone at 0.
                zone = Integer.parseInt(agnesZone);
                TrackerLog.log(TAG, "", "Configuration zone code:" + zone);
            }

        } catch (Exception e) {
            TrackerLog.error(TAG, "", "Faild to read property file!", e);
        } finally {
            if (in != null)
                try {
                    in.close();
                } catch (Exception e) {
                    TrackerLog.error(TAG, "", "Faild to close property file!", e);
                }
        }
        // Runs after the finally block, so TrackerLog receives the version even when reading
        // failed; the version may then be null.
        TrackerLog.setAgnesVersion(getAgnesVersion());
    }

    public void addSEMSListener(TrackerListener listener) {
        if (listener != null)
            sEMSListeners.add(listener);
    }

    public void setServer(ReportServer repServer) {
        this.repServer = repServer;
    }

    public ReportServer getServer() {
        return repServer;
    }

    /**
     * 设置本地记录路径
     *
     * @param localPath 本地路径
     */
    public void setLocalPath(String localPath) {
        // The same path goes to MessageUtil and TrackerLog, so recorded messages and logs share
        // one location.
        this.localPath = localPath;
        MessageUtil.setMsgPath(localPath);
        TrackerLog.setLogPath(localPath);
    }

    /**
     * The first matching rule wins: blacklist -2; App type or one of the four named apps 1;
     * SEMSError 0; LogFile 2; a priorityMap entry for keyName its value; no config received yet
     * -1; otherwise 2. For example, a non-blacklisted "Music" event gets 1 even if priorityMap
     * lists its key as 0.
     */
    private int getPri(MsgType msgType, int ext, String appId, String keyName) {
        int pri = 2;
        boolean appCheck = true;
        if (!blackMap.isEmpty() && (blackMap.containsKey(appId) || blackMap.containsKey(keyName)))
            appCheck = false;
        if (appCheck == true) {
            if (msgType == MsgType.App || appId.equals("Music") || appId.equals("LetvUltimateed") || appId.equals("ZhuoMian")
                    || appId.equals("ChaoJiZhiBo"))
                // app信息、音视频、卓面、超级直播是高优先级
                pri = 1;
            else if (msgType == MsgType.SEMSError)
                //故障
                pri = 0;
            else if (msgType == MsgType.LogFile)
                //log
                pri = 2;
            else if (!priorityMap.isEmpty() && priorityMap.containsKey(keyName)) {
                pri = priorityMap.get(keyName);
            } else if (!cfgReady)
                pri = -1;
        } else
            pri = -2;
        return pri;
    }

    /** 根据当前信息输出处理优先级 */
    public int getPriority(MsgType msgType, int ext, String appId, String wid, String appV, String evt) {
        // The event key has the same appId_wid_evt shape as the evt_pri keys built in
        // getConfigInfo.
        String keyName = (appId + "_" + wid + "_" + evt);
        int res = getPri(msgType, ext, appId, keyName);
        TrackerLog.log(TAG, "", "getPriority event key:" + keyName + ",pri:" + res + ",ext:" + ext);
        return res;
    }

    public int getPriority(MsgType msgType, int ext, String appId, String appV, String wid) {
        // The widget key appId_appV_wid has the same shape as the black_list widget keys.
        String keyName = appId + "_" + appV + "_" + wid;
        int res = getPri(msgType, ext, appId, keyName);
        TrackerLog.log(TAG, "", "getPriority Widget key:" + keyName + ",pri:" + res + ",ext:" + ext);
        return res;
    }

    /**
     * Takes the lowest priority across all action keys but returns at once on the first -2 or -1.
     * For example, priorities 2,1,0 give 0, while 1,-1,0 give -1. An empty list gives 2.
     */
    public int getPriority(MsgType msgType, int ext, String appId, List pacts) {
        int res = 2;    //default to be 2
        for (int i = 0; i < pacts.size(); ++i) {
            String keyName = appId + "_" + (String) pacts.get(i);
            int res1 = getPri(msgType, ext, appId, keyName);
            if (res1 == -2 || res1 == -1) {
                res = res1;
                break;
            } else if (res1 < res)
                res = res1;
        }
        TrackerLog.log(TAG, "", "getPriority app:" + appId + ",acts:" + pacts + ",pri:" + res + ",ext:" + ext);
        return res;
    }

    /**
     * hidden thread, start when obtaining configuration from server
     */
    private ConfigThread confTr;

    /**
     * Loops without end. It polls, then sleeps for the rest of queryInterval minutes counted from
     * the poll's start; with an interval of 60 and a 2 s poll it sleeps 3,598,000 ms. A poll that
     * overruns the interval is followed at once by the next, and an interrupt is logged without
     * leaving the loop.
     */
    class ConfigThread extends Thread {
        public void run() {
            for (;;) {
                long startTime = System.currentTimeMillis();
                getConfigInfo();
                long endTime = System.currentTimeMillis();
                try {
                    long shouldSleep = 60 * 1000L * getQueryInterval() - endTime + startTime;
                    if (shouldSleep > 0)
                        Thread.sleep(shouldSleep);
                } catch (InterruptedException e) {
                    TrackerLog.error(TAG, "", "Sleep Falied!", e);
                }
            }
        }
    }

    public void startConfigThread() {
        // A thread that is still alive is only re-enabled through query; a new thread is created
        // only when none exists or the old one has terminated.
        if (confTr != null && confTr.getState() != Thread.State.TERMINATED) {
            query = true;
        } else {
            confTr = new ConfigThread();
            confTr.start();
        }
    }

    /**
     * 停止配置查询
     */
    public void stopConfigThread() {
        // Only clears query. The thread keeps looping and sleeping, and getConfigInfo sends
        // nothing until query is set again.
        if (confTr != null)
            query = false;
    }
}
