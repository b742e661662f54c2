/*
 * Builds the rows of a ranking list, each a title over a grid of that ranking's videos. getView
 * fills the grid through a HotVideoAdapter, sizes it from the item count and the screen metrics in
 * dm, and wires clicks. A title tap sends a message to the Letv_onlineVideo fragment found through
 * the hosting Letv_hot_guide. A cell tap calls back into that host. The Fragment passed to the
 * constructor must be a Letv_hot_guide or the cast fails.
 */
package com.letv.search;

import android.content.Context;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.letv.remotecontrol.fragments.olinevideo.Letv_onlineVideo;
import com.letv.remotecontrol.fragments.olinevideo.subfgm.Letv_hot_guide;
import com.letv.smartControl.R;

import java.util.List;

public class listTopAdapter extends BaseAdapter {

	private LayoutInflater mInflater;
	private Context context;
	private Letv_hot_guide topContext;
	private List<topInfo> list;
	private int NUM = 2;
	private int hSpacing = 2;
	private DisplayMetrics dm;

	private Boolean enterTvDetail = false;

	public listTopAdapter(Fragment activity, Context context, List<topInfo> infolist,
			DisplayMetrics dm2) {

		this.mInflater = LayoutInflater.from(context);
		this.context = context;
		this.topContext = (Letv_hot_guide) activity;
		list = infolist;
		dm = dm2;

	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ListHolder holder;
		if (convertView == null) {
			holder = new ListHolder();
			convertView = mInflater.inflate(R.layout.toplist_layout, null);
			holder.title = (TextView) convertView.findViewById(R.id.list_title);
			holder.gridview = (GridView) convertView.findViewById(R.id.gridView1);
			convertView.setTag(holder);

		} else {
			holder = (ListHolder) convertView.getTag();
		}

		if (list.get(position).flag != null)
			holder.title.setText(list.get(position).flag);

		HotVideoAdapter adapter = new HotVideoAdapter(context, list.get(position).name,
				list.get(position).img_url, list.get(position).detailTypes);
		int count = adapter.getCount();

		int columns;
		// columns is half the item count rounded up, e.g. 5 items give 3 columns, so the items
		// fill two rows.
		if (count % 2 == 0) {
			columns = count / 2;
		} else {
			columns = count / 2 + 1;
		}
		Log.i("detail", "columns:" + columns);

		holder.gridview.setAdapter(adapter);

		int height;
		// Two or fewer items sit in one row, so the grid takes about a quarter of the height; e.g.
		// 800 pixels at density 1.5 fails the above-800 test and gives 800/4 - 10 = 190, later
		// raised by 30 to 220.
		if (count <= 2) {
			holder.gridview.setNumColumns(count);
			columns = count;
			if (dm.heightPixels > 800 && dm.density == 1.5) {
				height = dm.heightPixels * 1 / 4 - 40;

			} else if (dm.heightPixels == 1184) {
				height = dm.heightPixels * 1 / 4 + 2;

			} else {
				height = dm.heightPixels * 1 / 4 - 10;
			}

		} else {
			holder.gridview.setNumColumns(columns);
			// Two rows get about half the height; e.g. 1280 pixels at density 2.0 reaches the last
			// inner branch, 1280/2 - 23 = 617.
			if (dm.heightPixels > 800) {
				if (dm.density == 1.5) {
					height = dm.heightPixels * 1 / 2 - 80;
				} else if (dm.heightPixels == 1184) {
					height = dm.heightPixels * 1 / 2 + 20;

				} else {
					height = dm.heightPixels * 1 / 2 - 23;
				}

			} else {
				height = dm.heightPixels * 1 / 2 - 10;
			}
		}

		if (dm.heightPixels <= 800) {
			height = height + 30;
		}

		// Width spans columns halves of the screen, e.g. 3 columns on a 720-pixel screen give
		// 720*3/2 = 1080, matching the half-screen column width set below.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dm.widthPixels * columns / NUM,
				height);
		holder.gridview.setLayoutParams(params);

		// 设置 Item的宽度
		if (dm.heightPixels > 800) {
			holder.gridview.setColumnWidth(dm.widthPixels / NUM - 2);

		} else {
			holder.gridview.setColumnWidth(dm.widthPixels / NUM - 10);
		}
		// 设置列宽不拉伸
		holder.gridview.setStretchMode(GridView.NO_STRETCH);
		final int index = position;
		// The title text is captured at bind time, so the click sends the text shown when this row
		// was last bound.
		final CharSequence titlename = holder.title.getText();
		holder.title.setOnClickListener(new android.view.View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Letv_onlineVideo lov = (Letv_onlineVideo) topContext
						.findFragmentInHull(Letv_onlineVideo.class.getSimpleName());
				// 521: 点击榜单标题
				lov.handler.sendMessage(Message.obtain(lov.handler, 521,
						titlename));
			}
		});

		holder.gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position, long id) {

				// Here position is the cell inside the grid and index is the row; the row's
				// per-cell lists are read at the cell position, so they must be at least as long
				// as the grid's item count.
				if (enterTvDetail) {
					// 若是电视剧,进入电视剧详情页面
					if (list.get(index).paramValue.get(position) != null)
						topContext.topStartTV(list.get(index).paramValue.get(position));

				} else {
					// 点击那条item
					if (list.get(index).flag != null
							&& list.get(index).iptvAlbumId.get(position) != null)
						topContext.topStartActivity(list.get(index).src.get(position),
								list.get(index).flag, list.get(index).iptvAlbumId.get(position));
				}
			}

		});

		return convertView;
	}

	private class ListHolder {

		TextView title;
		GridView gridview;
	}

}
