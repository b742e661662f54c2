/*
 * Builds the list of renderers offered for selection by matching two native device lists. The
 * constructor first parses a JSON list of media renderers into the parallel uuid and deviceVolume
 * arrays. It then reads a JSON list of UPnP devices and passes each device's UDN to
 * getDmrDeviceFromUdn, which normalizes both sides and adds a DlnaDeviceInfo to dmr on the first
 * case-insensitive match. getView renders dmr with single, top, middle or bottom row layouts.
 */
package com.letv.smartControl.dlna;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.com.daldenia.music.MediaFileActivity;

import com.letv.smartControl.R;
import com.letv.smartControl.entity.DlnaDeviceInfo;
import com.letv.smartControl.tools.LetvLog;
import com.letv.smartControl.ui.UpnpSearchActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UpnpDeviceListAdapter extends BaseAdapter {

	private LayoutInflater flater;
	/**
	 * Holds only DlnaDeviceInfo objects, one per UPnP device that matched a renderer uuid.
	 */
	private List dmr;
	private String[] mStrArray;
	/**
	 * Filled by parse; uuid[i] and deviceVolume[i] describe the same renderer.
	 */
	private String[] uuid = null;
	private String[] deviceVolume = null;

	public UpnpDeviceListAdapter(Context context) {
		flater = LayoutInflater.from(context);

		if (dmr != null) {
			dmr.clear();
			dmr = null;
		}

		dmr = new ArrayList();

		//get device list
		String jsonSt = MediaFileActivity.dlnaMrcp.nativedlnaMrcpgetMrList();
		
		
		if(jsonSt != null){
			Log.i("dmr_json", "dmr json:"+jsonSt);
		    parse(jsonSt);
		}else{
			Log.i("dmr_json", "dmr json is null");
		}

		String upnpDevices = UpnpSearchActivity.TvCtrlPointGetDeviceList();

		if(upnpDevices != null){
            Log.i("dmr_json", "upnp json:"+upnpDevices);
		}else{
			Log.i("dmr_json", "upnp json is null");
		}
		try {
			// A null list goes to the catch, leaving dmr empty or as filled so far.
			if (upnpDevices == null) {
				throw new JSONException("upnp json is null");
			}
			JSONObject develist = new JSONObject(upnpDevices);

			int len = develist.getInt("device_count");
			LetvLog.d("UpnpSearchActivity", "upnp device device_cont" + len);
			if (len > 0) {
				JSONArray devicesArray = develist.getJSONArray("devices");
				mStrArray = new String[devicesArray.length()];
				for (int i = 0; i < mStrArray.length; i++) {
					// Entries that are not JSON objects come back null and are skipped.
					JSONObject device = devicesArray.optJSONObject(i);

					if (device != null) {
						// A missing key throws, which ends processing of the remaining devices;
						// matches already added stay in dmr.
						String name = device.getString("device_udn");
						String person_name = device.getString("device_name");
						if (person_name != null) {
							LetvLog.d("UpnpSearchActivity", "upnp device device_name:" + person_name);
						}
						mStrArray[i] = person_name + name;

						if (name != null) {
							Log.i("dmr_device", "upnp device udn:" + name);
							getDmrDeviceFromUdn(name, mStrArray[i], person_name);
						}
					}
				}
			}
		} catch (JSONException e) {

		}
	}

		/**
		 * Normalizes the UPnP UDN: if its last 12 characters contain ":" and it has at least 17
		 * characters, it becomes "uuid:" plus its last 17 characters without colons
		 * ("…00:11:22:33:44:55" gives "uuid:001122334455"). Otherwise it is kept as is. Each
		 * renderer uuid is reduced the same way and compared ignoring case.
		 */
		private void getDmrDeviceFromUdn(String udn1, String udn, String person_name){
			
			String udn2 = null;
			
			if (udn1.length() >= 12){
	        	String buf1 = udn1.substring(udn1.length() - 12, udn1.length());
	        	int index1 = 0;
	        	if ( buf1 != null )
	        	{
	        		index1 = buf1.indexOf(":");	
	        	}
	        	if (index1 != -1){
	        		udn2 = udn1;
	        		Log.i("dmr_device", "udn1:"+udn2);
	        		if (udn2.length() >= 17){
	        			Log.i("dmr_device", "udn2:"+udn2);
	        			String buf2 = udn2.substring(udn2.length() - 17, udn2.length());
	        			String buf3;
	        			if ( buf2 != null ){
	        				buf3 = buf2.replace(":", "");
	        				if ( buf3 != null ){
	        					udn2 = "uuid:" + buf3;
	        					Log.i("dmr_device", "udn3:"+udn2);
	        				}
	        			}
	        		}
	        	}else{
	        		udn2 = udn1;	
	        	}
	        }else{
	        	udn2 = udn1;
	        }
			
			String buf1, buf2, buf3;
        	if(uuid!=null){
	        	for(int i=0; i<uuid.length; i++){
                
	        		if((udn2!=null)){
	        			Log.i("dmr_device", "udn:"+udn2);
	        		}
		        	
		        	// Uuids shorter than 12 characters are skipped. Those with ":" in the last 12
		        	// but fewer than 17 characters are skipped via continue. Without ":", the last
		        	// 12 characters are used as they stand.
		        	if (uuid[i] != null && uuid[i].length() >= 12){
		        		buf1 = uuid[i].substring(uuid[i].length() - 12, uuid[i].length());
		        		int index1 = 0;
		        		if ( buf1 != null ){
		        			Log.i("dmr_device", "buf1:"+buf1);
		        			index1 = buf1.indexOf(":");
		        		}
		               	if (index1 != -1){
		               		if (uuid[i].length() >= 17){
		    					buf2 = uuid[i].substring(uuid[i].length() - 17, uuid[i].length());
		    					if ( buf2 != null ){
		    						buf1 = buf2.replace(":", "");
		    					}
		    				}else{
		    					continue;
		    				}
		               	}

		            	if ( buf1 != null ){
		            		Log.i("dmr_device", "buf2:"+buf1);
		            	}
		            	buf3 = "uuid:" + buf1;
		            	Log.i("dmr_device", "uuid:"+buf3);

		            	// The first match wins: its volume comes from the same index, and the
		            	// method returns without checking further renderers.
		            	if (udn2.equalsIgnoreCase(buf3)) {
		            		Log.i("dmr_device", "upnp device is the same as dmr device!!!");
		            		DlnaDeviceInfo dmrInfo = new DlnaDeviceInfo();
		            		dmrInfo.setUuid(uuid[i]);		
		            		dmrInfo.setVolume(deviceVolume[i]);
		            		dmrInfo.setUdn(udn1);
		            		dmrInfo.setNameWithUdn(udn);
		            		dmrInfo.setName(person_name);
		            		dmr.add(dmrInfo);
		            		return;
		            	}
		        	}
	        	}
	        	return;
        	}
    }
	
	/**
	 * Both arrays are sized before the loop, so a JSON error midway leaves later slots null.
	 */
	private void parse(String jsonSt){
		System.out.println("json:"+jsonSt);
		try {
			JSONObject jobj = new JSONObject(jsonSt);
			JSONArray array = jobj.getJSONArray("devices");
			System.out.println("json len:"+array.length());
			uuid = new String[array.length()];
			deviceVolume = new String[array.length()];
			
			for(int i=0; i<array.length(); i++){
				JSONObject uobj = array.getJSONObject(i);
				uuid[i] = uobj.getString("dmr_uuid");
				deviceVolume [i]= uobj.getString("dmr_M_volume");
				System.out.println("uuid:"+ uuid[i]);
			}
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public void clearDmr() {

		if (dmr != null && dmr.size() > 0) {

			dmr.clear();

		}
	}

	@Override
	public int getCount() {
		return dmr.size();
	}

	@Override
	public Object getItem(int position) {
		return dmr.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Ignores convertView and inflates a fresh row every time; with several devices the first and
	 * last positions get top and bottom layouts.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView tv = null;
		if (dmr.size() == 1) {
			convertView = flater.inflate(R.layout.control_device_list_item,null);
			tv = (TextView) convertView.findViewById(R.id.list_item_tv);
		} else if (dmr.size() > 1) {

			if (position == 0) {
				convertView = flater.inflate(
					R.layout.control_device_list_item_top, null);
				tv = (TextView) convertView.findViewById(R.id.list_item_top_tv);
			} else if (position == dmr.size() - 1) {
				convertView = flater.inflate(
					R.layout.control_device_list_item_botom, null);
				tv = (TextView) convertView
					.findViewById(R.id.list_item_botom_tv);
			} else {
				convertView = flater.inflate(
					R.layout.control_device_list_item_mid, null);
				tv = (TextView) convertView.findViewById(R.id.list_item_mid_tv);
			}

		}
		String name = ((DlnaDeviceInfo) dmr.get(position)).getName();// 名字
		if (name != null && tv != null) {
			// Names of 20 or more characters keep their first 17 plus "...", 20 characters in all.
			if (name.length() < 20) {
				tv.setText(name);
			} else {
				tv.setText(name.substring(0, 17) + "...");
			}
		}

		return convertView;
	}

}
