/*
 * Each Downloader keeps one DownInfo and mirrors its progress into InfoDao by name, so it only
 * changes a row that already exists as an unfinished task of that name. The constructor may start
 * a page lookup in the background. download runs on the caller's thread, while pause, called from
 * another thread, sets a volatile flag and disconnects the live connection to break a blocking
 * read. The two threads share state only through the paused and connection fields.
 */
package com.letv.downloader;

import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;

import com.letv.remotecontrol.util.FLVCD.Error;
import com.letv.remotecontrol.util.FLVCD.FLVCDTask;
import com.letv.remotecontrol.util.FLVCD.Response;
import com.letv.smartControl.tools.LetvLog;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads one task over HTTP into <external storage>/download/<name>.mp4 and reports to the
 * handler (message what, Bundle keys): 0 file length (name, fileLen), 1 progress (name, done), 2
 * finished (name, fileLen, path), 3 exception (path), 6 speed (name, speed in KB/s). A task given
 * by its video page (htmlPath not "null") first has the page resolved to the video's URL: 4
 * (html_path, path) or 5 (html_path). download() blocks until the file is done, paused or failed;
 * a later download() goes on from the bytes already saved (a whole file is only reported finished).
 */
public class Downloader {
	private static final String TAG = "Downloader";
	public static final int FILE_LEN = 0;
	public static final int PROGRESS = 1;
	public static final int FINISHED = 2;
	public static final int EXCEPTION = 3;
	public static final int PARSE_URL_OK = 4;
	public static final int PARSE_URL_FAIL = 5;
	public static final int SPEED = 6;
	private static final int TIMEOUT = 15000;
	private static final long REPORT_MS = 500;

	/**
	 * Public: callers read and change the task directly.
	 */
	public DownInfo info;
	private final Handler handler;
	private final InfoDao dao;
	/**
	 * Volatile because pause writes it on another thread than the one running download.
	 */
	private volatile boolean paused = false;
	/**
	 * Set only while download runs, so pause has something to close; cleared in the finally block.
	 */
	private volatile HttpURLConnection connection;

	public Downloader(Context context, Handler handler, String name, final String htmlPath) {
		this.handler = handler;
		this.dao = new InfoDao(context);
		info = new DownInfo();
		info.setName(name);
		info.setHtmlPath(htmlPath);
		// Both null and the text "null" skip the page lookup.
		if (htmlPath != null && !htmlPath.equals("null")) {
			new FLVCDTask(htmlPath, "high", new FLVCDTask.RequestCallBack() {
				@Override
				public void onSuccess(Response response) {
					String[] videos = response == null ? null : response.getVideoList();
					// Only the first video URL is used; a missing list, an empty list or an empty
					// first entry is handled like an error.
					if (videos != null && videos.length > 0 && videos[0] != null && videos[0].length() > 0) {
						Bundle b = new Bundle();
						b.putString("html_path", htmlPath);
						b.putString("path", videos[0]);
						send(PARSE_URL_OK, b);
					} else {
						onError(null);
					}
				}

				@Override
				public void onError(Error error) {
					Bundle b = new Bundle();
					b.putString("html_path", htmlPath);
					send(PARSE_URL_FAIL, b);
				}
			}).execute();
		}
	}

	public void download(String path) {
		// Clears a pause left over from the previous run.
		paused = false;
		info.setPath(path);
		File dir = new File(Environment.getExternalStorageDirectory(), "download");
		dir.mkdirs();
		File file = new File(dir, info.getName() + ".mp4");
		int done = info.getDone();
		// Saved progress is dropped when it is negative, when the file is gone or when the file is
		// shorter than recorded; the whole file is then fetched again.
		if (done < 0 || !file.exists() || file.length() < done) {
			done = 0;
		}
		if (done > 0 && done == info.getFileLen()) { // whole already: nothing past its end to fetch
			finished(done, path);
			return;
		}
		RandomAccessFile out = null;
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(path).openConnection();
			connection = conn;
			conn.setConnectTimeout(TIMEOUT);
			conn.setReadTimeout(TIMEOUT);
			if (done > 0) {
				// Asks only for the bytes not yet saved: done 1000 sends "bytes=1000-".
				conn.setRequestProperty("Range", "bytes=" + done + "-");
			}
			int status = conn.getResponseCode();
			// 200 means the server sent the whole file despite the range, so writing starts again
			// at 0. Any status but 200 or 206 is a failure.
			if (status == HttpURLConnection.HTTP_OK) {
				done = 0;
			} else if (status != HttpURLConnection.HTTP_PARTIAL) {
				throw new IOException("HTTP " + status);
			}
			int length = conn.getContentLength();
			// Example: done 1000 and a Content-Length of 9000 for the rest give 10000. An unknown
			// length gives 0.
			int fileLen = length < 0 ? 0 : done + length;
			// FILE_LEN is sent only when the total differs from the known one.
			if (fileLen != info.getFileLen()) {
				info.setFileLen(fileLen);
				Bundle b = new Bundle();
				b.putString("name", info.getName());
				b.putInt("fileLen", fileLen);
				send(FILE_LEN, b);
			}
			out = new RandomAccessFile(file, "rw");
			// Cuts off anything past done, such as bytes left after a 200 restart, so the file
			// holds exactly the bytes counted.
			out.setLength(done);
			out.seek(done);
			InputStream in = conn.getInputStream();
			byte[] buf = new byte[8192];
			long lastReport = System.currentTimeMillis();
			int lastDone = done;
			int n;
			// The flag is checked before each read. pause also disconnects, which ends a read that
			// is blocked with an IOException.
			while (!paused && (n = in.read(buf)) != -1) {
				out.write(buf, 0, n);
				done += n;
				long now = System.currentTimeMillis();
				// Progress is saved and reported at most once every 500 ms, not once per buffer.
				if (now - lastReport >= REPORT_MS) {
					info.setDone(done);
					dao.updateDone(info);
					reportProgress(done);
					Bundle b = new Bundle();
					b.putString("name", info.getName());
					// KB per second over the interval: 1,024,000 bytes in 500 ms gives 1024000 *
					// 1000 / 1024 / 500 = 2000. The interval is at least 500 ms, so it never
					// divides by zero.
					b.putInt("speed", (int) ((done - lastDone) * 1000L / 1024 / (now - lastReport)));
					send(SPEED, b);
					lastReport = now;
					lastDone = done;
				}
			}
			in.close();
			info.setDone(done);
			// A pause keeps the task in the queue with its bytes saved, and sends no message.
			if (paused) {
				dao.updateDone(info);
				return;
			}
			// The stream ended, so the bytes received are taken as the full file, also when the
			// length was unknown.
			finished(done, path);
		} catch (IOException e) {
			LetvLog.e(TAG, "download " + path + " failed: " + e);
			info.setDone(done);
			// A read broken by pause's disconnect lands here too; it is not reported as a failure.
			if (!paused) {
				Bundle b = new Bundle();
				b.putString("path", path);
				send(EXCEPTION, b);
			}
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			// Read into a local and cleared before disconnecting, so a pause coming after this
			// point finds no connection to close.
			HttpURLConnection conn = connection;
			connection = null;
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	/** Stops a running download; the bytes so far stay for a later download(). */
	public void pause() {
		// The flag is set before the disconnect, so when the read fails the loop already sees a
		// pause.
		paused = true;
		HttpURLConnection conn = connection;
		if (conn != null) {
			conn.disconnect();
		}
	}

	public void resume() {
		// download() clears the flag when it runs again. Clearing it here would let a download
		// that is still stopping report its pause as a failure.
	}

	private void finished(int done, String path) {
		// The final byte count becomes the length saved and reported.
		info.setFileLen(done);
		// Matches the row by name among unfinished tasks and moves it to the finished list.
		dao.updateFinished(info);
		reportProgress(done);
		Bundle b = new Bundle();
		b.putString("name", info.getName());
		b.putInt("fileLen", done);
		b.putString("path", path);
		send(FINISHED, b);
	}

	private void reportProgress(int done) {
		Bundle b = new Bundle();
		b.putString("name", info.getName());
		b.putInt("done", done);
		send(PROGRESS, b);
	}

	private void send(int what, Bundle data) {
		// obtainMessage takes a pooled Message; the handler runs it on its own thread.
		Message msg = handler.obtainMessage(what);
		msg.setData(data);
		handler.sendMessage(msg);
	}
}
