/*
 * Gson fills these fields; a missing code stays 0 and so reads as success.
 */
package com.letv.smartControl.entity;

/**
 * Envelope of the remote-control cloud's answers (read with Gson): code 0 is success, msg tells
 * why not.
 */
public class ResponseRemote {
	public int code;
	public String msg;
}
