/*
 * Renders a tile through the wrapped TileRenderer and pairs the bitmap with that renderer's
 * recycle method in a Closer, so callers such as OffsetTileRenderer can release it with
 * try-with-resources.
 */
package com.ixlebex.android.tile;

import android.graphics.Bitmap;

public class RenderBitmapCloserFactory {

    private final TileRenderer renderer;

    RenderBitmapCloserFactory(TileRenderer renderer) {
        this.renderer = renderer;
    }

    public Closer<Bitmap> obtain(int level,
                                 int column,
                                 int row,
                                 int baseTileWidth,
                                 int baseTileHeight) {
        Bitmap bitmap = renderer.render(level, column, row, baseTileWidth, baseTileHeight);
        return new Closer<>(bitmap, renderer::recycle);
    }
}
