/*
 * Each listener owns one Downloader and at most one worker thread for its row. The Downloader
 * posts messages to this listener's handler, which updates the bar and the text on the thread that
 * created the listener. onClick starts a thread when none is alive and pauses otherwise.
 */
package com.letv.downloader;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A row's start button on the test page: downloads the row's address on its own thread and shows
 * the progress in the row's bar and text. A second tap while it runs pauses it.
 */
public class DownloadItemClickListener implements View.OnClickListener {
	private final ProgressBar progressBar;
	private final TextView textView;
	private final String path;
	private final Downloader downloader;
	private Thread thread;

	/**
	 * A Handler made without a Looper uses the creating thread's Looper, so the listener must be
	 * built on the UI thread for these view updates.
	 */
	private final Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case Downloader.FILE_LEN:
				progressBar.setMax(msg.getData().getInt("fileLen"));
				break;
			case Downloader.PROGRESS:
				int done = msg.getData().getInt("done");
				progressBar.setProgress(done);
				int max = progressBar.getMax();
				// done * 100L keeps the product in a long, so files past about 21 MB don't
				// overflow. Example: 512000 of 1024000 shows 50%; with max 0 (length unknown) it
				// shows 500KB.
				textView.setText(max > 0 ? (int) (done * 100L / max) + "%" : done / 1024 + "KB");
				break;
			case Downloader.FINISHED:
				textView.setText("下载完成");
				break;
			case Downloader.EXCEPTION:
				textView.setText("下载失败");
				break;
			}
		}
	};

	public DownloadItemClickListener(Activity activity, ProgressBar progressBar, TextView textView,
			String path) {
		this.progressBar = progressBar;
		this.textView = textView;
		this.path = path;
		String name = path.substring(path.lastIndexOf('/') + 1);
		int dot = name.lastIndexOf('.');
		// The task name is the file name without its extension: ".../clip.flv" gives "clip". A
		// name with no dot, or one starting with a dot, is kept whole. "null" means there is no
		// page to resolve.
		downloader = new Downloader(activity, handler, dot > 0 ? name.substring(0, dot) : name, "null");
		textView.setText(path);
	}

	@Override
	public void onClick(View v) {
		// A live thread means a download is running; the tap pauses it and the thread then ends by
		// itself.
		if (thread != null && thread.isAlive()) {
			downloader.pause();
			return;
		}
		// resume does nothing; download clears the pause flag itself.
		downloader.resume();
		thread = new Thread(new Runnable() {
			@Override
			public void run() {
				downloader.download(path);
			}
		}, "DownloadItem");
		thread.start();
	}
}
