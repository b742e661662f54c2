/*
 * Holds the number, code and description of one error answer. Inside this package the simple name
 * Error means this class, not java.lang.Error.
 */
package com.letv.remotecontrol.util.FLVCD;

/**
 * An error answer of the parse service: its number, code and text.
 */
public class Error {
	private int mError;
	private String mCode;
	private String mDescription;

	public void setError(int error) {
		this.mError = error;
	}

	public void setCode(String code) {
		this.mCode = code;
	}

	public String getDescription() {
		return mDescription;
	}

	public void setDescription(String description) {
		this.mDescription = description;
	}
}
