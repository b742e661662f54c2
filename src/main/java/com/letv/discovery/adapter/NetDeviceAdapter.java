/*
 * Fills a grid with saved network devices, one cell per list entry. Each cell is inflated once,
 * its icon and name views cached in a ViewHolder kept as the view tag, then reused. The icon
 * follows the device's connect type, and a click anywhere on the cell is forwarded to the grid as
 * an item click so the grid's own item listener handles it.
 */
package com.letv.discovery.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.letv.discovery.entity.NetDevice;
import com.letv.smartControl.R;

import java.util.List;

public class NetDeviceAdapter extends BaseAdapter
{
	public enum FileType {
		FILE,
		DIRECTORY
	}
	
	static class ViewHolder
	{
		public ViewHolder(View itemView)
		{
			imgFileIcon = (ImageView) itemView.findViewById(R.id.net_device_icon);
			tvFileName = (TextView) itemView.findViewById(R.id.net_device_name);
		}
		
		ImageView imgFileIcon;
		TextView tvFileName;
	}
	
	private GridView gridView;
	private List<NetDevice> mDeviceList;
	private LayoutInflater mLayoutInflater = null;
	
	public NetDeviceAdapter(GridView listView, Context context, List<NetDevice> deviceList)
	{
		this.gridView = listView;
		this.mDeviceList = deviceList;
		mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	@Override
	public int getCount()
	{
		return this.mDeviceList.size();
	}
	
	@Override
	public NetDevice getItem(int i)
	{
		return mDeviceList.get(i);
	}
	
	@Override
	public long getItemId(int i)
	{
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) 
	{
		View itemView;
		ViewHolder holder;
		// A convertView without a tag was not built by this adapter, so a fresh view and holder
		// are made instead of casting a null tag.
		if (convertView == null || convertView.getTag() == null) 
		{
			itemView = mLayoutInflater.inflate(R.layout.netstorage_netdevice_gridview_item, null);
			holder = new ViewHolder(itemView);
			itemView.setTag(holder);
		} 
		else 
		{
			itemView = convertView;
			holder = (ViewHolder) convertView.getTag();
		}
		
		NetDevice device = getItem(position);
		holder.tvFileName.setText(device.getDeviceName());
		holder.tvFileName.setTextColor(Color.parseColor("#435261"));
		((RelativeLayout.LayoutParams) holder.tvFileName.getLayoutParams()).topMargin = 15;
		
		// The connect type "build" selects the add-device drawable and any other value the PC
		// drawable; getConnectType must not return null, since equals is called on it.
		if (device.getConnectType().equals("build")) {
			holder.imgFileIcon.setImageResource(R.drawable.discovery_build_add_selector);
		} else {
			holder.imgFileIcon.setImageResource(R.drawable.selector_pc_pressed);
		}
		
		final ImageView icon = holder.imgFileIcon;
		// position and icon are captured as finals, so each listener reports the row it was bound
		// for; rebinding a recycled view replaces its listener.
		itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				gridView.performItemClick(icon, position, 0);
			}
		});
		return itemView;
	}

}
