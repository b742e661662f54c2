/*
 * A single public field with a 500 ms default, which callers may change at any time.
 */
package com.letv.discovery.network;

/**
 * Pace of the LAN scan: rate is the TCP connect timeout of each probe, in ms (0 would wait
 * forever).
 */
public class RateControl {
	public int rate = 500;
}
