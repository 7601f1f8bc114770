/*
 * Adapts a TileRenderer to TileView's BitmapProvider, reusing a tile's existing bitmap and
 * rendering a new one only when it is absent or recycled.
 */
package com.ixlebex.android.tile;

import android.content.Context;
import android.graphics.Bitmap;

import com.qozix.tileview.graphics.BitmapProvider;
import com.qozix.tileview.tiles.Tile;

public class TileBitmapProvider implements BitmapProvider {

    private final TileRenderer renderer;

    public TileBitmapProvider(TileRenderer renderer) {
        this.renderer = renderer;
    }

    @Override
    public Bitmap getBitmap(Tile tile, Context context) {
        Bitmap bitmap = tile.getBitmap();
        if (bitmap == null || bitmap.isRecycled()) {
            // The tile's data must be an Integer level; other data fails the cast, and null fails
            // unboxing.
            bitmap = renderer.render((Integer) tile.getData(), tile.getColumn(), tile.getRow(), tile.getWidth(), tile.getHeight());
        }
        return bitmap;
    }
}
