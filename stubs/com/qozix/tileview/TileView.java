// Stand-in for TileView (com.qozix:tileview, not served by the registry): a ZoomPanLayout that draws a
// large image as tiles, at the detail level that suits the current scale, from a BitmapProvider.
// Positions given to it (scrollToAndCenter, slideToAndCenterWithScale) are in unscaled image pixels.
// Only the members that the app calls or overrides.
package com.qozix.tileview;

import android.content.Context;
import android.util.AttributeSet;

import com.qozix.tileview.detail.DetailLevel;
import com.qozix.tileview.detail.DetailLevelManager;
import com.qozix.tileview.graphics.BitmapProvider;
import com.qozix.tileview.graphics.BitmapRecycler;
import com.qozix.tileview.tiles.TileCanvasViewGroup;
import com.qozix.tileview.widgets.ZoomPanLayout;

public class TileView extends ZoomPanLayout implements
        ZoomPanLayout.ZoomPanListener,
        DetailLevelManager.DetailLevelChangeListener,
        TileCanvasViewGroup.TileRenderListener {

    private final DetailLevelManager mDetailLevelManager = new DetailLevelManager();
    private final TileCanvasViewGroup mTileCanvasViewGroup;

    private boolean mShouldRenderWhilePanning;
    private boolean mShouldUpdateDetailLevelWhileZooming;
    private boolean mIsPanning;
    private boolean mIsZooming;

    public TileView(Context context) {
        this(context, null);
    }

    public TileView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TileView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTileCanvasViewGroup = new TileCanvasViewGroup(context, mDetailLevelManager);
        addView(mTileCanvasViewGroup);
        mTileCanvasViewGroup.setTileRenderListener(this);
        mDetailLevelManager.setDetailLevelChangeListener(this);
        addZoomPanListener(this);
    }

    public DetailLevelManager getDetailLevelManager() {
        return mDetailLevelManager;
    }

    public TileCanvasViewGroup getTileCanvasViewGroup() {
        return mTileCanvasViewGroup;
    }

    public void setBitmapProvider(BitmapProvider bitmapProvider) {
        mTileCanvasViewGroup.setBitmapProvider(bitmapProvider);
    }

    public void setBitmapRecycler(BitmapRecycler bitmapRecycler) {
        mTileCanvasViewGroup.setBitmapRecycler(bitmapRecycler);
    }

    public void setShouldRenderWhilePanning(boolean shouldRender) {
        mShouldRenderWhilePanning = shouldRender;
    }

    public void setShouldUpdateDetailLevelWhileZooming(boolean shouldUpdate) {
        mShouldUpdateDetailLevelWhileZooming = shouldUpdate;
    }

    /**
     * Adds a level of detail: the image drawn at this scale (1 = full size), cut into tiles of this
     * size; data is handed to the BitmapProvider with each tile of the level.
     */
    public void addDetailLevel(float detailScale, Object data, int tileWidth, int tileHeight) {
        mDetailLevelManager.addDetailLevel(detailScale, data, tileWidth, tileHeight);
    }

    @Override
    public void setSize(int width, int height) {
        super.setSize(width, height);
        mDetailLevelManager.setSize(width, height);
    }

    public void requestRender() {
        mTileCanvasViewGroup.requestRender();
    }

    public void suppressRender() {
        mTileCanvasViewGroup.suppressRender();
    }

    public void resumeRender() {
        mTileCanvasViewGroup.resumeRender();
    }

    /** Stops rendering (and cancels a running render) until resume. */
    public void pause() {
        mTileCanvasViewGroup.suppressRender();
        mTileCanvasViewGroup.cancelRender();
    }

    public void resume() {
        mTileCanvasViewGroup.resumeRender();
        requestRender();
    }

    public void destroy() {
        mTileCanvasViewGroup.destroy();
    }

    /** Centres the view on this image point, at the current scale. */
    public void scrollToAndCenter(float x, float y) {
        scrollToAndCenter(Math.round(x * getScale()), Math.round(y * getScale()));
    }

    /** Animates to the scale, centred on this image point. */
    public void slideToAndCenterWithScale(double x, double y, float scale) {
        super.slideToAndCenterWithScale((int) Math.round(x * scale), (int) Math.round(y * scale), scale);
    }

    /** The same for an image point given in floats (as the sheet presenters pass it). */
    public void slideToAndCenterWithScale(float x, float y, float scale) {
        slideToAndCenterWithScale((double) x, (double) y, scale);
    }

    @Override
    public void onScaleChanged(float scale, float previous) {
        super.onScaleChanged(scale, previous);
        mDetailLevelManager.setScale(scale);
        mTileCanvasViewGroup.setScale(scale);
        updateViewport();
        if (!mIsZooming && !mIsPanning) {
            requestRender();
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        updateViewport();
        requestRender();
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        updateViewport();
        if (!mIsPanning || mShouldRenderWhilePanning) {
            requestRender();
        }
    }

    private void updateViewport() {
        int left = getScrollX();
        int top = getScrollY();
        mDetailLevelManager.updateViewport(left, top, left + getWidth(), top + getHeight());
    }

    @Override
    public void onPanBegin(int x, int y, Origination origin) {
        mIsPanning = true;
    }

    @Override
    public void onPanUpdate(int x, int y, Origination origin) {
    }

    @Override
    public void onPanEnd(int x, int y, Origination origin) {
        mIsPanning = false;
        requestRender();
    }

    @Override
    public void onZoomBegin(float scale, Origination origin) {
        mIsZooming = true;
        if (!mShouldUpdateDetailLevelWhileZooming) {
            mDetailLevelManager.lockDetailLevel();
        }
    }

    @Override
    public void onZoomUpdate(float scale, Origination origin) {
    }

    @Override
    public void onZoomEnd(float scale, Origination origin) {
        mIsZooming = false;
        mDetailLevelManager.unlockDetailLevel();
        mDetailLevelManager.setScale(getScale());
        requestRender();
    }

    @Override
    public void onDetailLevelChanged(DetailLevel detailLevel) {
        requestRender();
    }

    @Override
    public void onRenderStart() {
    }

    @Override
    public void onRenderCancelled() {
    }

    @Override
    public void onRenderComplete() {
    }
}
