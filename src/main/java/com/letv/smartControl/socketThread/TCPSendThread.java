/*
 * One-shot sender: set the content, then start the thread to write it as a single line to the
 * given TCP socket.
 */
package com.letv.smartControl.socketThread;

import com.letv.smartControl.tools.LetvLog;

import java.io.OutputStream;
import java.io.PrintWriter;
import java.net.Socket;

public class TCPSendThread extends Thread {
	private Socket m_socket = null;

	private String m_content;

	public TCPSendThread(Socket socket) {
		this.m_socket = socket;
	}

	public void setContent(String content) {
		this.m_content = content;
	}

	@Override
	public void run() {
		try {
			// 发送数据
			LetvLog.v("TAG", "send TCP message : " + m_content);
			OutputStream out = m_socket.getOutputStream();
			PrintWriter output = new PrintWriter(out, true);
			// println appends the line separator, which is the end-of-message marker the TCP
			// reader looks for.
			output.println(this.m_content);
			output.flush();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
