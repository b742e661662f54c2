/*
 * Receives a file that another app shares through ACTION_SEND, resolves its content Uri to a
 * filesystem path and shows that path. onCreate then starts a SharePlayThread and a thread running
 * a DlnaDeviceTask. A PlayButtonClickListener, given the device dialog builder, handles the play
 * button. parseDevices fills the parallel uuid and name arrays from the renderer-list JSON.
 */
package cn.com.daldenia.music;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.widget.Button;
import android.widget.TextView;

import cn.com.daldenia.util.DlnaDeviceTask;

import com.letv.DlnaMrcp.DlnaMrcp;
import com.letv.smartControl.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SharePlayActivity extends Activity {
	
	private Button playButton;
	private TextView pathText;
	String filePath = null;
	int deviceCount = 0;
	String[] deviceUuids = null;
	String[] deviceNames = null;
	/**
	 * The field is static, so every instance of this activity shares one DlnaMrcp object.
	 */
	public static DlnaMrcp dlnaMrcp = new DlnaMrcp(); 
	private DlnaDeviceTask dlnaTask;
	
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.media_localplay);
		
		
		AlertDialog.Builder deviceDialog = new AlertDialog.Builder(this);
		
		playButton = (Button) findViewById(R.id.local_button);
		// pathText must be bound before loadSharedFile runs, because loadSharedFile writes the
		// resolved path into it.
		pathText = (TextView) findViewById(R.id.local_name);
		
		// Initialise the lists of dlna device data
		deviceCount = 0;
		
		loadSharedFile();
		
		// Both threads start after loadSharedFile has run, so filePath is already set, or left
		// null, when they begin. The device task object is kept in dlnaTask.
		new SharePlayThread(this).start(); 
		Thread dlnaHandlerThread = new Thread(dlnaTask = new DlnaDeviceTask(this));
		dlnaHandlerThread.start();
		
		playButton.setOnClickListener(new PlayButtonClickListener(SharePlayActivity.this, deviceDialog));
	}
	
	private void loadSharedFile() {
		Intent share = getIntent(); 
		Bundle extras = share.getExtras();  
		// Only ACTION_SEND intents are handled. Any other action leaves filePath null and the path
		// text unchanged.
		if (Intent.ACTION_SEND.equals(share.getAction())) {  
			if (extras.containsKey(Intent.EXTRA_STREAM)) {  
				// Any exception while resolving the path, for example a Uri the media query cannot
				// serve, is logged and ends loading at that point.
				try {  
					Uri stream = (Uri) extras.getParcelable(Intent.EXTRA_STREAM);  
					filePath = getPathFromUri(SharePlayActivity.this, stream);
					if (filePath != null)
						System.out.println("path-->" + filePath);
					pathText.setText(filePath);
				} catch (Exception e) {  
					Log.e(this.getClass().getName(), e.toString());  
				}  
			}  
			else if (extras.containsKey(Intent.EXTRA_TEXT)) {
				// handle sent text
			}  
		} 
	}
	
	/**
	 * deviceCount comes from "dmr_count", while the arrays are sized from the "devices" array, so
	 * the two can differ. For example,
	 * {"dmr_count":1,"devices":[{"dmr_uuid":"a","dmr_name":"TV"}]} gives deviceUuids ["a"] and
	 * deviceNames ["TV"]. A JSONException is printed, and any entries not yet reached stay null.
	 */
	final void parseDevices(String jsonObjectStr) {
		System.out.println("json:" + jsonObjectStr);
		try {
			JSONObject parser = new JSONObject(jsonObjectStr);
			deviceCount = parser.getInt("dmr_count");
			JSONArray devicesArray = parser.getJSONArray("devices");
			System.out.println("json len:" + devicesArray.length());
			deviceUuids = new String[devicesArray.length()];
			deviceNames = new String[devicesArray.length()];
			for (int i = 0; i < devicesArray.length(); i++) {
				JSONObject dmrInfo = devicesArray.getJSONObject(i);
				deviceUuids[i] = dmrInfo.getString("dmr_uuid");
				deviceNames[i] = dmrInfo.getString("dmr_name");				
				System.out.println("uuid:" + deviceUuids[i]);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Queries the Uri for the MediaStore DATA column and returns that column from the first row.
	 * Because managedQuery is used, the activity manages the cursor's lifecycle.
	 */
	public String getPathFromUri(Activity con, Uri uri)  {  
        String [] proj={MediaStore.Images.Media.DATA};  
        Cursor cursor = con.managedQuery(uri, proj, null, null, null);
        int actual_image_column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        cursor.moveToFirst();
        return cursor.getString(actual_image_column_index);  
	}  
	
}
