/*
 * Mutable description of a device's hardware: model, device id and type, plus vendor, version,
 * CPU, storage and battery objects created up front, and growable screen and camera lists. Getters
 * hand out the live nested objects and lists, so callers fill them in place rather than replacing
 * them; only battery also has a setter.
 */
package com.letv.tracker.env;

import com.letv.tracker.msg.bean.Version;

import java.util.ArrayList;
import java.util.List;

public class Hardware {
	/**
	 * Null until setType is called, and in that state both isPhone and isRouter return false.
	 */
	private Type type;
	private String model;
	private String deviceId;
	private List<Screen> screen = new ArrayList<>();
	private List<CameraBean> camera = new ArrayList<>();
	private Vendor vendor = new Vendor();
	private Version version = new Version();
	private Cpu cpu = new Cpu();
	private Storage storage = new Storage();
	private Battery battery = new Battery();

	public static enum Type {
		Phone,
		Router;
	}

	public Vendor getVendor() {
		return this.vendor;
	}

	public String getModel() {
		return this.model;
	}

	public void setModel(String model) {
		this.model = model;
	}

	public void setType(Type type) {
		this.type = type;
	}

	public Version getVersion() {
		return this.version;
	}

	public Cpu getCpu() {
		return this.cpu;
	}

	public Storage getStorage() {
		return this.storage;
	}

	public String getDeviceId() {
		return this.deviceId;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public Battery getBattery() {
		return this.battery;
	}

	public void setBattery(Battery battery) {
		this.battery = battery;
	}

	public boolean isPhone() {
		return this.type == Type.Phone;
	}

	public boolean isRouter() {
		return this.type == Type.Router;
	}

	public void addScreenList(Screen sc) {
		this.screen.add(sc);
	}

	/**
	 * Returns the backing list itself, so changes made through it alter this object's screens.
	 */
	public List<Screen> getScreenList() {
		return this.screen;
	}

	public void addCamera(CameraBean cm) {
		this.camera.add(cm);
	}

	/**
	 * Returns the backing list itself, not a copy.
	 */
	public List<CameraBean> getCameraList() {
		return this.camera;
	}
}
