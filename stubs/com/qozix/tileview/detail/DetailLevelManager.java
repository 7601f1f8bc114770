// Stand-in for TileView (com.qozix:tileview, not served by the registry): keeps the detail levels, the
// view's scale and viewport, and picks the level to draw (the smallest whose scale reaches the view's
// scale, else the largest); tells its listener when that level changes.
package com.qozix.tileview.detail;

import android.graphics.Rect;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DetailLevelManager {
    private final List<DetailLevel> mDetailLevelList = new ArrayList<>();
    private final Rect mViewport = new Rect();
    private final Rect mComputedViewport = new Rect();
    private int mViewportPadding;
    private float mScale = 1;
    private int mBaseWidth;
    private int mBaseHeight;
    private boolean mDetailLevelLocked;
    private DetailLevel mCurrentDetailLevel;
    private DetailLevelChangeListener mDetailLevelChangeListener;

    public void setDetailLevelChangeListener(DetailLevelChangeListener detailLevelChangeListener) {
        mDetailLevelChangeListener = detailLevelChangeListener;
    }

    public float getScale() {
        return mScale;
    }

    public void setScale(float scale) {
        mScale = scale;
        update();
    }

    public void setSize(int width, int height) {
        mBaseWidth = width;
        mBaseHeight = height;
        invalidateAll();
    }

    public int getBaseWidth() {
        return mBaseWidth;
    }

    public int getBaseHeight() {
        return mBaseHeight;
    }

    public void setViewportPadding(int pixels) {
        mViewportPadding = pixels;
        updateComputedViewport();
    }

    /** The visible part of the scaled content, in view pixels (scroll to scroll plus size). */
    public void updateViewport(int left, int top, int right, int bottom) {
        mViewport.set(left, top, right, bottom);
        updateComputedViewport();
    }

    public Rect getViewport() {
        return mViewport;
    }

    /** The viewport widened by the viewport padding: the part whose tiles are drawn. */
    public Rect getComputedViewport() {
        return mComputedViewport;
    }

    public void addDetailLevel(float scale, Object data, int tileWidth, int tileHeight) {
        DetailLevel detailLevel = new DetailLevel(this, scale, data, tileWidth, tileHeight);
        if (!mDetailLevelList.contains(detailLevel)) {
            mDetailLevelList.add(detailLevel);
            Collections.sort(mDetailLevelList);
            update();
        }
    }

    public void resetDetailLevels() {
        mDetailLevelList.clear();
        update();
    }

    public void invalidateAll() {
        for (DetailLevel detailLevel : mDetailLevelList) {
            detailLevel.invalidate();
        }
    }

    public DetailLevel getCurrentDetailLevel() {
        return mCurrentDetailLevel;
    }

    /** While locked, the current level stays whatever the scale. */
    public void lockDetailLevel() {
        mDetailLevelLocked = true;
    }

    public void unlockDetailLevel() {
        mDetailLevelLocked = false;
        update();
    }

    private void updateComputedViewport() {
        mComputedViewport.set(
                mViewport.left - mViewportPadding,
                mViewport.top - mViewportPadding,
                mViewport.right + mViewportPadding,
                mViewport.bottom + mViewportPadding);
    }

    private void update() {
        DetailLevel detailLevel = getDetailLevelForScale();
        boolean levelIsGone = mCurrentDetailLevel != null && !mDetailLevelList.contains(mCurrentDetailLevel);
        if (mDetailLevelLocked && !levelIsGone && mCurrentDetailLevel != null) {
            return;
        }
        if (detailLevel != mCurrentDetailLevel) {
            mCurrentDetailLevel = detailLevel;
            if (mDetailLevelChangeListener != null && detailLevel != null) {
                mDetailLevelChangeListener.onDetailLevelChanged(detailLevel);
            }
        }
    }

    private DetailLevel getDetailLevelForScale() {
        if (mDetailLevelList.isEmpty()) {
            return null;
        }
        for (DetailLevel detailLevel : mDetailLevelList) {
            if (detailLevel.getScale() >= mScale) {
                return detailLevel;
            }
        }
        return mDetailLevelList.get(mDetailLevelList.size() - 1);
    }

    public interface DetailLevelChangeListener {
        void onDetailLevelChanged(DetailLevel detailLevel);
    }
}
