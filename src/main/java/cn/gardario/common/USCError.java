/*
 * Holds a speech-engine error as a public, mutable code and message; toString prints both in
 * brackets for logging.
 */
package cn.gardario.common;

/**
 * Error reported by the speech engines: a numeric code and its message.
 */
public class USCError {
	public int code;
	public String msg;

	public USCError(int code, String msg) {
		this.code = code;
		this.msg = msg;
	}

	@Override
	public String toString() {
		return "USCError[" + code + "," + msg + "]";
	}
}
