/*
 * Stores and reads saved network devices through DBHelper: saveDevice writes a device's fields as
 * one row, getDbDevices turns every row back into a NetDevice, and checkInDb matches a device
 * against them.
 */
package com.letv.discovery.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import com.letv.discovery.entity.DBHelper;
import com.letv.discovery.entity.NetDevice;

import java.util.ArrayList;
import java.util.List;

public class DiscoryDao {
	private static final String TAG="WXJ/DiscoryDao";

	private DBHelper dbHelper;

	public DiscoryDao(Context context){
		dbHelper=new DBHelper(context);
	}
	/**
	 * 所有设备的集合（DB）
	 */
	public List<NetDevice> getDbDevices() {
		List<NetDevice> devicelist = new ArrayList<NetDevice>();
		try {
			Cursor c=dbHelper.query();
			while (c.moveToNext()) {
				// Column 0 is skipped; columns 1 to 9 feed the NetDevice constructor in order, so
				// the table layout must keep that order.
				NetDevice nd=new NetDevice(c.getString(1), c.getString(2),
						c.getString(3), c.getString(4), c.getString(5), c
						.getString(6), c.getString(7), c.getLong(8), c.getInt(9));
				devicelist.add(nd);
			}
			c.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return devicelist;
	}
	/**
	 * 保存设备的连接属性（本地）
	 */
	public void saveDevice(NetDevice nd) {
		ContentValues values=new ContentValues();
		values.put("_device_name", nd.getDeviceName());
		values.put("_device_type", nd.getDeviceType());
		values.put("_device_ip", nd.getDeviceHost());
		values.put("_device_port", nd.getDevicePort());
		values.put("_device_user", nd.getDeviceUser());
		values.put("_device_pwd", nd.getDevicePassward());
		values.put("_con_type", nd.getConnectType());
		values.put("_oper_time", nd.getOperatTime());
		values.put("_oper_cnt", nd.getOperatCount());
		dbHelper.insert(values);
	}
	
	/**
	 * 检查该设备是否在(DB已经备份）
	 */
	public boolean checkInDb(NetDevice nd){
		Log.d(TAG, " check device "+ nd.getDeviceName()+" is in db");
		if(getDbDevices().isEmpty()){
			return false;
		}else{
			for(NetDevice n:getDbDevices()){
				// A match needs both the name and the connect type to be equal; the same name
				// under another connect type counts as a different device.
				if(n.getDeviceName().equals(nd.getDeviceName())&& n.getConnectType().equals(nd.getConnectType())){
					Log.d(TAG, " device has been saved");
					return true;
				}
			}
		}
		return false;
	}
	
}
