/*
 * Carries a recognition error's code and message in public, mutable fields; toString joins them
 * for logs.
 */
package cn.gardario.common.util;

/**
 * Error handed to recognition listeners: a numeric code and its message.
 */
public class ErrorUtil {
	public int code;
	public String msg;

	public ErrorUtil(int code, String msg) {
		this.code = code;
		this.msg = msg;
	}

	@Override
	public String toString() {
		return "ErrorUtil[" + code + "," + msg + "]";
	}
}
