/*
 * Collects Bluetooth activity for one report. addProp calls fill a property map, and each event
 * method appends an Action with a fixed name and string props to a list. buildMessage drains both
 * containers by swapping in fresh empty ones and converts each drained Action through Converter.
 * It returns an IApp stamped with the current time and the fixed ID, or null when nothing was
 * added since the previous build.
 */
package com.letv.tracker.agnes;

import com.letv.agnes.service.beans.IAction;
import com.letv.agnes.service.beans.IApp;
import com.letv.tracker.enums.Key;
import com.letv.tracker.msg.bean.Action;
import com.letv.tracker.service.Converter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <h1>蓝牙行为上报</h1>
 * <h2>提供蓝牙事件上报接口</h2>
 * <h3>输出事件</h3>
 */
public class Bluetooth {
    /** 子类ID */
    private static String ID = "Bluetooth";

    /** 事件属性 */
    private Map<String, String> props = new HashMap<String, String>();

    /** 事件动作 */
    private List<Action> acts = new ArrayList<Action>();

    /** hidden constructor */
    Bluetooth() {

    }

    public void addProp(String propName, String propValue) {
        // When Key.isExsited reports the name, the value is stored under "ERR:" + name instead, so
        // a free-form name never lands on a predefined key slot.
        if (!Key.isExsited(propName)) {
            props.put(propName, propValue);
        } else {
            props.put("ERR:" + propName, propValue);
        }
    }

    /**
     * The typed overload skips the check and stores under the key's own id.
     */
    public void addProp(Key propName, String propValue) {
        props.put(propName.getKeyId(), propValue);
    }

    /**
     * Returns the live map, so entries put through it are also drained by the next buildMessage.
     */
    public Map<String, String> getProps() {
        return props;
    }

    public void start() {
        Action ac = new Action("start");
        acts.add(ac);
    }

    public void connect(String device, String did) {
        Action ac = new Action("conn");
        ac.addProp("device", device);
        ac.addProp("did", did);
        acts.add(ac);
    }

    public void transfer(String did, String fileType, int size) {
        Action ac = new Action("transfer");
        ac.addProp("fileType", fileType);
        ac.addProp("did", did);
        // The size travels as decimal text, e.g. 2048 becomes "2048".
        ac.addProp("size", String.valueOf(size));
        acts.add(ac);
    }

    public void disconnect(String did) {
        Action ac = new Action("disconn");
        ac.addProp("did", did);
        acts.add(ac);
    }

    public void answerPhone() {
        Action ac = new Action("answer");
        acts.add(ac);
    }

    public void hungUp() {
        Action ac = new Action("hungup");
        acts.add(ac);
    }

    public void startPlay() {
        Action ac = new Action("startPlay");
        acts.add(ac);
    }

    public void endPlay() {
        Action ac = new Action("endPlay");
        acts.add(ac);
    }

    /** 取出已积累的属性和动作并构建消息，无更新时返回null */
    public IApp buildMessage() {
        IApp iapp = new IApp();
        boolean anyUpdate = false;
        // The map is handed over whole and the field replaced rather than cleared, so later
        // addProp calls cannot change a message already built.
        if (!props.isEmpty()) {
            Map<String, String> temp = props;
            props = new HashMap<String, String>();
            iapp.setProps(temp);
            anyUpdate = true;
        }
        // Actions are drained the same way, and each one is converted to an IAction in insertion
        // order.
        if (!acts.isEmpty()) {
            List<Action> temp = acts;
            acts = new ArrayList<Action>();
            List<IAction> iacts = new ArrayList<IAction>();
            for (Action ac : temp)
                iacts.add(Converter.convertAction(ac));
            iapp.setActs(iacts);
            anyUpdate = true;
        }
        // Time and ID are set only when something was drained; an empty build returns null so a
        // caller can skip sending.
        if (anyUpdate) {
            iapp.setTime(System.currentTimeMillis());
            iapp.setId(ID);
        } else
            iapp = null;
        return iapp;
    }
}
