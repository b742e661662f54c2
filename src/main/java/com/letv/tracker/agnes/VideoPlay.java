/*
 * Records one video-playback session and turns it into IVideoPlay messages. Setters store scalar
 * fields, and the event methods append Action objects to a list in the order they are called.
 * buildMessage drains everything gathered since the previous build: each scalar it sends is reset
 * to null (or -1 for the length), and the props map and action list are swapped for fresh ones. As
 * a result, each message carries only what changed since the prior build. The random id is fixed
 * for the life of the instance and is stamped on every non-null message, so successive messages
 * from the same session share it.
 */
package com.letv.tracker.agnes;

import com.letv.agnes.service.beans.IAction;
import com.letv.agnes.service.beans.IVideoPlay;
import com.letv.tracker.enums.BufferCause;
import com.letv.tracker.enums.FailedCause;
import com.letv.tracker.enums.Key;
import com.letv.tracker.enums.NetworkModel;
import com.letv.tracker.enums.Operation;
import com.letv.tracker.enums.PlayStart;
import com.letv.tracker.enums.PlayType;
import com.letv.tracker.enums.StreamType;
import com.letv.tracker.enums.UserType;
import com.letv.tracker.msg.bean.Action;
import com.letv.tracker.msg.bean.Version;
import com.letv.tracker.service.Converter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * 视频播放行为追踪类
 * <p/>
 * 调用顺序与生成消息中动作的顺序一致
 * beginBuffer(int,BufferCause) 缓冲开始
 * endBuffer() 结束缓冲，继续play
 * finish() 播放结束
 * failed(int,String) 播放失败
 *
 */
public final class VideoPlay {
    /**
     * 32 hex characters generated once in the constructor and never changed; buildMessage sends it
     * as the message id.
     */
    private String id;
    private String appId;
    private Version appVer;
    private String appRunId;
    private String widgetId;

    /**
     * Holds custom properties, and at build time also app_version, app_run_id and caller;
     * buildMessage replaces it with an empty map after each non-null message.
     */
    private Map<String, String> props;
    /**
     * Actions in call order, so the acts of a message keep the order of the method calls that made
     * them.
     */
    private List<Action> acts;
    private PlayType type;
    private String from;
    private String url;
    private String bitStream;
    private String caller;

    /**
     * -1 means "not set": buildMessage sends only values above -1 (so 0 is sent) and puts -1 back
     * after sending.
     */
    private int videoLength = -1;
    private String videoId;
    private String station;
    private String playerVersion;
    private String liveId;
    private UserType userType;
    private NetworkModel networkModel;
    /**
     * Incremented before use, so the first heartbeat carries 1; buildMessage never resets it, so
     * the count keeps rising across messages from the same instance.
     */
    private int heartCount;

    public String getId() {
        return id;
    }

    public String getAppId() {
        return appId;
    }

    public String getWidgetId() {
        return widgetId;
    }

    /**
     * 设置调用者
     *
     * @param caller 调用者
     */
    public void setCaller(String caller) {
        this.caller = caller;
    }

    /**
     * 获取应用程序版本
     *
     * @return 应用程序版本
     */
    public String getAppVersion() {
        // Null when no version was given or it lacks its required fields; in that case
        // buildMessage leaves app_version out of props.
        return (appVer == null || !appVer
                .hasRequiredFields()) ? null : appVer.toString();
    }

    /**
     * 创建视频播放追踪
     *
     * @param appId
     * @param runId
     * @param verison
     */
    VideoPlay(String appId, String runId, Version verison) {
        this.appId = appId;
        this.appVer = verison;
        this.appRunId = runId;
        // Removing the four dashes from the 36-character UUID text leaves 32 hex digits.
        this.id = UUID.randomUUID().toString().replace("-", "");
        this.props = new HashMap<String, String>();
        this.acts = new ArrayList<Action>();
    }

    /**
     * 创建属于插件框的视频播放追踪
     *
     * @param appId
     * @param runId
     * @param verison
     * @param widgetId
     */
    VideoPlay(String appId, String runId, Version verison, String widgetId) {
        // Same as the three-argument constructor, but also keeps widgetId, which buildMessage sets
        // on the message only when non-null.
        this.appId = appId;
        this.appVer = verison;
        this.appRunId = runId;
        this.widgetId = widgetId;
        this.id = UUID.randomUUID().toString().replace("-", "");
        this.props = new HashMap<String, String>();
        this.acts = new ArrayList<Action>();
    }

    /**
     * 获取视频ID
     *
     * @return 视频ID
     */
    public String getVideoId() {
        return videoId;
    }

    /**
     * 设置视频ID
     *
     * @param videoId 视频ID
     */
    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    /**
     * 获取视频长度
     *
     * @return 视频长度
     */
    public int getVideoLength() {
        return videoLength;
    }

    /**
     * 设置视频长度
     *
     * @param videoLength 视频长度
     */
    public void setVideoLength(int videoLength) {
        this.videoLength = videoLength;
    }

    public void setType(PlayType type) {
        this.type = type;
    }

    public String getBitStream() {
        return bitStream;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getPlayerVersion() {
        return playerVersion;
    }

    public void setPlayerVersion(String playerVersion) {
        this.playerVersion = playerVersion;
    }

    public Map<String, String> getProps() {
        return this.props;
    }

    public String getStation() {
        return station;
    }

    public void setStation(String station) {
        this.station = station;
    }

    public String getLiveId() {
        return liveId;
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }

    public void setUserType(UserType userType) {
        this.userType = userType;
    }

    public void setNetworkModel(NetworkModel networkModel) {
        this.networkModel = networkModel;
    }

    /**
     * 设置码流
     *
     * @param stream 码流
     */
    public void setBitStream(StreamType stream) {
        // A null stream is ignored rather than clearing the value, so only buildMessage puts
        // bitStream back to null.
        if (stream != null) {
            bitStream = stream.toString();
        }
    }

    public void setBitStream(String stream) {
        if (stream != null) {
            bitStream = stream;
        }
    }

    public String getType() {
        // Sends the enum's id, not its name; buildMessage uses this for the type field.
        return (type != null) ? type.getId() : null;
    }

    /**
     * 添加视频自定义属性
     *
     * @param propName  属性名
     * @param propValue 属性值
     */
    public void addProp(String propName, String propValue) {
        // A name for which Key.isExsited returns true is stored as "ERR:" plus the name, so it is
        // kept but flagged; for example, if "vid" tested true, addProp("vid", "7") would store
        // "ERR:vid" -> "7".
        if (!Key.isExsited(propName)) {
            props.put(propName, propValue);
        } else {
            props.put("ERR:" + propName, propValue);
        }
    }

    /**
     * 添加视频自定义属性
     *
     * @param propName  属性名
     * @param propValue 属性值
     */
    public void addProp(Key propName, String propValue) {
        // No check or prefix is applied; the value goes under the key's id, and a null Key throws
        // NullPointerException here.
        props.put(propName.getKeyId(), propValue);
    }

    public String getUserType() {
        return (userType != null) ? userType.getId() : null;
    }

    public String getNetworkModel() {
        return (networkModel != null) ? networkModel.getId() : null;
    }

    /**
     * 开机启动时
     */
    public void launch() {
        // This and the start/end methods below add a bare, property-less action that is only sent
        // at the next buildMessage.
        Action action = new Action("launch");
        acts.add(action);
    }

    /**
     * 开始初始化
     */
    public void startInit() {
        Action action = new Action("start_init");
        acts.add(action);
    }

    /**
     * 完成初始化
     */
    public void endInit() {
        Action action = new Action("end_init");
        acts.add(action);
    }

    /**
     * 调用用户中心接口
     */
    public void startUserCenter() {
        Action action = new Action("start_user_center");
        acts.add(action);
    }

    /**
     * 从用户中心接收到数据
     */
    public void endUserCenter() {
        Action action = new Action("end_user_center");
        acts.add(action);
    }

    /**
     * 调用剧院链接口
     */
    public void startTheatreChain() {
        Action action = new Action("start_theatre_chain");
        acts.add(action);
    }

    /**
     * 从剧院链接口获取片源信息
     */
    public void endTheatreChain() {
        Action action = new Action("end_theatre_chain");
        acts.add(action);
    }

    /**
     * 开始发起广告SDK请求
     */
    public void startAD() {
        Action action = new Action("start_ad");
        acts.add(action);
    }

    /**
     * 从广告接口获取到数据
     */
    public void endAD() {
        Action action = new Action("end_ad");
        acts.add(action);
    }

    /**
     * 调用片源接口
     */
    public void startMediaSource() {
        Action action = new Action("start_media_source");
        acts.add(action);
    }

    /**
     * 从片源接口获取到数据
     */
    public void endMediaSource() {
        Action action = new Action("end_media_source");
        acts.add(action);
    }

    /**
     * 调用调度接口
     */
    public void startGslb() {
        Action action = new Action("start_gslb");
        acts.add(action);
    }

    /**
     * 调度接口返回
     */
    public void endGslb() {
        Action action = new Action("end_gslb");
        acts.add(action);
    }

    /**
     * 开始调用中心转码接口
     */
    public void startCload() {
        Action action = new Action("start_cload");
        acts.add(action);
    }

    /**
     * 中心转码返回
     */
    public void endCload() {
        Action action = new Action("end_cload");
        acts.add(action);
    }

    /**
     * 点击开始时刻
     * <p/>
     * 通知平台开始播放信息
     *
     * @param startType 开始播放类型
     */
    public void startPlay(PlayStart startType) {
        Action action = new Action("start_play");
        if (startType != null) {
            // A null startType only drops the property; the start_play action is still recorded.
            action.addProp("startType", startType.toString());
        }
        acts.add(action);
    }

    /**
     * 切换码流
     *
     * @param bitStream 码流
     */
    public void switchBitStream(StreamType bitStream) {
        // Records the switch as an action only; the bitStream field sent in the message header is
        // not changed.
        Action action = new Action("switch_bitStream");
        if (bitStream != null) {
            action.addProp("bitStream", bitStream.toString());
        }
        acts.add(action);
    }

    public void switchBitStream(String bitStream) {
        Action action = new Action("switch_bitStream");
        if (bitStream != null) {
            action.addProp("bitStream", bitStream);
        }
        acts.add(action);
    }

    public void switchStation(String stationId) {
        // Unlike the other switch methods, stationId is passed on without a null check, and the
        // station field is left as it was.
        Action action = new Action("switch_station");
        action.addProp("stationId", stationId);
        acts.add(action);
    }

    public void switchNetworkModel(NetworkModel networkModel) {
        Action action = new Action("switch_network_model");
        if (networkModel != null) {
            action.addProp("networkModel", networkModel.getId());
        }
        acts.add(action);
    }

    /**
     * 发送心跳
     *
     * @param prg      心跳点
     * @param interval 发送心跳事件间隔
     */
    public void sendHeartbeat(int prg, int interval) {
        Action action = new Action("heartbeat");
        action.addProp("prg", String.valueOf(prg));
        action.addProp("interval", String.valueOf(interval));
        // Pre-increment numbers heartbeats from 1; for example, sendHeartbeat(30, 15) three times
        // gives heartCount 1, 2 and 3, each with prg 30 and interval 15.
        action.addProp("heartCount", String.valueOf(++heartCount));
        acts.add(action);
    }

    /**
     * 拖动播放点到新的位置
     * <p/>
     * 新的位置可能在加载过的视频中，也可能在未加载过的视频中
     *
     * @param from 移动的起始点
     * @param to   移动的终点
     * @param op   移动方式
     */
    public void moveTo(int from, int to, Operation op) {
        Action action = new Action("move_to");
        // from and to are always sent as decimal strings; op is added, as its id, only when
        // non-null.
        action.addProp("from", String.valueOf(from));
        action.addProp("to", String.valueOf(to));
        if (op != null) {
            action.addProp("op", op.getId());
        }
        acts.add(action);
    }

    /**
     * 开始缓存
     *
     * @param prg
     * @param cause
     */
    public void beginBuffer(int prg, BufferCause cause) {
        Action action = new Action("beginBuffer");
        // The cause is sent through its id; endBuffer adds no properties and does not refer back
        // to this action.
        action.addProp("prg", String.valueOf(prg));
        if (cause != null) {
            action.addProp("cause", cause.getId());
        }
        acts.add(action);
    }

    /**
     * 结束缓存
     */
    public void endBuffer() {
        Action action = new Action("endBuffer");
        acts.add(action);
    }

    /**
     * 取消播放退出
     *
     * @param prg 播放点
     */
    public void cancel(int prg) {
        Action action = new Action("cancel");
        action.addProp("prg", String.valueOf(prg));
        acts.add(action);
    }

    /**
     * 正常播放结束
     */
    public void finish() {
        Action action = new Action("finish");
        acts.add(action);
    }

    /**
     * 播发失败
     *
     * @param prg   播放点
     * @param cause 失败原因
     */
    public void failed(int prg, FailedCause cause) {
        // The FailedCause overloads send cause.getId(), while the String overloads send the text
        // as given; a null cause leaves out only the cause property.
        Action action = new Action("failed");
        action.addProp("prg", String.valueOf(prg));
        if (cause != null) {
            action.addProp("cause", cause.getId());
        }
        acts.add(action);
    }

    public void failed(int prg, String cause) {
        Action action = new Action("failed");
        action.addProp("prg", String.valueOf(prg));
        if (cause != null) {
            action.addProp("cause", cause);
        }
        acts.add(action);
    }

    /**
     * 播发失败
     *
     * @param prg          播放点
     * @param cause        失败原因
     * @param errorMessage 失败消息
     */
    public void failed(int prg, FailedCause cause, String errorMessage) {
        Action action = new Action("failed");
        action.addProp("prg", String.valueOf(prg));
        if (cause != null) {
            action.addProp("cause", cause.getId());
        }
        // errMsg is added only when a message is supplied, so a null message makes this the same
        // as the two-argument form.
        if (errorMessage != null) {
            action.addProp("errMsg", errorMessage);
        }
        acts.add(action);
    }

    public void failed(int prg, String cause, String errorMessage) {
        Action action = new Action("failed");
        action.addProp("prg", String.valueOf(prg));
        if (cause != null) {
            action.addProp("cause", cause);
        }
        if (errorMessage != null) {
            action.addProp("errMsg", errorMessage);
        }
        acts.add(action);
    }

    /**
     * 暂停播放
     *
     * @param prg
     */
    public void pause(int prg) {
        Action action = new Action("pause");
        action.addProp("prg", String.valueOf(prg));
        acts.add(action);
    }

    /**
     * 恢复播放
     *
     * @param prg
     */
    public void resume(int prg) {
        Action action = new Action("resume");
        action.addProp("prg", String.valueOf(prg));
        acts.add(action);
    }

    /**
     * 添加扩展动作
     *
     * @param prg      播放点
     * @param acName   扩展事件名称
     * @param duration 扩展事件持续时间
     */
    public void addAction(int prg, String acName, int duration) {
        // The name is prefixed with "ext_"; for example, addAction(10, "seek", 200) records
        // "ext_seek" with prg "10" and duration "200".
        Action action = new Action("ext_" + acName);
        action.addProp("prg", String.valueOf(prg));
        action.addProp("duration", String.valueOf(duration));
        acts.add(action);
    }

    /**
     * 添加扩展动作
     *
     * @param prg             播放点
     * @param acName          扩展事件名称
     * @param duration        扩展事件持续时间
     * @param otherProperties 其他自定义属性
     */
    public void addAction(int prg, String acName, int duration,
                          HashMap<String, String> otherProperties) {
        Action action = new Action("ext_" + acName);
        action.addProp("prg", String.valueOf(prg));
        action.addProp("duration", String.valueOf(duration));
        // Extra entries are added after prg and duration, with no Key check or "ERR:" prefix; a
        // null map throws NullPointerException before the action is added.
        for (Map.Entry<String, String> e : otherProperties.entrySet()) {
            action.addProp(e.getKey(), e.getValue());
        }
        acts.add(action);
    }

    /**
     * startPhase
     *
     * @param phaseName
     */
    public void startPhase(String phaseName) {
        // Records "ext_start_" plus the name; nothing pairs it with endPhase, so an unmatched
        // phase is still sent.
        Action action = new Action("ext_start_" + phaseName);
        acts.add(action);
    }

    /**
     * endPhase
     *
     * @param phaseName
     */
    public void endPhase(String phaseName) {
        Action action = new Action("ext_end_" + phaseName);
        acts.add(action);
    }

    /**
     * 生成消息
     *
     * @return 消息对象，无任何更新时为null
     */
    public IVideoPlay buildMessage() {
        IVideoPlay ivp = new IVideoPlay();

        // Set by any field or action that gets copied; together with props, it decides whether a
        // message is returned at all.
        boolean anyUpdate = false;

        if (videoId != null) {
            ivp.setVideoId(videoId);
            anyUpdate = true;
            // Clearing after copying means an unchanged videoId is not sent again in the next
            // message.
            videoId = null;
        }

        // Example: a length of 0 passes this test and is sent; the unset value -1 does not.
        if (videoLength > -1) {
            ivp.setVideoLength(videoLength);
            anyUpdate = true;
            videoLength = -1;
        }

        if (type != null) {
            ivp.setType(this.getType());
            anyUpdate = true;
            type = null;
        }

        if (bitStream != null) {
            ivp.setStream(this.getBitStream());
            anyUpdate = true;
            bitStream = null;
        }

        if (url != null) {
            ivp.setUrl(url);
            anyUpdate = true;
            url = null;
        }

        if (from != null) {
            ivp.setFrom(from);
            anyUpdate = true;
            from = null;
        }

        if (playerVersion != null) {
            ivp.setVersion(playerVersion);
            anyUpdate = true;
            playerVersion = null;
        }

        if (station != null) {
            ivp.setStation(station);
            anyUpdate = true;
            station = null;
        }

        if (liveId != null) {
            ivp.setLiveId(liveId);
            anyUpdate = true;
            liveId = null;
        }

        if (userType != null) {
            ivp.setUserType(userType.toString());
            anyUpdate = true;
            userType = null;
        }

        if (networkModel != null) {
            ivp.setNetworkModel(this.getNetworkModel());
            anyUpdate = true;
            networkModel = null;
        }

        if (!acts.isEmpty()) {
            // The list is swapped before conversion, so the converted list and any later actions
            // live in separate lists.
            List<Action> temp = acts;
            acts = new ArrayList<Action>();
            List<IAction> iacts = new ArrayList<IAction>();
            for (Action ac : temp)
                iacts.add(Converter.convertAction(ac));
            ivp.setActs(iacts);
            anyUpdate = true;
        }

        // A non-empty props map alone still yields a message; for example, calling only addProp
        // produces a message with props and no acts.
        if (!anyUpdate && props.isEmpty()) {
            ivp = null;
        } else {
            // Time, id, appId and the props extras are written only for non-null messages;
            // app_run_id, app_version and caller are re-added to each message, since caller is
            // never cleared.
            ivp.setTime(System.currentTimeMillis());
            ivp.setId(id);
            ivp.setAppId(appId);
            if (this.getAppVersion() != null)
                props.put("app_version", this.getAppVersion());
            if (widgetId != null) {
                ivp.setWidgetId(widgetId);
            }
            props.put("app_run_id", appRunId);
            if (caller != null) {
                props.put("caller", caller);
            }
            // The map is swapped so that later addProp calls fill a fresh map, not the one handed
            // to the message.
            Map<String, String> temp = props;
            props = new HashMap<String, String>();
            ivp.setProps(temp);
        }
        // Null when nothing changed and no props were added, so callers must check before sending.
        return ivp;
    }
}
