/*
 * Holds one success report for an error ID: an offset, a file size and an event type, set by the
 * constructor and read back through getters.
 */
package com.letv.tracker.listener;

import com.letv.tracker.msg.bean.ID;

public class SuccessEvent {
    private ID errorId;
    private int offset;
    private int fileSize;
    private String eventType;

    public SuccessEvent(ID errorId, int offset, int fileSize, String et) {
        this.errorId = errorId;
        this.offset = offset;
        this.fileSize = fileSize;
        this.eventType = et;
    }

    /**
     * These getters are final and cannot be overridden in subclasses; getEventType can.
     */
    public final ID getErrorId() {
        return errorId;
    }

    public final int getFileSize() {
        return fileSize;
    }

    public final int getOffset() {
        return offset;
    }

    public String getEventType() {
        return eventType;
    }
}
