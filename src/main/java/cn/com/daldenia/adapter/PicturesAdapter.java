/*
 * Adapter that binds a list of pictures to rows, each showing a placeholder and then a thumbnail
 * loaded from the picture's file path. Row views are reused through a holder kept in the view tag.
 * When built with the fragment constructor, the adapter registers for scroll callbacks: onFilling
 * turns on isBusy, and while it is on getView only stores each image view, tagged with its path,
 * in a set. onIdle turns isBusy off and loads every stored view. The static busy flag is separate
 * from isBusy, and getView reads only isBusy.
 */
package cn.com.daldenia.adapter;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.com.daldenia.domain.Pictures;
import cn.com.daldenia.util.DrawableCacheLoader;

import com.letv.remotecontrol.fragments.act.PictureListFragment;
import com.letv.smartControl.R;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class PicturesAdapter extends BaseAdapter implements
		PictureListFragment.onScrollBusyLisntener {

	/**
	 * Image views whose load was put off during a scroll. Because this is a set, a reused view
	 * added twice is kept once, and its tag holds only the latest path.
	 */
	private Set<ImageView> imageViews;
	private Context context;
	private boolean isBusy;
	private static boolean mBusy = false;
	private DrawableCacheLoader imageLoader;
	private FragmentActivity activity;

	public static void setFlagBusy(boolean busy) {

		mBusy = busy;
	}

	public static Boolean getFlagBusy() {

		return mBusy;
	}

	public List<Pictures> listPicture;

	public PicturesAdapter(Context context, LayoutInflater layoutInflater,
			List<Pictures> listPicture) {

		this.context = context;
		this.listPicture = listPicture;

		imageLoader = new DrawableCacheLoader(context);
		imageViews = new HashSet<ImageView>();
	}

	public PicturesAdapter(PictureListFragment pictureListActivity,
			Context applicationContext, LayoutInflater mLayoutInflater,
			List<Pictures> pictureData) {

		this(applicationContext, mLayoutInflater, pictureData);
		// This registration is what makes onFilling and onIdle get called; the three-argument
		// constructor leaves the adapter without scroll callbacks, so isBusy stays false.
		pictureListActivity.setScrollBusyLisntener(this);
		this.activity = pictureListActivity.getActivity();

	}

	public void setListItem(List<Pictures> listPicture) {

		this.listPicture = listPicture;
	}

	@Override
	public int getCount() {

		// A null list counts as an empty one, so the list shows no rows.
		return listPicture != null ? listPicture.size() : 0;
	}

	public Object getItem(int position) {

		return listPicture.get(position);
	}

	public long getItemId(int position) {

		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {

		PictureHolder holder = null;
		if (convertView == null) {
			holder = new PictureHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.media_picture_item, null);
			holder.thumbImage = (ImageView) convertView
					.findViewById(R.id.picture_item_image);
			convertView.setTag(holder);

		} else {
			holder = (PictureHolder) convertView.getTag();
		}

		// Rows whose path is null return the reused view as it is, so it can still show the
		// previous row's picture.
		String filePath = listPicture.get(position).filePath;
		if (filePath == null)
			return convertView;
		// The placeholder is set before any load so a reused view does not show another row's
		// picture while it waits.
		holder.thumbImage.setImageResource(R.drawable.local_default_img);

		if (isBusy) {
			// while scrolling, remember the view and load it once scrolling stops
			holder.thumbImage.setTag(filePath);
			imageViews.add(holder.thumbImage);
		} else {
			imageLoader.loadImage(filePath, holder.thumbImage, -1,
					new DrawableCacheLoader.CallBack() {

						@Override
						public void onloadFaild(ImageView imageView) {

						}

						@Override
						public void onLoadSuccess(ImageView imageView) {

						}
					});
		}

		return convertView;
	}

	class PictureHolder {

		ImageView thumbImage;

	}

	public String toTime(int time) {

		// Time is taken as milliseconds and hours are not shown: 3725000 gives 3725 seconds,
		// minutes 62 % 60 = 2, seconds 5, so "02:05".
		int showTime = time / 1000;
		int hour = 0;
		int minite = 0;
		int second = 0;
		second = showTime % 60;
		minite = showTime / 60;
		hour = minite / 60;
		minite = minite % 60;
		return String.format("%02d:%02d", minite, second);
	}

	public String toSize(int size) {

		// Integer division truncates: 5000 bytes gives "4 KB", and anything under 1024 gives "0
		// KB".
		int showSize = size / 1024; 
		return String.format("%d KB", showSize);

	}

	@Override
	public void onFilling() {

		isBusy = true;
	}

	@Override
	public void onIdle() {

		isBusy = false;
		// The flag is cleared first, so rows bound from now on load at once rather than joining
		// the set.
		startAsyncTask();
	}

	private void startAsyncTask() {

		Iterator<ImageView> iterator = imageViews.iterator();
		while (iterator.hasNext()) {
			ImageView imageView = iterator.next();
			String path = (String) imageView.getTag();
			imageLoader.loadImage(path, imageView, -1, new DrawableCacheLoader.CallBack() {

				@Override
				public void onloadFaild(ImageView imageView) {

				}

				@Override
				public void onLoadSuccess(ImageView imageView) {

				}
			});
			// Removing through the iterator avoids a ConcurrentModificationException and leaves
			// the set empty once every deferred view has been handed to the loader.
			iterator.remove();

		}
	}

}
