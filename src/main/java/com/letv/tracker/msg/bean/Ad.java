/*
 * Describes an ad by ID and length, plus string properties kept in a HashMap where a repeated key
 * replaces the earlier value.
 */
package com.letv.tracker.msg.bean;

import java.util.HashMap;
import java.util.Map;

public class Ad {
    private String id;
    private int len;
    private Map<String, String> props;

    public Ad() {
        props = new HashMap<String, String>();
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setLength(int len) {
        this.len = len;
    }

    public int getLength() {
        return len;
    }

    public void addProp(String key, String value) {
        props.put(key, value);
    }

    /**
     * Raw Map type; returns the backing map itself, not a copy.
     */
    public Map getProps() {
        return props;
    }

}
