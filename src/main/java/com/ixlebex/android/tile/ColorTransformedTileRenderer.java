/*
 * A TileRenderer that renders each tile with an inner renderer and returns a colour-transformed
 * copy of it. The inner bitmap is handed to its closer as soon as the copy exists.
 */
package com.ixlebex.android.tile;

import android.graphics.Bitmap;

public class ColorTransformedTileRenderer implements TileRenderer {

  private final RenderBitmapCloserFactory renderBitmapManagerFactory;
  private final ColorTransformation colorTransformation;

  public ColorTransformedTileRenderer(TileRenderer renderer, ColorTransformation colorTransformation) {
    this.colorTransformation = colorTransformation;
    this.renderBitmapManagerFactory = new RenderBitmapCloserFactory(renderer);
  }

  @Override
  public Bitmap render(int x, int y, int zoom, int width, int height) {
    // The closer's release action runs after transform has returned, so the source bitmap is still
    // valid while it is being drawn from.
    try (Closer<Bitmap> renderBitmapManager = renderBitmapManagerFactory.obtain(x, y, zoom, width, height)) {
      // If the inner render gives null, transform returns null and the closer skips its action.
      return colorTransformation.transform(renderBitmapManager.closeable);
    }
  }

  @Override
  public void recycle(Bitmap bitmap) {
    // Recycling is done here because each result is a new bitmap built by the transformation.
    bitmap.recycle();
  }

  @Override
  public Bitmap.Config getBitmapConfig() {
    return colorTransformation.getConfig();
  }
}
