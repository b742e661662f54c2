/*
 * Extends RecognizerBase to route its error and end events to a MixRecognizerListener. When
 * collecting is on, it also gathers recorded audio buffers and hands them over when the fix end is
 * notified.
 */
package cn.gardario.online;

import android.content.Context;

import cn.gardario.asr.RecognizerBase;

import java.util.ArrayList;
import java.util.Map;

public final class OnlineRecognizer extends RecognizerBase {
	private MixRecognizerListener listener;
	private ArrayList audioChunks = new ArrayList();
	private boolean collecting = false;

	public OnlineRecognizer(Context context, String appKey) {
		super(context, appKey);

	}

	@Override
	protected void notifyError(int error) {
		if (listener != null) {
			listener.onFixError(errorHelper.getError(error));
		}
	}

	/**
	 * Stored both in the base and here, since the overrides below call this typed reference.
	 */
	public void setListener(MixRecognizerListener listener) {
		super.setListener(listener);
		this.listener = listener;
	}

	public void setUserData(Map map) {
		engine.setUserData(map);
	}

	public void setCollecting(boolean collection) {
		collecting = collection;
	}

	// 收集录音数据，识别结束后一并回调
	@Override
	protected void onRecordingData(boolean isEndPoint, byte[] audioData,
			int offset, int length) {
		if (collecting) {
			// Adds the array as passed, without applying offset or length.
			audioChunks.add(audioData);
		}
	}

	@Override
	protected void notifyFixEnd() {
		if (collecting) {
			if (listener != null) {
				// Passes the live list, which start empties, rather than a copy.
				listener.onFixResult(audioChunks);
			}
		}
	}

	@Override
	protected void notifyNetError(int error) {
		if (listener != null) {
			listener.onNetError(errorHelper.getError(error));
		}
	}

	@Override
	public Object getOptionValue(int optionCode) {
		return super.getOptionValue(optionCode);
	}

	@Override
	public void start() {
		super.start();
		// Cleared after the base start, so each session's list begins empty.
		audioChunks.clear();
	}

}
