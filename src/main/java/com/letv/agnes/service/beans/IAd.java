/*
 * Carries an ad's id, an int length and a property map as a Parcelable. The fields are written as
 * string, int, map, and CREATOR reads them back in that same order.
 */
package com.letv.agnes.service.beans;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

public class IAd implements Parcelable {

	private String id;
	
	private int len;
	/**
	 * Values must be Parcel-writable types, and readHashMap always rebuilds a HashMap, whatever
	 * Map type was set.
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
    
    public IAd() {}
    
    public IAd(String id, int len, Map props) {
    	this.id = id;
    	this.len = len;
    	this.props = props;
    }
    
	public void setId(String id) {
		this.id = id;
	}
	
	public String getId() {
		return id;
	}
	
	public void setLength(int len) {
		this.len = len;
	}
	
	public int getLength() {
		return len;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(id);
		dest.writeInt(len);
		dest.writeMap(props);
	}

	public static final Parcelable.Creator<IAd> CREATOR = 
			new Parcelable.Creator<IAd>() {
				@Override
				public IAd createFromParcel(Parcel source) {
					// Reads follow the write order string, int, map. A null map written by
					// writeToParcel comes back as null from readHashMap.
					return new IAd(source.readString(),
							                 source.readInt(),
							                 source.readHashMap(HashMap.class.getClassLoader()));
				}

				@Override
				public IAd[] newArray(int size) {
					return new IAd[size];
				}
	};

}
