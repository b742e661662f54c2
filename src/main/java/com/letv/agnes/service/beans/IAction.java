/*
 * Holds one recorded action (a timestamp, an action string, a description and a raw property map)
 * and flattens it into an Android Parcel so it can cross process boundaries. writeToParcel and
 * CREATOR.createFromParcel must handle the fields in the same order: long, string, string, map.
 */
package com.letv.agnes.service.beans;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

public class IAction implements Parcelable {

	private long timestamp;
	
	private String action;
	
	private String des;
	
	/**
	 * Raw map: every key and value must be a type Parcel.writeMap can write, or writeToParcel
	 * throws.
	 */
	private Map props;

	/**
	 * @return the props
	 */
	public Map getProps() {
		return props;
	}

	/**
	 * @param props the props to set
	 */
	public void setProps(Map props) {
		this.props = props;
	}
    
    public IAction() {}
    
    public IAction(long timestamp, String action, String des, Map props) {
    	this.timestamp = timestamp;
    	this.action = action;
    	this.des = des;
    	this.props = props;
    }
    
	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}
	
	public long getTimestamp() {
		return timestamp;
	}
	
	public void setAction(String action) {
		this.action = action;
	}
	
	public String getAction() {
		return action;
	}
	
	public void setDes(String des) {
		this.des = des;
	}
	
	public String getDes() {
		return des;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeLong(timestamp);
		dest.writeString(action);
		dest.writeString(des);
		dest.writeMap(props);
	}

	public static final Parcelable.Creator<IAction> CREATOR = 
			new Parcelable.Creator<IAction>() {
				@Override
				public IAction createFromParcel(Parcel source) {
					// Java evaluates constructor arguments left to right, so these reads consume
					// the parcel in exactly the order writeToParcel wrote it. Reordering either
					// side corrupts every field after the change.
					return new IAction(source.readLong(),
									   source.readString(),
									   source.readString(),
									   source.readHashMap(HashMap.class.getClassLoader()));
				}

				@Override
				public IAction[] newArray(int size) {
					return new IAction[size];
				}
	};

}
