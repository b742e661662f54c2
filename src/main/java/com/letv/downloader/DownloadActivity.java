/*
 * Shows a download screen with one row per download source. onCreate lays out the screen, turns on
 * strict-mode checks, wires the main button to a DownloadButtonListener and then inflates a row
 * for each path returned by PathScanner. Each row's progress bar, text view and start button go to
 * a DownloadItemClickListener built for that row's path. rootLayout is static and is assigned in
 * onCreate, so addDownloadView works only after that assignment.
 */
package com.letv.downloader;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.letv.smartControl.R;

import java.util.List;

public class DownloadActivity extends Activity{
	private LayoutInflater inflater;
	private EditText pathEdit;
	private Button downButton;
	public static  LinearLayout rootLayout;
	
	/**
	 * Adds one row for a fixed URL; nothing is fetched until that row's start button is clicked.
	 */
	public void download(){
		String path = "http://203.0.113.10/videos/v/20131224/dcc63d4ff6b2824fe210f341da17add0.mp4";
		addDownloadView(path);
	}
	// 在 Android 3.0 及以上启用 StrictMode
	private void enableStrictMode() {
	  if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
	     StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder()
	      .detectDiskReads()
	      .detectDiskWrites()
	      .detectNetwork()
	      .penaltyLog()
	      .build());
	     // Unlike the thread policy, which only logs, this VM policy kills the process when a
	     // leaked SQLite object is found.
	     StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder()
	      .detectLeakedSqlLiteObjects()
	      .penaltyLog()
	      .penaltyDeath()
	      .build());
	    }
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.download_main);
		inflater = (LayoutInflater)getSystemService(LAYOUT_INFLATER_SERVICE);
		rootLayout = (LinearLayout)findViewById(R.id.root);
		pathEdit = (EditText)findViewById(R.id.path);
		enableStrictMode();
		downButton = (Button)findViewById(R.id.down);
		downButton.setOnClickListener(new DownloadButtonListener(DownloadActivity.this));
		
		// Rows for stored paths are added only here, after rootLayout has been found, because
		// addDownloadView appends to it.
		PathScanner fileScaner = new PathScanner(this);
		List<String> storePaths = fileScaner.getStorePaths();
		for(String path : storePaths){
			Log.i("down", "store path:"+path);
			addDownloadView(path);
		}
	}
	
	private void addDownloadView(String path){
		LayoutInflater inflate = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);  
        // Inflated with no parent, so the row gets its layout params only when addView attaches
        // it.
        LinearLayout item = (LinearLayout) inflate.inflate(R.layout.download, null);  
        // Relies on the row layout's child order: child 0 holds the progress bar then the text
        // view, and child 1 is the start button; reordering it breaks these casts.
        LinearLayout textLayout = (LinearLayout)item.getChildAt(0);
        ProgressBar progressBar = (ProgressBar)textLayout.getChildAt(0);
        TextView textView = (TextView)textLayout.getChildAt(1);
        Button startButton = (Button)item.getChildAt(1);  
        // If building the listener or adding the row throws, the stack trace is printed and that
        // row is simply not shown.
        try {
        	 DownloadItemClickListener downloadItemClickListenerListener = new DownloadItemClickListener(this,progressBar,textView,path);
			startButton.setOnClickListener(downloadItemClickListenerListener);
			rootLayout.addView(item);
		} catch (Exception e) {
			e.printStackTrace();
		}  
	}
}
