/*
 * Holds public fields set by whoever finds the host. toString returns the bare address, so an
 * ArrayAdapter shows just the IP.
 */
package com.letv.discovery.network;

/**
 * A LAN host found answering on an SMB port.
 */
public class HostBean {
	public String ipAddress;
	/** The connect timeout the probe used, in ms. */
	public int responseTime;

	@Override
	public String toString() {
		return ipAddress;
	}
}
