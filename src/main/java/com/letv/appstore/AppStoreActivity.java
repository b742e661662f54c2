/*
 * Store front page listing apps in four category grids: game, video, app and education. onCreate
 * records the display metrics and an optional "uuid" extra, binds views and listeners, then starts
 * a StoreLoader thread. showCategories reveals each category that has icons and sizes its grid
 * with setupGrid. It reads appData and displayMetrics and touches views, so it needs both set
 * first and belongs on the UI thread.
 */
package com.letv.appstore;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.letv.smartControl.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.util.List;

public class AppStoreActivity extends Activity {
	ProgressBar loadingProgress;
	DisplayMetrics displayMetrics;
	
	int defaultIndex = 1;
	/**
	 * Static, so it outlives this activity instance and is shared with any other class that reads
	 * it.
	 */
	public static String uuid = null;
	private ImageButton backButton;
	private Button searchButton;
	private LinearLayout gameLayout, videoLayout, appLayout, educationLayout;
	private GridView gameGrid, videoGrid, appGrid, educationGrid;
	/**
	 * Grid widths are based on a quarter of the screen width per column.
	 */
	private int columnCount = 4;

	Handler handler = new StoreHandler(this);
	appList appData;

	/**
	 * Joins lines with "\n" and swallows every error, returning the text read so far or "" instead
	 * of null; it blocks, so call it from a worker thread.
	 */
	final String fetchText(String url) {
		StringBuffer sb = new StringBuffer();
		String line;
		BufferedReader reader;
		try {
			URL u = new URL(url);
			URLConnection uc = u.openConnection();
			Log.i("data", "content len:" + uc.getContentLength());
			reader = new BufferedReader(new InputStreamReader(
					uc.getInputStream()));
			while ((line = reader.readLine()) != null) {
				sb.append(line + "\n");

			}
			reader.close();
		} catch (IOException e) {
			System.out.println("IOException when connecting to URL: " + url);

		} catch (Throwable t) {
		}
		return sb.toString();
	}

	final void showCategories() {
	
		// A category appears only when it has at least one icon URL; otherwise its layout keeps
		// the visibility from the XML.
		if (appData.game.iconUrl.size()>0) {
			gameLayout.setVisibility(View.VISIBLE);
				setupGrid(gameGrid, appData.game.iconUrl, appData.game.name);
		}

		if (appData.video.iconUrl.size()>0) {
			videoLayout.setVisibility(View.VISIBLE);
		setupGrid(videoGrid, appData.video.iconUrl, appData.video.name);
		}

		if (appData.app.iconUrl.size()>0) {
			appLayout.setVisibility(View.VISIBLE);
			setupGrid(appGrid, appData.app.iconUrl, appData.app.name);
		}

		if (appData.education.iconUrl.size()>0) {
			educationLayout.setVisibility(View.VISIBLE);
			setupGrid(educationGrid, appData.education.iconUrl, appData.education.name);
		}

	}

	private void setupGrid(GridView gridView, List imageUrls,
			List nameList) {

			AppListAdapter adapter = new AppListAdapter(gridView, this, nameList, imageUrls);
			int count = adapter.getCount();
			Log.i("app", "adapter count:" + count);
			int rowCount;

			// rowCount is half the item count rounded up, e.g. 7 items give 4.
			if (count % 2 == 0) {
				rowCount = count / 2;

			} else {
				rowCount = count / 2 + 1;
			}

			int rowCount_real = rowCount;

			gridView.setAdapter(adapter);

			int itemHeight = 0;
			// More than four items get the taller height meant for two rows; heightPixels above
			// 800 selects the larger value in both cases.
			if (count <= 4) {

				if (displayMetrics.heightPixels > 800) {
					itemHeight = 180;
				} else {
					itemHeight = 125;
				}
			} else {

				if (displayMetrics.heightPixels > 800) {
					itemHeight = 375;
				} else {
					itemHeight = 260;
				}

			}
			// set colum number
			if (count <= 4) {
				// Up to four items fill one row of count columns; 5 to 8 items use four columns
				// over two rows; more items use rowCount columns, so 10 items on a 1080 px screen
				// give 5 columns and a grid 5 * 1080 / 4 = 1350 px wide.
				gridView.setNumColumns(count);
				rowCount_real = count;
			} else if (4 < count && count <= 8) {
				gridView.setNumColumns(4);
				rowCount_real = 4;
			} else {
				gridView.setNumColumns(rowCount);
			}

			gridView.setLayoutParams(new LinearLayout.LayoutParams(
					(rowCount_real * displayMetrics.widthPixels) / columnCount,
					itemHeight));

			gridView.setColumnWidth(displayMetrics.widthPixels / columnCount);

			// Without stretching, columns keep exactly widthPixels / columnCount, matching the
			// grid width set above.
			gridView.setStretchMode(GridView.NO_STRETCH);

	

	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.applist);
		 displayMetrics = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		
		Bundle bundle = this.getIntent().getExtras();
		
		if(bundle!=null){
			// A bundle without a "uuid" key sets the field to null.
			uuid = bundle.getString("uuid");
		}
		

		searchButton = (Button) findViewById(R.id.app_search);
		searchButton.setOnClickListener(new StoreSearchClickListener(this));

		backButton = (ImageButton) findViewById(R.id.app_back);
		backButton.setOnClickListener(new StoreBackClickListener(this));

		gameLayout = (LinearLayout) findViewById(R.id.game_layout);
		videoLayout = (LinearLayout) findViewById(R.id.video_layout);
		appLayout = (LinearLayout) findViewById(R.id.app_layout);
		educationLayout = (LinearLayout) findViewById(R.id.education_layout);

		gameGrid = (GridView) findViewById(R.id.gridView_game);
		gameGrid.setOnItemClickListener(new StoreGameItemClickListener(this));
		
		videoGrid = (GridView) findViewById(R.id.gridView_video);
		videoGrid.setOnItemClickListener(new StoreVideoItemClickListener(this));
		
		appGrid = (GridView) findViewById(R.id.gridView_app);
		appGrid.setOnItemClickListener(new StoreAppItemClickListener(this));

		educationGrid = (GridView) findViewById(R.id.gridView_education);
		educationGrid.setOnItemClickListener(new StoreEducationItemClickListener(this));
	

		// This replaces the StoreBackClickListener set earlier on the same button, so only
		// StoreBackClickListener2 handles back clicks.
		backButton = (ImageButton) findViewById(R.id.app_back);
		backButton.setOnClickListener(new StoreBackClickListener2(this));

		loadingProgress = (ProgressBar) findViewById(R.id.loadingProgressBar_app);

	

		Thread thread_loader = new Thread(new StoreLoader(this));
		thread_loader.start();
	}

}
