/*
 * Buffers network-level events (roaming, mobile data, connect and disconnect, operator changes)
 * and properties (APN, network model) and drains them into an IApp with the fixed id "Network" on
 * buildMessage. It also owns one VPN, Wifi, Bluetooth, NFC and GPS tracker for its lifetime, and
 * its getters hand out those same instances. Network's own buildMessage does not drain them, so
 * each is built through its own buildMessage, as GPS and NFC show. Each build replaces the pending
 * map and list and returns null when both were empty.
 */
package com.letv.tracker.agnes;

import com.letv.agnes.service.beans.IAction;
import com.letv.agnes.service.beans.IApp;
import com.letv.tracker.enums.Key;
import com.letv.tracker.enums.NetworkModel;
import com.letv.tracker.enums.Operator;
import com.letv.tracker.msg.bean.Action;
import com.letv.tracker.service.Converter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Network {
	
	private static String ID = "Network";

	private Map<String, String> props = new HashMap<String, String>();
	private List<Action> acts = new ArrayList<Action>();

	/**
	 * Created once with this Network; the getters return these instances, so state buffered in
	 * them persists between calls.
	 */
	private VPN vpn = new VPN();
	private Wifi wifi = new Wifi();
	private Bluetooth blue = new Bluetooth();
	private NFC nfc = new NFC();
	private GPS gps = new GPS();
	
	Network() {}
	
	/**
	 * 增加网络属性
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
	 * 增加网络属性
	 * @param propName 属性名称Key
	 * @param propValue 属性值
	 */
	public void addProp(Key propName, String propValue) {
		props.put(propName.getKeyId(), propValue);
	}
	
	/**
	 * Live pending map, replaced after every build; a reference held across a build no longer
	 * feeds messages.
	 */
	public Map<String, String> getProps() {
		return this.props;
	}
	
	/**
	 * 开启移动数据漫游
	 */
	public void onRomaing() {
		Action ac = new Action("onRomaing");
		acts.add(ac);
	}
	
	/**
	 * 关闭移动数据漫游
	 */
	public void offRomaing() {
		Action ac = new Action("offRomaing");
		acts.add(ac);
	}
	
	/**
	 * 开启移动数据
	 */
	public void onMobileData() {
		Action ac = new Action("onMobileData");
		acts.add(ac);
	}
	
	/**
	 * 关闭移动数据
	 */
	public void offMobileData() {
		Action ac = new Action("offMobileData");
		acts.add(ac);
	}
	
	/**
	 * 连接移动数据
	 * @param slot
	 */
	public void connectMobileData(String slot) {
		Action ac = new Action("connMobileData");
		// The slot string goes in the action's description.
		ac.setDes(slot);
		acts.add(ac);
	}
	
	/**
	 * 断开移动数据连接
	 */
	public void disconnectMobileData() {
		Action ac = new Action("disconnMobileData");
		acts.add(ac);
	}
	
	/**
	 * 设置接入点APN
	 * @param apn
	 */
	public void setAPN(String apn) {
		// APN and model are properties, so a later call before the next build overwrites the
		// earlier value. Operator changes are recorded as actions, so each of them is kept.
		props.put("apn", apn);
	}
	

	/**
     * 设置网络模式
     * @param model
     */
	public void setModel(NetworkModel model) {
		// model must be non-null; only its id is stored.
		props.put("netModel", model.getId());

	}
	
	/**
	 * 设置网络运营商
	 * @param op 运营商
	 */
	public void setOperator(Operator op) {
		Action ac = new Action("setOperator");
		// The operator is sent as its id in the action's description.
		ac.setDes(op.getId());
		acts.add(ac);
	}
	
	/**
	 * 当网络断开时调用
	 */
	public void loseService() {
		Action ac = new Action("disconn");
		acts.add(ac);
	}
	
	/**
	 * 当网络连接时调用
	 */
	public void connectService() {
		Action ac = new Action("conn");
		acts.add(ac);
	}
	
	/**
	 * 获取VPN接口
	 * @return VPN接口
	 */
	public VPN getVPN() {
		return this.vpn;
	}
	
	/**
	 * 获取Bluetooth接口
	 * @return Bluetooth接口
	 */
	public Bluetooth getBluetooth() {
		return this.blue;
	}
	
	/**
	 * 获取Wifi接口
	 * @return Wifi接口
	 */
	public Wifi getWifi() {
		return this.wifi;
	}
	
	/**
	 * 获取GPS接口
	 * @return GPS接口
	 */
	public GPS getGPS() {
		return this.gps;
	}
	
	/**
	 * 获取NFC接口
	 * @return NFC接口
	 */
	public NFC getNFC() {
		return this.nfc;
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
