/*
 * Holds the addressing fields of a heartbeat message and turns them into a one-level JSON string.
 * Callers fill the fields through the setters, then call jsonString to get the text that is sent.
 */
package com.letv.smartControl.entity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 心跳包数据实体
 */
public class HeartData {
    private String seq;// 消息ID
    private String act;// 动作key
    private String room;// 频道key
    private String fromid;// 来源id
    private String toid;// 发送目标id
    private String toType;// 发给哪个（设备ID）
    private String toIP;// 发给哪个设备

    public String getToType() {
        return toType;
    }

    public void setToType(String toType) {
        this.toType = toType;
    }

    public String getSeq() {
        return seq;
    }

    public void setSeq(String seq) {
        this.seq = seq;
    }

    public String getAct() {
        return act;
    }

    public void setAct(String act) {
        this.act = act;
    }

    public String getRoom() {
        return room;
    }

    public void setRoom(String room) {
        this.room = room;
    }

    public String getFromid() {
        return fromid;
    }

    public void setFromid(String fromid) {
        this.fromid = fromid;
    }

    public String getToid() {
        return toid;
    }

    public void setToid(String toid) {
        this.toid = toid;
    }

    public String getToIP() {
        return toIP;
    }

    public void setToIP(String toIP) {
        this.toIP = toIP;
    }

    /**
     * Writes seq, act, room, fromid and toid as top-level keys; toType and toIP are not written,
     * so they matter only to code that reads the object itself. JSONObject.put with a null value
     * drops the key rather than storing a null. On JSONException the stack trace is printed and an
     * empty string is returned.
     */
    public String jsonString() {
        JSONObject jsonobject = new JSONObject();
        try {
            jsonobject.put("seq", seq);
            jsonobject.put("act", act);
            jsonobject.put("room", room);
            jsonobject.put("fromid", fromid);
            jsonobject.put("toid", toid);
            String s = jsonobject.toString();
            return s;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

}
