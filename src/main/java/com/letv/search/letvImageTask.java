/*
 * Loads a bitmap for one URL off the UI thread and sets it into an ImageView. doInBackground
 * checks one of two static URL-keyed maps, chosen by cacheType, and downloads and stores the image
 * only on a miss. onPostExecute then sets the result and drops the view reference. Both maps are
 * shared by every task and gain an entry for each new URL.
 */
package com.letv.search;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.HashMap;

public class letvImageTask extends AsyncTask<Object, Object, Object> {

	public static HashMap imageCache = new HashMap();
	public static HashMap staticImageCache = new HashMap();
	String iconurl;
	private ImageView imageView;
	private int cacheType;
	public final static int CACHE_TYPE_SOFT = 0;
	public final static int CACHE_TYPE_STATIC = 1;

	/**
	 * Leaves iconurl null and cacheType at 0, the same as CACHE_TYPE_SOFT.
	 */
	public letvImageTask() {

	}

	public letvImageTask(String iconurl) {
		this.iconurl = iconurl;
		this.cacheType = CACHE_TYPE_SOFT;
	}

	public letvImageTask(String iconurl, int type) {
		this.iconurl = iconurl;
		this.cacheType = type;
	}

	public static Bitmap getCacheImage(String url) {
		return getCacheImage(url, CACHE_TYPE_SOFT);
	}

	public static Bitmap getCacheImage(String url, int type) {
		Bitmap bitmap;
		if (type == CACHE_TYPE_STATIC) {
			bitmap = (Bitmap) staticImageCache.get(url);
		} else {
			bitmap = (Bitmap) imageCache.get(url);
		}
		return bitmap;
	}

	private InputStream getNetInputStream(String url) {

		InputStream input = null;
		try {
			URL url_value = new URL(url);
			URLConnection conn = url_value.openConnection();
			conn.connect();
			input = conn.getInputStream();

		} catch (Exception e) {
			e.printStackTrace();
		}

		return input;

	}

	public void cacheImage(String url, Bitmap value) {
		if (this.cacheType == CACHE_TYPE_STATIC) {
			staticImageCache.put(url, value);
		} else {
			imageCache.put(url, value);
		}
	}

	@Override
	protected Object doInBackground(Object[] params) {
		// The task must be started with the target ImageView as its first parameter, e.g.
		// execute(view).
		String url = iconurl;
		Bitmap retValue = getBitMapByIdAndUrl(url);
		this.imageView = (ImageView) params[0];
		return retValue;
	}

	public Bitmap downImage(String url) {
		Bitmap bitmap = null;
		try {

			InputStream input = getNetInputStream(url);
			bitmap = BitmapFactory.decodeStream(input);
			if (input != null) {
				input.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bitmap;
	}

	public Bitmap getBitMapByIdAndUrl(String url) {
		Bitmap bitmap = getCacheImage(url, this.cacheType);
		if (bitmap == null) {
			bitmap = downImage(url);
			// A failed download stores null; since a null entry reads back as a miss, the next
			// request for that URL downloads again.
			cacheImage(url, bitmap);
		}
		return bitmap;
	}

	@Override
	protected void onPostExecute(Object o) {
		try {
			this.imageView.setImageBitmap((Bitmap) o);
			imageView = null;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
