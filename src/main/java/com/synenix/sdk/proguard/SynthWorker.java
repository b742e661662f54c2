/*
 * Runs cloud synthesis for one text on its own thread, sending at most 100 characters per request
 * until no text remains or it is cancelled. startSynthesis must be called before start, because
 * run reads the stored text. internalCallback caches each audio chunk for takeAudio, trims the
 * consumed characters from text and forwards every event to the caller's callback.
 */
package com.synenix.sdk.proguard;

import com.synenix.common.Utils;
import com.synenix.sdk.ErrorCode;

import java.util.ArrayList;

public class SynthWorker extends Thread {
	private String text = null;
	private SynthCallback callback = null;
	private ArrayList<byte[]> audioChunks = new ArrayList<byte[]>();
	private boolean cancelled = false;
	private boolean finished = false;
	private SpeakerConfig speaker = null;
	private SynthCallback internalCallback = new SynthCallback() {

		@Override
		public void onFinish() {
			if (callback != null) {
				callback.onFinish();
			}
		}

		@Override
		public void onError(ErrorCode error) {
			if (callback != null) {
				callback.onError(error);
			}
			// Setting cancelled makes runSynthesis stop before its next request.
			cancelled = true;
		}

		@Override
		public boolean onAudio(int pos, byte[] audio) {
			//cached audio
			addAudio(audio);
			// pos counts characters consumed from the remaining text: with 250 left and pos 100,
			// the last 150 remain; pos 0 leaves the text unchanged, so the same chunk is requested
			// again.
			if (pos >= text.length()) {
				//synthese finished
				text = "";
			} else {
				text = text.substring(pos);
			}
			boolean res = false;
			//callback
			if (callback != null) {
				res = callback.onAudio(pos, audio);
			}
			return res;
		}
		
	};
	
	private void setFinished(boolean state) {
		finished = state;
	}
	
	private synchronized void addAudio(byte[] audio) {
		if (audio != null && audio.length != 0) {
			audioChunks.add(audio);
		}
	}
	
	private void  runSynthesis() {
		CloudTtsRequest request = null;
		setFinished(false);
		request = new CloudTtsRequest(speaker);
		// The loop advances only through onAudio shortening text; onFinish fires whether it ends
		// by exhausting the text or by cancellation.
		while (text.length() > 0) {
			if (cancelled) {
				request.cancelRequests();
				break;
			}
			//FIXME cut the string probably in the middle of the word
			String toSynText = null;
            if (text.length() < 100) {
                toSynText = text.substring(0);
            }else {
                toSynText = text.substring(0, 100);
            }
            
            request.synthesize(toSynText, internalCallback);
		}
		//finish
		internalCallback.onFinish();
		setFinished(true);
	}
	
	//validates and stores the synthesis parameters
	public ErrorCode startSynthesis(String text, SpeakerConfig speaker, SynthCallback callback) {
		ErrorCode res = ErrorCode.NONE;
		if (Utils.StringIsEmpty(text) || null == callback ) {
			return ErrorCode.PARAM_INVALID;
		}
		this.text = text;
		this.callback = callback;
		this.speaker = speaker;
			
		return res;
	}
	
	public void cancel() {
		audioChunks.clear();
		cancelled = true;
	}
	
	public boolean isFinished() {
		return finished;
	}
	
	/**
	 * Returns everything cached since the last call and empties the cache, so each chunk is handed
	 * out once.
	 */
	public synchronized byte[] takeAudio() {
		byte[] res = null;
		res = Utils.combineByteArrayList(audioChunks);
		audioChunks.clear();
		return res;
	}
	
	@Override
	public void run() {
		cancelled = false;
		audioChunks.clear();
		runSynthesis();
	}
}
