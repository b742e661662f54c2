/*
 * Keeps one integer, the menu handle offset, in a one-line text file whose directory and name come
 * from string resources. Construction makes sure the directory and file exist. It writes the
 * default 0 into a new file or loads the stored value from an existing one.
 */
package com.renvivo.RemoTouch.TVController.rtouch;

import android.content.Context;

import com.letv.smartControl.R;
import com.letv.smartControl.tools.LetvLog;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

public class ViewerSettings {
	private static final String TAG = "ViewerSettings";

	public Context mContext = null;
	
	public String mSettingFileName = null;
	public String mSettingFileDir = null;
	
	public int mMenuHandleOffset = 0;
	
	public ViewerSettings(Context c){
		this.mContext = c;
		getCurrentSettings();
	}

	public void getCurrentSettings() {
		mSettingFileName = this.mContext.getString(R.string.viewer_setting_filename);
		mSettingFileDir = this.mContext.getString(R.string.server_info_filedir);

		
		try {
			File fileDir = new File(mSettingFileDir);

			if (!fileDir.exists()) {
				LetvLog.d(TAG,mSettingFileDir + " not exist");

				if (!fileDir.mkdirs()) {
					LetvLog.d(TAG,"mkdir failed");
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		try {
			// The directory string is joined straight to the file name with no separator added, so
			// it must end in one for the file to land inside that directory.
			File settingfile = new File(mSettingFileDir+mSettingFileName);

			if (!settingfile.exists()) {
				settingfile.createNewFile();
				settingfile.setReadable(true);
				settingfile.setWritable(true);
				writeServerSettings(mMenuHandleOffset);
			} else {
				readServerSettings();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void readServerSettings() {
		FileReader fileReader = null;
		BufferedReader br = null;
		try {
			fileReader = new FileReader(mSettingFileDir+mSettingFileName);
			br = new BufferedReader(fileReader);
			String readTemp = null;
			try {
				readTemp = br.readLine();
				// An empty file is refilled with the current in-memory value, which is still 0
				// when reached from the constructor.
				if (readTemp == null) {
					fileReader.close();
					br.close();
					writeServerSettings(mMenuHandleOffset);
					return;
				}
				// Only the first line is read; a non-numeric line throws NumberFormatException,
				// caught by the outer handler, leaving the previous offset in place.
				mMenuHandleOffset = Integer.parseInt(readTemp);
			} catch (IOException e) {
				e.printStackTrace();
			}
			fileReader.close();
			br.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return;
	}

	/**
	 * Overwrites the whole file rather than appending, and does not update mMenuHandleOffset
	 * itself, so callers set the field separately.
	 */
	public void writeServerSettings(int handleOffset) {
		LetvLog.d(TAG,"HandleOffset : "+handleOffset);
		try {
			BufferedWriter write = new BufferedWriter(new FileWriter(
					mSettingFileDir+mSettingFileName));
			write.write(String.valueOf(handleOffset));
			write.newLine();
			write.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return;
	}

}
