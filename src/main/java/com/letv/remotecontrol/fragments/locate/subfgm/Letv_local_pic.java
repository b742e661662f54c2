/*
 * Shows local picture folders as rows with a photo count, a folder name and a thumbnail. fillData
 * binds an empty list to a new adapter, then startAsyncTask scans folders in the background with
 * LocPicUtils.refresh and appends them. Thumbnails load through a DrawableCacheLoader. While the
 * list flings, getView queues image views in imageViews instead of loading them, and when the
 * fling ends startAsyncTask2 loads and drains that queue. Tapping a folder opens
 * PictureListFragment for that bucket on top of the hidden Letv_locate screen.
 */
package com.letv.remotecontrol.fragments.locate.subfgm;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.daldenia.util.DrawableCacheLoader;
import cn.com.daldenia.util.HostInfo;

import com.letv.remotecontrol.fragments.AbstractFragment;
import com.letv.remotecontrol.fragments.BaseFragment;
import com.letv.remotecontrol.fragments.act.PictureListFragment;
import com.letv.remotecontrol.fragments.locate.Letv_locate;
import com.letv.remotecontrol.util.DialogManager;
import com.letv.remotecontrol.util.LocPicUtils;
import com.letv.smartControl.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;

public class Letv_local_pic extends AbstractFragment implements
		AdapterView.OnItemClickListener, AbsListView.OnScrollListener {
	private ListView lv;

	public static final float DISPLAY_WIDTH = 100.0F;
	public static final float DISPLAY_HEIGHT = 100.0F;

	boolean mPauseWork = false;
	Object mPauseWorkLock = new Object();

	private ImageButton ivNoFile;
	private View rl_noFile;

	private View pbView;
	private List<LocPicUtils.MediaSet> sets;
	private PicPackageAdapter mPicsAdapter;
	/**
	 * Views queued while flinging. The set is ordered and holds no duplicates, so a recycled
	 * ImageView bound several times during one fling is queued once, and its tag holds the last
	 * path bound to it.
	 */
	private LinkedHashSet<ImageView> imageViews;
	
	/**
	 * True only while the list is in SCROLL_STATE_FLING; getView reads it to decide whether to
	 * defer thumbnail loads.
	 */
	private boolean isBusy = false;

	private DrawableCacheLoader loader;
	protected boolean bFillData;
	private int mColorRes = -1;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		if (savedInstanceState != null) {
			mColorRes = savedInstanceState.getInt("mColorRes");
		}

		return inflater.inflate(R.layout.letv_local_music_list, null);
	}

	@Override
	protected void initView() {

		lv = (ListView) findViewById(R.id.letv_locate_listview);
		pbView = findViewById(R.id.loadingProgressBar_app);
		lv.setDivider(null);
		lv.setDividerHeight(0);

		ivNoFile = (ImageButton) findViewById(R.id.imageview_no_file);
		rl_noFile = findViewById(R.id.rl_noFile);
		
		// Created here rather than at declaration; getView and startAsyncTask2 both rely on
		// initView having run.
		imageViews = new LinkedHashSet<ImageView>();
		// 初始化图片加载器
		loader = new DrawableCacheLoader(HostInfo.getContext());
	}

	@Override
	protected void setListener() {
		lv.setOnItemClickListener(this);
		lv.setOnScrollListener(this);
	}

	@Override
	protected void fillData() {
		// A fresh list on each call; the adapter reads sets directly, so results appended later
		// appear after notifyDataSetChanged.
		sets = new ArrayList<LocPicUtils.MediaSet>();
		mPicsAdapter=new PicPackageAdapter();
		lv.setAdapter(mPicsAdapter);

		// The scan starts only while the host activity exists and is not finishing.
		if (usAct != null && !usAct.isFinishing()) {
			startAsyncTask();
		}
	}

	 private void startAsyncTask(){
	 LocateMediaScansTask<Context, Void, List<LocPicUtils.MediaSet>> task=new LocateMediaScansTask<Context, Void, List<LocPicUtils.MediaSet>>(){
		@Override
		protected void onPreExecute() {
			pbView.setVisibility(View.GONE);
			rl_noFile.setVisibility(View.GONE);
		}

		@Override
		protected ArrayList<LocPicUtils.MediaSet> doInBackground(
				Context... params) {
			// Narrowing the return type to ArrayList is a legal covariant override of the List
			// result type.
			return LocPicUtils.refresh(params[0]);
		}
		@Override
		protected void onPostExecute(List<LocPicUtils.MediaSet> result) {
			// The file-search popup is dismissed through DialogManager before any view is updated,
			// whatever the result.
			DialogManager.cancleFileSearchPopupWindow();
			if (null != result) {
				pbView.setVisibility(View.GONE);
				// Zero folders and a null result both end in noPicsStatus.
				if (result.size()==0) {
					noPicsStatus();
				} else {
					sets.addAll(result);
					rl_noFile.setVisibility(View.GONE);
					lv.setVisibility(View.VISIBLE);
					mPicsAdapter.notifyDataSetChanged();
				}
			} else {
				noPicsStatus();
			}
		}
	};
	try {
		task.executeSDcard(HostInfo.getContext());
	} catch (SDCardIlleagleStateException e) {
		e.printStackTrace();
		noPicsStatus();
	}
	}

	private void noPicsStatus() {
		lv.setVisibility(View.GONE);
		pbView.setVisibility(View.GONE);
		rl_noFile.setVisibility(View.VISIBLE);
		
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Bundle bundle = new Bundle();
		// Fetching the item through parent.getAdapter() gives the same MediaSet as
		// sets.get(position) when the list has no header rows.
		bundle.putLong("bucket_id",
				((LocPicUtils.MediaSet) parent.getAdapter().getItem(position)).mId);
		bundle.putString("bucket_name",
				((LocPicUtils.MediaSet) parent.getAdapter().getItem(position)).mName);
		PictureListFragment plf = new PictureListFragment();
		plf.setArguments(bundle);
		BaseFragment currentFragment=usAct.getCurrentFragment();
		if(currentFragment!=null){
			// Looks up the fragment tagged with Letv_locate's simple name, the tag
			// Letv_locate_hull uses. If no such fragment is found, the tap does nothing.
			Fragment lastFrag=currentFragment.getFragmentManagerInParnent().findFragmentByTag(Letv_locate.class.getSimpleName());
			if(lastFrag!=null){
				// Adding on top and hiding, rather than replacing, keeps the folder list's state;
				// addToBackStack lets Back undo both the add and the hide.
				currentFragment.getFragmentManagerInParnent().beginTransaction(). 
				add(R.id.local_frame, plf).hide(lastFrag).addToBackStack(null).commit();
				currentFragment.pusllLastTagInStack(lastFrag.getClass().getSimpleName());
			}
			
		}
		
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

		outState.putInt("mColorRes", mColorRes);
	}

	private class PicPackageAdapter extends BaseAdapter {
		@Override
		public long getItemId(int position) {
			// Every row reports id 0, so row clicks rely on position rather than id.
			return 0;
		}

		@Override
		public Object getItem(int position) {
			return sets.get(position);
		}

		@Override
		public int getCount() {
			return sets.size();
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			if (convertView == null) {
				convertView = getActivity().getLayoutInflater().inflate(
						R.layout.letv_local_pic_listitem, null);
				holder = new ViewHolder();
				holder.pic_count = (TextView) convertView
						.findViewById(R.id.pic_count);
				holder.pic_group_name = (TextView) convertView
						.findViewById(R.id.pic_group_name);
				holder.imags_thu = (ImageView) convertView
						.findViewById(R.id.imags_thu);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			LocPicUtils.MediaSet msitem = (LocPicUtils.MediaSet) getItem(position);
			holder.pic_count.setText(new StringBuilder(String
					.valueOf(msitem.size)).toString());
			holder.pic_group_name.setText(msitem.mName);
			
			// While flinging, the path goes into the view's tag and the view is queued with a
			// placeholder. Otherwise the placeholder is set first and the load starts at once, so
			// a recycled row never shows the previous folder's thumbnail in the meantime.
			if(isBusy){
				holder.imags_thu.setTag(msitem.path);
				imageViews.add(holder.imags_thu);
				holder.imags_thu.setImageResource(R.drawable.local_default_img);
			}else{
				holder.imags_thu.setImageResource(R.drawable.local_default_img);
				loader.loadImage(msitem.path, holder.imags_thu, 2,
						new DrawableCacheLoader.CallBack() {
							@Override
							public void onloadFaild(ImageView imageView) {
							}

							@Override
							public void onLoadSuccess(ImageView imageView) {
							}
						});
			}

			// The text color is reapplied on every bind, including recycled rows.
			holder.pic_count.setTextColor(Color.BLACK);
			holder.pic_group_name.setTextColor(Color.BLACK);

			return convertView;
		}

		class ViewHolder {
			public TextView pic_count;
			public TextView pic_group_name;
			public ImageView imags_thu;

		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {

	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// 快速滑动时暂缓加载，其他状态下加载暂缓的图片
		if(scrollState==SCROLL_STATE_FLING){
			isBusy = true;
		}else{
			isBusy = false;
			startAsyncTask2();
		}
	}
	
	/**
	 * Every queued view is loaded with the path held in its tag and then removed, so each deferred
	 * view is requested once per flush. The String cast holds because views enter the set only
	 * after getView sets their tag to a path.
	 */
	private  synchronized void startAsyncTask2(){
		for (Iterator<ImageView> iterator = imageViews.iterator(); iterator.hasNext();) {
			ImageView imageView = iterator.next();
			String path=(String) imageView.getTag();
			loader.loadImage(path, imageView, 2,
					new DrawableCacheLoader.CallBack() {
				@Override
				public void onloadFaild(ImageView imageView) {
				}
				
				@Override
				public void onLoadSuccess(ImageView imageView) {
				}
			});
			
			iterator.remove();
		}
	}

}
