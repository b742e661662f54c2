/*
 * Two callbacks: one for a report that failed, one for a report that succeeded.
 */
package com.letv.tracker.listener;

/**
 * Receives the results of error and log reports (see Configuration.addSEMSListener).
 */
public interface TrackerListener {
	void onFailed(FailedEvent fe);

	void onSucceed(SuccessEvent se);
}
