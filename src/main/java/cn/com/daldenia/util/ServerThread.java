/*
 * Runs a MediaServer on port 8888 that serves files under the process's working directory when
 * this Runnable is executed, and stops it through closeConnections; mediaServer is set only after
 * its constructor returns without an exception.
 */
package cn.com.daldenia.util;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.net.ServerSocket;

public class ServerThread implements Runnable{
	public static final  int port=8888;
	public static final String WEB_ROOT=System.getProperty("user.dir")+File.separator;
	public ServerSocket serverSocket;
	public MediaServer mediaServer;
	public ServerThread(Context context) {
		try {
			serverSocket=new ServerSocket();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	@Override
	public void run() {
		try {
			mediaServer=new MediaServer(8888, new File(WEB_ROOT));
		} catch (IOException e) {
			e.printStackTrace();
			closeConnections();
		}
	}
	
	/**
	 * Does nothing while mediaServer is still null, for example before run has been called.
	 */
	public void closeConnections(){
		if (mediaServer != null) {
			mediaServer.stop();
		}
	}
}
