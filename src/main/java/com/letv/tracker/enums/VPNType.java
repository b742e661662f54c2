/*
 * Maps each VPN protocol to the lowercase string id that getId returns, with Other for the rest.
 */
package com.letv.tracker.enums;

public enum VPNType {
	PPTP("pptp"),
	L2TP("l2tp"),
	IpSec("ipsec"),
	SSLVPN("sslvpn"),
	Other("other");
	
	private String id;
	
	private VPNType(String id){
		this.id = id;
	}
	
	public String getId(){
		return this.id;
	}
}
