/*
 * Wraps a single id string so it can pass through a Parcel. The one string writeToParcel writes is
 * the one read back into the constructor, and a null id round-trips as null.
 */
package com.letv.agnes.service.beans;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable id of a reported error or log, as the report service hands it back.
 */
public class InnerID implements Parcelable {

	private String id;

	public InnerID(String id) {
		this.id = id;
	}

	public String getId() {
		return id;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(id);
	}

	public static final Parcelable.Creator<InnerID> CREATOR = new Parcelable.Creator<InnerID>() {
		@Override
		public InnerID createFromParcel(Parcel source) {
			return new InnerID(source.readString());
		}

		@Override
		public InnerID[] newArray(int size) {
			return new InnerID[size];
		}
	};
}
