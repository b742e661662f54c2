/*
 * Wraps one shared SQLiteOpenHelper and turns DownInfo objects into rows and back. Writes to
 * unfinished tasks match on name with finished = 0, so two unfinished tasks of the same name are
 * updated and deleted together. Once updateFinished sets finished to 1, those name-based calls no
 * longer touch the row, and only the path-based deletes reach it. The state field is not a column.
 */
package com.letv.downloader;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The download tasks in SQLite (download.db, table download_info): the queue and the finished
 * list, told apart by the finished column. Unfinished tasks are addressed by name, finished ones
 * by path.
 */
public class InfoDao {
	private static final String TABLE = "download_info";
	/**
	 * Built on first construction with the application context, so no activity is held by it.
	 */
	private static Helper sharedHelper;
	private final Helper helper;

	private static class Helper extends SQLiteOpenHelper {
		Helper(Context context) {
			super(context, "download.db", null, 1);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			// The autoincrement _id gives the insertion order that query sorts by; done, file_len
			// and finished start at 0.
			db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
					+ " name TEXT, path TEXT, pic_url TEXT, html_path TEXT,"
					+ " done INTEGER DEFAULT 0, file_len INTEGER DEFAULT 0, finished INTEGER DEFAULT 0)");
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		}
	}

	/** All InfoDao objects share one open database, so writes from the service and the downloads queue up. */
	public InfoDao(Context context) {
		// The class lock stops two first constructions on different threads from each making a
		// helper.
		synchronized (InfoDao.class) {
			if (sharedHelper == null) {
				sharedHelper = new Helper(context.getApplicationContext());
			}
			helper = sharedHelper;
		}
	}

	public void insert(DownInfo info) {
		ContentValues values = new ContentValues();
		values.put("name", info.getName());
		values.put("path", info.getPath());
		values.put("pic_url", info.getPicUrl());
		values.put("html_path", info.getHtmlPath());
		values.put("done", info.getDone());
		values.put("file_len", info.getFileLen());
		// A new task always goes into the queue, whatever state the DownInfo holds.
		values.put("finished", 0);
		// The first getWritableDatabase call opens the file and creates the table through
		// onCreate.
		helper.getWritableDatabase().insert(TABLE, null, values);
	}

	/** Deletes the unfinished tasks of this name. */
	public void delete(String name) {
		helper.getWritableDatabase().delete(TABLE, "finished = 0 AND name = ?", new String[] { name });
	}

	public void deleteAll() {
		helper.getWritableDatabase().delete(TABLE, "finished = 0", null);
	}

	/** Deletes the finished tasks with this path. */
	public void deleteFinished(String path) {
		helper.getWritableDatabase().delete(TABLE, "finished = 1 AND path = ?", new String[] { path });
	}

	public void deleteAllFinished() {
		helper.getWritableDatabase().delete(TABLE, "finished = 1", null);
	}

	public List<DownInfo> queryUndone() {
		// The flag is passed as text because selection arguments are strings; the column's integer
		// affinity makes '0' match 0.
		return query("0");
	}

	public List<DownInfo> queryDone() {
		List<DownInfo> list = query("1");
		for (DownInfo info : list) {
			// state is not stored, so finished tasks are marked here; queued tasks keep the
			// DownInfo default.
			info.setState(DownInfo.DOWNLOAD_FINISHED);
		}
		return list;
	}

	public void updateDownFileLen(DownInfo info) {
		ContentValues values = new ContentValues();
		values.put("file_len", info.getFileLen());
		update(info, values);
	}

	/** Saves the resolved path and the html path (then "null"). */
	public void updateDownPath(DownInfo info) {
		ContentValues values = new ContentValues();
		values.put("path", info.getPath());
		values.put("html_path", info.getHtmlPath());
		update(info, values);
	}

	/** Saves the bytes done, so a restarted download goes on from there. */
	public void updateDone(DownInfo info) {
		ContentValues values = new ContentValues();
		values.put("done", info.getDone());
		update(info, values);
	}

	/** Moves the task to the finished list. */
	public void updateFinished(DownInfo info) {
		ContentValues values = new ContentValues();
		values.put("done", info.getDone());
		values.put("file_len", info.getFileLen());
		values.put("finished", 1);
		update(info, values);
	}

	/**
	 * Only unfinished rows of that name match. For a finished or unknown task the call changes
	 * nothing.
	 */
	private void update(DownInfo info, ContentValues values) {
		helper.getWritableDatabase().update(TABLE, values, "finished = 0 AND name = ?",
				new String[] { info.getName() });
	}

	private List<DownInfo> query(String finished) {
		List<DownInfo> list = new ArrayList<DownInfo>();
		Cursor c = helper.getReadableDatabase().query(TABLE,
				new String[] { "name", "path", "pic_url", "html_path", "done", "file_len" },
				"finished = ?", new String[] { finished }, null, null, "_id");
		try {
			while (c.moveToNext()) {
				DownInfo info = new DownInfo();
				// Column indexes follow the projection order above.
				info.setName(c.getString(0));
				info.setPath(c.getString(1));
				info.setPicUrl(c.getString(2));
				info.setHtmlPath(c.getString(3));
				info.setDone(c.getInt(4));
				info.setFileLen(c.getInt(5));
				list.add(info);
			}
		} finally {
			// Closed even when reading a row throws.
			c.close();
		}
		return list;
	}
}
