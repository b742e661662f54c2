/*
 * Pairs an error ID's string with a log file path and an offset, and packs them into an ILogFile
 * message with buildMessage.
 */
package com.letv.tracker.msg.bean;

import com.letv.agnes.service.beans.ILogFile;

public class LogFile {
    private String errorId;
    private String logFilePath;
    private int offset = 0;

    /**
     * Only the string form of the ID is kept. Public construction always starts at offset 0; only
     * same-package code can set another offset through the second constructor.
     */
    public LogFile(ID errorId, String logFilePath) {
        this.errorId = errorId.getId();
        this.logFilePath = logFilePath;
    }

    LogFile(String errorId, String logFilePath, int offset) {
        this.errorId = errorId;
        this.logFilePath = logFilePath;
        this.offset = offset;
    }

    public String getErrorId() {
        return errorId;
    }

    public String getLogFilePath() {
        return logFilePath;
    }

    public int getOffset() {
        return offset;
    }

    public ILogFile buildMessage() {
        ILogFile il = new ILogFile(getErrorId(), getOffset(), getLogFilePath());
        return il;
    }
}
