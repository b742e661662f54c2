/*
 * Stores music play requests separately for each queueId and ext pair. Sent records are appended
 * to rolling Requests.log.N files under /Sent/MusicPlayRequest/<queueId>/<ext>. Each unsent record
 * gets its own recN/<currentTime> directory with a done marker. The readers take a file or recN
 * name from the listing methods, parse each record and overwrite its first property with send_time
 * set to the current milliseconds. They then truncate the sent file or delete each unsent
 * message's directory.
 */
package com.letv.tracker.msg.recorder;

import com.letv.tracker.msg.proto.CommonMsgProto.CommonMsg.Property;
import com.letv.tracker.msg.proto.MusicPlayRequestProto.MusicPlayRequest;
import com.letv.tracker.msg.proto.MusicPlayRequestProto.MusicPlayRequest.Builder;
import com.letv.tracker.util.TrackerLog;

import java.util.ArrayList;
import java.util.List;

public class MusicPlayUtil extends MessageUtil {

	private final static String TAG = "AgnesService_MusicPlayUtil";

	private MusicPlayUtil() {
	}

	public static void writeOneReq(int queueId, int ext, MusicPlayRequest er) {
		try {
			byte[] bb = er.toByteArray();
			writeReq(String.format("/Sent/MusicPlayRequest/%d/%d", queueId, ext), "Requests.log", bb, false);
		} catch (Exception e) {
			TrackerLog.error(TAG, "", WRITE_MSG_FAILED, e);
		}
	}

	public static void writeAllReq(int queueId, int ext, List<MusicPlayRequest> ers) {
		for (MusicPlayRequest er : ers) {
			writeOneReq(queueId, ext, er);
		}
	}

	/**
	 * With queueId 1, ext 2 and currentTime 123, writeReq stores the record at
	 * /Unsent/MusicPlayRequest/1/2/recN/123/Requests.log and adds a done file there.
	 */
	public static void writeUnsentReq(int queueId, int ext, MusicPlayRequest er) {
		try {
			byte[] bb = er.toByteArray();
			writeReq(String.format("/Unsent/MusicPlayRequest/%d/%d/%s", queueId, ext,
					Long.toString(er.getCurrentTime())), "Requests.log", bb, true);
		} catch (Exception e) {
			TrackerLog.error(TAG, "", WRITE_MSG_FAILED, e);
		}
	}

	/**
	 * Returns names such as "Requests.log.0", which are passed back to getAllReq as logName.
	 */
	public static List<String> getAllReqFile(int queueId, int ext) {
		return getReqFiles(String.format("/Sent/MusicPlayRequest/%d/%d", queueId, ext));
	}

	public static List<MusicPlayRequest> getAllReq(int queueId, int ext, String logName) {
		List<MusicPlayRequest> errlist = new ArrayList<MusicPlayRequest>();

		String fileName = String.format("/Sent/MusicPlayRequest/%d/%d/%s", queueId, ext, logName);
		if (isFileExsited(fileName)) {
			List<byte[]> rawList = getReq(fileName);
			if (rawList == null || rawList.isEmpty()) {
				return errlist;
			}

			for (byte[] b : rawList) {
				try {
					MusicPlayRequest eq = MusicPlayRequest.parseFrom(b);
					Builder ab = MusicPlayRequest.newBuilder(eq);
					// Replaces the property at index 0, so the request needs at least one
					// property. Otherwise the setter throws, the catch below logs it and the
					// record is dropped.
					ab.setProps(
							0,
							Property.newBuilder().setKey("send_time").setValue(Long.toString(System.currentTimeMillis()))
					);
					eq = ab.build();
					errlist.add(eq);
				} catch (Exception e) {
					TrackerLog.error(TAG, "", PARSE_MSG_FAILED, e);
				}
			}
			// The file is truncated after reading, even if some records failed to parse.
			clearFile(fileName, false);
		}
		return errlist;
	}

	/**
	 * Returns the recN directory names that getUnsentReq expects as logName.
	 */
	public static List<String> getUnsentReqFile(int queueId, int ext) {
		return getReqFiles(String.format("/Unsent/MusicPlayRequest/%d/%d", queueId, ext));
	}

	public static List<MusicPlayRequest> getUnsentReq(int queueId, int ext, String logName) {
		List<MusicPlayRequest> errlist = new ArrayList<MusicPlayRequest>();

		String folderName = String.format("/Unsent/MusicPlayRequest/%d/%d/%s", queueId, ext, logName);

		if (isFileExsited(folderName)) {
			List<byte[]> rawList = getReqWithDone(folderName, "Requests.log");
			if (rawList == null || rawList.isEmpty()) {
				return errlist;
			}

			for (byte[] b : rawList) {
				try {
					MusicPlayRequest eq = MusicPlayRequest.parseFrom(b);
					Builder ab = MusicPlayRequest.newBuilder(eq);
					ab.setProps(
							0,
							Property.newBuilder().setKey("send_time").setValue(Long.toString(System.currentTimeMillis()))
					);
					eq = ab.build();
					errlist.add(eq);

					// The directory name is rebuilt from the parsed currentTime, matching the name
					// that writeUnsentReq used. It is deleted only after a successful parse, so
					// directories without done or with unparseable data stay on disk.
					deleteDir(folderName + "/" + Long.toString(eq.getCurrentTime()), false);
				} catch (Exception e) {
					TrackerLog.error(TAG, "", PARSE_MSG_FAILED, e);
				}
			}
		}
		return errlist;
	}
}
