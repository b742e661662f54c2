/*
 * Keeps serialized ErrorRequest protobuf records on disk through helpers inherited from
 * MessageUtil. Sent records collect in Requests.log under /Sent/ErrorRequest/<queueId>/<ext>. Each
 * unsent record gets a subfolder named by its nested Error's errorId rather than by a timestamp.
 * Readers parse each stored record and stamp send_time on the nested Error message, not on the
 * request itself. Failures are logged under TAG and swallowed, and nothing is synchronized.
 */
package com.letv.tracker.msg.recorder;

import com.letv.tracker.msg.proto.CommonMsgProto;
import com.letv.tracker.msg.proto.ErrorRequestProto;
import com.letv.tracker.util.TrackerLog;

import java.util.ArrayList;
import java.util.List;

public class SEMSErrorUtil extends MessageUtil {
    private static final String TAG = "SEMSErrorUtil";
    
    /**
     * Private, so only the static methods are used.
     */
    private SEMSErrorUtil() {
    }
    
    /**
     * write ErrorRequest to file, not thread safe!
     */
    public static void writeOneReq(int queueId, int ext, ErrorRequestProto.ErrorRequest request) {
        try {
            byte[] data = request.toByteArray();
            // For queueId 0 and ext 2 the folder is /Sent/ErrorRequest/0/2. The false flag
            // separates this path from the unsent write, which passes true.
            writeReq(String.format("/Sent/ErrorRequest/%d/%d", queueId, ext),
                    "Requests.log", data, false);
        } catch (Exception ex) {
            TrackerLog.error(TAG, "", "Failed to write message to file.", ex);
        }
    }
    
    /**
     * write all ErrorRequest to file, not thread safe!
     */
    public static void writeAllReq(int queueId, int ext, List<ErrorRequestProto.ErrorRequest> requests) {
        // An empty list writes nothing; a null list throws NullPointerException because the loop
        // sits outside any try.
        for (ErrorRequestProto.ErrorRequest request : requests) {
            writeOneReq(queueId, ext, request);
        }
    }
    
    /**
     * write unsent ErrorRequest to its own folder, not thread safe!
     */
    public static void writeUnsentReq(int queueId, int ext, ErrorRequestProto.ErrorRequest request) {
        try {
            byte[] data = request.toByteArray();
            // The errorId text goes in through %s unchanged, so records with equal error ids map
            // to the same folder path.
            writeReq(String.format("/Unsent/ErrorRequest/%d/%d/%s", queueId, ext, request.getError().getErrorId()),
                    "Requests.log", data, true);
        } catch (Exception ex) {
            TrackerLog.error(TAG, "", "Failed to write message to file.", ex);
        }
    }
    
    /**
     * get sent request filename list
     */
    public static List<String> getAllReqFile(int queueId, int ext) {
        return getReqFiles(String.format("/Sent/ErrorRequest/%d/%d", queueId, ext));
    }
    
    /**
     * get all ErrorRequests of a log file & clear the file, not thread safe!
     */
    public static List<ErrorRequestProto.ErrorRequest> getAllReq(int queueId, int ext, String logName) {
        List<ErrorRequestProto.ErrorRequest> errlist = new ArrayList<ErrorRequestProto.ErrorRequest>();
        String filePath = String.format("/Sent/ErrorRequest/%d/%d/%s", queueId, ext, logName);
        // When the file is absent, the method returns the empty list, never null.
        if (isFileExsited(filePath)) {
            List<byte[]> reqBytesList = getReq(filePath);
            if (reqBytesList != null && !reqBytesList.isEmpty()) {
                for (byte[] reqBytes : reqBytesList) {
                    try {
                        ErrorRequestProto.ErrorRequest req = ErrorRequestProto.ErrorRequest.parseFrom(reqBytes);
                        ErrorRequestProto.ErrorRequest.Builder reqBuilder = ErrorRequestProto.ErrorRequest.newBuilder(req);
                        // send_time lives on the nested Error, so an editable copy of the Error is
                        // built and then set back into the request builder, because built protobuf
                        // messages cannot be changed.
                        ErrorRequestProto.ErrorRequest.Error.Builder errBuilder = ErrorRequestProto.ErrorRequest.Error.newBuilder(req.getError());
                        // Index 0 must already exist in the Error's props, or this throws and the
                        // catch drops the record. For example, props [a, b] become [send_time=<now
                        // ms>, b].
                        errBuilder.setProps(0, CommonMsgProto.CommonMsg.Property.newBuilder().setKey("send_time")
                                .setValue(Long.toString(System.currentTimeMillis())));
                        reqBuilder.setError(errBuilder.build());
                        req = reqBuilder.build();
                        errlist.add(req);
                    } catch (Exception ex) {
                        TrackerLog.error(TAG, "", "Failed to parse message from file.", ex);
                    }
                }
                // Runs once after the loop, and only when bytes were read; records that failed to
                // parse are not in the returned list.
                clearFile(filePath, false);
            }
        }
        return errlist;
    }
    
    /**
     * get unsent filename list
     */
    public static List<String> getUnsentReqFile(int queueId, int ext) {
        return getReqFiles(String.format("/Unsent/ErrorRequest/%d/%d", queueId,
                ext));
    }
    
    /**
     * get unsent ErrorRequests & delete their folders, not thread safe!
     */
    public static List<ErrorRequestProto.ErrorRequest> getUnsentReq(int queueId, int ext, String logName) {
        List<ErrorRequestProto.ErrorRequest> errlist = new ArrayList<ErrorRequestProto.ErrorRequest>();
        String filePath = String.format("/Unsent/ErrorRequest/%d/%d/%s", queueId,
                ext, logName);
        if (isFileExsited(filePath)) {
            // This path reads through getReqWithDone with Requests.log and never calls clearFile;
            // each record's folder is removed below instead.
            List<byte[]> reqBytesList = getReqWithDone(filePath, "Requests.log");
            if (reqBytesList != null && !reqBytesList.isEmpty()) {
                for (byte[] reqBytes : reqBytesList) {
                    try {
                        ErrorRequestProto.ErrorRequest req = ErrorRequestProto.ErrorRequest.parseFrom(reqBytes);
                        ErrorRequestProto.ErrorRequest.Builder reqBuilder = ErrorRequestProto.ErrorRequest.newBuilder(req);
                        ErrorRequestProto.ErrorRequest.Error.Builder errBuilder = ErrorRequestProto.ErrorRequest.Error.newBuilder(req.getError());
                        errBuilder.setProps(0, CommonMsgProto.CommonMsg.Property.newBuilder().setKey("send_time")
                                .setValue(Long.toString(System.currentTimeMillis())));
                        reqBuilder.setError(errBuilder.build());
                        req = reqBuilder.build();
                        errlist.add(req);
                        // Removes the subfolder under filePath named by this record's errorId,
                        // only after the record has parsed and been added to the result.
                        deleteDir(filePath + "/" + req.getError().getErrorId(), false);
                    } catch (Exception ex) {
                        TrackerLog.error(TAG, "", "Failed to parse message from file.", ex);
                    }
                }
            }
        }
        return errlist;
    }
}
