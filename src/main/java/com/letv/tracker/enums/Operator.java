/*
 * Maps each mobile carrier to the short lowercase code that getId returns.
 */
package com.letv.tracker.enums;

public enum Operator {

	CMCC("cmcc"),
	ChinaUnicom("cu"),
	ChinaTelecom("ct"),
	Other("other");
	
	private String id;
	private Operator(String id){
		this.id = id;
	}
	public String getId(){
		return this.id;
	}
}
