/*
 * Keeps retry counts for messages that failed to send, with one map per queue id (0, 1, 2) and one
 * map of heartbeat timestamps, all reached through a single lazily created instance. putFailedMsg
 * registers a message with count 1. addFailedMsgCount raises the count after each further failure
 * and drops the message once it reaches MAX_FAILURE. Heartbeats follow the same limit through
 * putFailedHB and canHBResend.
 */
package com.letv.tracker.agnes;

import com.letv.tracker.msg.sbean.Message;
import com.letv.tracker.util.TrackerLog;

import java.util.HashMap;
import java.util.Map;

public final class MyApp {

	private final static String TAG = "AgnesService_MyApp";
	
	private static final int MAX_FAILURE = 3;

	private Map<Message, Integer> highFailedMsg = new HashMap<Message, Integer>();
	private Map<Message, Integer> mediumFailedMsg = new HashMap<Message, Integer>();
	private Map<Message, Integer> lowFailedMsg = new HashMap<Message, Integer>();
	private Map<Long, Integer> failedHB = new HashMap<Long, Integer>();

	/**
	 * Holder idiom: INSTANCE is created the first time getInstance loads this class.
	 */
	static class SingletonHolder {
		private static final MyApp INSTANCE = new MyApp();
	}

	public static MyApp getInstance() {
		return SingletonHolder.INSTANCE;
	}
	
	
	public void putFailedMsg(Message msg, int queueId) {
		switch (queueId) {
		case 0:
			// An existing count is kept, so registering a message again does not reset its
			// retries.
			if (highFailedMsg.get(msg) == null)
				highFailedMsg.put(msg, 1);
			break;
		case 1:
			if (mediumFailedMsg.get(msg) == null)
				mediumFailedMsg.put(msg, 1);
			break;
		case 2:
			if (lowFailedMsg.get(msg) == null)
				lowFailedMsg.put(msg, 1);
			break;
		}
	}
	
	/**
	 * Precondition: msg must already be in that queue's map, since the stored Integer is unboxed.
	 * Registered at 1, two calls give 2 and then 3, and the second call removes it. An unknown
	 * queueId leaves count at -1 and removes nothing.
	 */
	public void addFailedMsgCount(Message msg, int queueId) {
		int count = -1;
		switch (queueId) {
		case 0:
			count = highFailedMsg.get(msg);
			count += 1;
			highFailedMsg.put(msg, count);
			break;
		case 1:
			count = mediumFailedMsg.get(msg);
			count += 1;
			mediumFailedMsg.put(msg, count);
			break;
		case 2:
			count = lowFailedMsg.get(msg);
			count += 1;
			lowFailedMsg.put(msg, count);
			break;
		}
		
		if (count >= MAX_FAILURE) {
			TrackerLog.log(TAG, "", "Remove msg as been sent over 3 times!");
			removeFailedMsg(msg, queueId);
		}
	}
	
	/**
	 * Returns the live map, not a copy; null for any queue id other than 0, 1 or 2.
	 */
	public Map<Message, Integer> getFailedMsgs(int queueId) {
		Map<Message, Integer> failedMsg;
		
		switch (queueId) {
		case 0:
			failedMsg = highFailedMsg;
			break;
		case 1:
			failedMsg = mediumFailedMsg;
			break;
		case 2:
			failedMsg = lowFailedMsg;
			break;
		default:
			failedMsg = null;
		}
		
		return failedMsg;
	}
	
	public void removeFailedMsg(Message msg, int queueId) {
		switch (queueId) {
		case 0:
			highFailedMsg.remove(msg);
			break;
		case 1:
			mediumFailedMsg.remove(msg);
			break;
		case 2:
			lowFailedMsg.remove(msg);
			break;
		}
	}
	
	public void putFailedHB(long time) {
		failedHB.put(time, 1);
	}
	
	/**
	 * Counts this resend attempt. After putFailedHB (count 1), the first call stores 2 and returns
	 * true; the second reaches 3, removes the entry and returns false. An unregistered time starts
	 * from 0, so it gets two true answers before false.
	 */
	public boolean canHBResend(long time) {
		int count = 0;
		if (failedHB.get(time) != null)
			count = failedHB.get(time);
		count += 1;
		if (count >= MAX_FAILURE) {
			TrackerLog.log(TAG, "", "Remove hb as been sent over 3 times!");
			failedHB.remove(time);
			return false;
		}
		else {
			failedHB.put(time, count);
			return true;
		}
	}
	
	public boolean isHBFailedBefore(long time) {
		if (failedHB.get(time) != null)
			return true;
		else
			return false;
	}
}
