// Stand-in for TileView (com.qozix:tileview, not served by the registry): the layer that draws the
// tiles of the current detail level. A render asks the BitmapProvider (on worker threads) for each
// visible tile not yet drawn, draws each as it arrives, and tells its TileRenderListener when a
// render starts, completes or is cancelled. Tiles of other levels stay drawn beneath until the current
// level's render completes; bitmaps that are dropped go to the BitmapRecycler.
package com.qozix.tileview.tiles;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.ViewGroup;

import com.qozix.tileview.detail.DetailLevel;
import com.qozix.tileview.detail.DetailLevelManager;
import com.qozix.tileview.graphics.BitmapProvider;
import com.qozix.tileview.graphics.BitmapRecycler;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TileCanvasViewGroup extends ViewGroup {
    private static final int RENDER_THREADS = 4;

    private final DetailLevelManager mDetailLevelManager;
    private final Set<Tile> mDrawnTiles = new LinkedHashSet<>();
    private final Set<Tile> mPendingTiles = new HashSet<>();
    private BitmapProvider mBitmapProvider;
    private BitmapRecycler mBitmapRecycler;
    private TileRenderListener mTileRenderListener;
    private ExecutorService mExecutor;
    private float mScale = 1;
    private boolean mRenderIsSuppressed;
    // a render task whose generation is older than this one was cancelled and is dropped
    private int mGeneration;

    public TileCanvasViewGroup(Context context, DetailLevelManager detailLevelManager) {
        super(context);
        mDetailLevelManager = detailLevelManager;
        setWillNotDraw(false);
    }

    public BitmapProvider getBitmapProvider() {
        return mBitmapProvider;
    }

    public void setBitmapProvider(BitmapProvider bitmapProvider) {
        mBitmapProvider = bitmapProvider;
    }

    public BitmapRecycler getBitmapRecycler() {
        return mBitmapRecycler;
    }

    public void setBitmapRecycler(BitmapRecycler bitmapRecycler) {
        mBitmapRecycler = bitmapRecycler;
    }

    public void setTileRenderListener(TileRenderListener tileRenderListener) {
        mTileRenderListener = tileRenderListener;
    }

    public void setScale(float scale) {
        mScale = scale;
        invalidate();
    }

    public void suppressRender() {
        mRenderIsSuppressed = true;
    }

    public void resumeRender() {
        mRenderIsSuppressed = false;
    }

    /** Asks for the bitmaps of the visible tiles of the current level that are not drawn or asked for yet. */
    public void requestRender() {
        // Tiles are asked for at once here, while TileView waits a short render buffer after the
        // last request. A burst of calls makes one render there, but here each call that finds new
        // visible tiles starts its own requests.
        DetailLevel detailLevel = mDetailLevelManager.getCurrentDetailLevel();
        if (mRenderIsSuppressed || detailLevel == null || mBitmapProvider == null) {
            return;
        }
        List<Tile> toRender = new ArrayList<>();
        for (Tile tile : detailLevel.getVisibleTiles()) {
            if (!mDrawnTiles.contains(tile) && !mPendingTiles.contains(tile)) {
                toRender.add(tile);
            }
        }
        if (toRender.isEmpty()) {
            if (mPendingTiles.isEmpty()) {
                dropTilesOfOtherLevels(detailLevel);
            }
            return;
        }
        boolean starting = mPendingTiles.isEmpty();
        mPendingTiles.addAll(toRender);
        if (starting && mTileRenderListener != null) {
            mTileRenderListener.onRenderStart();
        }
        final int generation = mGeneration;
        final BitmapProvider bitmapProvider = mBitmapProvider;
        final Context context = getContext();
        for (final Tile tile : toRender) {
            getExecutor().execute(() -> {
                Bitmap bitmap = null;
                try {
                    bitmap = bitmapProvider.getBitmap(tile, context);
                } catch (RuntimeException e) {
                    // the tile stays undrawn; a later render asks again
                }
                final Bitmap provided = bitmap;
                post(() -> onTileProvided(generation, tile, provided));
            });
        }
    }

    /** Cancels the running render and drops every drawn tile. */
    public void clear() {
        cancelRender();
        for (Tile tile : mDrawnTiles) {
            recycle(tile);
        }
        mDrawnTiles.clear();
        invalidate();
    }

    /** Drops the drawn tiles that the current viewport no longer shows. */
    public void cleanup() {
        DetailLevel detailLevel = mDetailLevelManager.getCurrentDetailLevel();
        Set<Tile> visible = detailLevel == null ? new HashSet<>() : detailLevel.getVisibleTiles();
        List<Tile> gone = new ArrayList<>();
        for (Tile tile : mDrawnTiles) {
            if (!visible.contains(tile)) {
                gone.add(tile);
            }
        }
        for (Tile tile : gone) {
            mDrawnTiles.remove(tile);
            recycle(tile);
        }
        invalidate();
    }

    public void cancelRender() {
        mGeneration++;
        if (!mPendingTiles.isEmpty()) {
            mPendingTiles.clear();
            if (mTileRenderListener != null) {
                mTileRenderListener.onRenderCancelled();
            }
        }
    }

    public void destroy() {
        clear();
        if (mExecutor != null) {
            mExecutor.shutdownNow();
            mExecutor = null;
        }
    }

    private void onTileProvided(int generation, Tile tile, Bitmap bitmap) {
        if (generation != mGeneration || !mPendingTiles.remove(tile)) {
            if (bitmap != null && mBitmapRecycler != null && tile.getBitmap() != bitmap) {
                mBitmapRecycler.recycleBitmap(bitmap);
            }
            return;
        }
        if (bitmap != null) {
            // A provided tile is drawn at full opacity at once here, while TileView by default
            // fades new tiles in unless transitions are turned off.
            tile.setBitmap(bitmap);
            mDrawnTiles.add(tile);
            invalidate();
        }
        if (mPendingTiles.isEmpty()) {
            DetailLevel detailLevel = mDetailLevelManager.getCurrentDetailLevel();
            if (detailLevel != null) {
                dropTilesOfOtherLevels(detailLevel);
            }
            if (mTileRenderListener != null) {
                mTileRenderListener.onRenderComplete();
            }
        }
    }

    private void dropTilesOfOtherLevels(DetailLevel detailLevel) {
        List<Tile> gone = new ArrayList<>();
        for (Tile tile : mDrawnTiles) {
            if (!tile.getDetailLevel().equals(detailLevel)) {
                gone.add(tile);
            }
        }
        if (!gone.isEmpty()) {
            mDrawnTiles.removeAll(gone);
            for (Tile tile : gone) {
                recycle(tile);
            }
            invalidate();
        }
    }

    private void recycle(Tile tile) {
        Bitmap bitmap = tile.getBitmap();
        tile.setBitmap(null);
        if (bitmap != null && mBitmapRecycler != null) {
            mBitmapRecycler.recycleBitmap(bitmap);
        }
    }

    private ExecutorService getExecutor() {
        if (mExecutor == null) {
            mExecutor = Executors.newFixedThreadPool(RENDER_THREADS);
        }
        return mExecutor;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        DetailLevel current = mDetailLevelManager.getCurrentDetailLevel();
        // tiles of other levels first, so that the current level's tiles cover them
        for (int pass = 0; pass < 2; pass++) {
            for (Tile tile : mDrawnTiles) {
                boolean isCurrent = tile.getDetailLevel().equals(current);
                if ((pass == 1) != isCurrent) {
                    continue;
                }
                Bitmap bitmap = tile.getBitmap();
                if (bitmap != null && !bitmap.isRecycled()) {
                    Rect destination = tile.getRelativeRect(mScale);
                    canvas.drawBitmap(bitmap, null, destination, null);
                }
            }
        }
    }

    public interface TileRenderListener {
        void onRenderStart();

        void onRenderCancelled();

        void onRenderComplete();
    }
}
