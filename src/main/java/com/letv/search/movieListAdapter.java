/*
 * Adapts a list of album entries to list rows, picking the row layout from the list type given at
 * construction. getView binds the name, an introduction built from the description, and a poster
 * loaded through AsyncImageLoader. For type 4 it also resizes the poster to a third of the screen
 * width. addNewItem appends later pages without repeating albums.
 */
package com.letv.search;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.daldenia.util.AsyncImageLoader;

import com.letv.smartControl.R;

import java.util.List;

public class movieListAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    private AsyncImageLoader imageLoader;
    public List<movieInfo.DataList> data_list;
    private int pListType;

    public movieListAdapter(Context context, int ListType,
                            List<movieInfo.DataList> data_list) {

        this.mInflater = LayoutInflater.from(context);
        this.data_list = data_list;
        pListType = ListType;
        imageLoader = new AsyncImageLoader(pListType);
    }

    /**
     * Items whose aid already appears are skipped through DataList.equals, keeping first-arrival
     * order; data_list must be non-null and modifiable. Observers are not notified here, so the
     * caller refreshes the view.
     */
    public void addNewItem(List<movieInfo.DataList> newList){
        Log.e("ss",data_list.size() + " 1  ");
        for(movieInfo.DataList item : newList){
            if (!this.data_list.contains(item)) {
                this.data_list.add(item);
            }
        }
        Log.e("ss",data_list.size() + "  2 ");
        Log.e("ss",newList + "  3 ");
    }

    @Override
    public int getCount() {
        return data_list == null ? 0 : data_list.size();
    }

    @Override
    public Object getItem(int position) {
        return data_list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ListHolder holder;
        if (convertView == null) {
            holder = new ListHolder();
            // Type 0 uses a layout with a source field, type 4 the grid layout, and any other
            // value the ranking layout; source is looked up only for type 0 and stays null
            // otherwise.
            if (pListType == 0) {
                convertView = mInflater.inflate(R.layout.movie_item, null);
                holder.source = (TextView) convertView
                        .findViewById(R.id.video_source);
            } else if (pListType == 4) {
                convertView = mInflater.inflate(R.layout.onlinegrid_item, null);
            } else {
                convertView = mInflater.inflate(R.layout.top_item, null);
            }
            holder.name = (TextView) convertView.findViewById(R.id.name);
            holder.introduction = (TextView) convertView
                    .findViewById(R.id.info);
            holder.imageView = (ImageView) convertView.findViewById(R.id.img);
            convertView.setTag(holder);

        } else {
            holder = (ListHolder) convertView.getTag();
        }

        holder.name.setText(data_list.get(position).name);

        holder.introduction.setText("");
        if (data_list.get(position).description != null) {
            // A description that is empty or the literal text "null" shows no introduction.
            if(!data_list.get(position).description.equals("") && !data_list.get(position).description.equals("null")){
                String temp= "简介:" + data_list.get(position).description;
                if (temp != null) {
                    // A recycled view's old introduction text has already been cleared above.
                    holder.introduction.setText(temp);
                }
            }
        }

        if (data_list.get(position).viewPic != null) {

            imageLoader.loadImage(data_list.get(position).viewPic,
                    holder.imageView);
        }

        if (pListType == 4) {
            // The poster is a third of the screen width and four thirds as tall, e.g. 720 pixels
            // gives 240 by 320. convertView must be a LinearLayout holding the image as a direct
            // child.
            float width = ((Activity) mInflater.getContext()).getWindowManager()
                    .getDefaultDisplay().getWidth() / 3f;
            int heigth = (int) (width * 4 / 3);
            ((LinearLayout) convertView).updateViewLayout(holder.imageView,
                    new LinearLayout.LayoutParams((int) width, heigth));
        }

        return convertView;
    }

    class ListHolder {
        TextView name;
        TextView introduction;
        TextView source;
        ImageView imageView;

    }

}
