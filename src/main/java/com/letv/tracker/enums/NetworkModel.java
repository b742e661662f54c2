/*
 * Maps each network connection type to the lowercase string id that getId returns.
 */
package com.letv.tracker.enums;

public enum NetworkModel {
	
	_2G("2g"),
	_3G("3g"),
	_4G("4g"),
	Lte("lte"),
	Auto("auto"),
	Wifi("wifi"),
	Wired("wired");
	
	private String id;
	
	private NetworkModel(String id){
		this.id = id;
	}
	
	public String getId(){
		return this.id;
	}
}
