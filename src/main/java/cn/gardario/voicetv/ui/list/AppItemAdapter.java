/*
 * List adapter that shows each string of a list as the text of an inflated app_item row, keeping
 * the row's text view and button in an ItemViewHolder stored in the view tag so recycled rows skip
 * lookups.
 */
package cn.gardario.voicetv.ui.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.letv.smartControl.R;

import java.util.ArrayList;

public class AppItemAdapter extends BaseAdapter
{
	/**
	 * The constructor replaces this with the caller's list itself, without copying, so later
	 * changes to that list show after the adapter is notified.
	 */
	private ArrayList items = new ArrayList();

	private LayoutInflater inflater;

	public AppItemAdapter(Context context, ArrayList<String> items)
	{
		this.items = items;

		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public String getTextAt(int position)
	{
		// An index at or past the size returns null instead of throwing, while a negative index
		// still reaches ArrayList.get.
		return (position < items.size()) ? (String) items.get(position) : null;
	}

	public int getCount()
	{
		return items.size();
	}

	public Object getItem(int position)
	{
		return getTextAt(position);
	}

	public long getItemId(int position)
	{
		// Every item reports id 0.
		return 0;
	}

	public View getView(int position, View convertView, ViewGroup parent)
	{
		ItemViewHolder itemViewHolder = null;
		if (convertView == null)
		{
			convertView = inflater.inflate(R.layout.app_item, null);

			itemViewHolder = new ItemViewHolder();
			itemViewHolder.textView = (TextView) convertView.findViewById(R.id.item_name);
			itemViewHolder.button = (Button) convertView.findViewById(R.id.one_key_start);
			convertView.setTag(itemViewHolder);

		}
		else
		{
			itemViewHolder = (ItemViewHolder) convertView.getTag();
		}
		// Sets only the text; the row's button is looked up but never configured here.
		if (getCount() > 0)
		{
			String text = getTextAt(position);
			itemViewHolder.textView.setText(text);
		}
		else
		{
			convertView = null;
		}

		return convertView;
	}
}
