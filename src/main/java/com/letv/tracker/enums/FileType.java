/*
 * Maps file kinds, mostly named by extension, to the lowercase extension string that getFileId
 * returns, with Others for any kind that is not listed.
 */
package com.letv.tracker.enums;

public enum FileType {
	RMVB("rmvb"),
	MKV("mkv"),
	AVI("avi"),
	MP4("mp4"),
	FLV("flv"),
	WMV("wmv"),
	WAV("wav"),
	AAC("aac"),
	APK("apk"),
	BIN("bin"),
	CLASS("class"),
	CSS("css"),
	CSV("csv"),
	DOC("doc"),
	DOCX("docx"),
	EXE("exe"),
	GIF("gif"),
	HTML("html"),
	HTM("htm"),
	IMG("img"),
	JAR("jar"),
	JAVA("java"),
	JBF("jbf"),
	JIF("jif"),
	JPEG("jpeg"),
	JS("js"),
	JSP("jsp"),
	JTF("jtf"),
	LOG("log"),
	MP3("mp3"),
	MPEG("mpeg"),
	TXT("txt"),
	TZ("tz"),
	RAR("rar"),
	XML("xml"),
	XLS("xls"),
	XLSX("xlsx"),
	ZIP("zip"),
	Others("others");
	/**
	 * Holds the extension without a leading dot, for example "mp4".
	 */
	private String id;
	private FileType(String id){
		this.id =id;
	}
	public String getFileId(){
		return id;
	}
}
