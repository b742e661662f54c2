/*
 * Describes an app record (time, id, user id, store, a nested IVersion, a property map and a list
 * of acts) and transfers it across processes as a Parcelable. writeToParcel emits the seven fields
 * in constructor order, and CREATOR reads them back in that same order. The version goes through
 * writeParcelable, so its class name travels with it. The map and list are written element by
 * element through the Parcel value encoding, so their contents must be Parcel-writable.
 */
package com.letv.agnes.service.beans;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IApp implements Parcelable {
     
     private long time;
     
     private String id;
     
     private String userid;
     
     private String store;
     
     private IVersion version;
     
     private Map props;
     
     /**
      * Raw list whose elements must be types Parcel.writeList supports; it is rebuilt as an
      * ArrayList on the reading side.
      */
     private List acts;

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

	/**
	 * @return the acts
	 */
	public List getActs() {
		return acts;
	}

	/**
	 * @param acts the acts to set
	 */
	public void setActs(List acts) {
		this.acts = acts;
	}
	   
	    public IApp() {}
	    
	   public IApp(long time, 
			   	   String id, 
			   	   String userid, 
			   	   String store, 
			   	   IVersion version, 
			   	   Map props, 
			   	   List acts) {
		   this.time = time;
		   this.id = id;
		   this.userid = userid;
		   this.store = store;
		   this.version = version;
		   this.props = props;
		   this.acts = acts;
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
	
	public void setUserid(String userid) {
		this.userid = userid;
	}
	
	public String getUserid() {
		return userid;
	}
	
	public void setStore(String store) {
		this.store = store;
	}
	
	public String getStore() {
		return store;
	}
	
	public void setVersion(IVersion version) {
		this.version = version;
	}
	
	public IVersion getVersion() {
		return version;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeLong(time);
		dest.writeString(id);
		dest.writeString(userid);
		dest.writeString(store);
		// A null version is allowed here and reads back as null from readParcelable.
		dest.writeParcelable(version, flags);
		dest.writeMap(props);
		dest.writeList(acts);
	}

	public static final Parcelable.Creator<IApp> CREATOR =
			       new Parcelable.Creator<IApp>() {
			    	   @Override
			    	   public IApp createFromParcel(Parcel source) {
			    		   return new IApp (
			    			  source.readLong(),
			    			  source.readString(),
			    			  source.readString(),
			    			  source.readString(),
			    			  source.readParcelable(IVersion.class.getClassLoader()),
			    			  source.readHashMap(HashMap.class.getClassLoader()),
			    			  source.readArrayList(IAction.class.getClassLoader())
			    		   );
			    	   }
			    	   @Override
			    	   public IApp[] newArray(int size) {
			    		   return new IApp[size];
			    	   }
			    };

}
