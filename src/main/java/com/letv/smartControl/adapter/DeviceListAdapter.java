/*
 * Shows the device list held by the shared Engine's init reply in a list view, one button per
 * device. The row count and item lookup read the current device list again on each call. After the
 * engine stores a new reply, the adapter shows it once the view refreshes. A missing reply or
 * member list gives zero rows and null items.
 */
package com.letv.smartControl.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;

import com.letv.smartControl.R;
import com.letv.smartControl.entity.DeviceData;
import com.letv.smartControl.entity.InitServer2Client;
import com.letv.smartControl.tools.Engine;
import com.letv.smartControl.tools.LetvLog;

public class DeviceListAdapter extends BaseAdapter {
	private LayoutInflater flater;

	public DeviceListAdapter(Context context) {
		flater = LayoutInflater.from(context);
	}

	/**
	 * Reports zero rows when either the reply or its member list is null, so the view stays empty
	 * until a device list arrives.
	 */
	@Override
	public int getCount() {
		return (Engine.getInstance().getmInitServer2Client() != null && Engine
				.getInstance().getmInitServer2Client().getDeviceMembers() != null) ? Engine
				.getInstance().getmInitServer2Client().getDeviceMembers()
				.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return (Engine.getInstance().getmInitServer2Client() != null && Engine
				.getInstance().getmInitServer2Client().getDeviceMembers() != null) ? Engine
				.getInstance().getmInitServer2Client().getDeviceMembers()
				.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new row is inflated on every call, whatever convertView holds.
		View view = flater.inflate(R.layout.device_list_item, null);
		Button deviceButton = (Button) view.findViewById(R.id.device_listitem_btn);

		InitServer2Client server2Client = Engine.getInstance()
				.getmInitServer2Client();
		if (server2Client != null && server2Client.getDeviceMembers() != null) {
			// The shared list is read again here rather than reused from getCount, so the size is
			// checked before indexing. An out-of-range position leaves the button with its
			// layout's default text.
			if (server2Client.getDeviceMembers().size() > position) {
				DeviceData device = server2Client.getDeviceMembers().get(
						position);
				deviceButton.setText(device.name);
				LetvLog.d("TAG", "device.name = " + device.name
						+ "==device.ip==" + device.ip);
				
			}
		}

		return view;
	}

}
