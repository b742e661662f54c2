/*
 * Immutable holder of one URL string, built by ItemFactory from an intent's data.
 */
package com.letv.discovery.network;

/**
 * A media item of a DLNA server: res is the URL it is fetched from.
 */
public class Item {
	private final String res;

	public Item(String res) {
		this.res = res;
	}

	public String getRes() {
		return res;
	}
}
