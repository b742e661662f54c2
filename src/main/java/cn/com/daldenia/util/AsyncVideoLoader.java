/*
 * Makes video thumbnails for image views on a small thread pool, using two cache levels. The first
 * is an in-memory LruCache keyed by file path; the second is PNG files under the app cache
 * directory. displayThumbnail records which path each view last asked for, and results are posted
 * to the Handler of the constructing thread, which applies a result only if the view still wants
 * that path. On a miss, getVideoThumbnail reads the disk copy or takes a frame from the video,
 * then scales it and writes it to disk.
 */
package cn.com.daldenia.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.os.Handler;
import android.support.v4.util.LruCache;
import android.text.TextUtils;
import android.widget.ImageView;

import com.letv.smartControl.R;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class AsyncVideoLoader {

	/**
	 * The cache is keyed by video path. Both the thumbnails it makes and the fallback placeholder
	 * bitmaps it decodes are stored here.
	 */
	private LruCache<String, Bitmap> lruCache = new LruCache<String, Bitmap>(Integer.MAX_VALUE);
	private Handler handler = new Handler();
	/**
	 * Maps each view to the path it last asked for. It is written in displayThumbnail and read
	 * inside posted runnables, and weak keys let dropped views be collected.
	 */
	private Map<ImageView, String> viewPaths = Collections
			.synchronizedMap(new WeakHashMap<ImageView, String>());
	private static final String VIDEO_THUMBNAIL = "video_thumbnail";
	/**
	 * REMOTE_NUMBERS is a compile-time constant, so using it above its declaration still gives 2
	 * core threads. Because the queue is unbounded, extra tasks wait in line rather than adding
	 * threads.
	 */
	private ExecutorService imageLoaderPool = new ThreadPoolExecutor(REMOTE_NUMBERS, 
			4, 60, TimeUnit.SECONDS, new LinkedBlockingDeque<Runnable>(), new InefficiencyThreadFactory());
	private static final int REMOTE_NUMBERS = 2;
	private Context context;
	private File cacheDir;

	public AsyncVideoLoader(Context context) {
		this.context = context;
		cacheDir = context.getCacheDir();
		cacheDir = new File(cacheDir, VIDEO_THUMBNAIL);
		if (!cacheDir.exists()) {
			cacheDir.mkdirs();
		}
	}

	public void displayThumbnail(final ImageView imageview, final String filePath) {
		// The mapping is recorded before the task is queued, so a newer call for the same view
		// overrides an older one still in flight.
		viewPaths.put(imageview, filePath);
		imageLoaderPool.execute(new Runnable() {
			@Override
			public void run() {
				final Bitmap bitmap = lruCache.get(filePath);
				if (bitmap == null) {
					final Bitmap thumbnailBitmap = getVideoThumbnail(filePath, 177, 177, 2);
					//缩略图不为空则添加到缓存中
					if (filePath != null && thumbnailBitmap != null) {
						lruCache.put(filePath, thumbnailBitmap);
					}
					//获取的缩略图为空则设置一个空的图片
					if (thumbnailBitmap == null) {
						handler.post(new Runnable() {
							@Override
							public void run() {
								// TextUtils.equals treats two nulls as equal, so a null path still
								// matches a view mapped to null.
								if (TextUtils.equals(filePath, viewPaths.get(imageview)))
									imageview.setImageBitmap(null);

							}
						});
					} else {
						handler.post(new Runnable() {
							@Override
							public void run() {
								if (TextUtils.equals(filePath, viewPaths.get(imageview)))
									imageview.setImageBitmap(thumbnailBitmap);
							}
						});
					}
					//如果命中直接读取lrucache
				} else {
					handler.post(new Runnable() {
						@Override
						public void run() {
							if (TextUtils.equals(filePath, viewPaths.get(imageview)))
								imageview.setImageBitmap(bitmap);
						}
					});

				}

			}
		});
	}

	private Bitmap getVideoThumbnail(String videoPath, int width, int height, int kind) {

		Bitmap bitmap = null;

		// A null or empty path returns null, which leads displayThumbnail to clear the view.
		if (TextUtils.isEmpty(videoPath))
			return bitmap;

		// 用目录哈希加上去掉扩展名的文件名作为磁盘缓存文件名
		String tempPath = videoPath;
		try {
			if (tempPath.contains("/")) {
				// The cache file name is the hex hash of the directory plus the file name:
				// "/sdcard/Movies/clip.mp4" becomes hash("/sdcard/Movies") + "_clip.mp4", and then
				// the extension is removed below.
				tempPath = Integer.toHexString(tempPath.substring(0, tempPath.lastIndexOf("/")).hashCode())
						+ "_" + tempPath.substring(tempPath.lastIndexOf("/") + 1);
			}
			if (tempPath.contains(".")) {
				tempPath = tempPath.substring(0, tempPath.lastIndexOf("."));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		// A path such as ".mp4" leaves an empty name, so a fixed fallback name is used instead.
		if (TextUtils.isEmpty(tempPath))
			tempPath = "letv_video";

		File cacheVideoThmbnail = new File(cacheDir, tempPath);

		if (cacheVideoThmbnail.exists()) {

			try {
				bitmap = BitmapFactory.decodeFile(cacheVideoThmbnail
						.getAbsolutePath());
			} catch (OutOfMemoryError e) {

				// If decoding the cached file runs out of memory, the default video drawable is
				// returned instead, and the caller caches it under this path.
				bitmap = BitmapFactory.decodeResource(
						context.getResources(),
						R.drawable.local_default_video);
			}
		} else {
			// If no frame can be taken the bitmap stays null, no file is written, and a later call
			// tries again.
			bitmap = ThumbnailUtils.createVideoThumbnail(videoPath, kind);
			bitmap = ThumbnailUtils.extractThumbnail(bitmap, width, height,
					ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
			try {
				// The cache file is created only when a thumbnail was made.
				if (bitmap != null) {
					FileOutputStream fos = new FileOutputStream(
							cacheVideoThmbnail);
					// PNG is lossless, so the quality argument of 100 has no effect.
					bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
					fos.close();
				}
			} catch (Exception e) {

				e.printStackTrace();
			}
		}

		return bitmap;
	}

	private static class InefficiencyThreadFactory implements ThreadFactory {

		private final AtomicInteger mCount = new AtomicInteger(1);

		@Override
		public Thread newThread(Runnable r) {

			Thread thread = new Thread(r, "Imageloader #" + mCount.getAndIncrement());
			// This is one step above the minimum priority and below normal, so thumbnail work
			// gives way to the UI thread.
			thread.setPriority(Thread.MIN_PRIORITY + 1);
			return thread;
		}
	}
}
