/*
 * AsyncTask that walks the static PictureList.pictureList on a background thread and decodes each
 * entry's thumbPath. It scales each one to a 120x120 thumbnail and publishes each good result as a
 * LoadedImage progress value. An exception for one entry is printed, and the loop moves on to the
 * next.
 */
package cn.com.daldenia.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.os.AsyncTask;

import cn.com.daldenia.domain.Pictures;

import java.util.List;

public class AsyncLoadedImage extends AsyncTask<Object, LoadedImage, Object> {

	@Override
	protected Object doInBackground(Object... params) {

		List<Pictures> picture = PictureList.pictureList;
		for (int i = 0; i < picture.size(); i++) {
			try {

				Bitmap bitmap = BitmapFactory.decodeFile(picture.get(i).thumbPath);
				Bitmap newBitmap = ThumbnailUtils.extractThumbnail(bitmap, 120, 120);
				// The full decoded bitmap is recycled right after the thumbnail is made, so only
				// the small copy stays in memory.
				bitmap.recycle();
				// Only non-null thumbnails are published, so progress can report fewer images than
				// the list holds.
				if (newBitmap != null)
					publishProgress(new LoadedImage(newBitmap, picture.get(i).thumbPath));

			} catch (Exception e) {
				e.printStackTrace();
			}

		}

		return null;
	}

	public void onProgressUpdate(LoadedImage... value) {

	}

	/**
	 * 在doInBackground方法执行结束之后运行，
	 * 并且运行在UI线程当中
	 */

	protected void onPostExecute(Object result) {

	}

	protected void onCancelled() {

		super.onCancelled();
	}

}
