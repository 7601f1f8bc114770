/*
 * Provides an in-memory cache from string keys to bitmaps, with size measured in kilobytes.
 * Bitmaps are recycled as soon as they leave the cache.
 */
package com.ixlebex.android.tile;

import android.graphics.Bitmap;
import android.util.LruCache;

public class BitmapLruCache extends LruCache<String, Bitmap> {

  /**
   * The limit is fixed when the class loads. For example, a heap limit of 256 MB gives a
   * MAX_MEMORY of 262144 KB and a CACHE_SIZE of 65536 KB.
   */
  private final static int MAX_MEMORY =  (int) (Runtime.getRuntime().maxMemory() / 1024);
  private static final int CACHE_SIZE = MAX_MEMORY / 4;

  private BitmapLruCache(int maxSizeKb) {
    super(maxSizeKb);
  }

  @Override
  protected void entryRemoved(boolean evicted, String key, Bitmap oldValue, Bitmap newValue) {
    super.entryRemoved(evicted, key, oldValue, newValue);
    // Runs on eviction, on remove and when put replaces a key, so a bitmap must not be used after
    // it has left the cache.
    oldValue.recycle();
  }

  @Override
  protected int sizeOf(String key, Bitmap value) {
    // Integer division means a bitmap smaller than 1024 bytes counts as 0 KB toward the limit.
    return value.getByteCount() / 1024;
  }

  public static BitmapLruCache getBitmapLruCache() {
    // Each call builds a new, separate cache with the same quarter-of-heap budget.
    return new BitmapLruCache(CACHE_SIZE);
  }

}
