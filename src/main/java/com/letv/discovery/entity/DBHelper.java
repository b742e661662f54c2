/*
 * Keeps a small SQLite table of recently used network devices. Each row holds a device's name,
 * type, address, port, credentials, connection type, last-use time and a use count. Rows are read
 * newest first by last-use time. insert trims the oldest row once more than five exist, and update
 * refreshes the last-use time of matching rows so they move to the front. The schema is built from
 * the column names in DeviceStore, and any version change drops and rebuilds the table.
 */
package com.letv.discovery.entity;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 数据库DBHelper
 *
 */
@SuppressLint("NewApi")
public class DBHelper extends SQLiteOpenHelper {
	public static final String DB_NAME = "net_storage";
	public static final String TAB_NAME = "net_device";
	private static final int DATABASE_VERSION = 1;
	private static final String DELETE_TAB = "DROP TABLE IF EXISTS net_device";
	private static final String QUERY = "select * from net_device oder by _oper_time desc";

	/**
	 * Set by onCreate or lazily by del; close() closes only this reference, while insert, query
	 * and update each take their own handle from getWritableDatabase.
	 */
	private SQLiteDatabase db;

	public DBHelper(Context ctx) {
		super(ctx, DB_NAME, null, DATABASE_VERSION);
	}

	/**
	 * 创建数据库
	 * 
	 * @param db
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		this.db = db;
		if (db != null && db.isOpen()) {
			String CREATE_TAB = " create table " + TAB_NAME + "(" + DeviceStore.DeviceColumns._ID
					+ " integer primary key autoincrement, " + DeviceStore.DeviceColumns.DEVICE_NAME + " text, "
					+ DeviceStore.DeviceColumns.DEVICE_TYPE + " text, " + DeviceStore.DeviceColumns.DEVICE_IP
					+ " text, " + DeviceStore.DeviceColumns.DEVICE_PORT + " text, " + DeviceStore.DeviceColumns.DEVICE_USER + " text, " + DeviceStore.DeviceColumns.DEVICE_PWD + " text, "+ DeviceStore.DeviceColumns.CON_TYPE
					+ " text, " + DeviceStore.DeviceColumns.OPER_TIME
					+ " long, " + DeviceStore.DeviceColumns.OPER_CNT + " integer)";
			db.execSQL(CREATE_TAB);
		}
	}

	public void insert(ContentValues values) {
		SQLiteDatabase db = getWritableDatabase();

		Cursor c = query();
		// Rows come back newest first, so the last row is the least recently used one. Example:
		// with 6 rows stored, 6 > 5 removes the oldest, and the insert brings the count back to 6,
		// so the table stays at six rows at most.
		if (c != null && c.getCount() > 5) {
			c.moveToLast();
			del(c.getInt(c.getColumnIndex(DeviceStore.DeviceColumns._ID)));
		}
		c.close();
		db.insert(TAB_NAME, null, values);
	}

	public Cursor query() {
		SQLiteDatabase db = getWritableDatabase();
		Cursor c = db.query(TAB_NAME, null, null, null, null, null,
				DeviceStore.DeviceColumns.OPER_TIME + " desc");
		return c;
	}

	public void del(int id) {
		if (db == null) {
			db = getWritableDatabase();
		}
		db.delete(TAB_NAME, DeviceStore.DeviceColumns._ID + "=?",
				new String[] { String.valueOf(id) });
	}

	@Override
	public void close() {
		if (db != null) {
			db.close();
		}
	}

	/**
	 * Any version change discards all stored devices before the table is recreated.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int arg1, int arg2) {
		db.execSQL(DELETE_TAB);
		onCreate(db);
	}

	/**
	 * Sets the last-use time to now on every row matching both name and connection type; with no
	 * match nothing changes and no row is added.
	 */
	public void update(String devName, String conType) {
		SQLiteDatabase db = getWritableDatabase();
		String update = "update " + TAB_NAME + " set " + DeviceStore.DeviceColumns.OPER_TIME + "=?" + " where " + DeviceStore.DeviceColumns.DEVICE_NAME + "=?" + " and " + DeviceStore.DeviceColumns.CON_TYPE + "=?";
		db.execSQL(update, new Object[] { System.currentTimeMillis(), devName, conType });
	}

}
