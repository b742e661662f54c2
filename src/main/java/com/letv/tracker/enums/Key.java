/*
 * Lists attribute key names, each with the string id that getKeyId returns. isExsited accepts
 * those ids plus three reserved names that have no constant of their own.
 */
package com.letv.tracker.enums;

public enum Key {
	Url("url"),//影片地址
	Input("input"),
	SearchEngine("searchEngine"),
	From("from"),//来源
	To("to"),//去向
	Description("des"),
	FailType("failType"),
	FileName("fileName"),//文件名称
	FileType("fileType"),//文件类型
	FileSize("fileSize"),//文件大小
	FolderName("folderName"),//文件夹名称
	AppName("appName"),
	PackageName("packageName"),
	Provider("provider"),
	StartTime("starttime"),
	EndTime("endtime"),
	VedioId("vid"),
	GId("gid"),
	Percentage("perc"),
	Show("show"),
	Content("content"),
	Type("type"),
	Method("method"),
	WidgetName("wName"),
	Path("path"),
	ShortcutName("scName"),
	Number("num"),//数量
	Class("class");
	
	private String id;
	/**
	 * Reserved names that only isExsited checks; "res", for example, passes the check even though
	 * no Key constant has that id.
	 */
	private static String[] keeped = new String[]{
		"res",
		"op",
		"source"
	};
	
	private Key(String id){
		this.id = id;
	}
	public String getKeyId(){
		return id;
	}
	public static boolean isExsited(String id){
		for(Key k: Key.values()){
			if(k.getKeyId().equals(id))
				return true;
		}
		for(String s : keeped){
			if(s.equals(id)) {
				return true;
			}
		}
		return false;
	}
}
