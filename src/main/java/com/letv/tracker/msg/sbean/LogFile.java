/*
 * Uploads a local error log file to the server in blocks of at most 100 KB, starting at a saved
 * byte offset so that an interrupted upload can resume. Before the first block and after each
 * block is sent, ErrorLogUtil records the current offset, so progress survives a failure. When the
 * whole file has been sent, or when the file cannot be read or positioned, that record is deleted.
 * Server errors keep the record and are rethrown. buildMessage and saveToLocal do nothing.
 */
package com.letv.tracker.msg.sbean;

import com.google.protobuf.ByteString;
import com.letv.agnes.service.beans.ILogFile;
import com.letv.tracker.agnes.Agnes;
import com.letv.tracker.error.TrackerException;
import com.letv.tracker.error.TrackerServerException;
import com.letv.tracker.msg.proto.LogFileBlockProto.LogFileBlock;
import com.letv.tracker.msg.recorder.ErrorLogUtil;
import com.letv.tracker.msg.sender.LogFileSender;
import com.letv.tracker.util.TrackerLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 发送logfile的入口类,根据错误log文件的路径和偏移量,循环发送数据块
 */
public class LogFile extends Message {

    private static final String TAG = "AgnesService_LogFile";

    /**
     * Narrowed to a byte only for LogFileSender; ErrorLogUtil receives the full int.
     */
    private int ext;
    private String errorId;
    private String logFilePath; // 错误log文件的本地路径
    /**
     * Count of bytes already uploaded; sending starts at this position.
     */
    private int offset = 0; // 断点续传时,需要对剩下的log拆分包发送
    /**
     * A value of -1 means the size is not yet measured. It is set on the first send and kept for
     * later calls on the same object.
     */
    private int fileSize = -1; // 错误log的总大小

    /**
     * 102400 bytes per block.
     */
    private static final int BLOCK_SIZE = 1024 * 100; // 每个错误logblock为100k

    private static final String CLOSE_FAILED = "Failed to close this file.";
    private static final String FIND_OFFSET_FAILED = "Failed to read from offset.";
    private static final String BUILD_MESSAGE_FAILED = "Fail to build log file block";

    public LogFile(int ext, String id, String path) {
        this.ext = ext;
        this.errorId = id;
        this.logFilePath = path;
    }

    public LogFile(int ext, String id, String path, int offset) {
        this.ext = ext;
        this.errorId = id;
        this.logFilePath = path;
        this.offset = offset;
    }

    public LogFile(int ext, ILogFile iLogFile) {
        this.ext = ext;
        this.errorId = iLogFile.getId();
        this.logFilePath = iLogFile.getPath();
        this.offset = iLogFile.getOffset();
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

    public int getFileSize() {
        return fileSize;
    }

    @Override
    public void buildMessage() {
        // 为了保持接口一致性，添加该方法。
    }

    @Override
    public void saveToLocal(int queueId) {
        // 为了保持接口一致性，添加该方法。
    }

    /*
     * 发送错误日志，分割成log数据块上传
     */
    @Override
    public void sendToServer(int queueId) {
        String errorId = getErrorId();
        String logFilePath = getLogFilePath();
        int offset = getOffset();
        // An offset of -1 is still accepted; anything lower ends the send silently with no log.
        if (errorId == null || logFilePath == null || offset < -1) {
            return;
        }
        // 获取日志文件流
        int sendSize = offset;
        String absolutePath;
        InputStream is = null;
        byte[] blockData = new byte[BLOCK_SIZE];
        try {
            Agnes.getInstance();
            File logFile = new File(logFilePath);
            absolutePath = logFile.getAbsolutePath();
            is = new FileInputStream(logFile);
            if (fileSize < 0) {
                // The bytes readable from a freshly opened stream are taken as the file size.
                fileSize = is.available();
            }
            // The offset already equals the size, so nothing is left to send and the record is
            // cleared.
            if (sendSize == fileSize) {
                ErrorLogUtil.deleteErrorLog(queueId, ext, errorId);
                TrackerLog.log(TAG, errorId, SEND_SUCCESSED);
                return;
            } else if (sendSize > 0) {
                long skip = is.skip(sendSize);
                // A short skip means the file is shorter than the saved offset, so the record is
                // dropped rather than retried.
                if (skip != sendSize) {
                    ErrorLogUtil.deleteErrorLog(queueId, ext, errorId);
                    TrackerLog.error(TAG, errorId, FIND_OFFSET_FAILED);
                    return;
                }
            }
            // 到这里说明之前没有发送过或者发送到中间
            ErrorLogUtil.writeOneLog(queueId, ext, errorId, absolutePath, sendSize);
            while (true) {
                int size = is.read(blockData); // 每次读取BLOCK_SIZE大小的数据
                if (size <= 0)
                  break;
                byte[] sendData;
                // A block is last when the read came back short, or when it filled the buffer and
                // nothing remains. For a 250000-byte file read from 0, the reads return 102400,
                // 102400 and 45200; only the third is marked complete. For a file of exactly
                // 204800 bytes, the second full read is complete because no bytes remain
                // available.
                boolean isComplete = (size < BLOCK_SIZE || is.available() <= 0);
                if (isComplete) { // 没有读全、或者读全但是最后一个
                    // The last block is trimmed to its real length so that no stale buffer bytes
                    // are sent.
                    sendData = new byte[size];
                    System.arraycopy(blockData, 0, sendData, 0, size);
                }
                else
                    sendData = blockData;
                // The block's offset is the file position of its first byte, not its index.
                LogFileBlock block = this.buildBlock(errorId, sendSize, isComplete, sendData, absolutePath); // 全新发或者从断点发
                LogFileSender.getInstance().send((byte) ext, block);
                sendSize += size;
                // Progress is recorded only after a send returns, so a resume never skips a block
                // that was not sent.
                ErrorLogUtil.writeOneLog(queueId, ext, errorId, absolutePath, sendSize);
                if (isComplete)
                    break;
            }
            ErrorLogUtil.deleteErrorLog(queueId, ext, errorId);
            TrackerLog.log(TAG, errorId, SEND_SUCCESSED);
        } catch (IOException e) {
            // A read failure discards the resume record, so the file will not be retried.
            ErrorLogUtil.deleteErrorLog(queueId, ext, errorId);
            TrackerLog.error(TAG, errorId, String.format("Failed to read from %s, have already sent %d bytes", logFilePath, sendSize), e);
        } catch (TrackerServerException e) {
            // The resume record is kept, so a later send can continue from sendSize.
            TrackerLog.error(TAG, errorId, String.format("Server is abnormal, have already sent %d bytes", sendSize));
            throw e;
        } catch (Exception e) {
            TrackerLog.error(TAG, errorId, String.format("Some exception occur, have already sent %d bytes", sendSize));
            // Any other failure is wrapped as a TrackerException and the resume record is kept.
            throw new TrackerException(e);
        } finally {
            if (is != null)
                try {
                    is.close();
                } catch (Exception e) {
                    TrackerLog.error(TAG, errorId, CLOSE_FAILED, e);
                }
        }
    }

    private LogFileBlock buildBlock(String errorId, int offset, boolean isComplete, byte[] blockData, String absolutePath) {
        try {
            LogFileBlock.Builder builder = LogFileBlock.newBuilder();
            builder.setErrorId(errorId);
            builder.setOffset(offset);
            builder.setIsComplete(isComplete);
            builder.setLogBlock(ByteString.copyFrom(blockData));
            // The path goes only on the first block of a fresh upload or on the last block. A
            // resumed upload whose first block is not the last therefore carries no path until its
            // final block.
            if (offset == 0 || isComplete) // 只在首块或最后一块添加文件路径
                builder.setFileName(absolutePath);
            return builder.build();
        } catch (Exception e) {
            // Any builder failure is reported as a TrackerException so the caller handles it like
            // other send failures.
            throw new TrackerException(BUILD_MESSAGE_FAILED, e);
        }
    }

}
