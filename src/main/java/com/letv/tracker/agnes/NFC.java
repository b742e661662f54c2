/*
 * Buffers NFC properties and actions (start, stop, payment start and stop, and share with its
 * content as the description) until buildMessage drains them into an IApp tagged with the fixed id
 * "NFC". A property replaces an earlier value of the same name, and actions keep their call order.
 * Each build swaps in fresh containers so nothing is reported twice, and it returns null when
 * nothing was pending.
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

public class NFC {
	
	private static String ID = "NFC";

	private Map<String, String> props = new HashMap<String, String>();
	private List<Action> acts = new ArrayList<Action>();

	NFC() {}
	
	/**
	 * 增加NFC属性
	 * @param propName 属性名称
	 * @param propValue 属性值
	 */
	public void addProp(String propName, String propValue) {
		// Names for which Key.isExsited returns true are stored under an "ERR:" prefix, so the
		// value is kept but flagged.
		if (!Key.isExsited(propName)) {
			props.put(propName, propValue);
		}
		else {
			props.put("ERR:"+propName, propValue);
		}
	}
	
	/**
	 * 增加NFC属性
	 * @param propName 属性名称Key
	 * @param propValue 属性值
	 */
	public void addProp(Key propName, String propValue) {
		props.put(propName.getKeyId(), propValue);
	}
	
	/**
	 * Returns the live pending map, so changes made through it are sent by the next build; the map
	 * is replaced after each build.
	 */
	public Map<String, String> getProps() {
		return this.props;
	}
	
	public void share(String content) {
		Action ac = new Action("share");
		// The shared content travels as the action's description, not as a property.
		ac.setDes(content);
		acts.add(ac);
	}
	
	/**
	 * 开启NFC
	 */
	public void start() {
		Action ac = new Action("start");
		acts.add(ac);
	}
	
	/**
	 * 关闭NFC
	 */
	public void stop() {
		Action ac = new Action("stop");
		acts.add(ac);
	}
	
	/**
	 * 开始NFC支付
	 */
	public void startPay() {
		Action ac = new Action("startPay");
		acts.add(ac);
	} 
	
	/**
	 * 结束NFC支付
	 */
	public void stopPay() {
		Action ac = new Action("stopPay");
		acts.add(ac);
	}
	
	public IApp buildMessage() {
		IApp iapp = new IApp();
		boolean anyUpdate = false;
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
