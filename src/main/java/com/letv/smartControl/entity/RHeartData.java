/*
 * The caller sets the public fields, then jsonString turns them into one JSON text.
 */
package com.letv.smartControl.entity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Answer to a room member's heartbeat: {"seq","act":"r_heart","room","fromid","toid"}.
 */
public class RHeartData {
	public String seq;
	public String act;
	public String room;
	public String fromid;
	public String toid;

	public String jsonString() {
		JSONObject json = new JSONObject();
		try {
			// org.json's put drops a key whose value is null, so an unset toid is left out of the
			// text.
			json.put("seq", seq);
			json.put("act", act);
			json.put("room", room);
			json.put("fromid", fromid);
			json.put("toid", toid);
			return json.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Reached only after a JSONException; the caller then gets an empty string.
		return "";
	}
}
