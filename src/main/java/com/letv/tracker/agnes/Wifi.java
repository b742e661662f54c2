/*
 * Tracks wifi activity and reports it under the fixed id "Wifi". Properties (custom ones, mac and
 * freq) go into a map, and actions go into a list in call order. buildMessage drains both into an
 * IApp and starts fresh collections. It returns null when neither holds anything.
 */
package com.letv.tracker.agnes;

import com.letv.agnes.service.beans.IAction;
import com.letv.agnes.service.beans.IApp;
import com.letv.tracker.enums.DualFrequency;
import com.letv.tracker.enums.Key;
import com.letv.tracker.msg.bean.Action;
import com.letv.tracker.service.Converter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * wifi app
 *
 */
public class Wifi {
    /**
     * Static, so every Wifi instance reports under this same id.
     */
    private static String ID = "Wifi";
    private Map<String, String> props = new HashMap<String, String>();
    private List<Action> acts = new ArrayList<Action>();

    Wifi() {
    }

    /**
     * 添加自定义属性
     *
     * @param propName  属性名
     * @param propValue 属性值
     */
    public void addProp(String propName, String propValue) {
        // Names for which Key.isExsited returns true are kept under "ERR:" plus the name.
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
     * 设置macAddress
     *
     * @param address
     */
    public void setMacAddress(String address) {
        // Written straight to "mac" without the Key check, so repeated calls overwrite it until
        // the next buildMessage.
        props.put("mac", address);
    }

    /**
     * 进入大厅刷新wifi列表
     */
    public void startDisplay() {
        Action ac = new Action("startDisplay");
        acts.add(ac);
    }

    /**
     * 从大厅退出刷新wifi列表
     */
    public void stopDisplay() {
        Action ac = new Action("stopDisplay");
        acts.add(ac);
    }

    /**
     * 当前wifi频段
     *
     * @param freq
     */
    public void setDualFrequency(DualFrequency freq) {
        // A null freq throws NullPointerException, since getId is called on it.
        props.put("freq", freq.getId());
    }

    /**
     * 输入认证
     */
    public void certificate() {
        Action ac = new Action("certificate");
        acts.add(ac);
    }

    /**
     * 开通热点
     */
    public void startHotspot() {
        Action ac = new Action("startHotspot");
        acts.add(ac);
    }

    /**
     * 关闭热点
     */
    public void stopHotspot() {
        Action ac = new Action("stopHotspot");
        acts.add(ac);
    }

    /**
     * 连接wifi
     *
     * @param wifiId
     */
    public void connect(String wifiId) {
        Action ac = new Action("conn");
        // The wifi id goes in the action's des field, not in a property.
        ac.setDes(wifiId);
        acts.add(ac);
    }

    /**
     * 断开连接
     */
    public void disconnect() {
        Action ac = new Action("disconn");
        acts.add(ac);
    }

    /**
     * 生成消息
     */
    public IApp buildMessage() {
        IApp iapp = new IApp();

        boolean anyUpdate = false;

        // Props are sent only when present and then replaced; unlike VideoPlay, no app run id or
        // version is added.
        if (!props.isEmpty()) {
            Map<String, String> temp = props;
            props = new HashMap<String, String>();
            iapp.setProps(temp);
            anyUpdate = true;
        }

        if (!acts.isEmpty()) {
            List<Action> temp = acts;
            acts = new ArrayList<Action>();
            List<IAction> iacts = new ArrayList<IAction>();
            for (Action ac : temp) {
                iacts.add(Converter.convertAction(ac));
            }
            iapp.setActs(iacts);
            anyUpdate = true;
        }

        // Time and id are set only when props or actions were sent; otherwise the result is null
        // and callers must check.
        if (anyUpdate) {
            iapp.setTime(System.currentTimeMillis());
            iapp.setId(ID);
        } else {
            iapp = null;
        }
        return iapp;
    }
}
