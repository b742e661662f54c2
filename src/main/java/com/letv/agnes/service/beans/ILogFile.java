/*
 * Immutable report of a log file for the report service: the error id it belongs to, the byte
 * offset to continue sending from, and the path. It is flattened as string, int, string, and
 * rebuilt in that order.
 */
package com.letv.agnes.service.beans;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable log-file report: the error id it belongs to, the offset to send from, the file path.
 */
public class ILogFile implements Parcelable {

	private String id;
	private int offset;
	private String path;

	public ILogFile(String id, int offset, String path) {
		this.id = id;
		this.offset = offset;
		this.path = path;
	}

	public String getId() {
		return id;
	}

	public int getOffset() {
		return offset;
	}

	public String getPath() {
		return path;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(id);
		dest.writeInt(offset);
		dest.writeString(path);
	}

	public static final Parcelable.Creator<ILogFile> CREATOR = new Parcelable.Creator<ILogFile>() {
		@Override
		public ILogFile createFromParcel(Parcel source) {
			// Java evaluates arguments left to right, so these reads run in the write order id,
			// offset, path.
			return new ILogFile(source.readString(), source.readInt(), source.readString());
		}

		@Override
		public ILogFile[] newArray(int size) {
			return new ILogFile[size];
		}
	};
}
