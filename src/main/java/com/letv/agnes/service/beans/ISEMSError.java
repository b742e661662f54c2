/*
 * Bundles an error report into a Parcelable: time, id, int type, a proc string, a description, the
 * u-prefixed type, source, frequency, description, contact and mail fields, and a property map.
 * All twelve fields flow through one all-arguments constructor. CREATOR.createFromParcel calls
 * that constructor with reads in the exact order writeToParcel wrote them. The default constructor
 * plus setters is the other way to fill an instance, and fields left unset serialize as 0 or null.
 */
package com.letv.agnes.service.beans;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

public class ISEMSError implements Parcelable {
	
	private long time;
	
	private String id;
	
	private int type;
	
	private String proc; 
	
	private String des;
	
	private int uType;
	
	private int uSource;
	
	private int uFreq;
	
	private String uDes;
	
	private String uContact;
	
	private String uMail;
	
	/**
	 * Keys and values must be types Parcel.writeMap supports, otherwise writeToParcel throws while
	 * serializing.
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
	
	public ISEMSError() {}
    
    public ISEMSError(long time, String id, int type, String proc, String des, int uType, int uSource, int uFreq, 
    		          String uDes, String uContact, String uMail, Map props) {
    	   this.time = time;
    	   this.id = id;
    	   this.type = type;
    	   this.proc = proc;
    	   this.des = des;
    	   this.uType = uType;
    	   this.uSource = uSource;
    	   this.uFreq = uFreq;
    	   this.uDes = uDes;
    	   this.uContact = uContact;
    	   this.uMail = uMail;
    	   this.props = props;
    }
	
	public void setTime(long time) {
		this.time = time;
	}
	
	public long getTime() {
		return time;
	}
	
	public void setId(String id) {
		this.id = id;
	}
	
	public String getId(){
		return id;
	}
	
	public void setType(int type) {
		this.type = type;
	}
	
	public int getType(){
		return type;
	}
	
	public void setProc(String proc) {
		this.proc = proc;
	}
	
	public String getProc() {
		return proc;
	}
	
	public void setDes(String des) {
		this.des = des;
	}
	
	public String getDes() {
		return des;
	}
	
	public void setUDes(String des) {
		this.uDes = des;
	}
	
	public String getUDes() {
		return uDes;
	}
	
	public void setUType(int uType) {
		this.uType = uType;
	}
	
	public int getUType() {
		return uType;
	}
	
	public void setUSource(int source) {
		this.uSource = source;
	}
	
	public int getUSource() {
		return uSource;
	}
	
	public void setUFreq(int uFreq) {
		this.uFreq = uFreq;
	}
	
	public int getUFreq(){
		return uFreq;
	}
	
	public void setUContact(String contact) {
		this.uContact = contact;
	}
	
	public String getUContact() {
		return uContact;
	}
	
	public void setUMail(String uMail) {
		this.uMail = uMail;
	}
	
	public String getUMail() {
		return uMail;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeLong(time);
		dest.writeString(id);
		dest.writeInt(type);
		dest.writeString(proc);
		dest.writeString(des);
		dest.writeInt(uType);
		dest.writeInt(uSource);
		dest.writeInt(uFreq);
		dest.writeString(uDes);
		dest.writeString(uContact);
		dest.writeString(uMail);
		dest.writeMap(props);
	}

	public static final Parcelable.Creator<ISEMSError> CREATOR = 
			new Parcelable.Creator<ISEMSError>() {
				@Override
				public ISEMSError createFromParcel(Parcel source) {
					// Four ints sit between strings here: type after id, and uType, uSource, uFreq
					// after des. Shifting any read by one position pulls a string's length prefix
					// in as an int and misaligns every later field.
					return new ISEMSError(source.readLong(),
							        source.readString(),
							        source.readInt(),
							        source.readString(),
							        source.readString(),
							        source.readInt(),
							        source.readInt(),
							        source.readInt(),
							        source.readString(),
							        source.readString(),
							        source.readString(),
							        source.readHashMap(HashMap.class.getClassLoader()));
				}

				@Override
				public ISEMSError[] newArray(int size) {
					return new ISEMSError[size];
				}
	 };

}
