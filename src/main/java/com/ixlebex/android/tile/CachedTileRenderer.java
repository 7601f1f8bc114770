/*
 * Wraps another TileRenderer and serves tiles from a TileStore when it can, and only calls the
 * inner renderer on a miss. A tile is keyed by its x, y, zoom, width and height.
 */
package com.ixlebex.android.tile;

import android.graphics.Bitmap;

class CachedTileRenderer implements TileRenderer {

  private final TileRenderer renderer;
  private final TileStore tileStore;

  CachedTileRenderer(TileRenderer renderer, TileStore tileStore) {
    this.renderer = renderer;
    this.tileStore = tileStore;
  }

  @Override
  public Bitmap render(int x, int y, int zoom, int width, int height) {
    final Bitmap cachedBitmap = tileStore.get(x, y, zoom, width, height);
    // A cached bitmap that has already been recycled counts as a miss, so the tile is rendered
    // again and stored again.
    if (cachedBitmap != null && !cachedBitmap.isRecycled()) {
      return cachedBitmap;
    }
    Bitmap bitmap = renderer.render(x, y, zoom, width, height);
    // Null renders are not stored, so a tile that failed to render is tried again on the next
    // call.
    if (bitmap != null) {
      tileStore.put(bitmap, x, y, zoom, width, height);
    }
    return bitmap;
  }

  /**
   * Does nothing, so a caller's recycle request leaves alone a bitmap that tileStore may still
   * hold.
   */
  @Override
  public void recycle(Bitmap bitmap) {
  }

  @Override
  public Bitmap.Config getBitmapConfig() {
    return renderer.getBitmapConfig();
  }
}
