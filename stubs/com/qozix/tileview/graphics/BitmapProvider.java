// Stand-in for TileView (com.qozix:tileview, not served by the registry): supplies the bitmap of one
// tile; called off the main thread.
package com.qozix.tileview.graphics;

import android.content.Context;
import android.graphics.Bitmap;

import com.qozix.tileview.tiles.Tile;

public interface BitmapProvider {
    Bitmap getBitmap(Tile tile, Context context);
}
