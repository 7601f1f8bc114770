/*
 * Draws a sheet on a GLSurfaceView: first a thumbnail quad covering the whole sheet, then the
 * tiles the texture strategy has uploaded, under a pixel orthographic projection and a model-view
 * matrix from the latest viewport. onSurfaceCreated builds the program through the strategy and
 * notifies observers, onSurfaceChanged sets the projection, and onDrawFrame draws and serves at
 * most one queued screenshot per frame. setAdapter rebuilds strategy storage when the tile length
 * changes and reloads the thumbnail; it issues GL calls, so it must run while the GL context is
 * current.
 */
package com.ixlebex.android.tileviewer.gl;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.PointF;
import android.opengl.GLSurfaceView;
import android.opengl.Matrix;

import com.ixlebex.android.tileviewer.tilesource.ITileAdapter;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.Observable;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import static android.opengl.GLES20.*;

/**
 * Renders a sheet's thumbnail and tiles with OpenGL ES 2.0.
 */
public class SheetRenderer extends Observable implements GLSurfaceView.Renderer {
    public static final String TAG = "OpenGL.SheetRenderer";

    /**
     * The matrix is built once per viewport; translateM then scaleM make a sheet point p land at
     * zoom * p - center, e.g. center (100, 50) and zoom 2 send (60, 40) to (20, 30).
     */
    public static class ImmutableViewport {
        public final FloatBuffer modelViewMatrix = GLHelpers.allocateFloatBuffer(16);

        public ImmutableViewport(PointF center, float zoom) {
            float[] matrix = new float[16];
            Matrix.setIdentityM(matrix, 0);
            Matrix.translateM(matrix, 0, -center.x, -center.y, 0.f);
            Matrix.scaleM(matrix, 0, zoom, zoom, 1.f);
            ((Buffer) modelViewMatrix.put(matrix)).position(0);
        }
    }

    public boolean isReady;

    private int mProgram;

    // The current requested viewport.
    @Nullable  public volatile ImmutableViewport viewport;

    @Nullable private volatile ScreenshotCallback mScreenshotCallback;

    private final Point viewportSize = new Point();

    /**
     * 0 means no storage has been set up, so the next adapter with a nonzero length rebuilds it.
     */
    private int mCurrentTileLength;

    @NotNull
    private final ITextureStrategy mTextureStrategy;


    public interface ScreenshotCallback {
        void onTookScreenshot(@Nullable Bitmap bitmap);
    }

    // Handles for GL values
    private int u_ProjMatrix, u_ModelViewMatrix, u_Thumbnail;

    @Nullable  private ITileAdapter mAdapter;

    /**
     * Thumbnails are only sometimes in use
     */
    @Nullable private SimpleTexture mThumbnail;

    /**
     * Create a new SheetRenderer with a specific tile extraction and uploading strategy.
     */
    public SheetRenderer(@NotNull ITextureStrategy textureStrategy) {
        this.mTextureStrategy = textureStrategy;
    }

    /**
     * Passing the current adapter again does nothing. A new tile length tears down and recreates
     * the strategy's storage; null tears it down and resets the length to 0. Either change drops
     * any pending screenshot request.
     */
    public void setAdapter(@Nullable ITileAdapter adapter) {
        if (adapter != mAdapter) {
            mAdapter = adapter;

            if (adapter != null) {
                int length = adapter.getTileLength();

                if (length != mCurrentTileLength) {
                    GLHelpers.check("before setAdapter");

                    // if this is a new size, tear down existing texture buffers
                    mTextureStrategy.teardownStorage();

                    Point tileSize = new Point(length, length);
                    mTextureStrategy.setupStorage(tileSize);

                    mCurrentTileLength = length;
                }

                Point sheetSize = adapter.getSheetSize();

                mTextureStrategy.setSheetSize(sheetSize);

                // Runs after setSheetSize so a strategy that loads every tile here already has the
                // sheet geometry.
                mTextureStrategy.uploadTextures(adapter.getSheetBaseDir());

                // The previous thumbnail is destroyed first so its texture is freed; if
                // loadTexture returns null no thumbnail is drawn.
                if (mThumbnail != null) {
                    mThumbnail.destroy();
                }
                mThumbnail = GLHelpers.loadTexture(adapter.getThumbPath());
                if (mThumbnail != null) {
                    mThumbnail.setupVertices(sheetSize.x, sheetSize.y);
                }

                mScreenshotCallback = null;
            } else {
                mTextureStrategy.teardownStorage();
                mCurrentTileLength = 0;

                if (mThumbnail != null) {
                    mThumbnail.destroy();
                    mThumbnail = null;
                }

                mScreenshotCallback = null;
            }
        }
    }

    /**
     * When setupGL returns 0 the attributes stay disabled and onDrawFrame only clears the screen.
     */
    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        GLHelpers.readGLSpecs();
        GLHelpers.check("readGLSpecs");

        glClearColor(0.9f, 0.9f, 0.9f, 1.0f);

        glDisable(GL_DEPTH_TEST);
        glEnable(GL_BLEND);
        glBlendFunc(GL_SRC_ALPHA, GL_ONE_MINUS_SRC_ALPHA);

        mProgram = mTextureStrategy.setupGL();

        if (mProgram != 0) {
            glEnableVertexAttribArray(0);
            glEnableVertexAttribArray(1);

            u_ProjMatrix = glGetUniformLocation(mProgram, "u_ProjMatrix");
            u_ModelViewMatrix = glGetUniformLocation(mProgram, "u_ModelViewMatrix");
            u_Thumbnail = glGetUniformLocation(mProgram, "u_Thumbnail");

            glUseProgram(mProgram);
            glActiveTexture(GL_TEXTURE0);
            // The sampler reads texture unit 0, and all later binds happen on that unit.
            glUniform1i(u_Thumbnail, 0);
        }

        GLHelpers.check("onSurfaceCreated");

        isReady = true;

        mScreenshotCallback = null;

        // Observable ignores notifyObservers unless setChanged was called first.
        setChanged();
        notifyObservers();
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        viewportSize.set(width, height);

        glViewport(0, 0, width, height);
        float[] projMatrix = new float[16];
        // Maps x 0..width and y 0..height with top = 0, so y grows downward in pixels.
        Matrix.orthoM(projMatrix, 0, 0, width, height, 0, -1, 1);

        glUseProgram(mProgram);
        glUniformMatrix4fv(u_ProjMatrix, 1, false, projMatrix, 0);

        GLHelpers.check("onSurfaceChanged");
    }

    /**
     * The thumbnail is drawn before the tiles so tiles cover it, and the screenshot is read after
     * drawing so it includes this frame.
     */
    @Override
    public void onDrawFrame(GL10 gl) {
        assert isReady;

        glClear(GL_COLOR_BUFFER_BIT);

        ImmutableViewport viewport = this.viewport;
        if (mProgram != 0 && viewport != null) {
            glUseProgram(mProgram);

            glUniformMatrix4fv(u_ModelViewMatrix, 1, false, viewport.modelViewMatrix);

            mTextureStrategy.resetUniforms();

            if (mThumbnail != null) {
                mThumbnail.render();
            }

            mTextureStrategy.renderTiles();

            ScreenshotCallback callback;
            // Taking and clearing under the same lock as queueScreenshot runs each callback at
            // most once; a later request before the next frame replaces an earlier one.
            synchronized (this) {
                callback = mScreenshotCallback;
                mScreenshotCallback = null;
            }
            if (callback != null) {
                copyScreenshotIntoBitmap(callback);
            }
        }
    }

    public void queueScreenshot(ScreenshotCallback c) {
        synchronized (this) {
            mScreenshotCallback = c;
        }
    }

    /**
     * Reads the current framebuffer into a Bitmap and passes it to the callback
     * (null if the viewport is empty or the read fails).
     * Rows stay in glReadPixels order, bottom row first; the caller
     * (SheetActivity.compositeScreenshot) flips the bitmap.
     */
    void copyScreenshotIntoBitmap(@NotNull ScreenshotCallback callback) {
        Bitmap bitmap = null;
        Point viewport = new Point(viewportSize);

        if (viewport.x > 0 && viewport.y > 0) {
            // Four bytes per pixel, e.g. 1080x1920 needs 8,294,400 bytes.
            ByteBuffer buffer = ByteBuffer.allocateDirect(viewport.x * viewport.y * 4);
            buffer.order(ByteOrder.nativeOrder());

            glReadPixels(0, 0, viewport.x, viewport.y, GL_RGBA, GL_UNSIGNED_BYTE, buffer);

            if (GLHelpers.check("glReadPixels")) {
                bitmap = Bitmap.createBitmap(viewport.x, viewport.y, Bitmap.Config.ARGB_8888);
                bitmap.copyPixelsFromBuffer(buffer);
            }
        }

        callback.onTookScreenshot(bitmap);
    }
}
