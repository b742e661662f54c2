/*
 * Holds the play-setting array delivered by IfacePlaySettingParser, stored as given and possibly
 * null.
 */
package com.letv.remotecontrol.util;

public class IfacePlayingSettingController {
	private IfacePlaySettingItem[] Playsettings;
	public IfacePlaySettingItem[] getPlaysettings() {
		return Playsettings;
	}
	public void setPlaysettings(IfacePlaySettingItem[] mPlaysettings) {
		this.Playsettings=mPlaysettings;
	}
}
