/*
 * Stores heartbeat protobuf requests as length-prefixed records in files under the message root
 * and reads them back. Sent requests are appended to rolling Requests.log.N files under
 * /Sent/HeartbeatRequest. For unsent requests, only the latest record per start id is kept, in
 * /Unsent/HeartbeatRequest/<startId>/Last.log.0, which is replaced on each write. getAllReq
 * gathers both sets, empties each sent file and deletes each start-id directory once it has been
 * read.
 */
package com.letv.tracker.msg.recorder;

import com.letv.tracker.msg.proto.HeartbeatRequestProto.HeartbeatRequest;
import com.letv.tracker.util.TrackerLog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class HeartbeatUtil extends MessageUtil {

	private final static String TAG = "HeartbeatUtil";

	private HeartbeatUtil() {
	}

	/**
	 * Serialization or write errors are logged and not thrown. Because needDone is false, the
	 * record goes into the first Requests.log.N that is missing or below the size limit.
	 */
	public static void writeOneReq(HeartbeatRequest hr) {
		try {
			byte[] bb = hr.toByteArray();
			writeReq("/Sent/HeartbeatRequest", "Requests.log", bb, false);
		} catch (Exception e) {
			TrackerLog.error(TAG, "", WRITE_MSG_FAILED, e);
		}
	}

	public static void writeUnsentReq(HeartbeatRequest hr, boolean isFirst) {
		// A first request goes to the sent log rather than to the per-start-id last record.
		if (isFirst) {
			writeOneReq(hr);
		} else {
			try {
				byte[] bb = hr.toByteArray();
				// The old Last.log.0 must be deleted first because writes append. Without this the
				// file would collect records instead of holding only the newest, and once full the
				// next write would roll over to Last.log.1, which getAllReq never reads.
				clearLastRecord(hr.getStartId());
				writeReq("/Unsent/HeartbeatRequest/" + hr.getStartId(), "Last.log", bb, false);
			} catch (Exception e) {
				TrackerLog.error(TAG, "", WRITE_MSG_FAILED, e);
			}
		}
	}

	public static void writeAllReq(List<HeartbeatRequest> hbs) {
		for (HeartbeatRequest hb : hbs) {
			writeOneReq(hb);
		}
	}

	/**
	 * startId is joined into a path relative to the message root. Only Last.log.0 is removed, and
	 * only if the unsent folder exists.
	 */
	public static void clearLastRecord(String startId) {
		String folderName = "/Unsent/HeartbeatRequest";
		if (isFileExsited(folderName)) {
			deleteDir(String.format("%s/%s/Last.log.0", folderName, startId), false);
		}
	}

	public static List<HeartbeatRequest> getAllReq() {
		List<HeartbeatRequest> hblist = new ArrayList<HeartbeatRequest>();

		List<String> files = getReqFiles("/Sent/HeartbeatRequest");
		for (String file : files) {
			String fileName = "/Sent/HeartbeatRequest/" + file;
			if (isFileExsited(fileName)) {
				List<byte[]> rawList = getReq(fileName);
				if (rawList == null || rawList.isEmpty()) {
					continue;
				}

				for (byte[] b : rawList) {
					try {
						HeartbeatRequest eq = HeartbeatRequest.parseFrom(b);
						hblist.add(eq);
					} catch (Exception e) {
						TrackerLog.error(TAG, "", PARSE_MSG_FAILED, e);
					}
				}
				// The file is truncated, not deleted, so its name stays listed. A later call reads
				// it as empty and skips it.
				clearFile(fileName, false);
			}
		}

		// 读取每个startId目录下保存的最后一条记录，读取后删除该目录
		String folderName = "/Unsent/HeartbeatRequest";
		if (isFileExsited(folderName)) {
			String folderPath = getDir(folderName);
			File folder = new File(folderPath);
			for (File fileEntry : folder.listFiles()) {
				if (fileEntry.isDirectory()) {
					String filename = String.format("%s/%s/Last.log.0", folderName, fileEntry.getName());
					List<byte[]> tmpList = getReq(filename);
					if (tmpList != null && !tmpList.isEmpty()) {
						for (byte[] b : tmpList) {
							try {
								HeartbeatRequest eq = HeartbeatRequest.parseFrom(b);
								hblist.add(eq);
							} catch (Exception e) {
								TrackerLog.error(TAG, "", PARSE_MSG_FAILED, e);
							}
						}
					}
					// folder is a File, so its string form is an absolute path, as the
					// one-argument deleteDir expects. The directory is removed even if some
					// records failed to parse.
					deleteDir(folder + "/" + fileEntry.getName());
				}
			}
		}

		return hblist;

	}
}
