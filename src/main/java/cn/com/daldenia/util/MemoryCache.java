/*
 * Wraps an LruCache of bitmaps so that null never reaches it: get with a null key returns null,
 * and put with a null key or bitmap does nothing.
 */
package cn.com.daldenia.util;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * Bitmaps by key, least recently used dropped first, within an eighth of the heap.
 */
public class MemoryCache {
	/**
	 * The cap and sizeOf are both in bytes, so a 256 MB heap limit gives a 32 MB cap, and a put
	 * beyond it evicts the oldest-used bitmaps.
	 */
	private final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>((int) (Runtime.getRuntime().maxMemory() / 8)) {
		@Override
		protected int sizeOf(String key, Bitmap value) {
			return value.getByteCount();
		}
	};

	public Bitmap get(String key) {
		return key == null ? null : cache.get(key);
	}

	public void put(String key, Bitmap bitmap) {
		if (key != null && bitmap != null) {
			cache.put(key, bitmap);
		}
	}

	public void clear() {
		cache.evictAll();
	}
}
