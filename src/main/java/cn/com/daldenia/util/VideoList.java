/*
 * Reads the external video table of MediaStore and builds a Videos object for each row, skipping
 * rows whose MIME type is null or "video/trp" and rows whose path ends in ".trp". Returns null
 * when context is null. If the query or reading a row throws, the exception is logged and the rows
 * gathered so far are returned, and the cursor is closed in every case.
 */
package cn.com.daldenia.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import cn.com.daldenia.domain.Videos;

import com.letv.smartControl.tools.LetvLog;

import java.util.ArrayList;
import java.util.List;

public class VideoList {
	
	public static List<Videos> getVideoData(Context context){
		List<Videos>videoList=new ArrayList<Videos>();
		
		String[] content = new String[]{MediaStore.Video.Media.DATA,MediaStore.Video.Media._ID, MediaStore.Video.Media.DISPLAY_NAME,
				MediaStore.Video.Media.MIME_TYPE,MediaStore.Video.Media.DATE_TAKEN,
                MediaStore.Video.Media.SIZE,MediaStore.Video.Media.DURATION};
		Cursor cursor = null;
		if(context==null){
			videoList=null;
		}else{
			ContentResolver MyResolver = context.getContentResolver();
				try {
					cursor = MyResolver.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, content, null, null, null);
					// A null cursor from query throws NullPointerException here, which the catch
					// turns into an empty list.
					while (cursor.moveToNext()) {
						String videosType=cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.MIME_TYPE));
						if (videosType!=null&&!videosType.equals("video/trp")) {
							String videoPath=cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
							// The path is lowercased and trimmed so that ".TRP" or trailing spaces
							// still match; a null path throws and ends the scan.
							if (!videoPath.toLowerCase().trim().endsWith(".trp")) {
								Videos mVideos = new Videos();
								mVideos.filePath=videoPath;
								mVideos.name=cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DISPLAY_NAME));
								mVideos.size=cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE));
								mVideos.duration=cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION));
								mVideos.id=cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID));
								videoList.add(mVideos);
							}
						}
					}
				} catch (Exception e) {
					LetvLog.d("VideoList", "video list exception  = "+e);
				}finally{
					if(cursor!=null){
						cursor.close();
					}
				}
		}
		return videoList;
	}
}
