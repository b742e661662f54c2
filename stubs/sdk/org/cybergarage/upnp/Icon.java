// Stand-in for CyberLink for Java's UPnP Icon (org.cybergarage.upnp), which Maven Central does not
// serve: one icon of a UPnP device.
package org.cybergarage.upnp;

public class Icon {
	private final String url;

	public Icon(String url) {
		this.url = url;
	}

	public String getURL() {
		return url;
	}
}
