/*
 * Buffers GPS property changes and start/stop actions until buildMessage drains them into an IApp
 * message tagged with the fixed id "GPS". Properties go into a map, where a later put for the same
 * name replaces the earlier value, while actions append to a list in call order. Each buildMessage
 * swaps in fresh containers, so every property or action is reported once. When both were empty it
 * returns null instead of an empty message.
 */
package com.letv.tracker.agnes;

import com.letv.agnes.service.beans.IAction;
import com.letv.agnes.service.beans.IApp;
import com.letv.tracker.enums.Key;
import com.letv.tracker.msg.bean.Action;
import com.letv.tracker.service.Converter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GPS {
	
	private static String ID = "GPS";

	private Map<String, String> props = new HashMap<String, String>();
	private List<Action> acts = new ArrayList<Action>();

	GPS() {}
	
	/**
	 * 增加GPS属性
	 * @param propName 属性名称
	 * @param propValue 属性值
	 */
	public void addProp(String propName, String propValue) {
		// Names for which Key.isExsited returns true are stored under an "ERR:" prefix, so the
		// value is kept but flagged; the Key overload stores without a prefix.
		if (!Key.isExsited(propName)) {
			props.put(propName, propValue);
		}
		else {
			props.put("ERR:"+propName, propValue);
		}
	}
	
	/**
	 * 增加GPS属性
	 * @param propName 属性名称Key
	 * @param propValue 属性值
	 */
	public void addProp(Key propName, String propValue) {
		props.put(propName.getKeyId(), propValue);
	}
	
	public Map<String, String> getProps() {
		return this.props;
	}
	
	public void setLongitude(String longitude) {
		props.put("longitude", longitude);
	}
	
	public void setLatitude(String latitude) {
		props.put("latitude", latitude);
	}
	
	/**
	 * 开启GPS
	 */
	public void start() {
		Action ac = new Action("start");
		acts.add(ac);
	}
	
	/**
	 * 关闭GPS
	 */
	public void stop() {
		Action ac = new Action("stop");
		acts.add(ac);
	}
	
	public IApp buildMessage() {
		IApp iapp = new IApp();
		boolean anyUpdate = false;
		// Swapping in a new map instead of clearing this one leaves the map handed to the message
		// untouched by later addProp calls.
		if (!props.isEmpty()) {
			Map<String, String> temp = this.props;
			this.props = new HashMap<String, String>();
			iapp.setProps(temp);
			anyUpdate = true;
		}
		if (!acts.isEmpty()) {
			List<Action> temp = this.acts;
			this.acts = new ArrayList<Action>();
			
			List<IAction> iacts = new ArrayList<IAction>();
			for (Action ac : temp) {
				iacts.add(Converter.convertAction(ac));
			}
			
			iapp.setActs(iacts);
			anyUpdate = true;
		}
		
		if (anyUpdate) {
			iapp.setTime(System.currentTimeMillis());
			iapp.setId(ID);
		}
		else {
			iapp = null;
		}
				
		return iapp;
	}
}
