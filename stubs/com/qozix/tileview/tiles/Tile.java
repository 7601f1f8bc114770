// Stand-in for TileView (com.qozix:tileview, not served by the registry): one tile of a detail level,
// at a column and row of that level's image, with the bitmap once it has been provided.
package com.qozix.tileview.tiles;

import android.graphics.Bitmap;
import android.graphics.Rect;

import com.qozix.tileview.detail.DetailLevel;

public class Tile {
    private final int mColumn;
    private final int mRow;
    private final int mWidth;
    private final int mHeight;
    private final DetailLevel mDetailLevel;
    private volatile Bitmap mBitmap;

    public Tile(int column, int row, int width, int height, DetailLevel detailLevel) {
        mColumn = column;
        mRow = row;
        mWidth = width;
        mHeight = height;
        mDetailLevel = detailLevel;
    }

    public int getColumn() {
        return mColumn;
    }

    public int getRow() {
        return mRow;
    }

    public int getWidth() {
        return mWidth;
    }

    public int getHeight() {
        return mHeight;
    }

    /** The data that the tile's detail level was added with. */
    public Object getData() {
        return mDetailLevel.getData();
    }

    public DetailLevel getDetailLevel() {
        return mDetailLevel;
    }

    public Bitmap getBitmap() {
        return mBitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        mBitmap = bitmap;
    }

    /** Where this tile lies at the given view scale, in view (scaled) pixels. */
    public Rect getRelativeRect(float scale) {
        float relativeScale = scale / mDetailLevel.getScale();
        return new Rect(
                (int) (mColumn * mWidth * relativeScale),
                (int) (mRow * mHeight * relativeScale),
                (int) Math.ceil((mColumn + 1) * mWidth * relativeScale),
                (int) Math.ceil((mRow + 1) * mHeight * relativeScale));
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Tile)) {
            return false;
        }
        Tile other = (Tile) o;
        return mColumn == other.mColumn && mRow == other.mRow && mDetailLevel.equals(other.mDetailLevel);
    }

    @Override
    public int hashCode() {
        return (31 * mColumn + mRow) * 31 + mDetailLevel.hashCode();
    }
}
