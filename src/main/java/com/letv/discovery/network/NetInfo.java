package com.letv.discovery.network;

import android.content.Context;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;

/**
 * The Wi-Fi network the phone is on: its gateway and prefix length, from the DHCP lease. Without a
 * gateway the phone's own address stands for it (the scan sweeps outward from it).
 */
public class NetInfo {
	public String gatewayIp = "0.0.0.0";
	public int cidr = 24;

	public NetInfo(Context context) {
		WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
		DhcpInfo dhcp = wm == null ? null : wm.getDhcpInfo();
		int gw = dhcp == null ? 0 : dhcp.gateway;
		if (gw == 0 && wm != null && wm.getConnectionInfo() != null) {
			gw = wm.getConnectionInfo().getIpAddress();
		}
		if (gw != 0) {
			gatewayIp = intToIp(gw);
		}
		int mask = dhcp == null ? 0 : dhcp.netmask;
		if (mask != 0) {
			cidr = Integer.bitCount(mask);
		}
	}

	/** DhcpInfo and WifiInfo hold addresses with the first octet in the low byte. */
	private static String intToIp(int ip) {
		// For example, 0x0101A8C0 becomes 192.168.1.1.
		return (ip & 0xFF) + "." + ((ip >> 8) & 0xFF) + "." + ((ip >> 16) & 0xFF) + "." + ((ip >>> 24) & 0xFF);
	}

	@Override
	public int hashCode() {
		return 31 * gatewayIp.hashCode() + cidr;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof NetInfo && ((NetInfo) o).gatewayIp.equals(gatewayIp) && ((NetInfo) o).cidr == cidr;
	}

	/** "a.b.c.d" as an unsigned number (a is the high byte); 0 for anything else. */
	public static long getUnsignedLongFromIp(String ip) {
		if (ip == null) {
			return 0;
		}
		String[] parts = ip.split("\\.");
		if (parts.length != 4) {
			return 0;
		}
		long value = 0;
		try {
			for (String p : parts) {
				int octet = Integer.parseInt(p);
				if (octet < 0 || octet > 255) {
					return 0;
				}
				value = (value << 8) | octet;
			}
		} catch (NumberFormatException e) {
			return 0;
		}
		return value;
	}

	public static String getIpFromLongUnsigned(long ip) {
		// Inverse of getUnsignedLongFromIp for values up to 0xFFFFFFFF; the masks drop any higher
		// bits.
		return ((ip >> 24) & 0xFF) + "." + ((ip >> 16) & 0xFF) + "." + ((ip >> 8) & 0xFF) + "." + (ip & 0xFF);
	}
}
