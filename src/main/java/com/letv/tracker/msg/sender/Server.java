/*
 * Holds the connection settings and the request/reply exchange shared by all report senders.
 * sendMessage opens a socket to the static host and port and lets the subclass write its frame in
 * doSendMessage. It then reads a single reply byte and closes everything, and a reply of 0 counts
 * as success. Host, port and hardware type are static, so every sender uses the same values.
 * setReportIp or setReportPort takes effect on the next send.
 */
package com.letv.tracker.msg.sender;

import com.letv.tracker.agnes.Agnes;
import com.letv.tracker.agnes.Configuration;
import com.letv.tracker.error.TrackerException;
import com.letv.tracker.error.TrackerServerException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;

abstract class Server {
	
	private static final String CONN_ERROR = "Error occurs when connecting server";
	private static final String CLOSE_FAILED = "Error occurs when closing connection";
	private static final String RESPONSE_FAILED = "Get a failed response code from server, head info is : ";
	
	/**
	 * Server request type
	 */
	protected static enum Type {
		Heartbeat((byte)0x00),
		SEMSError((byte)0x01),
		LogFile((byte)0x02),
		Env((byte)0x03),
		App((byte)0x04),
		Event((byte)0x05),
		Play((byte)0x06),
		MusicPlay((byte)0x07),
		Widget((byte)0x08);
		
		private byte code;
		private Type(int intCode) {
            code = (byte) intCode;
        }
		public byte getCode() {
			return code;
		}
	}
	private static enum Response {
		OK, ERROR;
	}
	
	private static String serverIp = "report.example";
	private static boolean reportIpSet = false;
	private static int serverPort = 80;
	private static byte hardwareType = (byte) 0x01;
	Server() {
		// Zone 1 and 2 pick regional hosts; any other zone keeps the current host. A value set
		// through setReportIp is kept.
		Configuration conf = Agnes.getInstance().getConfig();
		int iloc = conf.getZone();
		if (reportIpSet) {
			return;
		}
		if (iloc == 1) {
			serverIp = "hk.report.example";
		} else if (iloc == 2) {
			serverIp = "us.report.example";
		}		 
	}
	
	protected byte getHardwareType() {
		return hardwareType;
	}
	
	/**
	 * Setting reportIpSet makes later sender constructors leave serverIp alone. Senders already
	 * created read the same static field, so they also use the new host.
	 */
	public static void setReportIp(String ip) {
		serverIp = ip;
		reportIpSet = true;
	}
	
	public static void setReportPort(int port) {
		serverPort = port;
	}
	
	private static Response parseResCode(int resCode) {
		return resCode == 0 ? Response.OK : Response.ERROR;
	}
	
	protected void sendMessage() {
		Socket socket = null;
		OutputStream outs = null;
		InputStream ins = null;
		Response res;
		String head;
		try {
			socket = new Socket(serverIp, serverPort);
			outs = socket.getOutputStream();
			ins = socket.getInputStream();	
			head = doSendMessage(outs);
			byte[] b = new byte[1];
			// read returns -1 when the stream ends with no reply, and that is treated as an error.
			// Otherwise only the first byte is checked.
			if(ins.read(b) < 0) {
				res = Response.ERROR;
			} else {
				res = parseResCode(b[0]);
			}
		} catch (Exception e) {
			throw new TrackerException(CONN_ERROR, e);
		} finally {
			try {
				if(outs != null) {
	            	outs.close();
	            }
	            if(ins != null) {
	            	ins.close();
	            }
	            if(socket != null) {
	            	socket.close();
	            }
			} catch (Exception e) {
				throw new TrackerException(CLOSE_FAILED, e);
			}
		}
		// head is always assigned when this line is reached, because any failure before it throws
		// from the catch block.
		if(res != Response.OK) {
			throw new TrackerServerException(RESPONSE_FAILED + head);
		}
	}	
	
	protected static void writeInt(OutputStream out, int v) throws IOException {
		// Writes v high byte first, so 300 goes out as the bytes 0, 0, 1, 44.
		out.write((v >>> 24) & 0xFF );
		out.write((v >>> 16) & 0xFF );
		out.write((v >>>  8) & 0xFF );
		out.write((v >>>  0) & 0xFF );		
	}
	
	protected abstract String doSendMessage(
			OutputStream outs) throws IOException;
}
