/*
 * One-shot UDP sender. It is built with a socket and destination, given text through setContent,
 * then started to send that text as one datagram.
 */
package com.letv.smartControl.socketThread;

import com.letv.smartControl.tools.LetvLog;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

public class UDPSendThread extends Thread {
	private DatagramSocket m_socket = null;
	private InetAddress m_server = null;
	private int m_port = 0;

	private String m_content;

	public UDPSendThread(DatagramSocket socket, InetAddress server, int port) {
		this.m_server = server;
		this.m_port = port;
		this.m_socket = socket;
	}

	public void setContent(String content) {
		this.m_content = content;
	}

	@Override
	public void run() {
		try {
			// 发送数据
			LetvLog.v("TAG", "send UDP message: " + m_content);
			// A trailing newline is added to the stored content before UTF-8 encoding, so each
			// datagram ends the same way TCP messages do.
			this.m_content = this.m_content + "\n";
			byte[] message = this.m_content.getBytes("UTF-8");
			int messagelength = message.length;
			DatagramPacket packet = new DatagramPacket(message, messagelength,
					m_server, m_port);
			m_socket.send(packet);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
