/*
 * Loads square thumbnails of local image files into ImageViews on a background pool and delivers
 * results on the handler's thread. loadImage records the path each view last asked for, then a
 * pool task checks a shared in-memory map and falls back to getImageThumbnail, which reads or
 * writes a PNG under the app cache directory. The result is posted back and shown with the
 * callback only if the view still wants that path. Stale results are not put in the memory map.
 * cacheDir and context are set only by the Context constructor, and both are used when a thumbnail
 * is built.
 */
package cn.com.daldenia.util;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.os.Handler;
import android.widget.ImageView;

import com.letv.smartControl.R;
import com.letv.smartControl.tools.LetvLog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

@TargetApi(9)
public class DrawableCacheLoader {

	// 缓存文件夹
	private static final String PIC_THUMBNAIL = "pic_thumbnail";
	private static final int REMOTE_NUMBERS = 2;
	/**
	 * Bound to the thread that constructs this loader, so image updates and callbacks run there.
	 */
	private Handler handler = new Handler();// handler to display images in UI
													// thread

	private Map<ImageView, String> imageViews = Collections
			.synchronizedMap(new WeakHashMap<ImageView, String>());
	/**
	 * Core size REMOTE_NUMBERS, maximum 4, idle timeout 60 s. Because the deque has no bound, the
	 * executor stays at the core count and later requests wait in FIFO order.
	 */
	private ExecutorService imageLoaderPool = new ThreadPoolExecutor(
			REMOTE_NUMBERS, 4, 60L, TimeUnit.SECONDS,
			new LinkedBlockingDeque<Runnable>(),
			new InefficiencyThreadFactory());

	/**
	 * Static, so all loaders share it, keyed by image path. Its type is chosen once at class load:
	 * HashMap when MemoryManager.hasAcailMemory() is true, otherwise SoftMap. No code here removes
	 * entries.
	 */
	private static HashMap<String, Bitmap> bitmapCache;

	/**
	 * Thumbnail edge in dp; it is converted to pixels with DensityUtil.dip2px on each load.
	 */
	private final int P_THUMBNAIL_WIDTH = 85;

	private File cacheDir;
	private Context context;

	static {
		if (MemoryManager.hasAcailMemory()) {
			bitmapCache = new HashMap<String, Bitmap>();
		} else {
			bitmapCache = new SoftMap<String, Bitmap>();
		}
	}
	
	public DrawableCacheLoader() {
		handler = new Handler();
	}

	public DrawableCacheLoader(Context context) {
		handler = new Handler();
		this.context = context;
		// The thumbnails live in <app cache>/pic_thumbnail, which is created on first use.
		cacheDir = context.getCacheDir();
		// 创建缓存文件夹
		cacheDir = new File(cacheDir, PIC_THUMBNAIL);
		if (!cacheDir.exists())
			cacheDir.mkdirs();
	}

	public static interface CallBack {
		public void onLoadSuccess(ImageView img);

		public void onloadFaild(ImageView img);
	}

	public Bitmap addBitmapToCache(String path) {
		return null;
	}

	/**
	 * check the imageViews bound to this thread
	 * 
	 * @param url
	 * @param imageView
	 * @return
	 */
	boolean imageViewReused(String url, ImageView imageView) {
		// True when the view has no entry or its entry names another path. For example, if a view
		// asked for a.jpg and then b.jpg, the task for a.jpg sees b.jpg here and its result is
		// dropped.
		String tag = imageViews.get(imageView);
		if (tag == null || !tag.equals(url)) {
			return true;
		}

		return false;

	}

	/**
	 * load image and bind the image to imageview asynchronously
	 * 
	 * @param imageUrl
	 * @param imageView
	 */
	public void loadImage(final String imageUrl, final ImageView imageView,
			final int dealType, final CallBack callBack) {
		// A new request for the same view overwrites the earlier path; this entry is what
		// imageViewReused compares against.
		imageViews.put(imageView, imageUrl);

		imageLoaderPool.execute(new Runnable() {
			@Override
			public synchronized void run() {
				Bitmap bitmap;
				synchronized (bitmapCache) {
					bitmap = bitmapCache.get(imageUrl);
				}
				if (bitmapCache == null || bitmap == null) {
					// On a memory miss the thumbnail is built, or read from disk, as a square of
					// the same pixel size on both sides.
					bitmap = getImageThumbnail(
							imageUrl,
							DensityUtil.dip2px(context, P_THUMBNAIL_WIDTH),
							DensityUtil.dip2px(context, P_THUMBNAIL_WIDTH));
					if (bitmap != null) {
						// Only results still wanted by their view are cached in memory.
						if (!imageViewReused(imageUrl, imageView)) {
							synchronized (bitmapCache) {
								bitmapCache.put(imageUrl, bitmap);
							}
						}
					}
				}

				final Bitmap bitmap1 = bitmap;
				// ImageView changes must happen on the handler's thread, not on a pool thread.
				handler.post(new Runnable() {
					public void run() {
						// Checked again because the view may have been given a new path while this
						// post waited in the queue.
						if (!imageViewReused(imageUrl, imageView)) {
							if (bitmap1 == null) {
								// callBack is called on both outcomes, so it must not be null when
								// loadImage is used.
								callBack.onloadFaild(imageView);
							} else {
								if (dealType == OVERLAY) {
									imageView.setImageBitmap(bitmap1);
								} else {
									imageView.setImageBitmap(bitmap1);
								}
								callBack.onLoadSuccess(imageView);
							}
						}
					}
				});

			}
		});
	}

	public static final int OVERLAY = 2;

	/**
	 * Synchronized on the loader, so only one thumbnail is decoded or written at a time, even with
	 * two pool threads.
	 */
	public synchronized Bitmap getImageThumbnail(String imagePath, int width,
			int height) {
		Bitmap bitmap = null;
		File picCache = null;
		try {
			// The disk cache file name is the base name without extension plus a hash of the full
			// path, e.g. "/sdcard/a/b.jpg" gives "b_" and the hash. Paths with no dot, or a dot
			// only in a directory name, keep the whole tail.
			int end = imagePath.lastIndexOf(".");
			int start = imagePath.lastIndexOf("/") + 1;
			if (end == -1 || start > end) {
				end = imagePath.length();
			}
			// The path hash keeps images with the same base name in different folders apart.
			picCache = new File(cacheDir, imagePath.substring(start, end) + "_"
					+ Integer.toHexString(imagePath.hashCode()));
			// A disk hit returns at once; if decoding it runs out of memory, null is returned
			// without rebuilding the thumbnail.
			if (picCache.exists()) {
				try {
					// 得到缓存图
					bitmap = BitmapFactory.decodeFile(picCache
							.getAbsolutePath());
					return bitmap;
				} catch (OutOfMemoryError e) {
					bitmap = null;
				}
				return bitmap;
			}
		} catch (Exception e) {
			// Reached when the path cannot be split or the file checked, for example for a null
			// path.
			LetvLog.e(getClass().getSimpleName(), e.getMessage() + " imagePath "
					+ imagePath + " width " + width + " height " + height);
			return null;
		}
		try {
			// 缓存中不存在该缩略图，重新构造一张
			// 获取这个图片的宽和高
			BitmapFactory.Options options = new BitmapFactory.Options();
			// The first pass reads only outWidth and outHeight and returns no bitmap.
			options.inJustDecodeBounds = true;
			// 此时返回bm为空
			bitmap = BitmapFactory.decodeFile(imagePath, options);
			options.inJustDecodeBounds = false;
			int imageHeight = options.outHeight;
			int imageWidth = options.outWidth;
			// The sample size is the smaller of the two ratios, at least 1. A 4000×3000 image with
			// a 170×170 target gives 23 and 17, so be is 17. A zero width or height throws here;
			// the catch below then returns the still null bitmap.
			int widthRatio = imageWidth / width;
			int heightRatio = imageHeight / height;
			int be;
			if (widthRatio < heightRatio)
				be = widthRatio;
			else
				be = heightRatio;
			// 计算缩放比例
			// 设置为2表示我要的图片是原图片的1/2
			if (be <= 0)
				be = 1;
			options.inSampleSize = be;
			// Marks the fallback drawable so that it is never written as this path's thumbnail.
			boolean placeholder = false;
			try {
				bitmap = BitmapFactory.decodeFile(imagePath, options);
			} catch (OutOfMemoryError e) {
				placeholder = true;
				Resources res = context.getResources();
				// When memory runs out, a bundled drawable is used instead, and it is then cropped
				// but not saved as this path's thumbnail.
				bitmap = BitmapFactory.decodeResource(res,
						R.drawable.pictures_strokes);
			}
			// 生成缩率图.
			bitmap = ThumbnailUtils.extractThumbnail(bitmap, width, height,
					ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
			// extractThumbnail above crops the centre to exactly width×height and recycles the
			// decoded source. Only a real image is saved, as lossless PNG, so the next call takes
			// the disk branch.
			if (bitmap != null && !placeholder) {
				// 保存图片
				FileOutputStream out = new FileOutputStream(picCache);
				try {
					bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
				} finally {
					out.close();
				}
			}

		} catch (Exception e) {

		}

		// If an exception occurred, this is the bitmap built so far, which may be null.
		return bitmap;
	}

	/**
	 * Names threads "DrawableCacheLoader #1", "#2", and so on, and sets priority 2, below
	 * Thread.NORM_PRIORITY (5), so decoding yields to the UI thread.
	 */
	private static class InefficiencyThreadFactory implements ThreadFactory {

		private final AtomicInteger mCount = new AtomicInteger(1);

		@Override
		public Thread newThread(Runnable r) {
			Thread thread = new Thread(r, "DrawableCacheLoader #"
					+ mCount.getAndIncrement());
			thread.setPriority(2);
			return thread;
		}
	}

}
