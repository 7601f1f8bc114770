/*
 * A TileStore that keeps tiles in an LruCache it is given, under string keys built from a
 * namespace and the tile's coordinates and size.
 */
package com.ixlebex.android.tile;

import android.graphics.Bitmap;
import android.util.LruCache;

class LruCacheTileStore implements TileStore {

  private final LruCache<String, Bitmap> cache;
  private final String keyNamespace;

  LruCacheTileStore(LruCache<String, Bitmap> cache, String keyNamespace) {
    this.cache = cache;
    this.keyNamespace = keyNamespace;
  }

  /**
   * For example, namespace "plan" with x=3, y=4, zoom=2 and size 256×256 gives
   * "plan:3.4.2.256.256". Different namespaces keep entries apart when they share one cache.
   */
  protected String getKey(int x, int y, int zoom, int width, int height) {
    return new StringBuilder().append(keyNamespace).append(':')
              .append(x).append('.')
              .append(y).append('.')
              .append(zoom).append('.')
              .append(width).append('.')
              .append(height).toString();
  }

  @Override
  public Bitmap get(int x, int y, int zoom, int width, int height) {
    // Returns null on a miss. Whatever the cache's own eviction rules do to the bitmap also
    // applies to what is returned here.
    return cache.get(getKey(x, y, zoom, width, height));
  }

  @Override
  public void put(Bitmap bitmap, int x, int y, int zoom, int width, int height) {
    // Putting a tile under an existing key replaces the entry, and the cache's removal callback
    // then runs for the old bitmap.
    cache.put(getKey(x, y, zoom, width, height), bitmap);
  }
}
