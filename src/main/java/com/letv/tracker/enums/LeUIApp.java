/*
 * Maps each built-in system app to the string id that getId returns, and isExsited checks raw
 * strings against those ids. Each id equals its constant name except Telectr, whose id is
 * "Telecontroller".
 */
package com.letv.tracker.enums;

public enum LeUIApp {
	Desktop("Desktop"),
	Browser("Browser"),
	FileManagement("FileManagement"),
	Message("Message"),
	Phone("Phone"),
	Photo("Photo"),
	LockBar("LockBar"),
	NoticeBar("NoticeBar"),
	ControlCenter("ControlCenter"),
	SystemSetting("SystemSetting"),
	AppManagement("AppManagement"),
	DialPanel("DialPanel"),
	Calendar("Calendar"),
	Notepaper("Notepaper"),
	Calculator("Calculator"),
	Weather("Weather"),
	Map("Map"),
	Clock("Clock"),
	Email("Email"),
	Wallpaper("Wallpaper"),
	Recorder("Recorder"),
	Video("Video"),
	Contacts("Contacts"),
	Telectr("Telecontroller"),
	Music("Music"),
	SIMCardApp("SIMCardApp"),
	Download("Download"),
	Feedback("Feedback"),
	SystemUpgrade("SystemUpgrade"),
	RecordMemo("RecordMemo"),
	Camera("Camera"),
	Calling("Calling"),
	VoiceAssist("VoiceAssist"),
	Sports("Sports"),
	LeStoreMobile("LeStoreMobile"),
	Huangye("Huangye"),
	PackageInstaller("PackageInstaller");
	
	private String id;
	
	private LeUIApp(String id) {
		this.id = id;
	}
	
	public String getId(){
		return id;
	}
	
	/**
	 * Returns true on the first exact, case-sensitive id match, so "Telectr" and "desktop" both
	 * give false while "Telecontroller" gives true.
	 */
	public static boolean isExsited(String id){
		for(LeUIApp la: LeUIApp.values()){
			if(la.getId().equals(id))
				return true;
		}
		return false;
	}
}
