// Stand-in for the microphone of the LeLe voice SDK, which reads com.synenix's FileAudioSource when
// it runs under JUnit: 16 kHz 16-bit mono PCM in real time, faint noise, and, while the run or test
// has given a phrase (system property "heard"), a voiced stretch (a modulated tone) of 1.5 s from
// 0.2 s on, as if the phrase were said. The cloud recogniser stand-in then returns that phrase.
package com.synenix.shadows;

import com.synenix.sdk.proguard.AudioRecordParam;
import com.synenix.sdk.proguard.FileAudioSource;

import java.util.Random;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(FileAudioSource.class)
public class ShadowFileAudioSource {

	private static final int BYTES_PER_MS = 32;
	private static final int SPEECH_FROM_MS = 200, SPEECH_TO_MS = 1700;

	private final Random noise = new Random(1);
	private long position;
	private boolean speaking;

	@Implementation
	protected int start(AudioRecordParam param) {
		position = 0;
		speaking = !System.getProperty("heard", "").isEmpty();
		return 0;
	}

	@Implementation
	protected int read(byte[] audioData, int offsetInBytes, int sizeInBytes) {
		int n = sizeInBytes & ~1;
		for (int i = 0; i < n; i += 2) {
			long sample = (position + i) / 2;
			long ms = (position + i) / BYTES_PER_MS;
			int s = noise.nextInt(61) - 30;
			if (speaking && ms >= SPEECH_FROM_MS && ms < SPEECH_TO_MS) {
				s += (int) (9000 * Math.sin(2 * Math.PI * 220 * sample / 16000.0)
						* (0.6 + 0.4 * Math.sin(2 * Math.PI * 4 * ms / 1000.0)));
			}
			audioData[offsetInBytes + i] = (byte) s;
			audioData[offsetInBytes + i + 1] = (byte) (s >> 8);
		}
		position += n;
		try {
			Thread.sleep(n / BYTES_PER_MS);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
		return n;
	}

	@Implementation
	protected void stop() {
	}
}
