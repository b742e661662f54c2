/*
 * Exposes a local SQLite play-history store through a content provider with two tables that have
 * identical columns: one is reached by the record URIs and one by recordol. The static matcher
 * turns each incoming URI into a code, and each operation switches on that code to pick its table.
 * A URI not registered for an operation raises SQLException instead of returning an empty result.
 * The helper is created in onCreate and opens the database on the first query or write. Inserts,
 * updates and deletes notify observers only when a row actually changed.
 */
package com.letv.player.record.provider;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

public class RecordProvider extends ContentProvider {

	/**
	 * Shared by every operation; the codes are registered once in the static block, and NO_MATCH
	 * (-1) falls into every default branch.
	 */
	private static final UriMatcher MATCHER = new UriMatcher(
			UriMatcher.NO_MATCH);

	private static final String AUTHORITY = "com.letv.player.record.history";
	private static final int CODE_RECORD = 1;
	private static final int CODE_RECORD_OL = 2;
	private static final int CODE_RECORD_UPDATE = 3;
	private static final int CODE_RECORD_DELETE = 4;
	/**
	 * Raising this value makes onUpgrade drop and recreate both tables on the next open, so stored
	 * history is lost.
	 */
	private static final int DBVERSION = 3;
	private static final String DBNAME = "recordhistory.db";
	private static final String MEDIA_LOCATION = "media_location";
	private static final String MEDIA_TIME = "media_time";
	private static final String MEDIA_LENGTH = "media_length";
	private static final String MEDIA_TYPE = "media_type";
	private static final String MEDIA_PICTURE = "media_picture";
	private static final String MEDIA_RECORD_TIME = "media_record_time";
	private static final String MEDIA_TITLE = "media_title";
	private static final String MEDIA_BFLV = "media_bflv";
	private static final String MEDIA_TABLE_NAME = "media_table_name";
	private static final String MEDIA_TABLE_NAME_ONLINE = "media_table_name_online";

	private RecordOpenHelper openHelper;

	static {
		MATCHER.addURI(AUTHORITY, "record", CODE_RECORD);
		// Update and delete are reachable only through their own paths and only touch the offline
		// table; record and recordol URIs are rejected by those methods.
		MATCHER.addURI(AUTHORITY, "recordupdate", CODE_RECORD_UPDATE);
		MATCHER.addURI(AUTHORITY, "recorddelete", CODE_RECORD_DELETE);
		// Paths with a numeric id, such as record/5, map to the same code as record, so query and
		// insert treat them as the whole offline table and ignore the id.
		MATCHER.addURI(AUTHORITY, "record/#", CODE_RECORD);
		MATCHER.addURI(AUTHORITY, "recordol", CODE_RECORD_OL);
	}

	@Override
	public boolean onCreate() {
		openHelper = new RecordOpenHelper(getContext());
		return true;
	}

	/**
	 * Inner helper bound to the provider's context; DBVERSION and the schema below decide when the
	 * tables are rebuilt.
	 */
	private class RecordOpenHelper extends SQLiteOpenHelper {

		public RecordOpenHelper(Context context) {
			super(context, DBNAME, null, DBVERSION);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			// media_location is a TEXT primary key in both tables, so inserting a location that
			// already exists fails instead of replacing the row.
			String createRecordSql = "CREATE TABLE IF NOT EXISTS "
					+ MEDIA_TABLE_NAME + " (" + MEDIA_LOCATION
					+ " TEXT PRIMARY KEY NOT NULL, " + MEDIA_TIME
					+ " INTEGER, " + MEDIA_LENGTH + " INTEGER, " + MEDIA_TYPE
					+ " INTEGER, " + MEDIA_PICTURE + " BLOB, "
					+ MEDIA_RECORD_TIME + " LONG, " + MEDIA_TITLE
					+ " VARCHAR(200), " + MEDIA_BFLV + " INTEGER );";
			db.execSQL(createRecordSql);
			
			String createRecordSql2 = "CREATE TABLE IF NOT EXISTS "
					+ MEDIA_TABLE_NAME_ONLINE + " (" + MEDIA_LOCATION
					+ " TEXT PRIMARY KEY NOT NULL, " + MEDIA_TIME
					+ " INTEGER, " + MEDIA_LENGTH + " INTEGER, " + MEDIA_TYPE
					+ " INTEGER, " + MEDIA_PICTURE + " BLOB, "
					+ MEDIA_RECORD_TIME + " LONG, " + MEDIA_TITLE
					+ " VARCHAR(200), " + MEDIA_BFLV + " INTEGER );";
			db.execSQL(createRecordSql2);
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			// Any upgrade discards every row of both tables and then rebuilds them through
			// onCreate; no data is carried across.
			db.execSQL("DROP TABLE IF EXISTS " + MEDIA_TABLE_NAME);
			db.execSQL("DROP TABLE IF EXISTS " + MEDIA_TABLE_NAME_ONLINE);
			onCreate(db);
		}
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection,
			String[] selectionArgs, String sortOrder) {

		Cursor c = null;
		SQLiteDatabase db = openHelper.getReadableDatabase();
		switch (MATCHER.match(uri)) {
		case CODE_RECORD:
			// The projection aliases the location column as _id (SQLite column names ignore case)
			// and adds all columns, giving the cursor the _id column that Android cursor adapters
			// require.
			c = db.query(MEDIA_TABLE_NAME, new String[] {
					"MEDIA_LOCATION as _id", "*" }, selection, selectionArgs,
					null, null, sortOrder);
			break;

		case CODE_RECORD_OL:
			c = db.query(MEDIA_TABLE_NAME_ONLINE, new String[] {
					"MEDIA_LOCATION as _id", "*" }, selection, selectionArgs,
					null, null, sortOrder);
			break;

		default:
			// Delete and update URIs land here, so those paths cannot be read from.
			throw new SQLException(uri.toString() + " not match content uri!!!");
		}

		return c;
	}

	@Override
	public String getType(Uri uri) {
		String type = null;
		switch (MATCHER.match(uri)) {
		case CODE_RECORD:
			// Both are directory types, including for record/# URIs, because the id path shares
			// the record code.
			type = "vnd.android.cursor.dir/record";
			break;
			
		case CODE_RECORD_OL:
			type = "vnd.android.cursor.dir/recordol";
			break;

		default:
			throw new SQLException("can not get mime type!!!");
		}
		return type;
	}

	@Override
	public Uri insert(Uri uri, ContentValues initialValues) {
		SQLiteDatabase db;
		String tableName = null;
		ContentValues values;
		Uri retUri = null;

		if (initialValues != null) {
			// Works on its own ContentValues instance; a null argument becomes an empty set.
			values = new ContentValues(initialValues);
		} else {
			values = new ContentValues();
		}

		switch (MATCHER.match(uri)) {
		case CODE_RECORD:
			tableName = MEDIA_TABLE_NAME;
			// The returned URI is built from the fixed base path, not from the caller's URI, so an
			// id in the incoming path is dropped.
			retUri = Uri.parse("content://com.letv.player.record.history/record");
			break;
		case CODE_RECORD_OL:
			tableName = MEDIA_TABLE_NAME_ONLINE;
			retUri = Uri.parse("content://com.letv.player.record.history/recordol");
			break;
		default:
			throw new SQLException("unknow uri :" + uri);
		}

		db = openHelper.getWritableDatabase();
		// insert returns the new rowid, or -1 on error: a duplicate media_location gives -1 and
		// reaches the exception below, while rowid 7 yields .../record/7 and a change notification
		// on that id URI.
		long rawID = db.insert(tableName, null, values);
		if (rawID > 0) {
			retUri = ContentUris.withAppendedId(retUri, rawID);
			getContext().getContentResolver().notifyChange(retUri, null);
			return retUri;
		} else {
			throw new SQLException(
					"failed insert com.letv.player.record.history/record");
		}
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {

		SQLiteDatabase db = openHelper.getWritableDatabase();
		int count = 0;

		switch (MATCHER.match(uri)) {
		case CODE_RECORD_DELETE:
			// The notification goes to the recorddelete URI itself, which is not under the record
			// path.
			count = db.delete(MEDIA_TABLE_NAME, selection, selectionArgs);
			if (count > 0) {
				getContext().getContentResolver().notifyChange(uri, null);
			}
			break;

		default:
			throw new SQLException("execute sql " + uri.toString() + " error");
		}

		return count;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection,
			String[] selectionArgs) {
		SQLiteDatabase db = openHelper.getWritableDatabase();
		int count = 0;
		switch (MATCHER.match(uri)) {
		case CODE_RECORD_UPDATE:
				// A selection that matches nothing returns 0 and sends no notification; observers
				// hear about updates on the recordupdate URI.
				count = db.update(MEDIA_TABLE_NAME, values, selection,
						selectionArgs);
			if (count > 0) {
				System.out.println("RecordProvider.update() 更新成功");
				getContext().getContentResolver().notifyChange(uri, null);
			}
			break;

		default:
			throw new SQLException("faild to update info "
					+ uri.toString());
		}
		return count;
	}

}
