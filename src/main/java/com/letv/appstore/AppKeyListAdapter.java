/*
 * Backs a list view with one row per string, inflating the app_key_item layout and showing the
 * string in its key_name text view. Rows are recycled: a holder with the looked-up text view is
 * kept in each row's tag, so findViewById runs only when a row is first made.
 */
package com.letv.appstore;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.letv.smartControl.R;

import java.util.List;

public class AppKeyListAdapter extends BaseAdapter{

    /**
     * Row labels by position; its size sets the row count, and getItem returns the raw string, not
     * the shortened one.
     */
    private List<String> name;
    private LayoutInflater mInflater;

    public AppKeyListAdapter(Context context, List<String> name){
        LayoutInflater mInflater = LayoutInflater.from(context);
        this.mInflater = mInflater;
        this.name = name;
    }

    public int getCount() {
        return name.size();
    }

    public Object getItem(int position) {
        return name.get(position);
    }

    public long getItemId(int position){
        return position;
    }

    class ListHolder{
        TextView name;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final int mPosition = position;
        ListHolder holder = null;
        // Android passes a view back for reuse once it has scrolled away; only a new row gets a
        // holder and a tag.
        if (convertView == null) {
            holder = new ListHolder();
            convertView = mInflater.inflate(R.layout.app_key_item,null);
            holder.name = (TextView)convertView.findViewById(R.id.key_name);

            convertView.setTag(holder);
        }else{
            holder = (ListHolder)convertView.getTag();
        }
        if (name.get(mPosition) != null) {
            String textName = null;
            // Names of 9 or more characters are cut to 5 plus "...", so "abcdefghij" shows as
            // "abcde..."; a name of 8 characters or fewer is shown whole.
            if (name.get(mPosition).length()>8) {
                /*文字超过8个字时只保留前5个字，后面加...*/
                textName = name.get(mPosition).substring(0, 5)+"..."; 
            } else {
                textName = name.get(mPosition);
            }
            holder.name.setText(textName);
        }
        
        return convertView;
    }

}
