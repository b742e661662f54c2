/*
 * Keeps a play history through a content provider reached via the Context's ContentResolver, with
 * the media location string as the key of each row. Inserts go to the record URI, while updates
 * and deletes go to the recordupdate and recorddelete URIs, and each of those first checks with
 * mediaItemExists that the row is there. Reads rebuild Media objects column by column, passing
 * null for one constructor argument and mapping media_bflv 1 to true. Only mediaItemExists,
 * findAll, findAllWithCursor, updataMedia and deleteMedia are synchronized on the instance; the
 * insert and single-row reads are not.
 */
package com.letv.player.record.engine;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.letv.player.videoplayer2.entity.Media;

import java.util.ArrayList;
import java.util.List;

public class RecordDao {
	
	public static final String AUTHORITY = "com.letv.player.record.history";
	private ContentResolver mResolver;

	public RecordDao(Context context) {
		mResolver = context.getContentResolver();
	}

	/**
	 * Returns the provider's URI for the new row, or null when media is null; no lookup for an
	 * existing row with the same location is made first.
	 */
	public Uri insertLocateMedia(Media media) {
		if (media == null)
			return null;

		ContentValues cvs = new ContentValues();
		cvs.put("media_location", media.getmLocation());
		cvs.put("media_time", Long.valueOf(media.getmTime()));
		cvs.put("media_length", Long.valueOf(media.getmLength()));
		// The wall-clock stamp written here is the value getLastMedia and findAll sort by, so it
		// decides where the entry appears.
		cvs.put("media_record_time", Long.valueOf(System.currentTimeMillis()));
		cvs.put("media_title", media.getmTitle());
		// Stored as 1 or 0, and the readers below treat only 1 as true.
		cvs.put("media_bflv", Integer.valueOf( media.ismBFlv() ? 1 : 0));
		Uri newUri = mResolver.insert(Uri.parse("content://com.letv.player.record.history/record"), cvs);

		return newUri;
	}

	/**
	 * Returns the first row whose location matches exactly, or null for a null or empty location
	 * or when nothing matches.
	 */
	public Media getMedia(String location) {
		if (TextUtils.isEmpty(location))
			return null;
		Media media = null;
		Cursor cursor = mResolver.query(Uri.parse("content://com.letv.player.record.history/record"), null, "media_location = ?", new String[]{location}, null);
		if (cursor.moveToFirst()) {
			if (cursor.moveToFirst()) {
				// The location is passed as given rather than read back from the cursor, since the
				// query already matched it.
				media = new Media(location, 
						cursor.getInt(cursor.getColumnIndex("media_time")), 
						cursor.getInt(cursor.getColumnIndex("media_length")), 
						cursor.getInt(cursor.getColumnIndex("media_type")), null, 
						cursor.getLong(cursor.getColumnIndex("media_record_time")), 
						cursor.getString(cursor.getColumnIndex("media_title")), 
						cursor.getInt(cursor.getColumnIndex("media_bflv")) == 1);
			}
		}
		cursor.close();

		return media;
	}
	
	/**
	 * Sorting by record time descending makes the first row the most recently stamped one; an
	 * empty table yields null.
	 */
	public Media getLastMedia() {
		Media media = null;
		Cursor cursor = mResolver.query(Uri.parse("content://com.letv.player.record.history/record"), null, null, null, "media_record_time desc");
		if (cursor.moveToFirst()) {
			if (cursor.moveToFirst()) {
				media = new Media(cursor.getString(cursor.getColumnIndex("media_location")),
						cursor.getInt(cursor.getColumnIndex("media_time")), 
						cursor.getInt(cursor.getColumnIndex("media_length")), 
						cursor.getInt(cursor.getColumnIndex("media_type")), null, 
						cursor.getLong(cursor.getColumnIndex("media_record_time")), 
						cursor.getString(cursor.getColumnIndex("media_title")), 
						cursor.getInt(cursor.getColumnIndex("media_bflv")) == 1);
			}
		}
		cursor.close();

		return media;
	}

	/**
	 * A null or empty location returns false without querying; otherwise true when at least one
	 * row matches.
	 */
	public synchronized boolean mediaItemExists(String location) {
		boolean exists = false;
		if (!TextUtils.isEmpty(location)) {
			Uri uri = Uri.parse("content://com.letv.player.record.history/record");
			Cursor cursor = mResolver.query(uri, null, "media_location = ?", new String[]{location}, null);

			if (cursor.moveToFirst())
				exists = true;
			cursor.close();
		}

		return exists;
	}

	/**
	 * Rows come back oldest first and each is inserted at index 0, which reverses them: record
	 * times 100, 200, 300 end up as [300, 200, 100]. An empty table gives an empty list.
	 */
	public synchronized List<Media> findAll() {
		List<Media> medias = new ArrayList<Media>();
		Cursor searchCursor = mResolver.query(Uri.parse("content://com.letv.player.record.history/record"), null, null, null, "media_record_time asc");

		while (searchCursor.moveToNext()) {
			Media media = new Media(searchCursor.getString(searchCursor.getColumnIndex("media_location")),
					searchCursor.getInt(searchCursor.getColumnIndex("media_time")), 
					searchCursor.getInt(searchCursor.getColumnIndex("media_length")), 
					searchCursor.getInt(searchCursor.getColumnIndex("media_type")), null, 
					searchCursor.getLong(searchCursor.getColumnIndex("media_record_time")), 
					searchCursor.getString(searchCursor.getColumnIndex("media_title")), 
					searchCursor.getInt(searchCursor.getColumnIndex("media_bflv")) == 1);
			medias.add(0, media);
		}

		searchCursor.close();

		return medias;
	}
	
	/**
	 * The caller owns the returned cursor and must close it; rows are in provider order, unsorted.
	 */
	public synchronized Cursor  findAllWithCursor() {
		Cursor searchCursor = mResolver.query(Uri.parse("content://com.letv.player.record.history/record"), null, null, null, null);

		return searchCursor;
	}

	/**
	 * Calling the synchronized mediaItemExists from here does not block, because Java monitors are
	 * reentrant for the thread holding them.
	 */
	public synchronized void updataMedia( Media media) {
		if (media != null && mediaItemExists(media.getmLocation())) {
			Uri uri = Uri.parse("content://com.letv.player.record.history/recordupdate");
			ContentValues cvs = new ContentValues();

			// Only the play position and record time change; refreshing the record time moves the
			// entry to the front of findAll's newest-first order.
			cvs.put("media_time", Long.valueOf(media.getmTime()));
			cvs.put("media_record_time", Long.valueOf(System.currentTimeMillis()));
			
			// The location picks the row, so a media that is null or not stored causes no update
			// at all.
			mResolver.update(uri, cvs, "media_location = ?", new String[]{media.getmLocation()});
			
		}
	}

	public synchronized void deleteMedia(Media media) {
		if (media != null) {
			if (mediaItemExists(media.getmLocation())) {
				Uri uri = Uri.parse("content://com.letv.player.record.history/recorddelete");
				// Every row with this location is removed, not just one.
				mResolver.delete(uri, "media_location = ?", new String[]{media.getmLocation()});
			}
	    }
    }
}
