/*
 * Stores error log entries as one file per log id: the error type written by writeInt, followed by
 * the UTF-8 message bytes. Sent entries live at /Sent/ErrorLog/<pkgIdx>/<type>/<logId>. An unsent
 * entry gets its own folder /Unsent/ErrorLog/<pkgIdx>/<type>/<logId>, holding the file and an
 * empty done marker. Readers scan these folders, load only the files named in the caller's list,
 * and turn each into a LogFile. Unsent folders are read only once their marker exists, and are
 * deleted after a successful read.
 */
package com.letv.tracker.msg.recorder;

import com.letv.tracker.msg.sbean.LogFile;
import com.letv.tracker.util.TrackerLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class ErrorLogUtil extends MessageUtil {
	private static final String TAG = "AgnesService_ErrorLogUtil";
	
	private ErrorLogUtil() {}
	
	/**
	 * Rejects null arguments and any errorType below -1. FileOutputStream replaces an existing
	 * file with the same logId, and the done marker is created only after the data has been
	 * written.
	 */
	private static void writeOneLog(String logId, String message,int errorType, String folderName, boolean logOutsite) {
		OutputStream out = null;
		try {
			if(logId==null || message==null || errorType<-1 || folderName==null){
				TrackerLog.error(TAG, "", "Failed to write message to file.");
				return ;
			}
			String folder = MessageUtil.getDir(folderName);
			out = new FileOutputStream(folder+"/"+logId);
			writeInt(out,errorType);
			out.write(message.getBytes("UTF-8"));
			if(logOutsite){
				File doneFile = new File(folder+"/done");
				boolean isCreated = doneFile.createNewFile();
				if(!isCreated){
					TrackerLog.error(TAG, logId, "Failed to write a done file");
				}
			}
		} catch (Exception e) {
			TrackerLog.error(TAG, logId, "Failed to write message to file.", e);
		}finally{
			if(out!=null){
				try {
					out.close();
				} catch (Exception e) {
					TrackerLog.error(TAG, logId, "Failed to close file", e);
				}
			}
		}
	}
	
	/**
	 * The errorCode argument is stored as the error type; e.g. pkgIdx 2, type 4 and logId x write
	 * /Sent/ErrorLog/2/4/x.
	 */
	public static void writeOneLog(int pkgIdx,int type,String logId, String message,int errorCode){
		ErrorLogUtil.writeOneLog(logId,message,errorCode, String.format("/Sent/ErrorLog/%d/%d", pkgIdx,type), false);
	}
	
	/**
	 * logId appears twice in the path, so pkgIdx 2, type 4 and logId x write
	 * /Unsent/ErrorLog/2/4/x/x plus the marker /Unsent/ErrorLog/2/4/x/done.
	 */
	public static void writeUnsentLog(int pkgIdx,int type,String logId, String message,int errorCode){
		ErrorLogUtil.writeOneLog(logId,message,errorCode, String.format("/Unsent/ErrorLog/%d/%d/%s", pkgIdx,type,logId), true);
	}
	
	/**
	 * The message comes from one read into a 200-byte buffer, so at most 200 bytes are decoded; an
	 * empty message or any exception returns null.
	 */
	private static LogFile getOneLog(int type,String filePath){
		String logId = null;
		LogFile logInfo = null;
		InputStream in = null;
		File file = new File(filePath);
		try{
			in = new FileInputStream(file);
			logId = file.getName();
			int errorCode = readInt(in);
			byte[] bb = new byte[200];
			int len = in.read(bb);
			if(len>-1){
				String message = new String(bb,0,len,"UTF-8");
				logInfo = new LogFile(type,logId,message,errorCode);
			}else{
				TrackerLog.error(TAG, logId, "Failed to read message from file.");
			}			
		} catch (Exception e) {
			TrackerLog.error(TAG, logId, "Failed to read message from file.", e);
		}finally{
			if(in!=null){
				try {
					in.close();
				} catch (Exception e) {
					TrackerLog.error(TAG, logId, "Failed to close file", e);
				}
			}
		}
		return logInfo;
	}
	
	public static List<LogFile> getAllLog(int pkgIdx,int type,List<String> logs){
		List<LogFile> logList = new ArrayList<LogFile>();
		String folderName = String.format("/Sent/ErrorLog/%d/%d", pkgIdx,type);
		if(isFileExsited(folderName)){
			try {
				String folder = MessageUtil.getDir(folderName);
				File logFile = new File(folder);
				File[]files=logFile.listFiles();				
				// listFiles returns null when the path is not a readable directory; the resulting
				// exception is caught below, and the list gathered so far is returned. Matching
				// files are read but not deleted.
				for(int i=0;i<files.length;i++){
					if(logs.contains(files[i].getName())){
						LogFile logInfo = getOneLog(type, files[i].getAbsolutePath());
						if(logInfo!=null){
							logList.add(logInfo);
						}
					}
				}
			} catch (Exception e) {
				TrackerLog.error(TAG, "GetAllErrorLog", "", e);
			}
		}
		return logList;
	}
	
	public static List<LogFile> getUnsentLog(int pkgIdx,int type,List<String> logs){
		List<LogFile> logList = new ArrayList<LogFile>();
		String folderName = String.format("/Unsent/ErrorLog/%d/%d", pkgIdx,type);
		if(isFileExsited(folderName)){
			try {
				String folder = MessageUtil.getDir(folderName);
				File logFile = new File(folder);
				File[]files=logFile.listFiles();	
				// Folders without a done marker are skipped; once the first matching file parses,
				// the whole folder is deleted and the scan moves to the next folder.
				for(File file:files){
					if(file.isDirectory()){
						File doneFile = new File(file.getAbsolutePath()+"/done");
						if(doneFile.exists()==true){
							File []tmps = file.listFiles();
							for(File tmp:tmps){
								if(logs.contains(tmp.getName())){
									LogFile log = getOneLog(type, tmp.getAbsolutePath());
									if(log!=null){
										logList.add(log);
										deleteDir(file.getAbsolutePath());
										break;
									}
								}
							}
						}
					}
				}
			} catch (Exception e) {
				TrackerLog.error(TAG, "GetUnsentErrorLog", "", e);
			}
		}
		return logList;
	}
	
	/**
	 * Removes one sent entry, e.g. pkgIdx 2, type 4 and logId x delete /Sent/ErrorLog/2/4/x.
	 */
	public static void deleteErrorLog(int pkgIdx,int type,String logId){
		String path = String.format("/Sent/ErrorLog/%d/%d/%s",pkgIdx,type,logId);
		MessageUtil.deleteDir(path,false);
	}
	
	/**
	 * Walks package-index folders, then type folders, then entries, deleting entries named in
	 * toBeRm; in the unsent tree those entries are the per-log folders. Each tree has its own try,
	 * so a failure in the sent tree still lets the unsent tree be scanned.
	 */
	public static void deleteErrorLogs(List<String> toBeRm){
		String folder = "/Sent/ErrorLog";
		if(isFileExsited(folder)){
			String path = MessageUtil.getDir(folder);
			try {
				File[]roots = new File(path).listFiles();
				for(File root:roots) {		
					File[] files = root.listFiles();
					for(File f:files){
						File[] fs = f.listFiles();
						for(File tmp:fs){
							if(toBeRm.contains(tmp.getName())){
								deleteDir(tmp.getAbsolutePath());
							}
						}
					}
				}
			} catch (Exception e) {
				TrackerLog.error(TAG, "", "Failed to delete file.",e);
			}
		}
		
		folder = "/Unsent/ErrorLog";
		if(isFileExsited(folder)){
			String path = MessageUtil.getDir(folder);
			try {
				File[]roots = new File(path).listFiles();
				for(File root:roots) {		
					File[] files = root.listFiles();
					for(File f:files){
						File[] fs = f.listFiles();
						for(File tmp:fs){
							if(toBeRm.contains(tmp.getName())){
								deleteDir(tmp.getAbsolutePath());
							}
						}
					}
				}
			} catch (Exception e) {
				TrackerLog.error(TAG, "", "Failed to delete file.",e);
			}
		}
	}
}
