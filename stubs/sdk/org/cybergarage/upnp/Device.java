// Stand-in for CyberLink for Java's UPnP Device (org.cybergarage.upnp), which Maven Central does not
// serve: a found UPnP device with the members this app reads.
package org.cybergarage.upnp;

public class Device {
	private final String friendlyName, deviceType, ssdpAddress;
	private final IconList icons = new IconList();

	public Device(String friendlyName, String deviceType, String ssdpAddress) {
		this.friendlyName = friendlyName;
		this.deviceType = deviceType;
		this.ssdpAddress = ssdpAddress;
	}

	public String getFriendlyName() { return friendlyName; }
	public String getDeviceType() { return deviceType; }
	/** The IPv4 address the device announced itself from over SSDP. */
	public String getSSDPIPv4MulticastAddress() { return ssdpAddress; }
	public IconList getIconList() { return icons; }
	public Icon getIcon(int n) { return icons.get(n); }
}
