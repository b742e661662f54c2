/*
 * Lists the files and folders of an SMB share in a ListView, one row per SmbFileWraper in the
 * constructor's list. Rows reuse views through a ViewHolder kept as the view tag. Each bind picks
 * an icon from whether the entry is a directory, or from the category FileCategoryHelper derives
 * from its path, shows a cleaned name, and forwards row clicks to the ListView as item clicks.
 */
package com.letv.discovery.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.letv.discovery.entity.SmbFileWraper;
import com.letv.discovery.util.FileCategoryHelper;
import com.letv.discovery.util.FileCategoryHelper.FileCategory;
import com.letv.smartControl.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class SmbFileAdapter extends BaseAdapter {

	private List<SmbFileWraper> mFileList = null;
	LayoutInflater mInfater = null;
	private static final String SIMPLE_FORMAT_SHOW_TIME = "yyyy-MM-dd";
	private static SimpleDateFormat sSimpleDateFormat = new SimpleDateFormat(SIMPLE_FORMAT_SHOW_TIME);
	private Context mContext = null;
	private static String TAG = "SmbFileAdapter";
	private ListView mListView;
	static class ViewHolder {

		public ViewHolder(View itemView)
		{
			ivIcon  = (ImageView) itemView.findViewById(R.id.iv_file_icon);
			tvName = (TextView) itemView.findViewById(R.id.tv_file_name);
		}

		ImageView ivIcon;
		TextView tvName;
	}

	public SmbFileAdapter(ListView listView ,Context context, final List<SmbFileWraper> fileList) {
		mListView = listView;
		mContext = context;
		mInfater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mFileList = fileList;
	}

	@Override
	public int getCount() {
		Log.v(TAG, "getCount  ###" + mFileList.size());
		return mFileList.size();
	}

	@Override
	public SmbFileWraper getItem(int position) {
		// Positions past the end fall back to the last item
		return (position >= mFileList.size()) ? mFileList.get(mFileList.size() - 1) : mFileList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	
	@Override
	public View getView(int position, View convertview, ViewGroup viewGroup) {
		View itemView;
		ViewHolder holder;
		
		if (convertview == null || convertview.getTag() == null) {
			itemView = mInfater.inflate(R.layout.discovery_file_item, null);
			holder = new ViewHolder(itemView);
			itemView.setTag(holder);
		} else {
			itemView = convertview;
			holder = (ViewHolder) convertview.getTag();
		} 
		
		final View mv = itemView;
		final int po = position;
		
		SmbFileWraper smbFile = getItem(position);
		if (smbFile != null) {
			// Directories get the folder icon whatever their name; only files are classified by
			// path.
			if (smbFile.isDirctory()) {
				holder.ivIcon.setBackgroundResource(R.drawable.home_play_file_folder);
			} else {
				// Video, Music and Picture get their own icons. Apk and Doc leave the background
				// unchanged, so a recycled row keeps its previous icon. Any other category falls
				// back to the folder icon.
				FileCategory filecat = FileCategoryHelper.getCategoryFromPath(smbFile.getPath());
				if (filecat == FileCategory.Video) {
					holder.ivIcon.setBackgroundResource(R.drawable.home_play_file_mov);
				} else if(filecat == FileCategory.Music) {
					holder.ivIcon.setBackgroundResource(R.drawable.home_play_file_mp3);
				} else if(filecat == FileCategory.Picture) {
					holder.ivIcon.setBackgroundResource(R.drawable.home_play_file_img);
				}else if((filecat == FileCategory.Apk)||(filecat == FileCategory.Doc)){
				}else {
					holder.ivIcon.setBackgroundResource(R.drawable.home_play_file_folder);
				}
			}

			// Every "/" and "$" is removed wherever it appears, e.g. "share$/" becomes "share$"
			// and then "share".
			String nameStr = smbFile.getName().replace("/", "").replace("$", "");
			holder.tvName.setText(nameStr);
			
			itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					// A null ListView lets the adapter work without click forwarding; clicks then
					// do nothing.
					if (mListView != null) {
						mListView.performItemClick(mv, po, 0);
					}
				}
			});
		}
		return itemView;
	}

	/**
	 * Formats a millisecond timestamp as year-month-day in the default time zone, using the one
	 * formatter shared by every caller.
	 */
	static public CharSequence makeSimpleDateStringFromLong(long inTimeInMillis) {
		return sSimpleDateFormat.format(new Date(inTimeInMillis));
	}
}
