/*
 * Callbacks for one playback run: start, end, or an error code. TtsPlayer.play wraps an instance
 * in an event handler.
 */
package com.synenix.sdk.player;

import com.synenix.sdk.CommonListener;
import com.synenix.sdk.ErrorCode;

public abstract class PlayerProcess extends CommonListener {
	public abstract void onEnd();

	public abstract void onError(ErrorCode error);

	public abstract void onStart();
}
