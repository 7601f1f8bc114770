/*
 * Loads tile bitmaps on a thread pool and hands each one to a registered observer. requestTileLoad
 * refuses a tile that is already pending or when no adapter is set. Otherwise it queues a TileTask
 * that keeps the adapter from the moment of the request. The task decodes the tile through
 * BitmapHelper from the app's assets, clears the pending mark, then calls the first registered
 * observer on the worker thread. Access to pendingTiles and mObservers is guarded by locking each
 * of those collections.
 */
package com.ixlebex.android.tileviewer.tilesource;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.util.Log;

import com.ixlebex.android.helpers.BitmapHelper;
import com.ixlebex.android.tileviewer.TileCoords;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.ListIterator;
import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class TileProvider {

    public static final String TAG = TileProvider.class.getSimpleName();

    private static final int KEEP_ALIVE_SECONDS = 5;
    // Sets the amount of time to keep a thread alive

    private static final int CORE_POOL_SIZE = 2;
    // Sets the initial threadpool size

    private static final int MAX_POOL_SIZE = 4;
    // Sets the maximum threadpool size

    private final AssetManager mManager;

    /**
     * Guarded by its own monitor, because registration and task notification happen on different
     * threads.
     */
    final List<BitmapLoadObserver> mObservers = new ArrayList<>();

    private final ThreadPoolExecutor mExecutor;

    /**
     * Unbounded queue that feeds mExecutor.
     */
    final BlockingQueue<Runnable> mWorkQueue = new LinkedBlockingQueue<Runnable>();

    /**
     * Holds the coordinates of tiles that are queued or being decoded; a tile leaves this set when
     * its task finishes, whether or not decoding failed.
     */
    final Set<Integer> pendingTiles = new HashSet<>();

    private BitmapHelper mBitmapHelper = new BitmapHelper();

    @Nullable
    private ITileAdapter mAdapter;

    public interface BitmapLoadObserver {
        public void onBitmapLoaded(int aCoords, final Bitmap aBitmap);
    }

    /**
     * Assets come from the given context. Workers idle for longer than 5 seconds may end.
     */
    public TileProvider(Context aContext) {
        mManager = aContext.getAssets();
        mExecutor = new ThreadPoolExecutor(CORE_POOL_SIZE, MAX_POOL_SIZE, KEEP_ALIVE_SECONDS,
                                                        TimeUnit.SECONDS, mWorkQueue, new RejectionHandler());
    }

    public void setAdapter(@Nullable ITileAdapter aAdapter) {
        mAdapter = aAdapter;
    }

    @Nullable
    public ITileAdapter getAdapter() {
        return mAdapter;
    }

    /**
     * Returns true only when a task was queued. The check and the add share one lock, so two
     * callers racing on the same tile queue it once.
     */
    public boolean requestTileLoad(final Integer aTile) {


        if (mAdapter != null) {
            synchronized (pendingTiles) {
                if (pendingTiles.contains(aTile)) {
                    return false;
                }
                pendingTiles.add(aTile);
            }

            // The task is given the adapter as it is now, so a later setAdapter does not change
            // which paths this tile uses.
            mExecutor.execute(new TileTask(aTile, mAdapter));
            return true;
        }

        return false;
    }

    public void registerObserver(final BitmapLoadObserver aObserver) {
        synchronized (mObservers) {
            mObservers.add(aObserver);
        }
    }

    public void unregisterObserver(final BitmapLoadObserver aObserver) {
        synchronized (mObservers) {
            mObservers.remove(aObserver);
        }
    }


    @Override
    public void finalize() throws Throwable {
        mExecutor.shutdown();
        super.finalize();
    }

    final class TileTask implements Runnable {
        @NotNull
        final ITileAdapter mAdapter;
        private final int mTile;

        public TileTask(final int aTile, @NotNull final ITileAdapter aAdapter) {
            mTile = aTile;
            mAdapter = aAdapter;
        }

        @Override
        public void run() {
            Bitmap bitmap = null;
            boolean failed = false;

            // Decode errors propagate to the pool thread after the finally block has cleared the
            // pending mark.
            try {
                final String path = mAdapter.getTilePath(mTile);
                bitmap = mBitmapHelper.getBitmap(path, mManager);
            } catch (Throwable e) {
                failed = true;
                throw e;
            } finally {
                // Removed before any observer is notified, so an observer can request the same
                // tile again right away.
                synchronized (pendingTiles) {
                    pendingTiles.remove(mTile);
                }

                // The list lock is held only long enough to read the first observer; the callback
                // runs outside it, so a slow observer such as a blocked upload queue does not
                // block registration.
                if (!failed) {
                    final BitmapLoadObserver observer;
                    synchronized (mObservers) {
                        final ListIterator<BitmapLoadObserver> iterator = mObservers.listIterator();
                        observer = iterator.hasNext() ? iterator.next() : null;
                    }
                    if (null != bitmap) {
                        // only the first registered observer is notified
                        if (observer != null) {
                            observer.onBitmapLoaded(mTile, bitmap);
                        }
                    }
                    else{
                        Log.d(TAG, "Decoded Bitmap was null for TileCoords=" + TileCoords.toString(mTile));
                    }
                } else {
                    Log.d(TAG, "Decoded Bitmap was null for TileCoords=" + TileCoords.toString(mTile));
                }
            }
        }
    }

    // A handler for rejected tasks that puts the rejected task
    // back onto the executor's queue.
    public static final class RejectionHandler implements RejectedExecutionHandler {
        /**
         * Puts task r onto the executor's queue, blocking until space is available
         * @param r the runnable task requested to be executed
         * @param e the executor attempting to execute this task
         */
        @Override
        public void rejectedExecution(final Runnable r, final ThreadPoolExecutor e) {
            // Puts the task back on the executor's queue instead of dropping it.
            Log.e(TAG, "ThreadPoolExecutor rejected!");
            try {
                e.getQueue().put(r);
            } catch (final InterruptedException e1) {
                Log.e(TAG, "Error running rejected TileTask.", e1);
            }
        }
    }
}
