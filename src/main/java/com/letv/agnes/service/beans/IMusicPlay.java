/*
 * Holds one music-play report that crosses processes as a Parcelable, for example in
 * IReportService.reportMusicPlay. Setters fill it, writeToParcel writes fourteen fields in a fixed
 * order, and CREATOR reads them back in that order into a fresh instance. A field added, removed
 * or moved has to change in both places in the same position, or every later field is read from
 * the wrong bytes.
 */
package com.letv.agnes.service.beans;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Parcelable music-play record: the play, its song and album, and the actions since the last report.
 */
public class IMusicPlay implements Parcelable {

	private long time;
	private String id;
	private String appId;
	private String widgetId;
	private String songId;
	private String albumId;
	private int musicLength;
	private String bitStream;
	private String from;
	private String station;
	private String networkModel;
	private String preMusicId;
	/**
	 * Raw map whose values must be writable by a Parcel; it comes back as a HashMap.
	 */
	private Map props;
	/**
	 * Raw list of actions; its elements are read back with IAction's class loader, so they are
	 * expected to be IAction objects or plain values.
	 */
	private List acts;

	/**
	 * CREATOR uses this empty instance and sets the fields directly afterwards.
	 */
	public IMusicPlay() {}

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

	public void setSongId(String songId) {
		this.songId = songId;
	}

	public String getSongId() {
		return songId;
	}

	public void setAlbumId(String albumId) {
		this.albumId = albumId;
	}

	public String getAlbumId() {
		return albumId;
	}

	public void setMusicLength(int musicLength) {
		this.musicLength = musicLength;
	}

	public int getMusicLength() {
		return musicLength;
	}

	public void setBitStream(String bitStream) {
		this.bitStream = bitStream;
	}

	public String getBitStream() {
		return bitStream;
	}

	public void setFrom(String from) {
		this.from = from;
	}

	public String getFrom() {
		return from;
	}

	public void setStation(String station) {
		this.station = station;
	}

	public String getStation() {
		return station;
	}

	public void setNetworkModel(String networkModel) {
		this.networkModel = networkModel;
	}

	public String getNetworkModel() {
		return networkModel;
	}

	public void setPreMusicId(String preMusicId) {
		this.preMusicId = preMusicId;
	}

	public String getPreMusicId() {
		return preMusicId;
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
		dest.writeString(songId);
		dest.writeString(albumId);
		// musicLength is the only int among the strings; writing it as anything else would shift
		// all later reads.
		dest.writeInt(musicLength);
		dest.writeString(bitStream);
		dest.writeString(from);
		dest.writeString(station);
		dest.writeString(networkModel);
		dest.writeString(preMusicId);
		dest.writeMap(props);
		// writeList writes each element with its type, so Parcelable elements carry their class
		// name for the reader.
		dest.writeList(acts);
	}

	public static final Parcelable.Creator<IMusicPlay> CREATOR = new Parcelable.Creator<IMusicPlay>() {
		@Override
		public IMusicPlay createFromParcel(Parcel source) {
			IMusicPlay m = new IMusicPlay();
			m.time = source.readLong();
			m.id = source.readString();
			m.appId = source.readString();
			m.widgetId = source.readString();
			m.songId = source.readString();
			m.albumId = source.readString();
			m.musicLength = source.readInt();
			m.bitStream = source.readString();
			m.from = source.readString();
			m.station = source.readString();
			m.networkModel = source.readString();
			m.preMusicId = source.readString();
			m.props = source.readHashMap(HashMap.class.getClassLoader());
			// readArrayList loads the named Parcelable classes through IAction's class loader and
			// returns an ArrayList, whatever List type was set.
			m.acts = source.readArrayList(IAction.class.getClassLoader());
			return m;
		}

		@Override
		public IMusicPlay[] newArray(int size) {
			return new IMusicPlay[size];
		}
	};
}
