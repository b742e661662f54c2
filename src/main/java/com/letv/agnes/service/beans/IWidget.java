/*
 * Holds one widget event as a mutable bean that is filled through setters and passed between
 * processes as a Parcelable. writeToParcel and createFromParcel handle the fields in the same
 * order: a long, two strings, then the props map. A field added to one method must go at the same
 * place in the other.
 */
package com.letv.agnes.service.beans;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

/**
 * Parcelable widget record: when, which widget of which app, and props.
 */
public class IWidget implements Parcelable {

	private long time;
	private String id;
	private String appId;
	private Map props;

	public IWidget() {}

	public void setTime(long time) {
		this.time = time;
	}

	public long getTime() {
		return time;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getId() {
		return id;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public String getAppId() {
		return appId;
	}

	public void setProps(Map props) {
		this.props = props;
	}

	public Map getProps() {
		return props;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Same order as createFromParcel.
		dest.writeLong(time);
		dest.writeString(id);
		dest.writeString(appId);
		dest.writeMap(props);
	}

	public static final Parcelable.Creator<IWidget> CREATOR = new Parcelable.Creator<IWidget>() {
		@Override
		public IWidget createFromParcel(Parcel source) {
			IWidget m = new IWidget();
			m.time = source.readLong();
			m.id = source.readString();
			m.appId = source.readString();
			// props is rebuilt as a HashMap, whatever Map type was written, and a null map stays
			// null.
			m.props = source.readHashMap(HashMap.class.getClassLoader());
			return m;
		}

		@Override
		public IWidget[] newArray(int size) {
			return new IWidget[size];
		}
	};
}
