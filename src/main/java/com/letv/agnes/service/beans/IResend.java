/*
 * Pairs a log id with an int flag for the report service's resend call, parcelled as string then
 * int. Only the id has a getter, so the flag travels only through the parcel.
 */
package com.letv.agnes.service.beans;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable request to send a failed log again: its id and a flag (1 = resend).
 */
public class IResend implements Parcelable {

	private String id;
	private int flag;

	public IResend(String id, int flag) {
		this.id = id;
		this.flag = flag;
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
		dest.writeInt(flag);
	}

	public static final Parcelable.Creator<IResend> CREATOR = new Parcelable.Creator<IResend>() {
		@Override
		public IResend createFromParcel(Parcel source) {
			// Arguments are evaluated left to right, so the id is read before the flag, matching
			// the write order.
			return new IResend(source.readString(), source.readInt());
		}

		@Override
		public IResend[] newArray(int size) {
			return new IResend[size];
		}
	};
}
