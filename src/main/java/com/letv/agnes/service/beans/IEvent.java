/*
 * Holds one reported event that crosses processes as a Parcelable, for example in
 * IReportService.reportEvent. Setters fill it, writeToParcel flattens the fields in a fixed order,
 * and CREATOR rebuilds an IEvent by reading them back in that same order. Adding a field means
 * changing both sides in the same position.
 */
package com.letv.agnes.service.beans;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

/**
 * Parcelable event record: when, which event of which app and widget, push id, result and props.
 */
public class IEvent implements Parcelable {

	private long time;
	private String id;
	private String appId;
	private String widgetId;
	private String pushId;
	private String result;
	/**
	 * A raw Map, so its values must be types a Parcel can write, or writeToParcel fails.
	 */
	private Map props;

	/**
	 * CREATOR uses this empty instance and then sets the fields directly.
	 */
	public IEvent() {}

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

	public void setWidgetId(String widgetId) {
		this.widgetId = widgetId;
	}

	public String getWidgetId() {
		return widgetId;
	}

	public void setPushId(String pushId) {
		this.pushId = pushId;
	}

	public String getPushId() {
		return pushId;
	}

	public void setResult(String result) {
		this.result = result;
	}

	public String getResult() {
		return result;
	}

	public void setProps(Map props) {
		this.props = props;
	}

	public Map getProps() {
		return props;
	}

	@Override
	public int describeContents() {
		// 0 marks that the parcel carries no file descriptors.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Same order as createFromParcel.
		dest.writeLong(time);
		dest.writeString(id);
		dest.writeString(appId);
		dest.writeString(widgetId);
		dest.writeString(pushId);
		dest.writeString(result);
		dest.writeMap(props);
	}

	public static final Parcelable.Creator<IEvent> CREATOR = new Parcelable.Creator<IEvent>() {
		@Override
		public IEvent createFromParcel(Parcel source) {
			IEvent m = new IEvent();
			m.time = source.readLong();
			m.id = source.readString();
			m.appId = source.readString();
			m.widgetId = source.readString();
			m.pushId = source.readString();
			m.result = source.readString();
			// The map always comes back as a HashMap, whatever Map type was set.
			m.props = source.readHashMap(HashMap.class.getClassLoader());
			return m;
		}

		@Override
		public IEvent[] newArray(int size) {
			// Needed by the Parcelable contract when arrays of IEvent are read.
			return new IEvent[size];
		}
	};
}
