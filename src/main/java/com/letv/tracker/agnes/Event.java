/*
 * Describes one event in an app or widget. A constructor fixes the app id, run id, version,
 * optional widget id and event id (from an EventType or a raw string) and stamps the creation
 * time. Callers then add a result, operation, push id and custom props. buildMessage copies
 * everything into an IEvent, adding app_version and app_run_id to the same props map it hands
 * over.
 */
package com.letv.tracker.agnes;

import com.letv.agnes.service.beans.IEvent;
import com.letv.tracker.enums.EventResult;
import com.letv.tracker.enums.EventType;
import com.letv.tracker.enums.Key;
import com.letv.tracker.enums.Operation;
import com.letv.tracker.msg.bean.Version;

import java.util.HashMap;
import java.util.Map;

/**
 * <h1>事件管理器</h1>
 * <h2>该类定义一个事件，用于定义app或widget中所发生的事件</h2>
 */
public final class Event {
    /** 发生时间 */
    private long timestamp;

    /** 事件类型ID */
    private String id;

    /** 事件属性 */
    private Map<String, String> props = new HashMap<String, String>();

    private String appId;

    private Version appVer;

    private String widgetId;

    private String pushId;

    /**
     * Stays null until setResult; getResult and the built message then carry null.
     */
    private EventResult result;

    private String appRunId;

    /** hidden Constructor */
    Event(String appId, String runId, Version version, EventType eventType) {
        this.appId = appId;
        this.appVer = version;
        this.id = eventType.getEventId();
        // The time is taken at construction, not at buildMessage, so it marks when the event was
        // created.
        this.timestamp = System.currentTimeMillis();
        this.appRunId = runId;
    }

    /** hidden Constructor */
    Event(String appId, String runId, Version version, String eventId) {
        this.appId = appId;
        this.appVer = version;
        this.id = eventId;
        this.timestamp = System.currentTimeMillis();
        this.appRunId = runId;
    }

    /** hidden Constructor */
    Event(String appId, String runId, Version version, String wid, EventType eventType) {
        this.appId = appId;
        this.appVer = version;
        this.widgetId = wid;
        this.id = eventType.getEventId();
        this.timestamp = System.currentTimeMillis();
        this.appRunId = runId;
    }

    /** hidden Constructor */
    Event(String appId, String runId, Version version, String wid, String eventId) {
        this.appId = appId;
        this.appVer = version;
        this.widgetId = wid;
        this.id = eventId;
        this.timestamp = System.currentTimeMillis();
        this.appRunId = runId;
    }

    /**
     * 获取事件产生的时间戳
     *
     * @return 时间戳
     */
    public long getTimestamp() {
        return timestamp;
    }

    /**
     * 获取事件类型ID
     *
     * @return 事件类型ID
     */
    public String getId() {
        return id;
    }

    /**
     * 获取事件所属App ID
     *
     * @return App ID
     */
    public String getAppId() {
        return appId;
    }

    /**
     * 获取事件所属App版本号
     *
     * @return App版本号
     */
    public String getAppVersion() {
        // A version lacking its required fields is reported as null, and buildMessage then leaves
        // out app_version.
        return appVer.hasRequiredFields() ? appVer.toString() : null;
    }

    /**
     * 获取事件所属Widget ID
     *
     * @return Widget ID
     */
    public String getWidgetId() {
        return widgetId;
    }

    /** hidden function */
    public void setPushId(String pushId) {
        this.pushId = pushId;
    }

    /** hidden function */
    public String getPushId() {
        return pushId;
    }

    /**
     * 设置事件处理结果，如事件埋点表示事件处理成功、失败、跳转、信息提示
     *
     * @param res 事件处理结果
     * @see EventResult
     */
    public void setResult(EventResult res) {
        this.result = res;
    }

    /**
     * 获取事件处理结果
     *
     * @return 事件处理结果
     * @see EventResult
     */
    public String getResult() {
        return result != null ? result.getId() : null;
    }

    /**
     * 设置事件操作方式，如点击、滑动、长按等等
     *
     * @param op 事件操作方式，如点击、滑动、长按等等
     * @see Operation
     */
    public void setOperationMethod(Operation op) {
        // The operation is kept in props under "op" rather than in a field, so it travels with the
        // custom props.
        this.props.put("op", op.getId());
    }

    /**
     * 添加事件自定义key value信息
     *
     * @param propName  自定义key
     * @param propValue 自定义value
     */
    public void addProp(String propName, String propValue) {
        // For unknown names a null value is stored as "". A name that Key.isExsited reports goes
        // under "ERR:" + name with the value as given, null included.
        if (!Key.isExsited(propName)) {
            this.props.put(propName, propValue != null ? propValue : "");
        } else {
            this.props.put("ERR:" + propName, propValue);
        }
    }

    /**
     * 添加事件自定义预定义类型key value信息
     *
     * @param propName  预定义类型key
     * @param propValue 自定义value
     * @see Key
     */
    public void addProp(Key propName, String propValue) {
        // The typed overload stores under the key id and also turns null into "".
        this.props.put(propName.getKeyId(), propValue != null ? propValue : "");
    }

    /** 获取所有事件自定义key value信息，返回一个哈希列表 */
    public Map<String, String> getProps() {
        // Returns the live map, which buildMessage later extends and passes on.
        return props;
    }


    public IEvent buildMessage() {
        IEvent ieve = new IEvent();
        ieve.setTime(timestamp);
        ieve.setId(id);
        ieve.setAppId(appId);
        ieve.setWidgetId(widgetId);
        ieve.setPushId(pushId);

        ieve.setResult(getResult());

        // These entries are written into the event's own props map, so they remain visible through
        // getProps after the build.
        if (getAppVersion() != null)
            props.put("app_version", getAppVersion());
        props.put("app_run_id", appRunId);
        // The same map object is set on the IEvent, so changes made to this event's props after
        // the build also show in that message.
        ieve.setProps(props);

        return ieve;
    }
}
