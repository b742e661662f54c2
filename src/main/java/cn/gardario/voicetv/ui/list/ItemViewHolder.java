/*
 * Row view references that AppItemAdapter caches in each row's tag.
 */
package cn.gardario.voicetv.ui.list;

import android.widget.Button;
import android.widget.TextView;

public class ItemViewHolder
{
	TextView textView;
	
	Button button;
}
