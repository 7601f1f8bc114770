package com.ixlebex.android.tile;

import android.graphics.Bitmap;

/**
 * Renders tiles and handles recycling of bitmaps. To render a Bitmap use the
 * <code>render</code> method. The <code>recycle</code> method should be
 * used once the Bitmap is no longer in use.
 */

public interface TileRenderer {

    /**
     * Implementations here may return null for missing or undecodable tiles, so callers must
     * check.
     */
    Bitmap render(int level, int column, int row, int width, int height);
    Bitmap.Config getBitmapConfig();
    void recycle(Bitmap bitmap);

}
