/*
 * Both fields are final and set once by the constructor; neither is checked for null.
 */
package cn.com.daldenia.util;

import android.graphics.Bitmap;

/**
 * A decoded thumbnail and the file it was made from.
 */
public class LoadedImage {
	public final Bitmap bitmap;
	public final String path;

	public LoadedImage(Bitmap bitmap, String path) {
		this.bitmap = bitmap;
		this.path = path;
	}
}
