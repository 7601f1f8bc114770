package com.ixlebex.android.tile;

import android.graphics.Bitmap;

/**
 * A persistent store for rendered tiles.
 */
interface TileStore {

    /**
     * Both methods take the same five values, which together identify a stored tile.
     */
    Bitmap get(int level, int column, int row, int width, int height);
    void put(Bitmap bitmap, int level, int column, int row, int width, int height);

}
