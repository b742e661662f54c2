/*
 * Backs a list of search results, one row per name, each row showing a shortened name, a size
 * text, an icon loaded by URL and a small picture for the controller type. Name, size, icon and
 * deviceName lists are read at the same position, so each must be at least as long as name, whose
 * size sets the row count. Rows are recycled through a holder kept in the view's tag, so each
 * field that may differ per row is set again on every call. The appID list is kept public so
 * callers can map a clicked position back to an app.
 */
package com.letv.appstore;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.daldenia.util.AsyncImageLoader;

import com.letv.smartControl.R;

import java.util.List;

public class AppSearchListAdapter extends BaseAdapter {

    private List<String> name;
    private List<String> size;
    private List<String> icon;
    private List<String> deviceName;
    public List<String> appID;
    private LayoutInflater mInflater;
    private AsyncImageLoader imageLoader = null;
    /**
     * The lists are held as given, not copied, so changes made to them by the caller show after
     * the next redraw.
     */
    public AppSearchListAdapter(Context context, List<String> name, List<String> size, List<String> icon, List<String> deviceName,List<String> appID) {
        LayoutInflater mInflater = LayoutInflater.from(context);
        this.mInflater = mInflater;
        this.name = name;
        this.size = size;
        this.icon = icon;
        this.deviceName = deviceName;
        this.appID = appID;
        imageLoader = new AsyncImageLoader(3);
    }

    public int getCount() {
        return name.size();
    }

    public Object getItem(int position) {
        return name.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    class ListHolder {
        TextView name;
        TextView size;
        ImageView imageView;
        ImageView control_icon;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final int mPosition = position;
        ListHolder holder = null;
        if (convertView == null) {
            holder = new ListHolder();
            convertView = mInflater.inflate(R.layout.app_list_item, null);
            holder.name = (TextView) convertView.findViewById(R.id.app_item_name);
            holder.size = (TextView) convertView.findViewById(R.id.app_item_size);
            holder.imageView = (ImageView) convertView.findViewById(R.id.list_icon);
            holder.control_icon = (ImageView)convertView.findViewById(R.id.control_type);
            convertView.setTag(holder);
        } else {
            holder = (ListHolder) convertView.getTag();
        }
        if (name.get(mPosition) != null) {
            String textName = null;
            // Names of 9 or more characters keep 5 characters plus "...": "abcdefghij" becomes
            // "abcde...".
            if (name.get(mPosition).length() > 8) {
                /*文字超过8个字时只保留前5个字，后面加...*/
                textName = name.get(mPosition).substring(0, 5) + "...";
            } else {
                textName = name.get(mPosition);
            }
            holder.name.setText(textName);
        }
        // The size string is set as is, with no null check, unlike name and icon.
        holder.size.setText(size.get(mPosition));
        
        /*遥控器设备图标*/
        holder.control_icon.setBackgroundResource(0);
        // Six fixed Chinese device names pick the control_type drawables; the match is exact, so
        // extra spaces or other wording give no icon.
        if (deviceName.get(mPosition) != null ) {
            if (deviceName.get(mPosition).equals("九键遥控器")) {
                holder.control_icon.setBackgroundResource(R.drawable.control_type05);
            }else if (deviceName.get(mPosition).equals("空鼠遥控器")) {
                holder.control_icon.setBackgroundResource(R.drawable.control_type01);
            }else if (deviceName.get(mPosition).equals("摄像头")) {
                holder.control_icon.setBackgroundResource(R.drawable.control_type02);
            }else if (deviceName.get(mPosition).equals("手柄")) {
                holder.control_icon.setBackgroundResource(R.drawable.control_type03);
            }else if (deviceName.get(mPosition).equals("体感摄像头")) {
                holder.control_icon.setBackgroundResource(R.drawable.control_type04);
            }else if (deviceName.get(mPosition).equals("体感遥控器")) {
                holder.control_icon.setBackgroundResource(R.drawable.control_type06);
            }
        }

        // A null icon URL skips the load and leaves the reused row's previous image in place.
        if (icon.get(mPosition)!= null) {
            imageLoader.loadImage(icon.get(mPosition),holder.imageView);
        }
        return convertView;
    }

}
