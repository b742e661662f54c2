/*
 * Stores serialized AppRequest messages on disk per package index and type, and reads them back
 * for resending. Sent requests go to /Sent/AppRequest/<pkgIdx>/<type> with file name Requests.log.
 * Each unsent request gets its own folder under /Unsent/AppRequest/<pkgIdx>/<type>, named by its
 * current time. Callers list names with getAllReqFile or getUnsentReqFile, then pass each name to
 * getAllReq or getUnsentReq, which parse the records and stamp a fresh send_time.
 */
package com.letv.tracker.msg.recorder;

import com.letv.tracker.msg.proto.AppRequestProto.AppRequest;
import com.letv.tracker.msg.proto.CommonMsgProto.CommonMsg;
import com.letv.tracker.util.TrackerLog;

import java.util.ArrayList;
import java.util.List;

public class AppUtil extends MessageUtil {
	private static final String TAG = "AgnesService_AppUtil";
	
	private AppUtil() {}
	
	/**
	 * Exceptions from serializing or writing are logged and swallowed, so callers get no failure
	 * signal.
	 */
	public static void writeOneReq(int pkgIdx,int type,AppRequest er) {
		try {
			byte[] bb = er.toByteArray();
			writeReq(String.format("/Sent/AppRequest/%d/%d", pkgIdx,type),"Requests.log",bb,false);
		} catch (Exception e) {
			TrackerLog.error(TAG, "", "Failed to write message to file.", e);
		}
	}
		
	public static void writeAllReq(int pkgIdx,int type,List<AppRequest> ers){
		for(AppRequest er:ers){
			AppUtil.writeOneReq(pkgIdx,type,er);
		}
	}
	
	/**
	 * Example: pkgIdx 1, type 3 and current time 12345 give folder /Unsent/AppRequest/1/3/12345;
	 * unlike writeOneReq, the last writeReq flag is true.
	 */
	public static void writeUnsentReq(int pkgIdx,int type, AppRequest er) {
		try {
			byte[] bb = er.toByteArray();
			writeReq(String.format("/Unsent/AppRequest/%d/%d/%s", pkgIdx,type,Long.toString(er.getCurrentTime())),"Requests.log",bb,true);
		} catch (Exception e) {
			TrackerLog.error(TAG, "", "Failed to write message to file.", e);
		}
	}
	
	public static List<String> getAllReqFile(int pkgIdx,int type){
		return getReqFiles(String.format("/Sent/AppRequest/%d/%d", pkgIdx,type));
	}
	
	public static List<AppRequest> getAllReq(int pkgIdx, int type,String logName) {
		List<AppRequest> errlist = new ArrayList<AppRequest>();
		String fileName = String.format("/Sent/AppRequest/%d/%d/%s", pkgIdx,type,logName);
		if(isFileExsited(fileName)){
			List<byte[]> rawList = getReq(fileName);
			if(rawList!=null && !rawList.isEmpty()){
				for(byte[] b:rawList){
					try {
						AppRequest eq = AppRequest.parseFrom(b);
						// Parsed messages are immutable, so a builder copy is needed; setProps(0,
						// ...) throws when a record has no properties, and that record is then
						// logged and dropped.
						AppRequest.Builder ab = AppRequest.newBuilder(eq);
						// replace the first property with the current send time
						ab.setProps(0, CommonMsg.Property.newBuilder().setKey("send_time").setValue(Long.toString(System.currentTimeMillis())));
						eq = ab.build();
						errlist.add(eq);
					} catch (Exception e) {
						TrackerLog.error(TAG, "", "Failed to parse message from file.", e);
					}
				}
				// Clearing runs after the loop and only when getReq returned records, however many
				// of them parsed.
				clearFile(fileName, false);
			}
		}		
		return errlist;
	}
	
	public static List<String> getUnsentReqFile(int pkgIdx,int type){
		return getReqFiles(String.format("/Unsent/AppRequest/%d/%d", pkgIdx,type));
	}
	
	public static List<AppRequest> getUnsentReq(int pkgIdx, int type,String logName) {
		List<AppRequest> errlist = new ArrayList<AppRequest>();
		String folderName = String.format("/Unsent/AppRequest/%d/%d/%s", pkgIdx,type,logName);
		if(isFileExsited(folderName)){
			List<byte[]> rawList = getReqWithDone(folderName,"Requests.log");
			if(rawList!=null && !rawList.isEmpty()){
				for(byte[] b:rawList){
					try {
						AppRequest eq = AppRequest.parseFrom(b);
						AppRequest.Builder ab = AppRequest.newBuilder(eq);
						// replace the first property with the current send time
						ab.setProps(0, CommonMsg.Property.newBuilder().setKey("send_time").setValue(Long.toString(System.currentTimeMillis())));
						eq = ab.build();
						errlist.add(eq);
						// The path is folderName plus this record's current time, e.g. logName
						// 12345 and time 12345 give .../12345/12345; the delete happens only after
						// a successful parse.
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
