/*
 * Persists serialized EventRequest messages per package index and type, and reloads them for a
 * later send. Sent ones go to /Sent/EventRequest/<pkgIdx>/<type> under Requests.log. Unsent ones
 * go to a per-request folder under /Unsent/EventRequest/<pkgIdx>/<type>, named by current time. To
 * load, list names with getAllReqFile or getUnsentReqFile and pass each to getAllReq or
 * getUnsentReq; loaded records carry a fresh send_time in their first property.
 */
package com.letv.tracker.msg.recorder;

import com.letv.tracker.msg.proto.CommonMsgProto.CommonMsg;
import com.letv.tracker.msg.proto.EventRequestProto.EventRequest;
import com.letv.tracker.util.TrackerLog;

import java.util.ArrayList;
import java.util.List;

public class EventUtil extends MessageUtil {
	private static final String TAG = "AgnesService_EventUtil";
	
	private EventUtil() {}
	
	/**
	 * Any exception from toByteArray or writeReq is logged and not rethrown.
	 */
	public static void writeOneReq(int pkgIdx,int type,EventRequest er) {
		try {
			byte[] bb = er.toByteArray();
			writeReq(String.format("/Sent/EventRequest/%d/%d", pkgIdx,type),"Requests.log",bb,false);
		} catch (Exception e) {
			TrackerLog.error(TAG, "", "Failed to write message to file.", e);
		}
	}
		
	/**
	 * List order is kept; a null list throws NullPointerException.
	 */
	public static void writeAllReq(int pkgIdx,int type,List<EventRequest> ers){
		for(EventRequest er:ers){
			writeOneReq(pkgIdx,type,er);
		}
	}
	
	public static void writeUnsentReq(int pkgIdx,int type,EventRequest er) {
		try {
			byte[] bb = er.toByteArray();
			// Example: pkgIdx 0, type 7 and current time 12345 give
			// /Unsent/EventRequest/0/7/12345.
			writeReq(String.format("/Unsent/EventRequest/%d/%d/%s", pkgIdx,type,Long.toString(er.getCurrentTime())),"Requests.log",bb,true);
		} catch (Exception e) {
			TrackerLog.error(TAG, "", "Failed to write message to file.", e);
		}
	}
	
	public static List<String> getAllReqFile(int pkgIdx,int type){
		return getReqFiles(String.format("/Sent/EventRequest/%d/%d", pkgIdx,type));
	}
	
	public static List<EventRequest> getAllReq(int pkgIdx, int type,String logName) {
		List<EventRequest> errlist = new ArrayList<EventRequest>();
		String fileName = String.format("/Sent/EventRequest/%d/%d/%s", pkgIdx,type,logName);
		// A missing file returns the empty list; otherwise records are parsed in the order getReq
		// returns them.
		if(isFileExsited(fileName)){
			List<byte[]> rawList = getReq(fileName);
			if(rawList!=null && !rawList.isEmpty()){
				for(byte[] b:rawList){
					try {
						EventRequest eq = EventRequest.parseFrom(b);
						// The builder copy lets the first property be replaced; records with no
						// properties fail at setProps and are logged and left out of the result.
						EventRequest.Builder ab = EventRequest.newBuilder(eq);
						// replace the first property with the current send time
						ab.setProps(0, CommonMsg.Property.newBuilder().setKey("send_time").setValue(Long.toString(System.currentTimeMillis())));
						eq = ab.build();
						errlist.add(eq);
					} catch (Exception e) {
						TrackerLog.error(TAG, "", "Failed to parse message from file.", e);
					}
				}
				// Called after the loop and only when records were read, however many of them
				// parsed.
				clearFile(fileName, false);
			}
		}		
		return errlist;
	}
	
	public static List<String> getUnsentReqFile(int pkgIdx,int type){
		return getReqFiles(String.format("/Unsent/EventRequest/%d/%d", pkgIdx,type));
	}
	
	public static List<EventRequest> getUnsentReq(int pkgIdx, int type,String logName) {
		List<EventRequest> errlist = new ArrayList<EventRequest>();
		String folderName = String.format("/Unsent/EventRequest/%d/%d/%s", pkgIdx,type,logName);
		if(isFileExsited(folderName)){
			List<byte[]> rawList = getReqWithDone(folderName,"Requests.log");
			if(rawList!=null && !rawList.isEmpty()){
				for(byte[] b:rawList){
					try {
						EventRequest eq = EventRequest.parseFrom(b);
						EventRequest.Builder ab = EventRequest.newBuilder(eq);
						// replace the first property with the current send time
						ab.setProps(0, CommonMsg.Property.newBuilder().setKey("send_time").setValue(Long.toString(System.currentTimeMillis())));
						eq = ab.build();
						errlist.add(eq);
						// The delete path is folderName plus the record's own current time, e.g.
						// logName 12345 and time 12345 give /Unsent/EventRequest/0/7/12345/12345.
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
