/*
 * Backs a GridView of apps, one cell per name, with the app_item layout showing a shortened name
 * and an icon fetched by URL. The name and icon lists are read by the same position, so the icon
 * list must be at least as long as the name list, which alone sets the count. Each cell forwards
 * its own clicks to the grid as an item click, and cells are recycled through a holder kept in the
 * view's tag.
 */
package com.letv.appstore;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.daldenia.util.AsyncImageLoader;

import com.letv.smartControl.R;

import java.util.List;

public class AppListAdapter extends BaseAdapter {

    private List<String> name;
    private  List<String> icons;
    private GridView gridView;
    private LayoutInflater mInflater;
    /**
     * One loader per adapter, made in the constructor and shared by every cell to fetch icons into
     * image views.
     */
    private AsyncImageLoader imageLoader = null;

    public AppListAdapter(GridView gridView,Context context, List<String> name, List<String> icon) {
        this.gridView = gridView;
        LayoutInflater mInflater = LayoutInflater.from(context);
        this.mInflater = mInflater;
        this.name = name;
        this.icons = icon;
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
        ImageView imageView;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ListHolder holder = null;
        if (convertView == null) {
            holder = new ListHolder();
            convertView = mInflater.inflate(R.layout.app_item, null);
            holder.name = (TextView) convertView.findViewById(R.id.app_item_name);
            holder.imageView = (ImageView) convertView.findViewById(R.id.app_item_img);
            convertView.setTag(holder);

        } else {
            holder = (ListHolder) convertView.getTag();

        }
        if (name.get(position) != null) {
            String textName = null;
            // Same cut as the other lists: 9 or more characters become the first 5 plus "...", so
            // "abcdefghij" shows "abcde...".
            if (name.get(position).length() > 8) {
                /*文字超过8个字时只保留前5个字，后面加...*/
                textName = name.get(position).substring(0, 5) + "...";
            } else {
                textName = name.get(position);
            }
            holder.name.setText(textName);
        }
        final ImageView icon = holder.imageView;
        // The cell takes its own clicks, so they are passed on to the grid's item click with the
        // icon view, this position and id 0; a listener set on the grid then still fires.
        convertView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                gridView.performItemClick(icon, position, 0);

            }
        });
        // A null URL skips the load, so the image view keeps what it showed before.
        if (icons.get(position)!= null) {
            imageLoader.loadImage(icons.get(position),holder.imageView);
        }
        return convertView;
    }

}
