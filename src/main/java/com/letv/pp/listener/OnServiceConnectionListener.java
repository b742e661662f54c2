/*
 * Two callbacks for when a service binding is made and lost.
 */
package com.letv.pp.listener;

/**
 * Tells a CdeHelper user when its binding to CdeService is made or lost.
 */
public interface OnServiceConnectionListener {

	void onServiceConnected();

	void onServiceDisconnected();
}
