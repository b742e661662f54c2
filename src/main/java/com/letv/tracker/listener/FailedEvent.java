/*
 * Holds one failure report for an error ID: a failure text, an integer failure kind and an event
 * type, set once by the constructor and only read afterward.
 */
package com.letv.tracker.listener;

import com.letv.tracker.msg.bean.ID;

public class FailedEvent {
    private ID errorId;
    private String failedMessage;
    private String eventType;
    private int failedType;

    /**
     * The failure kind comes before the event type here, the reverse of the field order.
     */
    public FailedEvent(ID errorId, String failedMessage, int ft, String et) {
        this.errorId = errorId;
        this.failedMessage = failedMessage;
        this.eventType = et;
        this.failedType = ft;
    }

    public ID getErrorId() {
        return errorId;
    }

    public String getFailedMessage() {
        return failedMessage;
    }

    public String getEventType() {
        return eventType;
    }

    public int getFailedType() {
        return failedType;
    }
}
