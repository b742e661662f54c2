/*
 * Writes serialized WidgetRequest protobuf records to disk and reads them back, using helpers
 * inherited from MessageUtil. Sent records go to Requests.log under
 * /Sent/WidgetRequest/<queueId>/<ext>. Each unsent record gets its own subfolder under
 * /Unsent/WidgetRequest, named by its currentTime. The readers take a logName below the same
 * folders that the listing methods pass to getReqFiles. They rebuild each record with send_time
 * set to the read time. There is no locking, and exceptions are logged under TAG, not rethrown.
 */
package com.letv.tracker.msg.recorder;

import com.letv.tracker.msg.proto.CommonMsgProto;
import com.letv.tracker.msg.proto.WidgetRequestProto;
import com.letv.tracker.util.TrackerLog;

import java.util.ArrayList;
import java.util.List;

public class WidgetUtil extends MessageUtil {
    private static final String TAG = "AgnesService_WidgetUtil";
    
    /**
     * Private constructor; the class offers only static methods.
     */
    private WidgetUtil() {
    }
    
    /**
     * write WidgetRequest to file, not thread safe!
     */
    public static void writeOneReq(int queueId, int ext, WidgetRequestProto.WidgetRequest request) {
        try {
            byte[] data = request.toByteArray();
            // With queueId 5 and ext 0 the folder is /Sent/WidgetRequest/5/0; false is the flag
            // that the unsent writer passes as true.
            writeReq(String.format("/Sent/WidgetRequest/%d/%d", queueId, ext),
                    "Requests.log", data, false);
        } catch (Exception ex) {
            TrackerLog.error(TAG, "", "Failed to write message to file.", ex);
        }
    }
    
    /**
     * write all WidgetRequest to file, not thread safe!
     */
    public static void writeAllReq(int queueId, int ext, List<WidgetRequestProto.WidgetRequest> requests) {
        // Each write logs and swallows its own error, so one bad request does not stop the rest; a
        // null list throws here.
        for (WidgetRequestProto.WidgetRequest request : requests) {
            writeOneReq(queueId, ext, request);
        }
    }
    
    /**
     * write unsent WidgetRequest to its own folder, not thread safe!
     */
    public static void writeUnsentReq(int queueId, int ext, WidgetRequestProto.WidgetRequest request) {
        try {
            byte[] data = request.toByteArray();
            // Long.toString(currentTime) names the subfolder, so two requests with the same
            // currentTime resolve to one folder path.
            writeReq(String.format("/Unsent/WidgetRequest/%d/%d/%s", queueId, ext, Long.toString(request.getCurrentTime())),
                    "Requests.log", data, true);
        } catch (Exception ex) {
            TrackerLog.error(TAG, "", "Failed to write message to file.", ex);
        }
    }
    
    /**
     * get sent request filename list
     */
    public static List<String> getAllReqFile(int queueId, int ext) {
        return getReqFiles(String.format("/Sent/WidgetRequest/%d/%d", queueId, ext));
    }
    
    /**
     * get all WidgetRequests of a log file & clear the file, not thread safe!
     */
    public static List<WidgetRequestProto.WidgetRequest> getAllReq(int queueId, int ext, String logName) {
        List<WidgetRequestProto.WidgetRequest> errlist = new ArrayList<WidgetRequestProto.WidgetRequest>();
        String filePath = String.format("/Sent/WidgetRequest/%d/%d/%s", queueId, ext, logName);
        // An absent file gives back the empty list.
        if (isFileExsited(filePath)) {
            List<byte[]> reqBytesList = getReq(filePath);
            if (reqBytesList != null && !reqBytesList.isEmpty()) {
                for (byte[] reqBytes : reqBytesList) {
                    try {
                        WidgetRequestProto.WidgetRequest req = WidgetRequestProto.WidgetRequest.parseFrom(reqBytes);
                        WidgetRequestProto.WidgetRequest.Builder reqBuilder = WidgetRequestProto.WidgetRequest.newBuilder(req);
                        // Overwrites props[0] with send_time set to the current milliseconds. This
                        // throws on a request whose props are empty, and that record is then
                        // logged and skipped.
                        reqBuilder.setProps(0, CommonMsgProto.CommonMsg.Property.newBuilder().setKey("send_time")
                                .setValue(Long.toString(System.currentTimeMillis())));
                        req = reqBuilder.build();
                        errlist.add(req);
                    } catch (Exception ex) {
                        TrackerLog.error(TAG, "", "Failed to parse message from file.", ex);
                    }
                }
                // Reached only when data was read, and only after every record was tried, so
                // records that failed to parse are not in the returned list.
                clearFile(filePath, false);
            }
        }
        return errlist;
    }
    
    /**
     * get unsent filename list
     */
    public static List<String> getUnsentReqFile(int queueId, int ext) {
        return getReqFiles(String.format("/Unsent/WidgetRequest/%d/%d", queueId,
                ext));
    }
    
    /**
     * get unsent WidgetRequests & delete their folders, not thread safe!
     */
    public static List<WidgetRequestProto.WidgetRequest> getUnsentReq(int queueId, int ext, String logName) {
        List<WidgetRequestProto.WidgetRequest> errlist = new ArrayList<WidgetRequestProto.WidgetRequest>();
        String filePath = String.format("/Unsent/WidgetRequest/%d/%d/%s", queueId,
                ext, logName);
        if (isFileExsited(filePath)) {
            // Reads with getReqWithDone and the Requests.log name; unlike getAllReq, it calls no
            // clearFile.
            List<byte[]> reqBytesList = getReqWithDone(filePath, "Requests.log");
            if (reqBytesList != null && !reqBytesList.isEmpty()) {
                for (byte[] reqBytes : reqBytesList) {
                    try {
                        WidgetRequestProto.WidgetRequest req = WidgetRequestProto.WidgetRequest.parseFrom(reqBytes);
                        WidgetRequestProto.WidgetRequest.Builder reqBuilder = WidgetRequestProto.WidgetRequest.newBuilder(req);
                        reqBuilder.setProps(0, CommonMsgProto.CommonMsg.Property.newBuilder().setKey("send_time")
                                .setValue(Long.toString(System.currentTimeMillis())));
                        req = reqBuilder.build();
                        errlist.add(req);
                        // Deletes filePath/<currentTime> for each record that parsed; records that
                        // failed to parse leave their folders in place.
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
