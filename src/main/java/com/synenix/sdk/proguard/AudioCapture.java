/*
 * Reads audio from a pluggable AudioSource on a background thread and hands it out in batches.
 * start starts the source and a thread running recordLoop, which appends each read to a shared
 * chunk list; readChunk waits on that list and drains it. The list is touched only inside
 * synchronized methods, and the volatile stopped flag ends both the loop and the wait.
 */
package com.synenix.sdk.proguard;

import com.synenix.common.LeleLog;
import com.synenix.common.Utils;

import java.util.ArrayList;

public class AudioCapture {
	private static LeleLog logger = LeleLog.getLogger(AudioCapture.class.getSimpleName());
	private static AudioCapture instance = null;
	private AudioSource source = null;
	private int bufferSize = 0;
	private volatile boolean stopped = false;
	private ArrayList<byte[]> chunks = new ArrayList<byte[]>();
	AudioRecordParam recordParam = new AudioRecordParam();
	
	private AudioCapture() {
	}
	
	private synchronized int getBufferedLength() {
		return Utils.getByteArrayListLength(chunks);
	}
	
	public static synchronized AudioCapture getInstance() {
		if (instance == null) {
			instance = new AudioCapture();
		}
		return instance;
	}
	
	private synchronized void addChunk(byte[] chunk) {
		chunks.add(chunk);
	}
	
	/**
	 * The source is copied once under the lock, so only the stopped flag ends the loop. Short
	 * reads are copied into a right-sized array, and reads of zero or less are dropped.
	 */
	private void recordLoop() {
		AudioSource src;
		synchronized (this) {
			src = source;
		}
		while (!stopped && src != null) {
			byte[] buffer = new byte[bufferSize];
			int ret = src.read(buffer, 0, buffer.length);
			if (ret == buffer.length) {
				addChunk(buffer);
			} else if (ret > 0) {
				byte[] temp = new byte[ret];
				System.arraycopy(buffer, 0 , temp , 0, ret);
				addChunk(temp);
			}
		}
	}
	
	private synchronized byte[] drainChunks() {
		byte[] ret = Utils.combineByteArrayList(chunks);
		chunks.clear();
		return ret;
	}
	
	/**
	 * On a non-zero start code this returns STATE_FAILED and starts no thread; each success starts
	 * another reader thread. bufferSize is taken after the source starts because AudioRecordSource
	 * sets it there.
	 */
	public synchronized CaptureState start(AudioRecordParam param) {
		if (source == null) {
			source = AudioRecordSource.getInstance();
		}
		stopped = false;
		recordParam = param;
		if (source.start(param) != 0) {
			logger.printError("record start failed");
			return CaptureState.STATE_FAILED;
		}
		
		bufferSize = source.getBufferSize();
		
		new Thread (new Runnable() {
            @Override
            public void run() {
            	recordLoop();
            }
        }).start();
		return CaptureState.NONE;
	}
	
	/**
	 * Clearing source makes the next start fall back to the AudioRecordSource singleton unless
	 * setSource is called again.
	 */
	public synchronized void stop() {
		stopped = true;
		if (source != null) {
			source.stop();
			source = null;
		}
	}
	
	public void setSource(AudioSource src) {
		source = src;
	}
	
	/**
	 * Polls every 100 ms until 3200 bytes are buffered or capture stops, then returns all buffered
	 * bytes, which can be fewer, or none, after stop.
	 */
	public byte[] readChunk() {
		int length = getBufferedLength();
		while (length < 3200 && !stopped) {
			Utils.SleepCatchException(100);
			length = getBufferedLength();
		}
		return drainChunks();
	}
}
