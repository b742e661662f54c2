/*
 * Contract for queued tracker messages: subclasses build their request lazily, send it for a queue
 * id, or store it locally.
 */
package com.letv.tracker.msg.sbean;

public abstract class Message {

    protected static final String SEND_FAILED = "Send failed, will try later.";

    protected static final String SEND_SUCCESSED = "Send success.";

    protected static final long SECOND_TO_MS = 1000L;

    public abstract void buildMessage();

    public abstract void sendToServer(int queueId);

    public abstract void saveToLocal(int queueId);

}
