/*
 * Shows the device's pictures in a grid and opens a push-control screen for the picture the user
 * picks. onCreate builds a PicturesAdapter from PictureList data and a layout inflater, and passes
 * item clicks to a PictureItemClickListener that is given this activity. openImagePushCtrl then
 * starts ImagePushCtrlActivity with the chosen index.
 */
package cn.com.daldenia.music;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.GridView;

import cn.com.daldenia.adapter.PicturesAdapter;
import cn.com.daldenia.util.PictureList;

import com.letv.smartControl.R;

public class PictureListActivity extends Activity {
	
	int selectedIndex = 0;
	String[] names = null;
	String[] paths = null;
	
	/**
	 * The field is static, so other classes can reach the grid without an activity reference, and
	 * each onCreate replaces it with the newest activity's view.
	 */
	public static GridView gridView;
	private static String gridViewTag = "GridView";
	private LayoutInflater inflater;
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.media_artist);
		
		selectedIndex = 0;
		// The inflater is fetched before the adapter is built because the adapter takes it in its
		// constructor.
		inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		gridView = (GridView) findViewById(R.id.gridview);
		
		PicturesAdapter gvAdapter = new PicturesAdapter(PictureListActivity.this, inflater, PictureList.getPictureData(this, null));
		
		
		gridView.setAdapter(gvAdapter);
		
		AlertDialog.Builder builder;
		builder = new AlertDialog.Builder(this);
		gridView.setOnItemClickListener(new PictureItemClickListener(PictureListActivity.this));
		
	}
	
	/**
	 * selectedPic is passed through unchecked as the "currentIndex" extra, and the push-control
	 * activity reads it under that key.
	 */
	final void openImagePushCtrl(int selectedPic) {
		Intent intent = new Intent();
		intent.setClass(PictureListActivity.this, ImagePushCtrlActivity.class);
		intent.putExtra("currentIndex", selectedPic);
		startActivity(intent);
	}
	
}
