/*
 * Turns a viewing intent into an Item when its data URI's scheme starts with "http", which covers
 * both http and https.
 */
package com.letv.discovery.network;

import android.content.Intent;
import android.net.Uri;

public class ItemFactory {

	/** The item an intent opens: its http(s) data URL; null when it opens none. */
	public static Item getItemFromIntent(Intent intent) {
		Uri data = intent.getData();
		if (data == null || data.getScheme() == null || !data.getScheme().startsWith("http")) {
			return null;
		}
		return new Item(data.toString());
	}
}
