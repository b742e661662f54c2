package com.letv.tracker.msg.bean;

/**
 * Version of an app, OS or device part; the same value type as msg.sbean.Version (joined).
 */
public class Version extends com.letv.tracker.msg.sbean.Version {
}
