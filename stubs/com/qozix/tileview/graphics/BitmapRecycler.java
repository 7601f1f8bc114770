// Stand-in for TileView (com.qozix:tileview, not served by the registry): takes back the bitmap of a
// tile that is no longer drawn.
package com.qozix.tileview.graphics;

import android.graphics.Bitmap;

public interface BitmapRecycler {
    void recycleBitmap(Bitmap bitmap);
}
