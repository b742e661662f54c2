// Stand-in for the native BroadVoice32 encoder (libbvfixed) behind
// com.synenix.audio.codec.BroadVoice32FixedPointEncoder: it passes the PCM through unencoded.
package com.synenix.shadows;

import com.synenix.audio.codec.BroadVoice32FixedPointEncoder;
import com.synenix.audio.codec.EncodeParam;
import com.synenix.audio.codec.EncodeResult;
import com.synenix.common.Session;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(BroadVoice32FixedPointEncoder.class)
public class ShadowBroadVoice32FixedPointEncoder {

	@Implementation
	protected static int startJni(EncodeParam param, Session session) {
		// Stores a fixed handle of 1 and creates no encoder state, so stopJni has nothing to free.
		session.setHandle(1);
		return 0;
	}

	@Implementation
	protected static int encodeJni(Session session, byte[] rawdata, EncodeResult result) {
		result.setAudio(rawdata.clone());
		return 0;
	}

	@Implementation
	protected static int stopJni(Session session) {
		return 0;
	}
}
