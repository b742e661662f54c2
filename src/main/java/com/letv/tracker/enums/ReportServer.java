/*
 * Holds the host and port for each report server environment, read through getIp and getPort.
 * getIp may return a host name rather than a numeric address, as PROD does.
 */
package com.letv.tracker.enums;

public enum ReportServer {
	PROD("report.tracker.example", 80),
	DEV("10.150.144.32", 9999),
	TEST("10.58.28.194", 9999);
	
	private String serverIp;
	private int serverPort;
	private ReportServer(String serverIp, int port){
		this.serverIp = serverIp;
		this.serverPort = port;
	}
	
	public String getIp(){
		return serverIp;
	}
	
	public int getPort(){
		return serverPort;
	}
}
