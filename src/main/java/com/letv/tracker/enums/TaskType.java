/*
 * Maps each task kind to the lowercase string id that getTaskId returns.
 */
package com.letv.tracker.enums;

public enum TaskType {
	/*
	 * Letv：本地磁盘文件
	 * BT：bt任务
	 * FTP：ftp任务
	 * HTTP：http任务
	 * Others：其他任务
	 */
	Letv("letv"),
	BT("bt"),
	FTP("ftp"),
	HTTP("http"),
	Others("others");

	private String id;
	TaskType(String id){
		this.id = id;
	}
	public String getTaskId(){
		return id;
	}
}
