/*
 * Stores serialized PlayRequest protobuf records on disk under paths built from queueId and ext,
 * using helpers inherited from MessageUtil, and reads them back with a fresh send_time property.
 * Sent records go to a Requests.log under /Sent/PlayRequest/<queueId>/<ext>. Each unsent record
 * gets its own subfolder under /Unsent/PlayRequest, named after its currentTime. The two listing
 * methods build the same folder paths that the readers extend with logName. No method takes a
 * lock, and every write or parse failure is logged rather than thrown.
 */
package com.letv.tracker.msg.recorder;

import com.letv.tracker.msg.proto.CommonMsgProto;
import com.letv.tracker.msg.proto.PlayRequestProto;
import com.letv.tracker.util.TrackerLog;

import java.util.ArrayList;
import java.util.List;

public class PlayUtil extends MessageUtil {
    private static final String TAG = "AgnesService_PlayUtil";
    
    /**
     * Private, so the class is only reached through its static methods.
     */
    private PlayUtil() {
    }
    
    /**
     * write PlayRequest to file, not thread safe!
     */
    public static void writeOneReq(int queueId, int ext, PlayRequestProto.PlayRequest request) {
        try {
            byte[] data = request.toByteArray();
            // For queueId 3 and ext 1 the folder is /Sent/PlayRequest/3/1; the final false is the
            // flag that writeUnsentReq passes as true.
            writeReq(String.format("/Sent/PlayRequest/%d/%d", queueId, ext),
                    "Requests.log", data, false);
        } catch (Exception ex) {
            TrackerLog.error(TAG, "", "Failed to write message to file.", ex);
        }
    }
    
    /**
     * write all PlayRequest to file, not thread safe!
     */
    public static void writeAllReq(int queueId, int ext, List<PlayRequestProto.PlayRequest> requests) {
        // A null list throws NullPointerException here, outside any try; writeOneReq logs its own
        // failures, so the loop goes on to the next request.
        for (PlayRequestProto.PlayRequest request : requests) {
            writeOneReq(queueId, ext, request);
        }
    }
    
    /**
     * write unsent PlayRequest to its own folder, not thread safe!
     */
    public static void writeUnsentReq(int queueId, int ext, PlayRequestProto.PlayRequest request) {
        try {
            byte[] data = request.toByteArray();
            // The currentTime field, as decimal text, names the subfolder, so requests with equal
            // currentTime map to the same folder path.
            writeReq(String.format("/Unsent/PlayRequest/%d/%d/%s", queueId, ext, Long.toString(request.getCurrentTime())),
                    "Requests.log", data, true);
        } catch (Exception ex) {
            TrackerLog.error(TAG, "", "Failed to write message to file.", ex);
        }
    }
    
    /**
     * get sent request filename list
     */
    public static List<String> getAllReqFile(int queueId, int ext) {
        return getReqFiles(String.format("/Sent/PlayRequest/%d/%d", queueId, ext));
    }
    
    /**
     * get all PlayRequests of a log file & clear the file, not thread safe!
     */
    public static List<PlayRequestProto.PlayRequest> getAllReq(int queueId, int ext, String logName) {
        List<PlayRequestProto.PlayRequest> errlist = new ArrayList<PlayRequestProto.PlayRequest>();
        String filePath = String.format("/Sent/PlayRequest/%d/%d/%s", queueId, ext, logName);
        // A missing file returns the empty list, never null.
        if (isFileExsited(filePath)) {
            List<byte[]> reqBytesList = getReq(filePath);
            if (reqBytesList != null && !reqBytesList.isEmpty()) {
                for (byte[] reqBytes : reqBytesList) {
                    try {
                        PlayRequestProto.PlayRequest req = PlayRequestProto.PlayRequest.parseFrom(reqBytes);
                        PlayRequestProto.PlayRequest.Builder reqBuilder = PlayRequestProto.PlayRequest.newBuilder(req);
                        // Replaces the property at index 0 with send_time set to the current epoch
                        // milliseconds. A request with no properties makes this call throw, and
                        // the catch below skips that record.
                        reqBuilder.setProps(0, CommonMsgProto.CommonMsg.Property.newBuilder().setKey("send_time")
                                .setValue(Long.toString(System.currentTimeMillis())));
                        req = reqBuilder.build();
                        errlist.add(req);
                    } catch (Exception ex) {
                        TrackerLog.error(TAG, "", "Failed to parse message from file.", ex);
                    }
                }
                // Called once after the loop, and only when the read returned data; records that
                // failed to parse are left out of the result either way.
                clearFile(filePath, false);
            }
        }
        return errlist;
    }
    
    /**
     * get unsent filename list
     */
    public static List<String> getUnsentReqFile(int queueId, int ext) {
        return getReqFiles(String.format("/Unsent/PlayRequest/%d/%d", queueId,
                ext));
    }
    
    /**
     * get unsent PlayRequests & delete their folders, not thread safe!
     */
    public static List<PlayRequestProto.PlayRequest> getUnsentReq(int queueId, int ext, String logName) {
        List<PlayRequestProto.PlayRequest> errlist = new ArrayList<PlayRequestProto.PlayRequest>();
        String filePath = String.format("/Unsent/PlayRequest/%d/%d/%s", queueId,
                ext, logName);
        if (isFileExsited(filePath)) {
            // Unlike getAllReq, this reads through getReqWithDone with the Requests.log name and
            // never calls clearFile.
            List<byte[]> reqBytesList = getReqWithDone(filePath, "Requests.log");
            if (reqBytesList != null && !reqBytesList.isEmpty()) {
                for (byte[] reqBytes : reqBytesList) {
                    try {
                        PlayRequestProto.PlayRequest req = PlayRequestProto.PlayRequest.parseFrom(reqBytes);
                        PlayRequestProto.PlayRequest.Builder reqBuilder = PlayRequestProto.PlayRequest.newBuilder(req);
                        reqBuilder.setProps(0, CommonMsgProto.CommonMsg.Property.newBuilder().setKey("send_time")
                                .setValue(Long.toString(System.currentTimeMillis())));
                        req = reqBuilder.build();
                        errlist.add(req);
                        // Deletes the subfolder below filePath named by this record's currentTime,
                        // but only once the record has parsed and been added; a record that fails
                        // to parse keeps its folder.
                        deleteDir(filePath + "/" + Long.toString(req.getCurrentTime()), false);
                    } catch (Exception ex) {
                        TrackerLog.error(TAG, "", "Failed to parse message from file.", ex);
                    }
                }
            }
        }
        return errlist;
    }
}
