/*
 * Plain data holder for one video's paths, metadata and an optional decoded bitmap.
 */
package cn.com.daldenia.domain;

import android.graphics.Bitmap;

public class Videos {

	public String mimeType;
	public String filePath;
	public String thumbPath;
	public Bitmap bmp;
	public int id;
	public long duration;
	public String name;
	public long size;
	public int date;
	
}
