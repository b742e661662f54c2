/*
 * Static helpers with no shared state. They cover gzip round trips for strings and bytes, file
 * writes and copies that create parent folders, reads of bundled assets, lookup and killing of
 * processes, plain HTTP GET requests, device identifiers kept in SharedPreferences, and parsing of
 * "key=value&key=value" strings. getHttpURLConnection picks the proxy and timeouts for both
 * dataReport and doHttpGet. getValueFromParams builds the map that isCibnEnabled and
 * isVmotersEnabled read. Most failures are caught, logged through LogTool and turned into an empty
 * string, null, zero or false rather than thrown.
 */
package com.letv.pp.func;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.net.DhcpInfo;
import android.net.Proxy;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Process;
import android.os.StatFs;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.text.format.Formatter;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class Func {
	/**
	 * Log tag passed to every LogTool call in this class.
	 */
	private static final String TAG = "cdeapi";

	/**
	 * Returns "" for null or empty input. Otherwise it returns the gzip bytes of the string's
	 * default-charset encoding, packed into a String one char per byte so that uncompress can turn
	 * them back into the same bytes.
	 */
	public static String compress(String str) {
		if (str == null || str.length() == 0) {
			return "";
		}

		String value = "";
		GZIPOutputStream gzip = null;

		ByteArrayOutputStream out = new ByteArrayOutputStream();

		try {
			gzip = new GZIPOutputStream(out);
			// Closing the gzip stream here, before reading the buffer, writes the gzip trailer
			// into out. Without it the result would be truncated.
			gzip.write(str.getBytes());
			gzip.close();
			// ISO-8859-1 maps each byte 0-255 to exactly one char, so no compressed byte is lost
			// or merged.
			value = out.toString("ISO-8859-1");
		} catch (Exception e) {
			LogTool.e(TAG, "[Func.compress] " + e.toString());
			value = "";
		} finally {
			closeSilently(out);
			closeSilently(gzip);
		}

		return value;
	}

	/**
	 * Reverses compress. Returns "" for null or empty input, and also for anything that is not
	 * valid gzip data once taken back to bytes.
	 */
	public static String uncompress(String str) {
		if (str == null || str.length() == 0) {
			return "";
		}

		String value = "";
		ByteArrayInputStream in = null;
		GZIPInputStream gunzip = null;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			in = new ByteArrayInputStream(str.getBytes("ISO-8859-1"));
			gunzip = new GZIPInputStream(in);
			byte[] buffer = new byte[1024];
			int offset = -1;
			while ((offset = gunzip.read(buffer)) >= 0) {
				out.write(buffer, 0, offset);
			}
			// The decompressed bytes are decoded with the platform default charset.
			value = out.toString();
		} catch (Exception e) {
			LogTool.e(TAG, "[Func.uncompress] " + e.toString());
			value = "";
		} finally {
			closeSilently(out);
			closeSilently(gunzip);
			closeSilently(in);
		}
		return value;
	}

	/**
	 * Does nothing when the text or the path is empty. Otherwise it writes the text as UTF-8 to a
	 * sibling file with a ".temp" suffix, then deletes any existing target and renames the temp
	 * file onto it.
	 */
	public static void writeFile(String str, String filePath) {
		if (TextUtils.isEmpty(str) || TextUtils.isEmpty(filePath)) {
			return;
		}

		BufferedOutputStream bos = null;
		try {
			// A leftover temp file from an earlier call is removed first so the new content starts
			// from an empty file.
			File tmpfile = new File(filePath + ".temp");
			if (tmpfile.exists()) {
				tmpfile.delete();
			}
			tmpfile.setReadable(true);
			tmpfile.setExecutable(true);
			tmpfile.setWritable(true);
			bos = new BufferedOutputStream(new FileOutputStream(tmpfile));
			Charset charSet = Charset.forName("UTF-8");
			byte[] byData = str.getBytes(charSet);
			bos.write(byData);
			File file = new File(filePath);
			// The old target has to be removed before renameTo, because the rename is not reported
			// as done while the target path is occupied.
			if (file.exists()) {
				file.delete();
			}
			tmpfile.renameTo(file);
		} catch (Exception e) {
			LogTool.e(TAG, "[Func.writeFile] " + e.toString());
		} finally {
			closeSilently(bos);
		}
	}

	/**
	 * Returns null for an empty path or on any read error. Otherwise it returns the whole file as
	 * text, using a byte-order mark at the start to choose the charset and UTF-8 when there is
	 * none.
	 */
	public static String getFileContent(String filePath) {
		String content = null;
		if (TextUtils.isEmpty(filePath)) {
			return content;
		}
		StringBuffer fileContent = new StringBuffer();
		BufferedInputStream bufferIn = null;
		InputStreamReader reader = null;
		FileInputStream fio = null;
		try {
			fio = new FileInputStream(new File(filePath));
			bufferIn = new BufferedInputStream(fio);
			// The mark covers the three header bytes so that they can be pushed back when no
			// byte-order mark matches.
			bufferIn.mark(3);
			byte[] head = new byte[3];
			bufferIn.read(head);
			String encoding = "UTF-8";
			// Byte-order marks are compared as signed Java bytes. The reset below happens only
			// when none of the three patterns match, so a recognized mark is not passed to the
			// reader.
			if ((head[0] == (byte) -1 && head[1] == (byte) -2)) {
				encoding = "UTF-16";
			} else if (head[0] == (byte) -2 && head[1] == (byte) -1) {
				encoding = "Unicode";
			} else if ((head[0] == (byte) -17 && head[1] == (byte) -69 && head[2] == (byte) -65)) {
				encoding = "UTF-8";
			} else {
				// An empty file also lands here: read returns -1, head stays all zero, and the
				// loop below yields "".
				bufferIn.reset();
			}
			reader = new InputStreamReader(bufferIn, encoding);
			int val = -1;
			while ((val = reader.read()) != -1) {
				fileContent.append((char) val);
			}
			content = fileContent.toString();
		} catch (Exception e) {
			LogTool.e(TAG, "[Func.getFileContent] " + e.toString());
		} finally {
			closeSilently(reader);
			closeSilently(bufferIn);
			closeSilently(fio);
		}
		return content;
	}

	/**
	 * Null is ignored. Anything thrown by close, even an Error, is logged as a warning and
	 * swallowed, so it can be called freely in finally blocks.
	 */
	public static void closeSilently(Closeable cb) {
		if (null != cb) {
			try {
				cb.close();
			} catch (Throwable e) {
				LogTool.w(TAG, "[Func.closeSilently] " + e.toString());
			}
		}
	}

	/**
	 * Looks up cls as a service declared in the app's manifest and returns the process it is set
	 * to run in. Returns null if the class is not declared as a service or the lookup fails.
	 */
	public static String getRealProcessName(Context context, Class cls) {
		String processName = null;
		try {
			ComponentName componentName = new ComponentName(context, cls);
			ServiceInfo serviceInfo = context.getPackageManager().getServiceInfo(componentName, PackageManager.GET_SERVICES);
			processName = serviceInfo.processName;
		} catch (Exception e) {
			LogTool.e(TAG, "[Func.getRealProcessName] " + e.toString());
		}
		return processName;
	}

	/**
	 * Scans the running app processes for the given pid. Returns null when the list is unavailable
	 * or no entry matches.
	 */
	public static String getProcessNameFromPid(Context context, int pid) {
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		List<RunningAppProcessInfo> procInfos = am.getRunningAppProcesses();
		if (procInfos == null) {
			return null;
		}
		for (RunningAppProcessInfo appProcess : procInfos) {
			if (appProcess.pid == pid) {
				return appProcess.processName;
			}
		}
		return null;
	}

	/**
	 * Empty or null arguments are rejected with IllegalArgumentException. Unlike most methods
	 * here, this check is thrown to the caller, not logged.
	 */
	public static void killProcess(Context context, String processName) {
		if (null == context || TextUtils.isEmpty(processName)) {
			throw new IllegalArgumentException("parameter is null.");
		}
		try {
			ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
			List<RunningAppProcessInfo> procInfos = am.getRunningAppProcesses();
			if (null != procInfos) {
				// Only the first process with a matching name is killed, and the loop stops right
				// after.
				for (int i = 0; i < procInfos.size(); i++) {
					if (processName.equals(procInfos.get(i).processName)) {
						Process.killProcess(procInfos.get(i).pid);
						break;
					}
				}
			}
		} catch (Exception e) {
			LogTool.e(TAG, "[Func.killProcess] " + e.toString());
		}
	}

	/**
	 * Returns false on YunOS without checking the version. Otherwise it returns true when the
	 * Android major release number is below 3.
	 */
	public static boolean isLowLevelOS() {
		if (ProductUtils.isYunOS()) {
			return false;
		}
		// The major number is the text before the first dot. For example "2.3.7" gives 2, so the
		// method returns true. A release string whose first part is not a number makes
		// Integer.valueOf throw, and nothing here catches it.
		String[] String_VERSION_NO = Build.VERSION.RELEASE.split("\\.");
		int cur_sys_level = Integer.valueOf(String_VERSION_NO[0]).intValue();
		int sys_cde_level = 3;

		return cur_sys_level < sys_cde_level;

	}

	/**
	 * Returns the id stored under "deviceId" in the given preferences. On first use, or when the
	 * stored value is empty, it creates a random UUID and commits it synchronously so later calls
	 * return the same id.
	 */
	public static String getUuidString(SharedPreferences prefs) {
		String deviceId = prefs.getString("deviceId", "");
		if (TextUtils.isEmpty(deviceId)) {
			UUID uuid = UUID.randomUUID();
			deviceId = uuid.toString();
			prefs.edit().putString("deviceId", deviceId).commit();
		}
		return deviceId;
	}

	/**
	 * Caches the version read from the bundled cde.xml under "soVersion". If the asset gives "",
	 * that empty value is stored too, so the asset is read again on the next call.
	 */
	public static String getSoVersionName(SharedPreferences prefs, Context context) {
		String sharedPrefs = prefs.getString("soVersion", "");
		if (TextUtils.isEmpty(sharedPrefs)) {
			sharedPrefs = getAssetsSoVersion(context);
			prefs.edit().putString("soVersion", sharedPrefs).commit();
		}
		return sharedPrefs;
	}

	/**
	 * Returns the text of the first versionname element in the cde.xml asset. Returns "" when the
	 * asset is missing, holds no such element, or fails to parse.
	 */
	public static String getAssetsSoVersion(Context context) {
		String versionName = "";
		InputStream inputStream = null;
		try {
			inputStream = context.getAssets().open("cde.xml");
			if (null == inputStream) {
				return versionName;
			}
			XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
			factory.setNamespaceAware(true);
			XmlPullParser xpp = factory.newPullParser();
			// The parser reads events one by one and stops at END_DOCUMENT. Every event type other
			// than START_TAG is passed over.
			xpp.setInput(inputStream, "UTF-8");
			int eventType = xpp.getEventType();
			String tagName = "";
			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {
				case XmlPullParser.START_DOCUMENT:
					break;
				case XmlPullParser.START_TAG:
					tagName = xpp.getName();
					// nextText reads the element's text content. Returning from inside the try
					// still runs the finally block, so the stream is closed on this path as well.
					if ("versionname".equals(tagName)) {
						versionName = xpp.nextText();
						return versionName;
					}
					break;
				case XmlPullParser.END_TAG:
					break;
				case XmlPullParser.TEXT:
					break;
				}
				eventType = xpp.next();
			}
		} catch (Exception e) {
			LogTool.e(TAG, "[Func.getAssetsSoVersion] " + e.toString());
			versionName = "";
		} finally {
			if (null != inputStream) {
				try {
					inputStream.close();
				} catch (IOException e) {
					LogTool.e(TAG, "[Func.getAssetsSoVersion] " + e.toString());
				}
			}
		}
		return versionName;
	}

	/**
	 * Splits "a=1&b=2" into {a=1, b=2}. Returns null for empty input and an empty map when no pair
	 * is valid.
	 */
	public static HashMap<String, String> getValueFromParams(String params) {
		if (TextUtils.isEmpty(params)) {
			return null;
		}
		HashMap<String, String> result = new HashMap<String, String>();
		final String subStrSplit = "&";
		final String itemSplit = "=";
		String[] vSubStrs = params.split(subStrSplit);
		for (String item : vSubStrs) {
			String[] values = item.split(itemSplit);
			// Items with no "=", with more than one "=" such as "k=v=w", or with an empty value
			// such as "k=" are skipped. String.split drops trailing empty parts, so "k=" gives
			// just ["k"].
			if (null == values || values.length != 2) {
				continue;
			}
			// When a key appears twice, the later value replaces the earlier one.
			result.put(values[0], values[1]);
		}
		return result;
	}

	/**
	 * Returns true when the DNS flag equals "1" or when root_domain is exactly "cibn". A null map
	 * gives false.
	 */
	public static boolean isCibnEnabled(HashMap<String, String> params) {
		if (null == params) {
			return false;
		}
		final String useCibnDns = "1";
		// use_cibn_dns is read only when use_guoguang_dns is missing or empty. For example
		// use_guoguang_dns=0 with use_cibn_dns=1 gives "0", so the flag check fails and only
		// root_domain can still return true.
		String value = params.get("use_guoguang_dns");
		if (TextUtils.isEmpty(value)) {
			value = params.get("use_cibn_dns");
		}
		if (!TextUtils.isEmpty(value) && useCibnDns.equals(value)) {
			return true;
		}
		final String cibn = "cibn";
		String rootDomain = params.get("root_domain");
		if (!TextUtils.isEmpty(rootDomain) && cibn.equals(rootDomain)) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Returns true only when the root_domain entry is exactly "vmoters". A null map gives false.
	 */
	public static boolean isVmotersEnabled(HashMap<String, String> params) {
		if (null == params) {
			return false;
		}
		final String vmotersDomain = "vmoters";
		final String rootDomain = params.get("root_domain");
		if (!TextUtils.isEmpty(rootDomain) && vmotersDomain.equals(rootDomain)) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Sends a GET to the report URL and checks only the status code. The response body is never
	 * read.
	 */
	public static void dataReport(String dataUrl) {
		LogTool.i(TAG, "[Func.dataReport] start cde the statistical report, url: " + dataUrl);
		HttpURLConnection urlConnection = null;
		InputStream inputStream = null;
		try {
			urlConnection = getHttpURLConnection(dataUrl);
			if (urlConnection == null) {
				return;
			}
			// The "Connection: close" header and the read timeout are added here on top of the GET
			// method and the 5-second connect timeout set by getHttpURLConnection.
			urlConnection.addRequestProperty("Connection", "close");
			urlConnection.setReadTimeout(10 * 1000);
			// getResponseCode is the call that actually connects and sends the request.
			final int responseCode = urlConnection.getResponseCode();
			if (HttpURLConnection.HTTP_OK != responseCode) {
				LogTool.w(TAG, "[Func.dataReport] cde the statistical report responseCode value: " + responseCode + ", url: " + dataUrl);
				return;
			}

			// The stream is opened only so that the finally block can close it along with the
			// connection.
			inputStream = urlConnection.getInputStream();
		} catch (Exception e) {
			LogTool.e(TAG, "[Func.dataReport] " + e.toString());
		} finally {
			if (inputStream != null) {
				try {
					inputStream.close();
				} catch (IOException e) {
					LogTool.e(TAG, "[Func.dataReport] " + e.toString() + ", url: " + dataUrl);
				}
			}
			if (urlConnection != null) {
				urlConnection.disconnect();
			}
		}
	}

	/**
	 * Returns a stable device id kept in the default SharedPreferences under "deviceId". On first
	 * use it builds the id from the Android id, from the telephony device id, or at random, in
	 * that order of preference.
	 */
	public static String getDeviceUuid(Context context) {
		UUID uuid = null;
		boolean isGenerateByAndroidId = false;
		SharedPreferences prefs = null;
		// isGenerateByAndroidId is a local constant false, so this branch is always taken.
		if (!isGenerateByAndroidId) {
			prefs = PreferenceManager.getDefaultSharedPreferences(context);
			String id = prefs.getString("deviceId", null);
			// A stored value is parsed back into a UUID. A value that is not in UUID form makes
			// UUID.fromString throw, and that throw is not caught here.
			if (id != null) {
				uuid = UUID.fromString(id);
			} else {
				final String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
				try {
					// Android id shared by many emulators and faulty devices
					String emulatorDeviceId = "9774d56d682e549c";
					if (!emulatorDeviceId.equals(androidId)) {
						// nameUUIDFromBytes gives the same name-based UUID each time for the same
						// Android id, so the result stays stable across reinstalls that keep that
						// id. A null Android id throws inside this try and ends up as a random
						// UUID.
						uuid = UUID.nameUUIDFromBytes(androidId.getBytes("utf8"));
					} else {
						// Falls back to the telephony device id when the Android id matches the
						// shared emulator value. If that id is empty too, a random UUID is used.
						final String deviceId = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
						if (!TextUtils.isEmpty(deviceId)) {
							uuid = UUID.nameUUIDFromBytes(deviceId.getBytes("utf8"));
						} else {
							uuid = UUID.randomUUID();
						}
					}
				} catch (Exception e) {
					LogTool.e(TAG, "[Func.getDeviceUuid] " + e.toString());
					uuid = UUID.randomUUID();
				}
				// A random uuid is used when the try block failed before setting it.
				prefs.edit().putString("deviceId", uuid.toString()).commit();
			}
		}
		// uuid is set on every path of the branch above before it is used here.
		return uuid.toString();
	}

	/**
	 * Copies an asset to destFilePath, creating missing parent folders. Returns true only after
	 * every byte has been written.
	 */
	public static boolean copyFileFromAssetsToLocal(Context context, String fileNameOfAssets, String destFilePath) {
		InputStream inputStream = null;
		FileOutputStream fos = null;
		boolean flag = false;
		try {
			inputStream = context.getAssets().open(fileNameOfAssets);
			if (null != inputStream) {
				// The parent folder is the text before the last separator. A path with no
				// separator makes substring throw, which the outer catch turns into false.
				final String destFolderPath = destFilePath.substring(0, destFilePath.lastIndexOf(File.separator));
				File destFolderFileDir = new File(destFolderPath);
				if (!destFolderFileDir.exists()) {
					destFolderFileDir.mkdirs();
				}
				File destFilePathFileDir = new File(destFilePath);
				destFilePathFileDir.createNewFile();
				destFilePathFileDir.setExecutable(true);
				destFilePathFileDir.setReadable(true);
				destFilePathFileDir.setWritable(true);
				fos = new FileOutputStream(destFilePathFileDir);
				byte[] buffer = new byte[1024];
				int offset = -1;
				// A failure during the copy deletes the partly written file. A failure before this
				// point, such as a missing asset, leaves any existing destination untouched.
				try {
					while ((offset = inputStream.read(buffer)) != -1) {
						fos.write(buffer, 0, offset);
					}
					flag = true;
				} catch (Exception e) {
					if (null != destFilePathFileDir && destFilePathFileDir.exists()) {
						destFilePathFileDir.delete();
					}
					LogTool.e(TAG, "[Func.copyFileFromAssetsToLocal] " + e.toString());
				}
			}
		} catch (Exception e) {
			LogTool.e(TAG, "[Func.copyFileFromAssetsToLocal] " + e.toString());
		} finally {
			if (fos != null) {
				try {
					fos.close();
				} catch (IOException e) {
					LogTool.e(TAG, "[Func.copyFileFromAssetsToLocal] " + e.toString());
				}
			}
			if (inputStream != null) {
				try {
					inputStream.close();
				} catch (IOException e) {
					LogTool.e(TAG, "[Func.copyFileFromAssetsToLocal] " + e.toString());
				}
			}
		}
		return flag;
	}

	/**
	 * Returns available() on a freshly opened asset stream as the asset's size, or 0 when the
	 * asset cannot be opened.
	 */
	public static long getAssertFileSize(Context context, String assetFileName) {
		long size = 0;
		InputStream inputStream = null;
		try {
			inputStream = context.getAssets().open(assetFileName);
			size = inputStream.available();
		} catch (Exception e) {
			LogTool.e(TAG, "[Func.getAssertFileSize] " + e.toString());
			size = 0;
		} finally {
			if (inputStream != null) {
				try {
					inputStream.close();
				} catch (IOException e) {
					LogTool.e(TAG, "[Func.getAssertFileSize] " + e.toString());
				}
			}
		}
		return size;
	}

	/**
	 * Checks whether the libcde.so.nav asset exists by trying to open it. AssetManager.open throws
	 * for a missing asset, which leads to false.
	 */
	public static boolean isAssetsIncludeSo(Context context) {
		boolean assetsIncludeSo = false;
		InputStream inputStream = null;
		try {
			inputStream = context.getAssets().open("libcde.so.nav");
			if (null != inputStream) {
				assetsIncludeSo = true;
			}
			// Returning from inside the try still runs the finally block, so the probe stream is
			// closed.
			return assetsIncludeSo;
		} catch (Exception e) {
			LogTool.e(TAG, "[Func.isAssetsIncludeSo] " + e.toString());
			assetsIncludeSo = false;
		} finally {
			if (inputStream != null) {
				try {
					inputStream.close();
				} catch (IOException e) {
					LogTool.e(TAG, "[Func.isAssetsIncludeSo] " + e.toString());
				}
			}
		}
		return assetsIncludeSo;
	}

	/**
	 * Disables the component for cls through the package manager. DONT_KILL_APP keeps the running
	 * app alive while the setting changes.
	 */
	public static void unReceiverComponent(Context context, Class<?> clazz) {
		try {
			context.getPackageManager().setComponentEnabledSetting(new ComponentName(context, clazz), PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
					PackageManager.DONT_KILL_APP);
		} catch (Exception e) {
			LogTool.e(TAG, "[Func.unReceiverComponent] " + e.toString());
		}
	}

	/**
	 * Copies srcFile to targetFile, then moves the source aside to srcFile + ".rename". Returns
	 * false only when the copy fails.
	 */
	public static boolean copyAndRenameFile(String srcFile, String targetFile) {
		if (!copyFile(srcFile, targetFile)) {
			return false;
		}
		File fSrcFile = new File(srcFile);
		// Any old ".rename" file is deleted first so the rename below has a free target.
		File fTargetFileRemove = new File(srcFile + ".rename");
		if (fTargetFileRemove.exists()) {
			fTargetFileRemove.delete();
		}
		// The result of renameTo is ignored, so true is returned even if the source stays in
		// place.
		fSrcFile.renameTo(fTargetFileRemove);
		return true;
	}

	/**
	 * Moves srcFile to targetFile, replacing the target. Empty paths are ignored and failures are
	 * not reported.
	 */
	public static void renameFile(String srcFile, String targetFile) {
		if (TextUtils.isEmpty(srcFile) || TextUtils.isEmpty(targetFile)) {
			return;
		}
		File fSrcFile = new File(srcFile);
		File fTargetFileRemove = new File(targetFile);
		if (fTargetFileRemove.exists()) {
			fTargetFileRemove.delete();
		}
		fSrcFile.renameTo(fTargetFileRemove);
	}

	/**
	 * Copies a file byte for byte, creating missing parent folders. On any failure it deletes the
	 * target and returns false.
	 */
	public static boolean copyFile(String srcFile, String targetFile) {
		InputStream inputStream = null;
		OutputStream outputStream = null;
		File targetFileObject = null;
		try {
			// As in copyFileFromAssetsToLocal, a target path with no separator throws here and
			// results in false.
			final String destFolderPath = targetFile.substring(0, targetFile.lastIndexOf(File.separator));
			File destFolderFileDir = new File(destFolderPath);
			if (!destFolderFileDir.exists()) {
				destFolderFileDir.mkdirs();
			}
			targetFileObject = new File(targetFile);
			targetFileObject.createNewFile();
			targetFileObject.setExecutable(true);
			targetFileObject.setReadable(true);
			targetFileObject.setWritable(true);
			inputStream = new FileInputStream(srcFile);
			// Opening the output stream truncates the file that createNewFile may have just made,
			// so an existing target is fully overwritten.
			outputStream = new FileOutputStream(targetFile);
			byte[] buffer = new byte[1024];
			int offset = -1;
			LogTool.d(TAG, "[Func.copyFile] start copy file,from: " + srcFile + "<->to: " + targetFile);
			final long startTime = System.currentTimeMillis();
			while ((offset = inputStream.read(buffer)) != -1) {
				outputStream.write(buffer, 0, offset);
			}
			LogTool.d(TAG, "[Func.copyFile] end copy file successed,time consuming: " + (System.currentTimeMillis() - startTime));
			return true;
		} catch (Exception e) {
			LogTool.e(TAG, "[Func.copyFile] " + e.toString());
			if (targetFileObject != null && targetFileObject.exists()) {
				targetFileObject.delete();
			}
			return false;
		} finally {
			if (outputStream != null) {
				try {
					outputStream.close();
				} catch (IOException e) {
					LogTool.e(TAG, "[Func.copyFile] " + e.toString());
				}
			}
			if (inputStream != null) {
				try {
					inputStream.close();
				} catch (IOException e) {
					LogTool.e(TAG, "[Func.copyFile] " + e.toString());
				}
			}
		}
	}

	/**
	 * Free space in MB. For example, 1000 blocks of 4096 bytes give 1000 * (4096 / 1048576) =
	 * 3.90625.
	 */
	public static float calculateSizeInMB(StatFs fs) {
		if (fs != null) {
			// The block size is divided as a float before the multiply, which keeps blocks times
			// size from overflowing int on large volumes.
			return fs.getAvailableBlocks() * (fs.getBlockSize() / (float) (1024 * 1024));
		}
		return 0;
	}

	/**
	 * Writes data to destFilePath, creating missing parent folders. Returns false for null data or
	 * on any failure, and deletes the partly written file when a failure happens.
	 */
	public static boolean saveFileToLocal(String destFilePath, byte[] data) {
		boolean isSaveSuccess = false;
		if (null == data) {
			return isSaveSuccess;
		}
		File destFile = null;
		FileOutputStream fileOutputStream = null;
		ByteArrayInputStream stream = null;
		BufferedOutputStream outputStream = null;
		try {
			final String destFolderPath = destFilePath.substring(0, destFilePath.lastIndexOf(File.separator));
			File destFolderFileDir = new File(destFolderPath);
			if (!destFolderFileDir.exists()) {
				destFolderFileDir.mkdirs();
			}
			destFile = new File(destFilePath);
			destFile.createNewFile();
			destFile.setExecutable(true);
			destFile.setReadable(true);
			destFile.setWritable(true);
			stream = new ByteArrayInputStream(data);
			fileOutputStream = new FileOutputStream(destFile);
			outputStream = new BufferedOutputStream(fileOutputStream);
			byte[] buffer = new byte[1024];
			int offset = -1;
			while ((offset = stream.read(buffer)) != -1) {
				outputStream.write(buffer, 0, offset);
			}
			// The flush pushes the buffered bytes to disk before success is reported.
			outputStream.flush();
			isSaveSuccess = true;
		} catch (Exception e) {
			LogTool.e(TAG, "[Func.saveFileToLocal] " + e.toString());
			if (null != destFile && destFile.exists()) {
				destFile.delete();
			}
		} finally {
			if (fileOutputStream != null) {
				try {
					fileOutputStream.close();
				} catch (IOException e) {
					LogTool.e(TAG, "[Func.saveFileToLocal] " + e.toString());
				}
			}
			if (outputStream != null) {
				try {
					outputStream.close();
				} catch (IOException e) {
					LogTool.e(TAG, "[Func.saveFileToLocal] " + e.toString());
				}
			}
			if (stream != null) {
				try {
					stream.close();
				} catch (IOException e) {
					LogTool.e(TAG, "[Func.saveFileToLocal] " + e.toString());
				}
			}
		}
		return isSaveSuccess;
	}

	/**
	 * Runs chmod 777 on the path directly and then through busybox. Neither process is waited for,
	 * and if the first exec throws, the second is not started.
	 */
	public static void setCanReadAndWrite(String file) {
		String[] command = { "chmod", "777", file };
		String[] busyboxCommand = { "busybox", "chmod", "777", file };
		Runtime runtime = Runtime.getRuntime();
		try {
			runtime.exec(command);
			runtime.exec(busyboxCommand);
		} catch (Exception e) {
			LogTool.e(TAG, "[Func.setCanReadAndWrite] " + e.toString());
		}
	}

	/**
	 * Gunzips a byte array. Returns null for null input or on an IOException, and whatever was
	 * collected so far on an EOFException.
	 */
	public static byte[] decompressGz(byte[] data) {
		if (null == data) {
			return null;
		}
		byte[] unzipData = null;
		ByteArrayInputStream byteStream = null;
		GZIPInputStream gzipStream = null;
		ByteArrayOutputStream out = null;
		BufferedOutputStream bufOut = null;
		try {
			byteStream = new ByteArrayInputStream(data);
			gzipStream = new GZIPInputStream(byteStream);
			out = new ByteArrayOutputStream();
			bufOut = new BufferedOutputStream(out);
			byte[] bufData = new byte[1024];
			int length = -1;
			// Reads up to 1024 bytes per pass until the gzip stream reports its end with -1.
			while ((length = gzipStream.read(bufData, 0, bufData.length)) != -1) {
				bufOut.write(bufData, 0, length);
			}
			bufOut.flush();
			unzipData = out.toByteArray();
		} catch (EOFException e) {
			// truncated input: keep what was decompressed so far
			LogTool.e(TAG, "[Func.decompressGz] " + e.toString());
			unzipData = out != null ? out.toByteArray() : null;
		} catch (IOException e) {
			LogTool.e(TAG, "[Func.decompressGz] " + e.toString());
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					LogTool.e(TAG, "[Func.decompressGz] " + e.toString());
				}
			}
			if (bufOut != null) {
				try {
					bufOut.close();
				} catch (IOException e) {
					LogTool.e(TAG, "[Func.decompressGz] " + e.toString());
				}
			}
			if (gzipStream != null) {
				try {
					gzipStream.close();
				} catch (IOException e) {
					LogTool.e(TAG, "[Func.decompressGz] " + e.toString());
				}
			}
			if (byteStream != null) {
				try {
					byteStream.close();
				} catch (IOException e) {
					LogTool.e(TAG, "[Func.decompressGz] " + e.toString());
				}
			}
		}
		return unzipData;
	}

	/**
	 * Returns the MD5 of data as a 32-char lowercase hex string. Returns null for null input and
	 * "" if the digest fails.
	 */
	public static String getFileMD5(byte[] data) {
		String strMD5 = null;
		if (null == data) {
			return strMD5;
		}
		ByteArrayInputStream byteStream = null;
		try {
			byteStream = new ByteArrayInputStream(data);
			MessageDigest digest = MessageDigest.getInstance("MD5");
			byte buffer[] = new byte[8192];
			int byteLen = 0;
			while ((byteLen = byteStream.read(buffer)) != -1) {
				digest.update(buffer, 0, byteLen);
			}
			// The signum 1 makes the digest read as a positive number, so the hex text never
			// starts with a minus sign.
			BigInteger bigInt = new BigInteger(1, digest.digest());
			strMD5 = bigInt.toString(16);
			// BigInteger drops leading zeros. A digest whose first byte is 0x0a prints as 31 chars
			// and gets one "0" added here.
			while (strMD5.length() < 32) {
				strMD5 = "0" + strMD5;
			}
		} catch (Exception e) {
			LogTool.e(TAG, "[Func.getFileMD5] " + e.toString());
			strMD5 = "";
		} finally {
			if (byteStream != null) {
				try {
					byteStream.close();
				} catch (Exception e) {
					LogTool.e(TAG, "[Func.getFileMD5] " + e.toString());
				}
			}
		}
		return strMD5;
	}

	/**
	 * Returns a fixed path under /sdcard, built with the platform separator.
	 */
	public static String getExternalStoragePath(Context context) {
		return File.separator + "sdcard" + File.separator + "letv";
	}

	/**
	 * Returns the Wi-Fi DHCP gateway as dotted IPv4 text, or "" when it cannot be read.
	 */
	public static String getGatewayIPAddress(Context context) {
		String address = "";
		try {
			DhcpInfo info = ((WifiManager) context.getSystemService(Context.WIFI_SERVICE)).getDhcpInfo();
			address = Formatter.formatIpAddress(info.gateway);
		} catch (Exception e) {
			LogTool.e(TAG, "[Func.getGatewayIPAddress] " + e.toString());
			address = "";
		}
		return address;
	}

	/**
	 * Returns true if the package manager knows packageName. A name it does not know makes
	 * getPackageInfo throw, which gives false.
	 */
	public static boolean isInstallPackage(Context context, String packageName) {
		try {
			PackageInfo info = context.getPackageManager().getPackageInfo(packageName, 0);
			return info != null;
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * Opens, without yet connecting, a GET connection for path, routed through the system HTTP
	 * proxy when one is set. Returns null for an empty path or when opening fails.
	 */
	public static HttpURLConnection getHttpURLConnection(String path) {
		if (TextUtils.isEmpty(path)) {
			return null;
		}
		HttpURLConnection urlConnection = null;
		try {
			// An empty default proxy host means no system proxy, so the connection goes direct.
			if (TextUtils.isEmpty(Proxy.getDefaultHost())) {
				urlConnection = (HttpURLConnection) new URL(path).openConnection();
			} else {
				// local requests bypass the system proxy
				String filter = "http://127.0.0.1";
				if (path.startsWith(filter)) {
					urlConnection = (HttpURLConnection) new URL(path).openConnection(java.net.Proxy.NO_PROXY);
				} else {
					urlConnection = (HttpURLConnection) new URL(path).openConnection(new java.net.Proxy(java.net.Proxy.Type.HTTP, new InetSocketAddress(Proxy
							.getDefaultHost(), Proxy.getDefaultPort())));
				}
			}
			// The setup below runs only once a connection exists. If it throws, the partly set up
			// connection is still returned.
			final boolean useCaches = true;
			urlConnection.setUseCaches(useCaches);
			urlConnection.setRequestMethod("GET");
			urlConnection.setConnectTimeout(5 * 1000);
		} catch (Exception e) {
			LogTool.e(TAG, "[Func.getHttpURLConnection] " + e.toString() + ", url: " + path);
		}
		return urlConnection;
	}

	/**
	 * Returns the response body of a GET request, or null on a non-200 status or any failure.
	 */
	public static String doHttpGet(String urlString) {
		String result = null;
		HttpURLConnection urlConnection = null;
		InputStream inputStream = null;
		BufferedReader reader = null;
		try {
			urlConnection = getHttpURLConnection(urlString);
			if (urlConnection == null) {
				return result;
			}
			// A 10-second read timeout is added here on top of the 5-second connect timeout from
			// getHttpURLConnection.
			urlConnection.setReadTimeout(10 * 1000);
			final int responseCode = urlConnection.getResponseCode();
			if (HttpURLConnection.HTTP_OK != responseCode) {
				LogTool.w(TAG, "[Func.doHttpGet] responseCode: " + responseCode + ", url: " + urlString);
				return result;
			}

			StringBuffer strBuf = new StringBuffer();
			inputStream = urlConnection.getInputStream();
			reader = new BufferedReader(new InputStreamReader(inputStream));
			String line = null;
			// readLine strips line endings and each line gets "\n" added back, so "\r\n" becomes
			// "\n" and the result always ends with a newline when the body is not empty. The
			// reader decodes with the default charset.
			while ((line = reader.readLine()) != null) {
				strBuf.append(line + "\n");
			}
			result = strBuf.toString();
		} catch (Exception e) {
			LogTool.e(TAG, "[Func.doHttpGet] " + e.toString() + ", url: " + urlString);
		} finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (Exception e) {
					LogTool.e(TAG, "[Func.doHttpGet] " + e.toString() + ", url: " + urlString);
				}
			}
			try {
				if (inputStream != null) {
					inputStream.close();
				}
				if (urlConnection != null) {
					urlConnection.disconnect();
				}
			} catch (Exception e) {
				LogTool.e(TAG, "[Func.doHttpGet] " + e.toString() + ", url: " + urlString);
			}
		}

		return result;
	}

	/**
	 * Returns the MAC address reported for the current Wi-Fi connection, or "" if reading it
	 * throws.
	 */
	public static String getWifiMacAddress(Context context) {
		String macAddress = "";
		try {
			WifiInfo wifi = ((WifiManager) context.getSystemService(Context.WIFI_SERVICE)).getConnectionInfo();
			macAddress = wifi.getMacAddress();
		} catch (Exception e) {
			LogTool.e(TAG, "[Func.getWifiMacAddress] " + e.toString());
			macAddress = "";
		}
		return macAddress;
	}

	/**
	 * Reads the eth0 MAC address from sysfs and returns its first 17 chars in upper case, which is
	 * the length of six two-digit hex groups joined by five colons. Returns "" when the file is
	 * missing or empty. Content shorter than 17 chars throws in substring and also leads to "".
	 */
	@SuppressLint("DefaultLocale")
	public static String getLocalMacAddress() {
		String macSerial = "";
		try {
			final String macAddressFilePath = "/sys/class/net/eth0/address";
			String str = loadFileAsString(macAddressFilePath);
			if (!TextUtils.isEmpty(str)) {
				final int macAddressLength = 17;
				macSerial = str.toUpperCase().substring(0, macAddressLength);
			}
		} catch (Exception e) {
			LogTool.e(TAG, "[Func.getLocalMacAddress] " + e.toString());
		}
		return macSerial;
	}

	/**
	 * Each part but the last is weighted by 1000^(number of parts - index), so parts up to 999 stay
	 * apart. For example, "1.2.3" gives 1*10^9 + 2*10^6 + 3. A non-numeric part stops parsing and
	 * returns the sum built so far.
	 */
	public static long getVersionNum(String version) {
		long versionNum = 0;
		if (TextUtils.isEmpty(version)) {
			return versionNum;
		}
		try {
			String reg = "\\.";
			String[] versionAttr = version.split(reg);
			for (int i = 0; i < versionAttr.length; i++) {
				if (i == versionAttr.length - 1) { 
					versionNum += Long.valueOf(versionAttr[i]);
				} else {
					// Math.pow returns a double. The compound += casts the sum back to long, so
					// each part still adds as a whole number.
					versionNum += Long.valueOf(versionAttr[i]) * Math.pow(1000, versionAttr.length - i);
				}
			}
		} catch (Exception e) {
			LogTool.e(TAG, "Func.getVersionNum " + e.toString());
		}
		return versionNum;
	}

	/**
	 * Reads a text file with the default charset. It never returns null: a missing file gives "",
	 * and a read error partway through gives the text read so far.
	 */
	public static String loadFileAsString(String fileName) {
		final StringBuffer ret = new StringBuffer(1000);
		BufferedReader reader = null;
		try {
			reader = new BufferedReader(new FileReader(fileName));
			final int numChars = 1024;
			final char[] buff = new char[numChars];
			int read = 0;
			// Copies up to 1024 chars per pass until the reader reports end of file.
			while ((read = reader.read(buff)) != -1) {
				ret.append(String.valueOf(buff, 0, read));
			}
		} catch (Exception e) {
			LogTool.e(TAG, "[Func.loadFileAsString] " + e.toString());
		} finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException e) {
					LogTool.e(TAG, "[Func.loadFileAsString] " + e.toString());
				}
			}
		}
		return ret.toString();
	}

}
