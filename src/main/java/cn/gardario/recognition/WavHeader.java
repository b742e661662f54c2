/*
 * Serializes the header fields in RIFF order into a byte array; callers fill every field, and the
 * class computes none of them. For 16-bit mono PCM at 16000 Hz, byteRate would be 16000 × 1 × 2 =
 * 32000 and blockAlign 2.
 */
package cn.gardario.recognition;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * The 44-byte RIFF/WAVE header of a PCM recording; numbers are written little-endian.
 */
public class WavHeader {
	public int chunkSize;
	public int fmtSize;
	public short audioFormat;
	public short channels;
	public int sampleRate;
	public int byteRate;
	public short blockAlign;
	public short bitsPerSample;
	public int dataSize;

	public byte[] toBytes() throws IOException {
		// 44 is the exact total: four 4-byte tags, five ints and four shorts, 16 + 20 + 8.
		ByteArrayOutputStream out = new ByteArrayOutputStream(44);
		out.write("RIFF".getBytes("US-ASCII"));
		writeInt(out, chunkSize);
		out.write("WAVE".getBytes("US-ASCII"));
		out.write("fmt ".getBytes("US-ASCII"));
		writeInt(out, fmtSize);
		writeShort(out, audioFormat);
		writeShort(out, channels);
		writeInt(out, sampleRate);
		writeInt(out, byteRate);
		writeShort(out, blockAlign);
		writeShort(out, bitsPerSample);
		out.write("data".getBytes("US-ASCII"));
		writeInt(out, dataSize);
		return out.toByteArray();
	}

	private static void writeInt(ByteArrayOutputStream out, int value) {
		// write(int) keeps only the low 8 bits, so each shift emits the next byte, lowest first;
		// 32000 (0x7D00) becomes 00 7D 00 00.
		out.write(value);
		out.write(value >> 8);
		out.write(value >> 16);
		out.write(value >> 24);
	}

	private static void writeShort(ByteArrayOutputStream out, short value) {
		// The same low-byte-first rule holds for two bytes; the sign bits that >> carries in from
		// a negative short are dropped by write.
		out.write(value);
		out.write(value >> 8);
	}
}
