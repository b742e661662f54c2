/*
 * Keeps one line-based TCP connection to a server: each message is written as its text form plus a
 * line break, and a background thread sends a heartbeat every few seconds and reconnects when a
 * send fails. Connection changes go through one control callback: cancel after a connection opens,
 * start after one closes, stop when the first connect fails. connect, disconnect, reconnect and
 * sendMessage all synchronize on this object, so sends and reconnects never interleave.
 */
package com.synenix.tv.sdk.mobile;

import com.synenix.common.LeleLog;
import com.synenix.common.Utils;
import com.synenix.tv.proguard.SocketMessage;
import com.synenix.tv.proguard.SpeechControl;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.net.UnknownHostException;

public class MobileSocket {
	private static LeleLog logger = LeleLog.getLogger(MobileSocket.class.getSimpleName());

	private int port;
	private String host;
	private Socket socket = null;
	private PrintWriter writer = null;
	private SpeechControl listener = null;
	private KeepAliveThread keepAliveThread = null;

	public class KeepAliveThread extends Thread {
		/**
		 * Cleared by StopSelf; volatile so the loop in run sees the change without locking.
		 */
		private volatile boolean running = true;

		public void StopSelf() {
			this.running = false;
			try {
				// This waits for the field, not the current object, so it must be called before the
				// field is cleared, and never from this thread. Waiting on this socket's monitor
				// lets the heartbeat finish a send or reconnect that needs it.
				synchronized (MobileSocket.this) {
					while (keepAliveThread.isAlive()) {
						MobileSocket.this.wait(100);
					}
				}
			} catch (InterruptedException e) {
			}
		}

		@Override
		public void run() {
			try {
				while (this.running) {

					SocketMessage msg = new SocketMessage();
					msg.setMessage("");
					// heartbeat
					msg.setType(110);
					if (sendMessage(msg)) {
						// After a good heartbeat it waits about 3 seconds (30 × 100 ms), checking
						// the flag at each step so a stop takes effect within about 100 ms.
						for (int i = 0; (i < 30) && (this.running); i++) {
							Utils.SleepCatchException(100);
						}
					} else {
						// A failed send reconnects at once and the loop sends again right away, so
						// a server that stays down is retried back to back.
						reconnect();
					}
				}
			} catch (Exception e) {
				// Any exception ends the heartbeat thread after a warning; only the next connect
				// starts a new one.
				logger.printWarn(e.toString());
			}
		}
	}

	private void closeConnection() {
		// Does nothing when the socket is null or closed; otherwise closes it, reports the
		// disconnect through start, then closes the writer.
		if (isConnected()) {
			try {
				socket.close();
			} catch (IOException e) {
			}
			socket = null;
			if (listener != null) {
				listener.start();
			}
			writer.close();
			writer = null;
		}
	}

	private boolean openConnection() {
		boolean success = true;
		try {
			// Blocks until the connection opens or fails; on failure the socket field is left as
			// it was.
			socket = new Socket(this.host, this.port);
			// Auto-flush is on, so each println goes out immediately.
			writer = new PrintWriter(new BufferedWriter(new OutputStreamWriter(socket.getOutputStream())), true);
		} catch (UnknownHostException e) {
			success = false;
		} catch (IOException e) {
			success = false;
		}
		return success;
	}

	private synchronized void reconnect() {
		closeConnection();
		// Only a successful reopen is reported; a failed one stays silent and the heartbeat loop
		// tries again.
		if (openConnection() && (listener != null)) {
			listener.cancel();
		}
	}

	/**
	 * 断开连接
	 */
	public synchronized void disconnect() {
		if (this.keepAliveThread != null) {
			this.keepAliveThread.StopSelf();
			this.keepAliveThread = null;
		}
		closeConnection();
	}

	public void setListener(SpeechControl listener) {
		this.listener = listener;
	}

	/**
	 * 连接
	 */
	public synchronized void connect(String host, int port) {
		this.host = host;
		this.port = port;
		// Stops any earlier heartbeat and closes the old socket before the new one opens.
		disconnect();
		if (openConnection()) {
			if (listener != null) {
				listener.cancel();
			}
		} else {
			if (listener != null) {
				listener.stop();
			}
		}
		if (keepAliveThread != null) {
			keepAliveThread.StopSelf();
			keepAliveThread = null;
		}
		// The heartbeat starts even when opening failed, so it keeps trying to reconnect in the
		// background.
		keepAliveThread = new KeepAliveThread();
		keepAliveThread.start();
	}

	public boolean isConnected() {
		// Socket.isConnected stays true once a connection was made, so the isClosed check is what
		// detects a local close.
		return (socket != null) && (!socket.isClosed()) && (socket.isConnected());
	}

	public synchronized boolean sendMessage(SocketMessage message) {
		boolean ret = false;
		if (isConnected()) {
			// A socket whose input side is shut down counts as unusable for sending.
			if (socket.isInputShutdown()) {
				return ret;
			}
			try {
				logger.printDebug(message.toString());
				writer.println(message.toString());
				// PrintWriter hides write errors, so checkError, which also flushes, is how a
				// failed send is detected.
				ret = !writer.checkError();
			} catch (Exception e) {
				ret = false;
			}

		} else {
			ret = false;
		}
		return ret;
	}
}
