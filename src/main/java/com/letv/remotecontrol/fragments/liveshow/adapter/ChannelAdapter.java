/*
 * List adapter that renders each ChannelInfo with the la_channels row layout. The row shows the
 * entry's channelBg resource as the icon background. The name text is filled in when present but
 * is always left invisible. A ViewHolder stored in the row's tag caches the child views across
 * recycled rows.
 */
package com.letv.remotecontrol.fragments.liveshow.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.letv.live.data.ChannelList;
import com.letv.smartControl.R;

import java.util.List;

public class ChannelAdapter extends ArrayAdapter<ChannelList.ChannelInfo>
{
	private Context context;
	private List<ChannelList.ChannelInfo> channelInfos;
	
	public ChannelAdapter(Context context, int textViewResourceId,
			List<ChannelList.ChannelInfo> objects) {
		super(context, textViewResourceId, objects);
		this.context = context;
		this.channelInfos = objects;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// findViewById runs only when a row is first inflated; a recycled row reuses the holder
		// stored in its tag.
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.la_channels, null);
			holder = new ViewHolder();
			holder.rlChannelBg = (RelativeLayout) convertView.findViewById(R.id.rl_bg_channel);
			holder.tvChannelName = (TextView) convertView.findViewById(R.id.tv_name_channel);
			holder.tvChannelIcon = (ImageView) convertView.findViewById(R.id.lv_channel_bg);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		// Reads from the list passed to the constructor by position.
		ChannelList.ChannelInfo channelInfo = channelInfos.get(position);
		// A null entry skips all binding, so a recycled row keeps whatever it showed last.
		if(channelInfo != null){
			holder.tvChannelIcon.setBackgroundResource(channelInfo.channelBg);
			// The name is hidden for every entry, so the row shows only the icon.
			holder.tvChannelName.setVisibility(View.INVISIBLE);
			
			if(channelInfo.channelName != null){
				holder.tvChannelName.setText(channelInfo.channelName);
			}
		}
		
		return convertView;
	}
	
	public class ViewHolder {
		public ImageView tvChannelIcon;
		public TextView tvChannelName;
		public RelativeLayout rlChannelBg;
	}
}
