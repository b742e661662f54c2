/*
 * Shared file store for serialized messages under a root directory set by setMsgPath. Each record
 * is a 4-byte big-endian length followed by the message bytes. writeReq either rolls across
 * numbered files capped by a configured byte size, or, with done markers, across recN directories
 * capped by a configured entry count, each message in its own subdirectory beside a done file. The
 * readers return raw byte arrays, and getReqWithDone only reads directories that hold done. Most
 * failures are logged; getDir throws TrackerException when directory creation fails, and readInt
 * throws on end of file.
 */
package com.letv.tracker.msg.recorder;

import com.letv.tracker.agnes.Agnes;
import com.letv.tracker.error.TrackerException;
import com.letv.tracker.util.TrackerLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class MessageUtil {

	MessageUtil() {
	}

	private final static String TAG = "MessageUtil";

	protected final static String READ_MSG_FAILED = "Failed to read message from file.";
	protected final static String WRITE_MSG_FAILED = "Failed to write message to file.";
	protected final static String PARSE_MSG_FAILED = "Failed to parse message from file.";
	protected final static String READ_INT_FAILED = "Failed to read a int value from file, reach the end of the file.";
	protected final static String MAKE_DIR_FAILED = "Failed to make directory to save message instance.";
	protected final static String DELETE_FILE_FAILED = "Failed to delete file.";
	protected final static String CLEAR_FILE_FAILED = "Failed to clear file.";
	protected final static String CLOSE_FILE_FAILED = "Failed to close file";
	protected final static String DONE_FAILED = "Failed to write a done file";

	// 消息文件根目录
	private static String msgPath = null;

	public static synchronized void setMsgPath(String path) {
		msgPath = path;
	}

	private static synchronized String getMsgPath() {
		return msgPath;
	}

	/**
	 * Limit in bytes, compared with File.length when choosing a log file.
	 */
	private static synchronized int getRecFileSize() {
		return Agnes.getInstance().getConfig().getRecFileSize();
	}

	private static synchronized int getRecFiles() {
		return Agnes.getInstance().getConfig().getRecFiles();
	}

	// 不需要done标记时，选择第一个不存在或未写满的文件；需要时，选择第一个不存在或未满的rec目录
	protected static void writeReq(String logPath, String fileName, byte[] msg, boolean needDone) {
		int incremental = 0;

		if (!needDone) {
			String folder = getDir(logPath);
			String realName = fileName + "." + incremental;
			while (true) {
				try {
					File file = new File(folder + "/" + realName);
					if (!file.exists()) {
						break;
					}

					// A file is reused while it is under the limit, so it can grow past it. For
					// example, with a limit of 1000, a 990-byte file that takes a 200-byte message
					// ends at 1194 bytes, counting the 4-byte prefix.
					if (file.length() < getRecFileSize()) {
						break;
					}
				} catch (Exception e) {
					// On error the search stops and the current candidate name is used.
					TrackerLog.error(TAG, logPath, "Failed to get file size");
					break;
				}

				++incremental;
				realName = fileName + "." + incremental;
			}
			writeRequest(logPath, realName, msg, needDone);
		} else {
			// Splits the path at the last slash. For "/Unsent/MusicPlayRequest/1/2/123" the prefix
			// is "/Unsent/MusicPlayRequest/1/2" and the suffix is "/123", so the message lands in
			// prefix/recN/123. With no slash, nothing is written.
			int pathIndex = logPath.lastIndexOf("/");
			if (pathIndex > -1) {
				String pathPre = logPath.substring(0, pathIndex);
				String pathSuf = logPath.substring(pathIndex);
				String folder = getDir(pathPre);
				String mFolder = String.format("/rec%d", incremental);
				while (true) {
					try {
						File file = new File(folder + mFolder);
						if (!file.exists() || !file.isDirectory()) {
							break;
						}

						// A recN directory is reused while it has fewer entries than getRecFiles;
						// otherwise the counter moves on to the next rec directory.
						if (file.listFiles().length < getRecFiles()) {
							break;
						}
					} catch (Exception e) {
						TrackerLog.error(TAG, logPath, "Failed to get file size");
						break;
					}

					++incremental;
					mFolder = String.format("/rec%d", incremental);
				}
				writeRequest(pathPre + mFolder + pathSuf, fileName, msg, needDone);
			}
		}

	}

	private static void writeRequest(String logPath, String fileName, byte[] msg, boolean needDone) {
		OutputStream os = null;
		try {
			String folder = getDir(logPath);
			// The stream opens in append mode, so each call adds one length-prefixed record after
			// any that already exist.
			os = new FileOutputStream(folder + "/" + fileName, true);
			int dataLen = msg.length;
			writeInt(os, dataLen);
			os.write(msg);
			if (needDone) {
				// The done file is created only after the record has been written. createNewFile
				// returns false if done already exists, which is logged.
				File file = new File(folder + "/done");
				boolean isCreated = file.createNewFile();
				if (!isCreated) {
					TrackerLog.error(TAG, logPath, DONE_FAILED);
				}
			}
		} catch (Exception e) {
			TrackerLog.error(TAG, logPath, WRITE_MSG_FAILED, e);
		} finally {
			if (os != null) {
				try {
					os.close();
				} catch (Exception e) {
					TrackerLog.error(TAG, logPath, CLOSE_FILE_FAILED, e);
				}
			}
		}
	}

	/**
	 * Returns bare entry names, not paths, and an empty list when the folder is missing.
	 */
	protected static List<String> getReqFiles(String filePath) {
		List<String> list = new ArrayList<String>();
		File folder = new File(getMsgPath() + filePath);
		if (folder.exists() && folder.isDirectory()) {
			for (File fileEntry : folder.listFiles()) {
				list.add(fileEntry.getName());
			}
		}
		return list;
	}

	protected static List<byte[]> getReq(String filePath) {
		List<byte[]> list = new ArrayList<byte[]>();
		InputStream in = null;
		try {
			in = new FileInputStream(getMsgPath() + filePath);
			if (in == null) {
				return list;
			}
			// Each pass reads a length prefix and then that many bytes. Any exception, such as
			// readInt hitting end of file, throws away everything read so far and returns an empty
			// list.
			while (in.available() > 0) {
				int len = readInt(in);
				byte[] b = new byte[len];
				if (in.read(b) > -1) {
					list.add(b);
				} else {
					TrackerLog.error(TAG, filePath, READ_MSG_FAILED);
				}
			}
			return list;
		} catch (Exception e) {
			TrackerLog.error(TAG, filePath, READ_MSG_FAILED, e);
			list = new ArrayList<byte[]>();
			return list;
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (Exception e) {
					TrackerLog.error(TAG, filePath, CLOSE_FILE_FAILED, e);
				}
			}
		}
	}

	/**
	 * Walks each subdirectory of filePath and reads only the first record of its fileName.
	 * Subdirectories without a done marker are skipped.
	 */
	protected static List<byte[]> getReqWithDone(String filePath, String fileName) {
		List<byte[]> list = new ArrayList<byte[]>();
		File folder = new File(getMsgPath() + filePath);
		for (File fileEntry : folder.listFiles()) {
			if (fileEntry.isDirectory()) {
				File request = new File(fileEntry.getAbsolutePath() + "/" + fileName);
				File doneFile = new File(fileEntry.getAbsolutePath() + "/done");
				// 只读取带有done标记的目录
				if (!doneFile.exists()) {
					continue;
				}

				InputStream in = null;
				try {
					in = new FileInputStream(request);
					int len = readInt(in);
					byte[] b = new byte[len];
					int ac = in.read(b);
					if (ac > -1) {
						list.add(b);
					} else {
						TrackerLog.error(TAG, filePath, READ_MSG_FAILED);
					}
				} catch (Exception e) {
					TrackerLog.error(TAG, filePath, READ_MSG_FAILED, e);
				} finally {
					if (in != null) {
						try {
							in.close();
						} catch (Exception e) {
							TrackerLog.error(TAG, filePath, CLOSE_FILE_FAILED, e);
						}
					}
				}
			}
		}
		return list;
	}

	/**
	 * Creates missing directories on demand and returns the absolute path. An exception from
	 * mkdirs is wrapped in TrackerException.
	 */
	protected static String getDir(String name) {
		String path = getMsgPath() + name;
		File reqPath = new File(path);
		if (!reqPath.exists()) {
			try {
				reqPath.mkdirs();
			} catch (Exception e) {
				throw new TrackerException(MAKE_DIR_FAILED, e);
			}
		}
		return reqPath.getAbsolutePath();
	}

	protected static boolean isFileExsited(String name) {
		String path = getMsgPath() + name;
		File reqPath = new File(path);
		return reqPath.exists();
	}

	// 递归删除文件或目录，失败时只记录日志
	protected static void deleteDir(String name) {
		try {
			File toDel = new File(name);
			if (toDel.exists()) {
				if (toDel.isDirectory()) {
					for (File fileEntry : toDel.listFiles()) {
						deleteDir(fileEntry.getAbsolutePath());
					}
				}
				boolean isDeleted = toDel.delete();
				if (!isDeleted) {
					TrackerLog.error(TAG, name, DELETE_FILE_FAILED);
				}
			}
		} catch (Exception e) {
			TrackerLog.error(TAG, name, DELETE_FILE_FAILED, e);
		}
	}

	/**
	 * When isFullPath is false, the message root is prefixed to name.
	 */
	protected static void deleteDir(String name, boolean isFullPath) {
		if (!isFullPath) {
			deleteDir(getMsgPath() + name);
		} else {
			deleteDir(name);
		}
	}

	protected static void clearFile(String name) {
		File reqPath = new File(name);
		if (reqPath.exists() && !reqPath.isDirectory()) {
			OutputStream os = null;
			try {
				os = new FileOutputStream(reqPath);
				// Opening without append truncates the file, so writing no bytes leaves it at
				// length zero.
				os.write("".getBytes("UTF-8"));
			} catch (Exception e) {
				TrackerLog.error(TAG, name, CLEAR_FILE_FAILED, e);
			} finally {
				if (os != null) {
					try {
						os.close();
					} catch (Exception e) {
						TrackerLog.error(TAG, name, CLOSE_FILE_FAILED, e);
					}
				}
			}
		}
	}

	protected static void clearFile(String name, boolean isFullPath) {
		if (!isFullPath) {
			clearFile(getMsgPath() + name);
		} else {
			clearFile(name);
		}
	}

	/**
	 * Big-endian order. For example, 300 is written as bytes 0, 0, 1, 44.
	 */
	protected static void writeInt(OutputStream out, int v) throws IOException {
		out.write((v >>> 24) & 0xFF);
		out.write((v >>> 16) & 0xFF);
		out.write((v >>> 8) & 0xFF);
		out.write((v >>> 0) & 0xFF);
	}

	protected static int readInt(InputStream in) throws IOException {
		int ch1 = in.read();
		int ch2 = in.read();
		int ch3 = in.read();
		int ch4 = in.read();
		// The OR of the four values is negative if any read returned -1 at end of stream.
		if ((ch1 | ch2 | ch3 | ch4) < 0) {
			throw new TrackerException(READ_INT_FAILED);
		}
		// Reassembles the bytes, so 0, 0, 1, 44 gives 256 + 44 = 300.
		return ((ch1 << 24) + (ch2 << 16) + (ch3 << 8) + (ch4 << 0));
	}

}
