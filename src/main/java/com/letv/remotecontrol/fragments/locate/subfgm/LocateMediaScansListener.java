/*
 * Declares one callback, onAudioScansComp, for implementers in this package.
 */
package com.letv.remotecontrol.fragments.locate.subfgm;

interface LocateMediaScansListener {

	void onAudioScansComp();
}
