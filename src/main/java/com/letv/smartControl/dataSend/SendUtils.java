/*
 * Each tracked seq sits in pending with its own timer task; successData and that task race to
 * remove the entry, and only the one that removes it reports, so an entry ends in onSuccess or
 * onTimeOut, never both. Each send runs on a new thread, while replies come through the receive
 * thread that startListenerThread starts.
 */
package com.letv.smartControl.dataSend;

import com.letv.smartControl.socketThread.TCPSendThread;
import com.letv.smartControl.socketThread.UDPReceiveThread;
import com.letv.smartControl.socketThread.UDPSendThread;
import com.letv.smartControl.tools.Engine;
import com.letv.smartControl.tools.LetvLog;

import java.net.InetAddress;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Sends room messages over the Engine's TCP and UDP sockets and keeps each one pending by its seq
 * until successData(seq) (a reply with that seq) or its timeout, then tells its listener.
 */
public class SendUtils {
	private static final String TAG = "SendUtils";
	private static SendUtils instance;
	/**
	 * Concurrent because successData and the timer thread remove entries from different threads;
	 * the atomic remove decides which one reports.
	 */
	private final Map<String, Pending> pending = new ConcurrentHashMap<String, Pending>();
	/**
	 * A daemon thread, so pending timeouts never keep the process alive.
	 */
	private final Timer timer = new Timer("SendUtils", true);

	private static class Pending {
		final DataSendListener listener;
		final TimerTask timeout;

		Pending(DataSendListener listener, TimerTask timeout) {
			this.listener = listener;
			this.timeout = timeout;
		}
	}

	private UDPReceiveThread listenerThread;

	private SendUtils() {
	}

	/** Starts, once, the thread that takes replies on the Engine's UDP socket and settles their seq. */
	public synchronized void startListenerThread() {
		// Also starts a new receiver if the earlier one has died.
		if (listenerThread == null || !listenerThread.isAlive()) {
			listenerThread = new UDPReceiveThread();
			listenerThread.start();
		}
	}

	public static synchronized SendUtils getInstance() {
		if (instance == null) {
			instance = new SendUtils();
		}
		return instance;
	}

	public void sendTCPData(String seq, String json, int timeout, DataSendListener listener) {
		// With no socket the listener hears onTimeOut at once, on the caller's thread, and nothing
		// is tracked.
		if (Engine.getInstance().getTCPsocket() == null) {
			LetvLog.e(TAG, "no TCP socket, drop " + seq);
			if (listener != null) {
				listener.onTimeOut(seq);
			}
			return;
		}
		// Registered before the send thread starts, so a reply that comes back quickly already
		// finds its entry.
		watch(seq, timeout, listener);
		TCPSendThread sendThread = new TCPSendThread(Engine.getInstance().getTCPsocket());
		sendThread.setContent(json);
		sendThread.start();
	}

	public void sendUDPData(String seq, String json, InetAddress host, int port, int timeout,
			DataSendListener listener) {
		if (Engine.getInstance().getUDPsocket() == null) {
			LetvLog.e(TAG, "no UDP socket, drop " + seq);
			if (listener != null) {
				listener.onTimeOut(seq);
			}
			return;
		}
		watch(seq, timeout, listener);
		UDPSendThread sendThread = new UDPSendThread(Engine.getInstance().getUDPsocket(), host, port);
		sendThread.setContent(json);
		sendThread.start();
	}

	/**
	 * A reply with this seq came: the send counts as done.
	 */
	public void successData(String seq) {
		Pending p = seq == null ? null : pending.remove(seq);
		if (p != null) {
			p.timeout.cancel();
			if (p.listener != null) {
				p.listener.onSuccess(seq);
			}
		}
	}

	private void watch(final String seq, int timeout, DataSendListener listener) {
		// A null seq is still sent but never tracked, so its listener gets no callback.
		if (seq == null) {
			return;
		}
		TimerTask task = new TimerTask() {
			@Override
			public void run() {
				Pending p = pending.remove(seq);
				if (p != null && p.listener != null) {
					p.listener.onTimeOut(seq);
				}
			}
		};
		pending.put(seq, new Pending(listener, task));
		// Timer.schedule rejects a negative delay; a timeout of 0 or -5 becomes 1 ms, so the entry
		// times out almost at once.
		timer.schedule(task, Math.max(timeout, 1));
	}
}
