/*
 * Queries MediaStore for external images, newest taken first, and turns each row into a Pictures
 * object with its file path and display name. The projection argument is used as the SQL
 * selection. The static list is replaced on each call. The method returns an empty list when there
 * is no resolver and null when the query gives no cursor.
 */
package cn.com.daldenia.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import cn.com.daldenia.domain.Pictures;

import java.util.ArrayList;
import java.util.List;

public class PictureList {

	public static ContentResolver cr;
	public static List<Pictures> pictureList = null;

	public static List<Pictures> getPictureData(Context context,
			String projection) {
		// Earlier returned lists are left as they were, since each call builds a new one.
		pictureList = new ArrayList<Pictures>();
		// 获取图片列表
		String[] projectionPhotos = { MediaStore.Images.Media.DATA,
				MediaStore.Images.Media._ID,
				MediaStore.Images.Media.SIZE,
				MediaStore.Images.Media.DISPLAY_NAME};
		try {
			cr = context.getContentResolver();
			if (cr == null) {
				return pictureList;
			}
			Cursor cur = cr.query(
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
					projectionPhotos, projection, null,
					MediaStore.Images.Media.DATE_TAKEN + " DESC");
			// 循处理图片
			if (cur == null) {
				return null;
			}
			if (cur.moveToFirst()) {
				do{
					Pictures pic = new Pictures();
					int photoPathIndex = cur.getColumnIndex(MediaStore.Images.Media.DATA);
					String photoPath = cur.getString(photoPathIndex);
					pic.filePath = photoPath;
					
					// A missing column throws; the catch keeps the entries added so far and
					// returns them.
					int photoNameInedx = cur.getColumnIndexOrThrow(MediaStore.Images.Media.DISPLAY_NAME);
					String photoName = cur.getString(photoNameInedx);
					pic.name = photoName;
					pictureList.add(pic);
					
				}while(cur.moveToNext());
				
			}
			cur.close();
		} catch (Exception e) {
			
				e.printStackTrace();
		}
		return pictureList;
	}
}
