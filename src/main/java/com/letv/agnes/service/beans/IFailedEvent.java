/*
 * Reports a failed operation as a Parcelable: a type string, an InnerID identifier, a message and
 * an int failure type. ISEMSListener's handleFail path writes it with writeToParcel and rebuilds
 * it through CREATOR. The write order (string, parcelable, string, int) must therefore match the
 * read order exactly.
 */
package com.letv.agnes.service.beans;

import android.os.Parcel;
import android.os.Parcelable;

public class IFailedEvent implements Parcelable {
	
    private String type;
    
    private InnerID id;
    
    private String mess;
    
    private int failedType;
    
    public IFailedEvent() { }
    
    public IFailedEvent(String type, InnerID id, String mess, int failedType) {
    	this.type = type;
    	this.id = id;
    	this.mess = mess;
    	this.failedType = failedType;
    }
    
    public void setType(String type) {
    	this.type = type;
    }
    
    public String getType() {
    	return type;
    }
	
    public void setId(InnerID id) {
    	this.id = id;
    }
    
    public InnerID getId() {
    	return id;
    }
	
	public void setFaileType(int ft) {
		failedType = ft;
	}
	
	public int getFailedType() {
		return failedType;
	}
	
	public void setMess(String mess) {
		this.mess = mess;
	}
	
	public String getMess() {
		return mess;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(type);
		// writeParcelable tags the id with its class name, so readParcelable with the InnerID
		// loader can recreate it. A null id reads back as null.
		dest.writeParcelable(id, flags);
		dest.writeString(mess);
		dest.writeInt(failedType);
	}

	public static final Parcelable.Creator<IFailedEvent> CREATOR =
					      new Parcelable.Creator<IFailedEvent>() {
					    	  public IFailedEvent createFromParcel(Parcel source) {
					    		 // Arguments are evaluated left to right, matching the four writes
					    		 // in writeToParcel one for one.
					    		 return new IFailedEvent(source.readString(),
					    				                 source.readParcelable(InnerID.class.getClassLoader()),
					    				                 source.readString(),
					    				                 source.readInt());
					    	  }
					    	  public IFailedEvent[] newArray(int size) {
					    		  return new IFailedEvent[size];
					    	  } 
					    	  
					      };

}
