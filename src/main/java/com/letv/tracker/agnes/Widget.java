/*
 * Represents a widget (plugin box) of an app. It holds the app id, run id, version and a widget
 * id, and collects custom properties. It creates Event, VideoPlay and MusicPlay objects that carry
 * those same values, including the widget id. buildMessage always returns an IWidget, moving the
 * gathered props into it and starting a fresh map.
 */
package com.letv.tracker.agnes;

import com.letv.agnes.service.beans.IWidget;
import com.letv.tracker.enums.EventType;
import com.letv.tracker.enums.Key;
import com.letv.tracker.msg.bean.Version;

import java.util.HashMap;
import java.util.Map;

/**
 * 插件框
 *
 */
public final class Widget {
    private String id;
    private String appId;
    private Version appVer;
    private String appRunId;

    private Map<String, String> props = new HashMap<String, String>();

    Widget(String appId, String runId, Version verison, String wid) {
        this.appId = appId;
        this.appVer = verison;
        this.id = wid;
        this.appRunId = runId;
    }

    public String getId() {
        return id;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppVersion() {
        // Unlike VideoPlay, there is no null check on appVer, so a widget created without a
        // version throws NullPointerException here and therefore in buildMessage.
        return appVer.hasRequiredFields() ? appVer.toString() : null;
    }

    /**
     * 添加自定义属性
     *
     * @param propName  属性名
     * @param propValue 属性值
     */
    public void addProp(String propName, String propValue) {
        // Names for which Key.isExsited returns true are stored with an "ERR:" prefix instead of
        // under their own name.
        if (!Key.isExsited(propName)) {
            props.put(propName, propValue);
        } else {
            props.put("ERR:" + propName, propValue);
        }
    }

    /**
     * 添加自定义属性
     *
     * @param propName  属性名
     * @param propValue 属性值
     */
    public void addProp(Key propName, String propValue) {
        props.put(propName.getKeyId(), propValue);
    }

    public Map<String, String> getProps() {
        return props;
    }

    /**
     * 创建事件
     *
     * @param type
     * @return Event
     */
    public Event createEvent(EventType type) {
        return new Event(appId, appRunId, appVer, id, type);
    }

    /**
     * 创建事件
     *
     * @param type
     * @return Event
     */
    public Event createEvent(String type) {
        // Type names for which EventType.isExsited returns true get the "ERR:" prefix, so the
        // event is still created but flagged.
        return !EventType.isExsited(type) ? new Event(appId, appRunId, appVer,
                id, type) : new Event(appId, appRunId, appVer, id, "ERR:" + type);
    }

    /**
     * 创建新的视频播放追踪类
     *
     * @return VideoPlay
     */
    public VideoPlay createVideoPlay() {
        // Passes the widget id, so the play's messages carry it as widgetId.
        return new VideoPlay(appId, appRunId, appVer, id);
    }

    /**
     * 创建新的音乐播放追踪类
     *
     * @return MusicPlay
     */
    public MusicPlay createMusicPlay() {
        return new MusicPlay(appId, appRunId, appVer, id);
    }

    public IWidget buildMessage() {
        IWidget iw = new IWidget();
        // There is no empty check: a message is built on every call, with app_run_id always in
        // props.
        iw.setTime(System.currentTimeMillis());
        iw.setId(id);
        iw.setAppId(appId);
        if (this.getAppVersion() != null)
            props.put("app_version", this.getAppVersion());
        props.put("app_run_id", this.appRunId);
        // The map is swapped so the message keeps the gathered props and new ones start empty.
        Map<String, String> temp = props;
        props = new HashMap<String, String>();
        iw.setProps(temp);
        return iw;
    }
}
