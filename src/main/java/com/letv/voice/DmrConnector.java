/*
 * Wraps one Yzsclient for an activity and forwards each call to exactly one client method, keeping
 * no state of its own, so the order and threading rules are those of Yzsclient. The listener given
 * to setRecognitionCallback is passed straight to the client, which reports recognition through
 * it.
 */
package com.letv.voice;

import android.app.Activity;

import com.letv.gardario.Yzsclient;

/**
 * The voice connector of the old screens: a thin wrapper over Yzsclient, the voice link to the
 * TV (TCP 9999 of the TV's address).
 */
public class DmrConnector {
	private final Yzsclient client;

	/**
	 * The client is made once, with the activity and the first address; setRemoteIp later changes
	 * the address on that same client.
	 */
	public DmrConnector(Activity activity, String ip) {
		client = new Yzsclient(activity, ip);
	}

	public void init() {
		client.onCreat();
	}

	/** Connects to the TV, when an address is set. */
	public void start() {
		client.onStart();
	}

	public void stop() {
		client.onStop();
	}

	/** Drops the talk in progress. */
	public void pause() {
		client.abort();
	}

	public void release() {
		client.onDestory();
	}

	public void setRemoteIp(String ip) {
		client.setmCurrentIp(ip);
	}

	public void setRecognitionCallback(Yzsclient.YzsListener callback) {
		client.setListener(callback);
	}

	public void talk() {
		client.talk();
	}

	public void stopTalk() {
		client.stopTalk();
	}
}
