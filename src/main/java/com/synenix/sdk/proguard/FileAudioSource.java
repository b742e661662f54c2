/*
 * Feeds audio from the file at the static path instead of the microphone, for use as an
 * AudioCapture source. Reads loop over the file endlessly: a short read reopens it from the start.
 * Each read sleeps in proportion to its requested size, so the file is consumed at a paced rate.
 */
package com.synenix.sdk.proguard;

import android.media.AudioFormat;
import android.media.AudioRecord;

import com.synenix.common.Utils;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class FileAudioSource implements AudioSource {
	/**
	 * Must be set before start or the first read; a missing file leaves the stream null and read
	 * returns 0.
	 */
	static String path = "";
	private static FileAudioSource instance = null;
	
	private FileAudioSource() {
	
	}
	
	public static synchronized FileAudioSource getInstance() {
		if (instance == null) {
			instance = new FileAudioSource();
		}
		return instance;
	}
	
	InputStream stream = null;
	
	private void openStream() {
		if (stream != null) {
			try {
				stream.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			stream = null;
		}
		
		try {
			stream = new FileInputStream(path);
		} catch (FileNotFoundException e) {
			stream = null;
		}
	}
	
	private void closeStream() {
		if (stream != null) {
			try {
				stream.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			stream = null;
		}
	}

	@Override
	public int getBufferSize() {
		// Fixed at 16000 Hz, 16-bit PCM; the AudioRecordParam passed to start is not used.
		return AudioRecord.getMinBufferSize(16000, 1, AudioFormat.ENCODING_PCM_16BIT);
	}

	@Override
	public int start(AudioRecordParam param) {
		closeStream();
		openStream();
		return 0;
	}

	@Override
	public int read(byte[] audioData, int offsetInBytes, int sizeInBytes) {
		try {
			if (stream == null) {
				openStream();
			}
			if (stream != null) {
				// e.g. a 3200-byte request sleeps 3200 / 320 = 10 ms.
				int readlen = stream.read(audioData, offsetInBytes, sizeInBytes);
				// 按读取的字节数休眠，放慢文件读取速度
				Utils.SleepCatchException(sizeInBytes / 320);
				// The short count, which is -1 at end of file, is still returned; AudioCapture
				// drops counts of zero or less.
				if (readlen < sizeInBytes) {
					// 文件读完后从头重新打开
					openStream();
				}
				return readlen;
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return 0;
	}

	@Override
	public void stop() {
		closeStream();
	}
}
