/*
 * For each pending seq SendUtils calls one of these once: onSuccess from successData, onTimeOut
 * from its timer, or onTimeOut at once when there is no socket.
 */
package com.letv.smartControl.dataSend;

/**
 * Outcome of one room message sent through SendUtils: the reply with the same seq came, or the
 * timeout ran out first.
 */
public interface DataSendListener {
	public void onTimeOut(String seq);

	public void onSuccess(String seq);
}
