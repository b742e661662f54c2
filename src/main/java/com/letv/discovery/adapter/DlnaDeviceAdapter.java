/*
 * Supplies a grid with one cell per UPnP device from a list held by reference, showing each
 * device's friendly name in a cell inflated from the device grid item layout. refreshData swaps in
 * a new list and asks the attached view to redraw.
 */
package com.letv.discovery.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.letv.smartControl.R;

import java.util.List;

import org.cybergarage.upnp.Device;
import org.cybergarage.upnp.Icon;
import org.cybergarage.upnp.IconList;

@SuppressLint("NewApi")
public class DlnaDeviceAdapter extends BaseAdapter {

	private LayoutInflater mInflater;
	private List<Device> mdevices;
	private Context mContext;
	
	public DlnaDeviceAdapter(Context context,List<Device> devices){
		this.mInflater = LayoutInflater.from(context);
		this.mdevices = devices;
		this.mContext = context;
	}
	
	/**
	 * The list reference is replaced, not copied; notifyDataSetChanged makes the view call
	 * getCount and getView again against the new list.
	 */
	public void refreshData(List<Device> devices){
		this.mdevices = devices;
		notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		return mdevices.size();
	}

	@Override
	public Object getItem(int position) {
		return mdevices.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled cell is reused as is, so the name set below overwrites the device it showed
		// before.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.netstorage_netdevice_gridview_item, null);
		}
		
		Device dataItem = (Device)getItem(position);
		IconList il = dataItem.getIconList();
		if(il!=null && il.size()>0){
			Icon icon = dataItem.getIcon(0);
			icon.getURL();
		}
		ImageView img_device_icon = (ImageView) convertView.findViewById(R.id.net_device_icon);
		TextView  tv_device_name = (TextView) convertView.findViewById(R.id.net_device_name);
		
		tv_device_name.setText(dataItem.getFriendlyName());
		
		return convertView;
	}
	

}
