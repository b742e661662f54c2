package com.letv.tracker.agnes;

import com.letv.agnes.service.beans.IAction;
import com.letv.agnes.service.beans.IApp;
import com.letv.tracker.enums.Key;
import com.letv.tracker.enums.VPNType;
import com.letv.tracker.msg.bean.Action;
import com.letv.tracker.service.Converter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Collects VPN properties and start/stop actions, and packs them into an IApp with the id "VPN".
 */
public class VPN {

	private static String ID = "VPN";

	private Map<String, String> props = new HashMap<String, String>();

	private List<Action> acts = new ArrayList<Action>();

	VPN() {

	}

	/**
	 * 
	 * Add a property of this VPN item. A name that is already a pre-defined
	 * key is stored with a prefix(ERR:), any other name is kept as it is.
	 * 
	 * @param propName
	 *            customized property name
	 * @param propValue
	 *            the value of this property
	 */
	public void addProp(String propName, String propValue) {
		if (!Key.isExsited(propName)) {
			props.put(propName, propValue);
		} else {
			// The prefix keeps a free-form name from overwriting a value set through a predefined
			// Key.
			props.put("ERR:" + propName, propValue);
		}
	}

	/**
	 * 
	 * Add a property of this VPN item, this method only accept the pre-defined
	 * id.
	 * 
	 * @param propName
	 *            predefined property name
	 * @param propValue
	 *            the value of this property
	 */
	public void addProp(Key propName, String propValue) {
		props.put(propName.getKeyId(), propValue);
	}

	public Map<String, String> getProps() {
		return props;
	}

	public void setType(VPNType type) {
		// Stored under the plain key "type", so a later addProp("type", ...) replaces it unless
		// "type" is a predefined Key.
		props.put("type", type.getId());
	}
	
	public void setServer(String server) {
		props.put("server", server);
	}

	public void start() {
		Action ac = new Action("start");
		acts.add(ac);
	}

	public void stop() {
		Action ac = new Action("stop");
		acts.add(ac);
	}

	/**
	 * Hands over the pending props and actions and then starts fresh collections. Each item is
	 * sent at most once, and this returns null when nothing was added since the last build.
	 */
	public IApp buildMessage() {
		IApp iapp = new IApp();
		boolean anyUpdate = false;

		if (!props.isEmpty()) {
			// The old map goes to the message and a new one replaces it, so later addProp calls do
			// not change a message already built.
			Map<String, String> temp = props;
			props = new HashMap<String, String>();
			iapp.setProps(temp);
			anyUpdate = true;
		}

		if (!acts.isEmpty()) {
			List<Action> temp = acts;
			acts = new ArrayList<Action>();
			List<IAction> iacts = new ArrayList<IAction>();
			// Actions are converted in the order they were recorded.
			for (Action ac : temp) {
				iacts.add(Converter.convertAction(ac));
			}

			iapp.setActs(iacts);
			anyUpdate = true;
		}

		if (anyUpdate) {
			iapp.setTime(System.currentTimeMillis());
			iapp.setId(ID);
		} else {
			iapp = null;
		}
		return iapp;
	}

}
