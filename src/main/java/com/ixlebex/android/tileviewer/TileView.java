/*
 * Hosts the OpenGL renderer and links it to the tile provider, the texture strategy and a
 * background uploader. Tile loading runs only while four conditions hold together: the renderer is
 * ready, the view is resumed, an adapter is set and a GL context exists. reconfigure starts or
 * stops the pipeline on the main thread whenever one of these changes, and work for the renderer
 * is handed to the GL thread with queueEvent. Pan and zoom changes flow through MutableViewport
 * into viewportChanged, which recomputes the visible tiles and asks for a redraw.
 */
package com.ixlebex.android.tileviewer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.PointF;
import android.opengl.GLSurfaceView;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;

import com.ixlebex.android.helpers.DeviceInfoHelper;
import com.ixlebex.android.tileviewer.gl.BitmapCommands;
import com.ixlebex.android.tileviewer.gl.ITextureStrategy;
import com.ixlebex.android.tileviewer.gl.IndividualTextureStrategy;
import com.ixlebex.android.tileviewer.gl.PGOpenGlConfigChooser;
import com.ixlebex.android.tileviewer.gl.SheetRenderer;
import com.ixlebex.android.tileviewer.gl.SingleContextTextureStrategy;
import com.ixlebex.android.tileviewer.gl.TileUploader;
import com.ixlebex.android.tileviewer.gl.UploadedBitmap;
import com.ixlebex.android.tileviewer.tilesource.ITileAdapter;
import com.ixlebex.android.tileviewer.tilesource.TileProvider;

import java.util.Observable;
import java.util.Observer;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** GL Surface View component, that holds the gl thread and renders everything.
 * <p/>
 * Events entering from the main thread are handled here.
 */
public class TileView extends GLSurfaceView implements Observer, BitmapCommands, TileProvider.BitmapLoadObserver {

    public static final String TAG = "OpenGL.TileView";

    // TileProvider
    @NotNull final TileProvider mTileProvider;

    /**
     * Starts true so the first onResume registers with the renderer and tries to start; running
     * records whether the provider and renderer currently hold the adapter.
     */
    private boolean paused = true;
    private boolean running;

    @Nullable private ITileAdapter adapter;
    @Nullable private Point sheetSize;
    @Nullable private TileZoomViewport tileZoomViewport;

    @NotNull public final MutableViewport panAndZoom;

    @Nullable private EGLContext rendererContext;
    @Nullable private TileUploader uploader;
    @Nullable private Thread uploadThread;

    @NotNull private ITextureStrategy textureStrategy;
    @NotNull private SheetRenderer renderer;
    @NotNull private ITextureStrategy.Allocator textureAllocator;

    public TileView(Context context, AttributeSet attrs) {
        super(context, attrs);

        setFocusable(true);
        setEGLContextFactory(new ContextFactory());
        setEGLConfigChooser(new PGOpenGlConfigChooser());

        mTileProvider = new TileProvider(context);

        panAndZoom = new MutableViewport();
        panAndZoom.addObserver(this);

        // In the layout editor no texture strategy or allocator is created, so the renderer gets a
        // null strategy.
        if (!isInEditMode()) {
            textureStrategy = getTextureStrategy(context);
        }

        renderer = new SheetRenderer(textureStrategy);
        setRenderer(renderer);
        // Frames are drawn only after requestRender, which is why every state change below asks
        // for one.
        setRenderMode(RENDERMODE_WHEN_DIRTY);

        if (!isInEditMode()) {
            textureAllocator = textureStrategy.createAllocator(this);
        }
    }

    public void setAdapter(@Nullable ITileAdapter adapter) {
        // Switching adapters while running first stops the pipeline with a null adapter, so the
        // provider and renderer drop the old one before the new one starts.
        if (running && adapter != this.adapter) {
            this.adapter = null;
            reconfigure();
        }
        this.adapter = adapter;
        
        if (adapter != null) {
            sheetSize = adapter.getSheetSize();
            Point tileSize = new Point(adapter.getTileLength(), adapter.getTileLength());
            // Tiles are square, and the 2 here gives the finder two zoom levels, 100 and 50
            // percent.
            tileZoomViewport = new TileZoomViewport(tileSize.x, tileSize.y, 2);
        } else {
            sheetSize = null;
            tileZoomViewport = null;
        }

        reconfigure();
    }

    boolean prepared() {
        return (renderer.isReady && !paused && adapter != null && rendererContext != null);
    }

    void reconfigure() {
        // Acts only on a change: start when everything is prepared but not running, and stop when
        // running but no longer prepared; in any other case nothing happens.
        if (!running && prepared()) {
            mTileProvider.setAdapter(adapter);
            mTileProvider.registerObserver(this);

            running = true;
            queueEvent(new Runnable() {
                @Override
                public void run() {
                    // Runs on the GL thread, then posts viewportChanged back to the main thread,
                    // where its assertion requires it to run.
                    renderer.setAdapter(adapter);
                    post(new Runnable() {
                        @Override
                        public void run() {
                            TileView.this.viewportChanged();
                        }
                    });
                }
            });
            requestRender();
        } else if (running && !prepared()) {
            mTileProvider.setAdapter(null);
            mTileProvider.unregisterObserver(this);
            running = false;
            // Texture bookkeeping is cleared here on the calling thread, while detaching the
            // renderer's adapter is queued for the GL thread.
            textureAllocator.clear();
            textureStrategy.clearTextureState();

            queueEvent(new Runnable() {
                @Override
                public void run() {
                    renderer.setAdapter(null);
                }
            });
        }
    }

    private ITextureStrategy getTextureStrategy(Context context) {
        return DeviceInfoHelper.singleGLThreadContextDevices() ?
                new SingleContextTextureStrategy(context.getAssets())
                : new IndividualTextureStrategy(context.getAssets());
    }

    public void reconfigureOnUiThread() {
        post(new Runnable() {
            @Override
            public void run() {
                reconfigure();
            }
        });
    }
    
    @Override
    public void update(Observable observable, Object data) {
        // Renderer notifications may arrive off the main thread, so reconfigure is posted when
        // needed; pan and zoom notifications call viewportChanged directly.
        if (observable == renderer) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                reconfigure();
            } else {
                reconfigureOnUiThread();
            }
        } else if (observable == panAndZoom) {
            viewportChanged();
        }
    }
    
    @Override
    public void onResume() {
        super.onResume();

        if (paused) {
            // The view observes the renderer only while resumed, so readiness changes during a
            // pause do not restart loading.
            renderer.addObserver(this);
            paused = false;
            reconfigure();
        }
    }

    @Override
    public void onPause() {
        if (!paused) {
            renderer.deleteObserver(this);
            paused = true;
            // Stopping happens before super.onPause, so the renderer's detach is queued before the
            // GL thread pauses.
            reconfigure();
        }
        super.onPause();
    }

    //////////////////////////////////////////////////////////////////////
    // PAN ZOOM
    //////////////////////////////////////////////////////////////////////

    /**
     * Observable pan and zoom state: translation and scale of the view.
     */
    public static class MutableViewport extends Observable {
        @NotNull PointF translation = new PointF();
        float scale = 1.0f;

        /**
         * Only marks the state as changed; as with any Observable, the caller must call
         * notifyObservers for viewportChanged to run.
         */
        public void update(@NotNull PointF translation, float scale) {
            this.translation = translation;
            this.scale = scale;
            setChanged();
        }
    }

    void viewportChanged() {
        assert Looper.myLooper() == Looper.getMainLooper();

        final PointF translation = panAndZoom.translation;
        final float scale = panAndZoom.scale;
        // A fresh immutable snapshot replaces the renderer's viewport, so the GL thread reads
        // translation and scale as one pair.
        renderer.viewport = new SheetRenderer.ImmutableViewport(translation, scale);

        if (sheetSize != null && tileZoomViewport != null) {
            TileFinder.calculateTiles(sheetSize, new Point(getWidth(), getHeight()),
                    tileZoomViewport, translation, scale);
            // The tile range is recomputed either way, but tile specs are pushed to the strategy
            // only once it is ready.
            if (textureStrategy.isReady()) {
                textureStrategy.setTileSpecs(textureAllocator.updateViewport(tileZoomViewport));
            }
        }

        requestRender();
    }

    //////////////////////////////////////////////////////////////////////
    // BITMAP CALLBACKS
    //////////////////////////////////////////////////////////////////////

    @Override
    public void onBitmapLoaded(int coords, Bitmap bitmap) {
        // Intentionally empty.
    }

    @Override
    public boolean canAcceptBitmapRequests() {
        return this.prepared();
    }

    @Override
    public boolean requestBitmap(int coords) {
        return mTileProvider.requestTileLoad(coords);
    }

    @Override
    public void performTextureUpload(@NotNull UploadedBitmap b) {
        // The tile this upload replaces is evicted first, and a redraw is requested only when the
        // new tile is visible.
        textureStrategy.evictTile(b.evictedCoords);
        boolean newTileVisible = textureStrategy.uploadTexture(b);
        if (newTileVisible) {
            requestRender();
        }
    }

    public void takeScreenshot(@NotNull SheetRenderer.ScreenshotCallback callback) {
        // A frame is requested because, in dirty mode, the queued screenshot would otherwise wait
        // for the next change.
        renderer.queueScreenshot(callback);
        requestRender();
    }

    ////////////////////////////////////////////////////////////////////////
    // OpenGL Context Factory
    ////////////////////////////////////////////////////////////////////////

    class ContextFactory implements EGLContextFactory {

        @Override
        public EGLContext createContext(EGL10 egl, EGLDisplay display, EGLConfig config) {
            // The context shares with no other context; the uploader gets it along with the
            // allocator, and a background upload thread starts only when the strategy asks for
            // requested uploads.
            rendererContext = egl.eglCreateContext(display, config, EGL10.EGL_NO_CONTEXT, TileUploader.CONTEXT_ATTRIBS);
            uploader = new TileUploader(display, rendererContext, textureAllocator);
            mTileProvider.registerObserver(uploader);
            if (textureStrategy != null && textureStrategy.needToRequestUpload()) {
                Log.v(TAG, "Texture Strategy: use the background thread to upload the tiles.");
                uploadThread = new Thread(uploader, "texture-upload");
                uploadThread.start();
            }

            // Posted because a new context can make the view prepared, and reconfigure must run on
            // the main thread.
            reconfigureOnUiThread();
            return rendererContext;
        }

        @Override
        public void destroyContext(EGL10 egl, EGLDisplay display, EGLContext context) {
            if (uploader != null) {
                if (uploadThread != null) {
                    uploadThread.interrupt();
                }
                mTileProvider.unregisterObserver(uploader);
                uploader = null;
                uploadThread = null;
            }

            // rendererContext is cleared only if it is the context being destroyed, and the posted
            // reconfigure then stops loading.
            if (context == rendererContext) {
                rendererContext = null;
            }

            reconfigureOnUiThread();

            egl.eglDestroyContext(display, context);
        }
    }
}
