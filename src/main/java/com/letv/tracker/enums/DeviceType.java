/*
 * Maps each device kind to the lowercase string id that getDeviceId returns.
 */
package com.letv.tracker.enums;

public enum DeviceType {
	PC("pc"),
	Mac("mac"),
	Phone("phone"),
	Pad("pad"),
	TV("tv"),
	CDN("cdn"),
	Others("others");
	private String id;

	private DeviceType(String id) {
		this.id = id;
	}
	
	public String getDeviceId(){
		return this.id;
	}
}
