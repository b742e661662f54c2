/*
 * Holds the column names of the device table built by DBHelper, a content URI prefix, and a
 * default sort that orders rows descending by device name.
 */
package com.letv.discovery.entity;

import android.provider.BaseColumns;

/**
 * 数据库媒体数据
 *
 */
public final class DeviceStore {
	public static final String AUTHORITY = "search";
	public static final String CONTENT_AUTHORITY_SLASH = "content://"
			+ AUTHORITY + "/";

	public static final String DEFAULT_SORT_ORDER = DeviceColumns.DEVICE_NAME
			+ " DESC";

	/**
	 * Inherits _ID from BaseColumns, which DBHelper uses as the autoincrement primary key.
	 */
	public interface DeviceColumns extends BaseColumns {
		public static final String DEVICE_NAME = "_device_name";
		public static final String DEVICE_TYPE = "_device_type";
		public static final String DEVICE_IP = "_device_ip";
		public static final String DEVICE_PORT = "_device_port";
		public static final String DEVICE_USER = "_device_user";
		public static final String DEVICE_PWD = "_device_pwd";
		public static final String CON_TYPE = "_con_type";
		public static final String OPER_TIME = "_oper_time";
		public static final String OPER_CNT = "_oper_cnt";
	}
}
