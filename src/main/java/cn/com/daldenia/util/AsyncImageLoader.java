/*
 * Loads bitmaps into image views off the UI thread, making either a local picture thumbnail or a
 * network image depending on loadType. Results are stored in a static MemoryCache shared by every
 * instance, so a hit is shown at once. Misses are run one at a time on a single-thread executor,
 * and the result is posted back to the Handler of the constructing thread. A weak view-to-URL map
 * makes sure a result lands only in a view whose latest request is that URL. Instances must be
 * built on a thread with a Looper, because new Handler() needs one.
 */
package cn.com.daldenia.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.os.Handler;
import android.widget.ImageView;

import com.letv.smartControl.R;
import com.letv.smartControl.tools.LetvLog;

import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AsyncImageLoader {

	/**
	 * Compared with the constants below to choose both the decode path and the placeholder image.
	 */
	private int loadType = 0;
	private MutliThread mutliThread = null;
	private Object lock = new Object();
	private boolean mAllowLoad = true;

	private final static int MOVIE = 0;
	private final static int MUSIC = 1;
	private final static int Picture = 2;
	private final static int MUSIC_DLNA = 4;

	private ExecutorService executorService;
	private Handler handler;

	/**
	 * Weak keys let discarded views drop out of the map, and the synchronized wrapper guards the
	 * shared map during access.
	 */
	private Map<ImageView, String> imageViews = Collections.synchronizedMap(new WeakHashMap<ImageView, String>());
	/**
	 * Shared by all loaders and made by the first constructor to run, so clearCache on any
	 * instance empties it for all.
	 */
	public static MemoryCache memoryCache = null;

	public AsyncImageLoader(int type) {

		super();
		this.loadType = type;
		handler = new Handler();
		if (executorService == null) {
			// A single thread means misses are decoded one at a time, in the order they were
			// requested.
			executorService = Executors.newSingleThreadExecutor();
		}

		if (AsyncImageLoader.memoryCache == null) {
			LetvLog.i("memory", "new memory cache ..............");
			AsyncImageLoader.memoryCache = new MemoryCache();
		}
	}

	public void lock() {

		mAllowLoad = false;
	}

	public void unlock() {

		// Besides setting the flag, this wakes any thread waiting on lock.
		mAllowLoad = true;
		synchronized (lock) {
			lock.notifyAll();
		}
	}

	public void clearCache() {

		AsyncImageLoader.memoryCache.clear();
	}

	public Bitmap addBitmapToCache(String path) {

		Bitmap bitmap = null;
		// Picture-type loaders treat the path as a local file and scale it to 120 by 120; every
		// other type fetches it over the network.
		if (AsyncImageLoader.Picture == loadType) {
			bitmap = getImageThumbnail(path, 120, 120);
		} else {
			bitmap = getBitMapByNetUrl(path);// 根据图片地址获取网络图片创建bitmap实例
		}
		if (null != bitmap) {
			AsyncImageLoader.memoryCache.put(path, bitmap);// 将图片缓存起来
		}
		return bitmap;
	}

	boolean imageViewReused(String url, ImageView imageView) {// 具体判断当前的图片视图是否已经被重用
		String value = imageViews.get(imageView);
		if (value == null || !value.equals(url))// 判断标记是否为空和是否相等，决定imageView是否已经被重用
			return true;
		return false;
	}

	public void loadImage(String imageUrl, ImageView imageView) {// 对外开放的图片加载方法（下载图片并异步加载图片到imageView）

		try {
			imageViews.put(imageView, imageUrl);// 对imageView打上特殊标记，标记其所下载的数据，防止在异步的加载图片时候出现图形混乱的情况
		} catch (Exception e) {
			e.printStackTrace();
		}

		Bitmap bmp = AsyncImageLoader.memoryCache.get(imageUrl);

		if (bmp != null) {// 缓存中是否有要显示的图像
			imageView.setImageBitmap(bmp);// 直接将在缓存中找到的图片设置到imageView
		} else {

			// Types other than the four constants get no placeholder, so the view keeps its
			// current image until the load finishes.
			if (loadType == MOVIE || loadType == MUSIC_DLNA) {
				imageView.setImageResource(R.drawable.movie_loading_img);
			} else if (loadType == MUSIC) {
				imageView.setImageResource(R.drawable.loading_small_img);
			} else if (loadType == Picture) {
				imageView.setImageResource(R.drawable.pictures_strokes);
			}
			// MutliThread extends Thread but is only run as a Runnable by the executor, so no new
			// thread is started per request.
			mutliThread = new MutliThread(imageUrl, imageView);
			if (executorService != null) {
				executorService.execute(mutliThread);
			}

		}

	}

	class MutliThread extends Thread {// 加载图片后通过handler加入消息队列
		ImageView imageViews;
		String imageUrl;

		MutliThread(String url, ImageView imageView) {
			imageUrl = url;
			imageViews = imageView;
		}

		@Override
		public void run() {
			final Bitmap bitmap = addBitmapToCache(imageUrl);

			handler.post(new Runnable() {
				public void run() {
					// This check runs on the handler's thread. It drops the result if the view has
					// since been asked for another URL or if the load failed, though a good bitmap
					// stays cached either way.
					if (!imageViewReused(imageUrl, imageViews) && (bitmap != null)) {
						imageViews.setImageBitmap(bitmap);

					}
				}

			});
		}
	}

	private Bitmap getImageThumbnail(String imagePath, int width, int height) {// 获取本地图片的缩略图

		Bitmap bitmap = null;
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;// 仅仅是解析图片的宽高，用以计算缩放比例，并不将图片加载到内存中
		BitmapFactory.decodeFile(imagePath, options);
		options.inJustDecodeBounds = false;
		int h = options.outHeight;
		int w = options.outWidth;
		// The smaller ratio is used so both sides stay at least the target size: for a 1200x900
		// picture and a 120x120 target, the ratios are 10 and 7, so be = 7.
		int beWidth = w / width;
		int beHeight = h / height;
		int be = 1;
		if (beWidth < beHeight) {
			be = beWidth;
		} else {
			be = beHeight;
		}
		// Images smaller than the target give a ratio of 0, which is raised to 1 so the picture is
		// decoded at full size.
		if (be <= 0) {
			be = 1;
		}

		// The second decode uses the sample size. extractThumbnail then crops and scales to
		// exactly width by height and recycles the sampled bitmap.
		options.inSampleSize = be;
		// 重新读入图片，读取缩放后的图片，压缩图片像素的样本大小，如4表示压缩后中宽高为原来的四分之一
		bitmap = BitmapFactory.decodeFile(imagePath, options);
		// 利用ThumbnailUtils来创建缩略图，这里要指定要缩放哪个Bitmap对象
		try {
			bitmap = ThumbnailUtils.extractThumbnail(bitmap, width, height,
					ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return bitmap;
	}

	public Bitmap getBitMapByNetUrl(String path) { // 根据图片的url路径获得Bitmap对象

		Bitmap bitmap = null;
		// Asks the VM to collect garbage before a full-size decode.
		System.gc();
		try {
			InputStream inputStream = getNetInputStream(path);
			if (loadType == MUSIC || loadType == MUSIC_DLNA) {
				BitmapFactory.Options options = new BitmapFactory.Options();
				options.inJustDecodeBounds = false;
				bitmap = BitmapFactory.decodeStream(inputStream, null, options);
			} else {
				try {
					bitmap = BitmapFactory.decodeStream(inputStream);
				} catch (OutOfMemoryError e) {
					e.printStackTrace();
				}
			}
			// Any exception is printed, and whatever bitmap was decoded so far, possibly null, is
			// returned.
			if (inputStream != null) {
				inputStream.close();
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return bitmap;
	}

	private InputStream getNetInputStream(String path) {// 根据图片的地址获得网络图片的流

		InputStream inputStream = null;

		try {

			URL url = new URL(path);
			URLConnection connection = url.openConnection();
			// Connect and read are each limited to 10 seconds. On any failure the stream stays
			// null.
			connection.setConnectTimeout(10000);
			connection.setReadTimeout(10000);
			connection.connect();
			inputStream = connection.getInputStream();

		} catch (Exception e) {
			e.printStackTrace();
		}

		return inputStream;
	}

}
