/*
 * Holds one video-play record as a mutable bean that is filled through setters and then sent
 * across processes as a Parcelable. writeToParcel and createFromParcel walk the same seventeen
 * fields in the same order: a long, four strings, an int, nine strings, then a map and a list. A
 * new field must go at the same position in both methods, or every later read picks up the wrong
 * value.
 */
package com.letv.agnes.service.beans;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Parcelable video-play record: the play, its video, stream and source, and the actions since the last report.
 */
public class IVideoPlay implements Parcelable {

	private long time;
	private String id;
	private String appId;
	private String widgetId;
	private String videoId;
	private int videoLength;
	private String type;
	private String stream;
	private String url;
	private String from;
	private String version;
	private String station;
	private String liveId;
	private String userType;
	private String networkModel;
	/**
	 * This is a raw Map, so writeMap can carry only keys and values that Parcel.writeValue
	 * supports; any other type makes writing throw.
	 */
	private Map props;
	/**
	 * This is a raw List of the play's actions. createFromParcel reads it back with IAction's
	 * class loader, so Parcelable elements of that class can be rebuilt.
	 */
	private List acts;

	/**
	 * Every field starts at its default, 0 or null, until a setter or createFromParcel fills it.
	 */
	public IVideoPlay() {}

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

	public void setVideoId(String videoId) {
		this.videoId = videoId;
	}

	public String getVideoId() {
		return videoId;
	}

	public void setVideoLength(int videoLength) {
		this.videoLength = videoLength;
	}

	public int getVideoLength() {
		return videoLength;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getType() {
		return type;
	}

	public void setStream(String stream) {
		this.stream = stream;
	}

	public String getStream() {
		return stream;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getUrl() {
		return url;
	}

	public void setFrom(String from) {
		this.from = from;
	}

	public String getFrom() {
		return from;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public String getVersion() {
		return version;
	}

	public void setStation(String station) {
		this.station = station;
	}

	public String getStation() {
		return station;
	}

	public void setLiveId(String liveId) {
		this.liveId = liveId;
	}

	public String getLiveId() {
		return liveId;
	}

	public void setUserType(String userType) {
		this.userType = userType;
	}

	public String getUserType() {
		return userType;
	}

	public void setNetworkModel(String networkModel) {
		this.networkModel = networkModel;
	}

	public String getNetworkModel() {
		return networkModel;
	}

	public void setProps(Map props) {
		this.props = props;
	}

	public Map getProps() {
		return props;
	}

	public void setActs(List acts) {
		this.acts = acts;
	}

	public List getActs() {
		return acts;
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
		dest.writeString(widgetId);
		dest.writeString(videoId);
		dest.writeInt(videoLength);
		dest.writeString(type);
		dest.writeString(stream);
		dest.writeString(url);
		dest.writeString(from);
		dest.writeString(version);
		dest.writeString(station);
		dest.writeString(liveId);
		dest.writeString(userType);
		dest.writeString(networkModel);
		// A null props is written as a null-map marker and is read back as null.
		dest.writeMap(props);
		dest.writeList(acts);
	}

	public static final Parcelable.Creator<IVideoPlay> CREATOR = new Parcelable.Creator<IVideoPlay>() {
		@Override
		public IVideoPlay createFromParcel(Parcel source) {
			// The creator builds through the no-arg constructor and assigns the private fields
			// directly, which it may do because it is nested in IVideoPlay.
			IVideoPlay m = new IVideoPlay();
			m.time = source.readLong();
			m.id = source.readString();
			m.appId = source.readString();
			m.widgetId = source.readString();
			m.videoId = source.readString();
			m.videoLength = source.readInt();
			m.type = source.readString();
			m.stream = source.readString();
			m.url = source.readString();
			m.from = source.readString();
			m.version = source.readString();
			m.station = source.readString();
			m.liveId = source.readString();
			m.userType = source.readString();
			m.networkModel = source.readString();
			// The map comes back as a HashMap, whatever Map type was written.
			m.props = source.readHashMap(HashMap.class.getClassLoader());
			// Likewise, the list comes back as an ArrayList, whatever List type was written.
			m.acts = source.readArrayList(IAction.class.getClassLoader());
			return m;
		}

		@Override
		public IVideoPlay[] newArray(int size) {
			return new IVideoPlay[size];
		}
	};
}
