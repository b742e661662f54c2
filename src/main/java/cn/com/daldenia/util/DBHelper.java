/*
 * Creates all ten tables when statistics.db is first made, at version 1, and offers an insert and
 * a newest-first query by table name. The name is used as given, so it must be one of those in
 * TABLES. getInstance shares one helper across callers.
 */
package cn.com.daldenia.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The usage statistics and search history database. Statistics tables hold "at" (time in ms, as
 * text) and the event's values; LogPostService uploads some of them. The keyword tables
 * (videoTbl, storeTbl) keep each keyword once, with column 1 the keyword.
 */
public class DBHelper extends SQLiteOpenHelper {
	private static final String DB_NAME = "statistics.db";
	/**
	 * Each entry is the text after CREATE TABLE. A repeated key in videoTbl or storeTbl replaces
	 * its old row with a new, larger _id, so a re-entered keyword returns to the top of query.
	 */
	private static final String[] TABLES = {
			"startupsTbl (_id INTEGER PRIMARY KEY AUTOINCREMENT, at TEXT)",
			"navclicksTbl (_id INTEGER PRIMARY KEY AUTOINCREMENT, at TEXT, navid TEXT)",
			"loginsTbl (_id INTEGER PRIMARY KEY AUTOINCREMENT, at TEXT, tp INTEGER, dur INTEGER)",
			"pushesTbl (_id INTEGER PRIMARY KEY AUTOINCREMENT, at TEXT, tp INTEGER)",
			"vshowsTbl (_id INTEGER PRIMARY KEY AUTOINCREMENT, at TEXT, vid TEXT, vn TEXT)",
			"vplaysTbl (_id INTEGER PRIMARY KEY AUTOINCREMENT, at TEXT, vid TEXT, vn TEXT)",
			"appshowsTbl (_id INTEGER PRIMARY KEY AUTOINCREMENT, at TEXT, apn TEXT, an TEXT)",
			"appinstallsTbl (_id INTEGER PRIMARY KEY AUTOINCREMENT, at TEXT, apn TEXT, an TEXT)",
			"videoTbl (_id INTEGER PRIMARY KEY AUTOINCREMENT, key TEXT UNIQUE ON CONFLICT REPLACE)",
			"storeTbl (_id INTEGER PRIMARY KEY AUTOINCREMENT, key TEXT UNIQUE ON CONFLICT REPLACE)" };
	private static DBHelper instance;

	public DBHelper(Context context) {
		// The application context is kept, so the shared helper holds no activity alive.
		super(context.getApplicationContext(), DB_NAME, null, 1);
	}

	/**
	 * synchronized, so two first calls made at once still yield a single instance.
	 */
	public static synchronized DBHelper getInstance(Context context) {
		if (instance == null) {
			instance = new DBHelper(context);
		}
		return instance;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		for (String t : TABLES) {
			db.execSQL("CREATE TABLE " + t);
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	public long insert(ContentValues values, String table) {
		// Returns the new row id, or -1 when the row is rejected.
		return getWritableDatabase().insert(table, null, values);
	}

	/** All rows of a table, newest first. */
	public Cursor query(String table) {
		// The caller must close the returned Cursor.
		return getReadableDatabase().query(table, null, null, null, null, null, "_id DESC");
	}
}
