/*
 * Keeps a disk backlog of serialized EnvironmentRequest messages in one global set of folders,
 * with no package index or type in the path. Sent requests are passed to writeReq for
 * /Sent/EnvironmentRequest and file Requests.log. Unsent ones go to a folder under
 * /Unsent/EnvironmentRequest named by the request's current time. Names are listed first with
 * getAllReqFile or getUnsentReqFile, then each is loaded through getAllReq or getUnsentReq, which
 * rebuild every record with a new send_time.
 */
package com.letv.tracker.msg.recorder;

import com.letv.tracker.msg.proto.CommonMsgProto.CommonMsg;
import com.letv.tracker.msg.proto.EnvironmentRequestProto.EnvironmentRequest;
import com.letv.tracker.util.TrackerLog;

import java.util.ArrayList;
import java.util.List;

public class EnvUtil extends MessageUtil {
	private static final String TAG = "AgnesService_EnvUtil";
	
	private EnvUtil() {}
	
	public static void writeOneReq(EnvironmentRequest er) {
		try {
			byte[] bb = er.toByteArray();
			writeReq("/Sent/EnvironmentRequest","Requests.log",bb,false);
		} catch (Exception e) {
			TrackerLog.error(TAG, "", "Failed to write message to file.", e);
		}
	}
		
	/**
	 * Each request is written on its own, so a failure in one is logged inside writeOneReq and
	 * does not stop the loop.
	 */
	public static void writeAllReq(List<EnvironmentRequest> ers){
		for(EnvironmentRequest er:ers){
			EnvUtil.writeOneReq(er);
		}
	}
	
	public static void writeUnsentReq(EnvironmentRequest er) {
		try {
			byte[] bb = er.toByteArray();
			// Built by concatenation, e.g. current time 12345 gives
			// /Unsent/EnvironmentRequest/12345, and writeReq receives true here instead of false.
			writeReq("/Unsent/EnvironmentRequest/"+Long.toString(er.getCurrentTime()),"Requests.log",bb,true);
		} catch (Exception e) {
			TrackerLog.error(TAG, "", "Failed to write message to file.", e);
		}
	}
	
	public static List<String> getAllReqFile(){
		return getReqFiles("/Sent/EnvironmentRequest");
	}
	
	public static List<EnvironmentRequest> getAllReq(String logName) {
		List<EnvironmentRequest> errlist = new ArrayList<EnvironmentRequest>();
		// logName must be a name returned by getAllReqFile; a missing file yields an empty list
		// without reading anything.
		String fileName = "/Sent/EnvironmentRequest/"+logName;		
		if(isFileExsited(fileName)){
			List<byte[]> rawList = getReq(fileName);
			if(rawList!=null && !rawList.isEmpty()){
				for(byte[] b:rawList){
					try {
						EnvironmentRequest eq = EnvironmentRequest.parseFrom(b);
						// Rebuilding is needed because the parsed message is immutable; a record
						// with no properties makes setProps(0, ...) throw and is skipped.
						EnvironmentRequest.Builder ab = EnvironmentRequest.newBuilder(eq);
						// replace the first property with the current send time
						ab.setProps(0, CommonMsg.Property.newBuilder().setKey("send_time").setValue(Long.toString(System.currentTimeMillis())));
						eq = ab.build();
						errlist.add(eq);
					} catch (Exception e) {
						TrackerLog.error(TAG, "", "Failed to parse message from file.", e);
					}
				}
				clearFile(fileName, false);
			}
		}
		return errlist;
	}
	
	public static List<String> getUnsentReqFile(){
		return getReqFiles("/Unsent/EnvironmentRequest");
	}
	
	public static List<EnvironmentRequest> getUnsentReq(String logName) {
		List<EnvironmentRequest> errlist = new ArrayList<EnvironmentRequest>();
		String folderName = "/Unsent/EnvironmentRequest/"+logName;
		if(isFileExsited(folderName)){
			List<byte[]> rawList = getReqWithDone(folderName,"Requests.log");
			if(rawList!=null && !rawList.isEmpty()){
				for(byte[] b:rawList){
					try {
						EnvironmentRequest eq = EnvironmentRequest.parseFrom(b);
						EnvironmentRequest.Builder ab = EnvironmentRequest.newBuilder(eq);
						// replace the first property with the current send time
						ab.setProps(0, CommonMsg.Property.newBuilder().setKey("send_time").setValue(Long.toString(System.currentTimeMillis())));
						eq = ab.build();
						errlist.add(eq);
						// Only records that parse trigger this delete, which targets the subfolder
						// named by the record's own current time under folderName.
						deleteDir(folderName+"/"+Long.toString(eq.getCurrentTime()),false);
					} catch (Exception e) {
						TrackerLog.error(TAG, "", "Failed to parse message from file.", e);
					}
				}
			}
		}		
		return errlist;
	}
}
