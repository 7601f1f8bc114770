// Stand-in for TileView (com.qozix:tileview, not served by the registry): one level of detail, the
// sheet drawn at a scale and cut into tiles; knows which of its tiles the viewport shows.
package com.qozix.tileview.detail;

import android.graphics.Rect;

import com.qozix.tileview.tiles.Tile;

import java.util.LinkedHashSet;
import java.util.Set;

public class DetailLevel implements Comparable<DetailLevel> {
    private final DetailLevelManager mDetailLevelManager;
    private final float mScale;
    private final Object mData;
    private final int mTileWidth;
    private final int mTileHeight;

    private Set<Tile> mVisibleTiles;
    private final Rect mLastViewport = new Rect();
    private float mLastScale;

    public DetailLevel(DetailLevelManager detailLevelManager, float scale, Object data, int tileWidth, int tileHeight) {
        mDetailLevelManager = detailLevelManager;
        mScale = scale;
        mData = data;
        mTileWidth = tileWidth;
        mTileHeight = tileHeight;
    }

    public float getScale() {
        return mScale;
    }

    public Object getData() {
        return mData;
    }

    public int getTileWidth() {
        return mTileWidth;
    }

    public int getTileHeight() {
        return mTileHeight;
    }

    /** Forgets the tiles computed before, so that the next call computes them again. */
    public void invalidate() {
        mVisibleTiles = null;
    }

    /** The tiles of this level under the manager's computed viewport at the manager's scale. */
    public Set<Tile> getVisibleTiles() {
        Rect viewport = mDetailLevelManager.getComputedViewport();
        float scale = mDetailLevelManager.getScale();
        if (mVisibleTiles != null && mLastViewport.equals(viewport) && mLastScale == scale) {
            return mVisibleTiles;
        }
        mLastViewport.set(viewport);
        mLastScale = scale;
        Set<Tile> tiles = new LinkedHashSet<>();
        if (scale > 0 && mTileWidth > 0 && mTileHeight > 0) {
            float toLevel = mScale / scale;
            int columns = (int) Math.ceil(mDetailLevelManager.getBaseWidth() * mScale / mTileWidth);
            int rows = (int) Math.ceil(mDetailLevelManager.getBaseHeight() * mScale / mTileHeight);
            int startColumn = Math.max(0, (int) Math.floor(viewport.left * toLevel / mTileWidth));
            int endColumn = Math.min(columns, (int) Math.ceil(viewport.right * toLevel / mTileWidth));
            int startRow = Math.max(0, (int) Math.floor(viewport.top * toLevel / mTileHeight));
            int endRow = Math.min(rows, (int) Math.ceil(viewport.bottom * toLevel / mTileHeight));
            for (int row = startRow; row < endRow; row++) {
                for (int column = startColumn; column < endColumn; column++) {
                    tiles.add(new Tile(column, row, mTileWidth, mTileHeight, this));
                }
            }
        }
        mVisibleTiles = tiles;
        return tiles;
    }

    @Override
    public int compareTo(DetailLevel other) {
        return Float.compare(mScale, other.mScale);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof DetailLevel)) {
            return false;
        }
        DetailLevel other = (DetailLevel) o;
        return mScale == other.mScale && mTileWidth == other.mTileWidth && mTileHeight == other.mTileHeight
                && (mData == null ? other.mData == null : mData.equals(other.mData));
    }

    @Override
    public int hashCode() {
        return Float.floatToIntBits(mScale) * 31 + (mData == null ? 0 : mData.hashCode());
    }
}
