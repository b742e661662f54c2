/*
 * List adapter that renders each ChannelInfo in la_channels rows in one of two modes, chosen by
 * channelBg. A value of -1 shows the channel name as text over a red station background. Any other
 * value is used as the icon's background resource, with the name hidden. Child views are cached in
 * a ViewHolder kept in the row's tag.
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

public class ChannelAdapter2 extends ArrayAdapter<ChannelList.ChannelInfo> {

	private Context context;
	private List<ChannelList.ChannelInfo> channelInfos;

	public ChannelAdapter2(Context context, int textViewResourceId,
			List<ChannelList.ChannelInfo> objects) {
		super(context, textViewResourceId, objects);
		this.context = context;
		this.channelInfos = objects;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// Views are looked up only on first inflation; recycled rows take their holder from the
		// tag.
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.la_channels, null);
			holder = new ViewHolder();
			holder.rlChannelBg = (RelativeLayout) convertView
					.findViewById(R.id.rl_bg_channel);
			holder.tvChannelName = (TextView) convertView
					.findViewById(R.id.tv_name_channel);
			holder.tvChannelIcon = (ImageView) convertView
					.findViewById(R.id.lv_channel_bg);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// A null entry skips binding entirely, leaving a recycled row as it was.
		ChannelList.ChannelInfo channelInfo = channelInfos.get(position);
		ChannelList.ChannelInfo channel = channelInfo;
		if (null != channel) {
			// -1 marks a channel with no image. For example, channelBg -1 gives the red background
			// with visible text, while any other value, say a drawable id, gives that image with
			// the text hidden.
			if (channel.channelBg == -1) {
				// Each branch also clears the other branch's view, since rows are recycled
				// between the two states.
				holder.rlChannelBg
						.setBackgroundResource(R.drawable.tv_station_bg_red);
				holder.tvChannelIcon.setBackgroundResource(0);
				holder.tvChannelName.setVisibility(View.VISIBLE);
				holder.tvChannelName.setText(channel.channelName);
			} else {
				// A resource id of 0 removes the background, undoing the red background a recycled
				// row may carry.
				holder.rlChannelBg.setBackgroundResource(0);
				holder.tvChannelIcon.setBackgroundResource(channel.channelBg);
				holder.tvChannelName.setVisibility(View.INVISIBLE);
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
