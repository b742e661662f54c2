/*
 * Adapter that binds a list of videos to rows, each with a thumbnail and a duration label. Every
 * bind resets the thumbnail to a placeholder, sizes it as a square a quarter of the screen width
 * wide, and asks an AsyncVideoLoader to fill it in the background. The loader checks each result
 * against the path last given for that view, so reused rows end up with the right picture. The
 * context must be an Activity, because setItemParams casts it to one.
 */
package cn.com.daldenia.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.daldenia.domain.Videos;
import cn.com.daldenia.util.AsyncVideoLoader;
import cn.com.daldenia.util.MemoryCache;

import com.letv.discovery.util.CommonUtil;
import com.letv.smartControl.R;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class VideosAdapter extends BaseAdapter {

	private static final String VIDEOCACHEDIR = "video_cache";
	private static final int REMOTE_NUMBERS = 2;
	private AsyncVideoLoader videoLoader;
	private Context context;
	public List<Videos> listVideo;
	private Bitmap bitmap;
	private ExecutorService videoLoaderPool = new ThreadPoolExecutor(REMOTE_NUMBERS,
			4, 60, TimeUnit.SECONDS, new LinkedBlockingDeque<Runnable>(), new InefficiencyThreadFactory());
	private Handler handler = new Handler();
	MemoryCache videoCache = new MemoryCache();

	public VideosAdapter(Context context, List<Videos> listVideo) {

		this.context = context;
		this.listVideo = listVideo;
		// Each adapter makes its own loader, so that loader's memory cache and thread pool last as
		// long as this adapter does.
		videoLoader = new AsyncVideoLoader(context);
	}

	public void setListItem(List<Videos> listVideo) {

		this.listVideo = listVideo;
	}

	@Override
	public int getCount() {

		// A null list counts as empty, which gives zero rows.
		return listVideo != null ? listVideo.size() : 0;
	}

	@Override
	public Object getItem(int position) {

		return listVideo.get(position);
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.media_video_item, null);
			holder.thumbImage = (ImageView) convertView
					.findViewById(R.id.video_item_image);
			holder.durationText = (TextView) convertView
					.findViewById(R.id.textview_duration);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		String title = "";
		String showTitle = "";
		// Names longer than 21 characters are shortened. If there is a dot, the first 15
		// characters are kept, then "...", then the text after the last dot, so
		// "a_very_long_holiday_movie.mp4" becomes "a_very_long_hol...mp4". Without a dot, the
		// first 18 characters are kept, followed by "...".
		if (listVideo.get(position).name != null
				&& listVideo.get(position).name.length() > 21) {
			title = listVideo.get(position).name;

			String[] showTitleType = title.split("\\.");
			if (showTitleType.length > 1) {
				showTitle = title.substring(0, 15)
						+ "..."
						+ showTitleType[showTitleType.length - 1];
			} else {
				showTitle = title.substring(0, 18) + "...";
			}

		}
		final BitmapFactory.Options bitmapOption = new BitmapFactory.Options();
		bitmapOption.inDither = false;
		bitmapOption.inPreferredConfig = Bitmap.Config.ARGB_8888;

		// The placeholder is set first so a reused row shows no old thumbnail while the new one
		// loads.
		holder.thumbImage.setImageResource(R.drawable.local_default_video);

		setItemParams(holder);

		
		// The loader records this view against this path before working, so a later bind of the
		// same view wins over a slower earlier load.
		videoLoader.displayThumbnail(holder.thumbImage, listVideo.get(position).filePath);

		// toTime divides by 1000, so duration is treated as milliseconds.
		holder.durationText.setText(toTime((int) listVideo.get(position).duration) + "");

		return convertView;
	}

	class ViewHolder {

		ImageView thumbImage;
		TextView titleText;
		TextView durationText;
		TextView size;
		TextView dateText;
	}

	private void setItemParams(ViewHolder holder) {

		ViewGroup.LayoutParams lp = holder.thumbImage.getLayoutParams();
		DisplayMetrics dm = new DisplayMetrics();
		((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
		// The thumbnail is made square at a quarter of the screen width, for example 270 by 270
		// pixels on a 1080-pixel-wide screen.
		lp.height = CommonUtil.getScreenWidth(context) / 4;
		lp.width = CommonUtil.getScreenWidth(context) / 4;
		holder.thumbImage.setLayoutParams(lp);
	}

	public String toSize(long size) {

		// Two truncating divisions by 1024: 3,000,000 bytes gives 2929, then 2, so "2 MB".
		long showSize = size / 1024;
		showSize = showSize / 1024;
		return String.format("%d MB", showSize);
	}

	public String toTime(int time) {

		int showTime = time / 1000;
		int hour = 0;
		int minite = 0;
		int second = 0;
		second = showTime % 60;
		minite = showTime / 60;
		hour = minite / 60;
		minite = minite % 60;
		// Hours appear only when non-zero: 3725000 ms gives "01:02:05", while 65000 ms gives
		// "01:05".
		if (hour != 0) {
			return String.format("%02d:%02d:%02d", hour, minite, second);
		} else {
			return String.format("%02d:%02d", minite, second);
		}
	}

	private static class InefficiencyThreadFactory implements ThreadFactory {

		private final AtomicInteger mCount = new AtomicInteger(1);

		@Override
		public Thread newThread(Runnable r) {

			Thread thread = new Thread(r, "Imageloader #" + mCount.getAndIncrement());
			// Priority 3 is below Thread.NORM_PRIORITY, so the loader threads give way to the UI
			// thread.
			thread.setPriority(3);
			return thread;
		}
	}

}
