/*
 * Reports that part of a log was delivered, going through ISEMSListener.handleSuccess as a
 * Parcelable. It carries a nested InnerID parcelable, then offset, fileSize and type, and is
 * immutable once built. The read order in CREATOR must match the write order.
 */
package com.letv.agnes.service.beans;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable success event passed through ISEMSListener.handleSuccess: which log, how far it was
 * sent (offset) of how much (file size), and the event type.
 */
public class ISuccessEvent implements Parcelable {

	/**
	 * A nested Parcelable, so its own class must parcel itself for this one to travel.
	 */
	private InnerID id;
	private int offset;
	private int fileSize;
	private String type;

	public ISuccessEvent(InnerID id, int offset, int fileSize, String type) {
		this.id = id;
		this.offset = offset;
		this.fileSize = fileSize;
		this.type = type;
	}

	public InnerID getId() {
		return id;
	}

	/**
	 * With fileSize, this tells how much of the log has gone out; an offset of 4096 of 10240 is 40
	 * percent.
	 */
	public int getOffset() {
		return offset;
	}

	public int getFileSize() {
		return fileSize;
	}

	public String getType() {
		return type;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Same order as createFromParcel: id, offset, fileSize, type.
		dest.writeParcelable(id, flags);
		dest.writeInt(offset);
		dest.writeInt(fileSize);
		dest.writeString(type);
	}

	public static final Parcelable.Creator<ISuccessEvent> CREATOR = new Parcelable.Creator<ISuccessEvent>() {
		@Override
		public ISuccessEvent createFromParcel(Parcel source) {
			// writeParcelable stores the class name first, so readParcelable needs a loader that
			// can find InnerID; arguments are evaluated left to right, so the two ints come back
			// as offset, then fileSize.
			return new ISuccessEvent(source.readParcelable(InnerID.class.getClassLoader()),
					source.readInt(), source.readInt(), source.readString());
		}

		@Override
		public ISuccessEvent[] newArray(int size) {
			return new ISuccessEvent[size];
		}
	};
}
