/*
 * Keeps a background EGL context that shares objects with the renderer's context, so tile bitmaps
 * can be turned into textures off the render thread. The constructor picks a pbuffer-capable
 * OpenGL ES 2 config and creates a 1x1 pbuffer surface and the shared context. run() is meant for
 * its own thread: it makes that context current, then takes uploads from a bounded queue one at a
 * time and passes each to the texture allocator. onBitmapLoaded runs on loader threads and feeds
 * that queue. Interrupting the thread ends the loop, and the context and surface are destroyed on
 * the way out.
 */
package com.ixlebex.android.tileviewer.gl;

import android.graphics.Bitmap;

import com.ixlebex.android.tileviewer.tilesource.TileProvider;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

import org.jetbrains.annotations.NotNull;

/**
 * Acts as the Runnable for the upload thread and as the bitmap observer that loader threads call.
 */
public class TileUploader implements Runnable, TileProvider.BitmapLoadObserver {
    public static final String TAG = "OpenGL.TileUploader";
    private static final int EGL_CONTEXT_CLIENT_VERSION = 0x3098;
    /**
     * The attribute list asks eglCreateContext for an OpenGL ES 2 client context and is ended by
     * EGL_NONE.
     */
    public static final int[] CONTEXT_ATTRIBS = {EGL_CONTEXT_CLIENT_VERSION, 2,
            EGL10.EGL_NONE };
    private static final int EGL_NO_TEXTURE = 0x305C;
    private static final int EGL_OPENGL_ES2_BIT = 4;
    private static final int EGL_TEXTURE_FORMAT = 0x3080;
    private static final int EGL_TEXTURE_TARGET = 0x3081;
    /**
     * Bounds how many decoded bitmaps can wait for upload; at 16 waiting, producers block in
     * onBitmapLoaded.
     */
    private static final int UPLOAD_QUEUE_CAPACITY = 16;
    private final BlockingQueue<UploadedBitmap> uploadQueue = new ArrayBlockingQueue<>(
            UPLOAD_QUEUE_CAPACITY);
    private final EGL10 egl = (EGL10) EGLContext.getEGL();
    @NotNull
    private final ITextureStrategy.Allocator textureAllocator;
    @NotNull
    private final EGLDisplay display;
    @NotNull
    private final EGLSurface pbufferSurface;
    @NotNull
    private final EGLContext textureUploadContext;

    /**
     * The display must already be initialized, or eglChooseConfig fails with the not-initialized
     * message below. Passing rendererContext as the share context is what makes the uploaded
     * textures visible to the renderer.
     */
    public TileUploader(@NotNull final EGLDisplay display, @NotNull final EGLContext rendererContext, @NotNull final ITextureStrategy.Allocator textureAllocator) {
        this.display = display;
        this.textureAllocator = textureAllocator;
        final int[] configAttributes = new int[]{EGL10.EGL_SURFACE_TYPE, EGL10.EGL_PBUFFER_BIT,
                EGL10.EGL_RENDERABLE_TYPE, EGL_OPENGL_ES2_BIT, EGL10.EGL_NONE};
        final int[] numConfigs = new int[]{ 0 };
        final EGLConfig[] config = new EGLConfig[]{ null };
        // At most one config is requested, so config[0] is the only candidate.
        if (!egl.eglChooseConfig(display, configAttributes, config, 1, numConfigs)) {
            String error;
            switch (egl.eglGetError()) {
                case EGL10.EGL_NOT_INITIALIZED:
                    error = "Display not initialized.";
                    break;
                case EGL10.EGL_BAD_DISPLAY:
                    error = "Bad display.";
                    break;
                case EGL10.EGL_BAD_ATTRIBUTE:
                    error = "Invalid configuration.";
                    break;
                default:
                    error = "Unknown error.";
            }
            throw new RuntimeException("eglChooseConfig: " + error);
        }
        // eglChooseConfig can succeed and still match nothing, so zero matches are checked for
        // separately.
        if (numConfigs[ 0 ] < 1) {
            throw new RuntimeException("No EGL config was chosen!");
        }
        // The 1x1 pbuffer is never drawn into; it exists only because a context needs a surface to
        // be made current. Its texture target and format are set to no texture.
        pbufferSurface = egl.eglCreatePbufferSurface(display, config[ 0 ],
                new int[]{EGL10.EGL_WIDTH, 1, EGL10.EGL_HEIGHT, 1, EGL_TEXTURE_TARGET,
                        EGL_NO_TEXTURE, EGL_TEXTURE_FORMAT, EGL_NO_TEXTURE, EGL10.EGL_NONE});
        textureUploadContext = egl
                .eglCreateContext(display, config[ 0 ], rendererContext, CONTEXT_ATTRIBS);
    }

    @Override
    public void run() {
        try {
            // Binding is done while holding the display's monitor, so it cannot overlap with any
            // other code that locks the same display object.
            synchronized (display) {
                if (!egl.eglMakeCurrent(display, pbufferSurface, pbufferSurface,
                        textureUploadContext)) {
                    throw new RuntimeException(
                            "Couldn't set up background GL context." + egl.eglGetError());
                }
            }
            // Thread.interrupted() clears the flag. An interrupt that arrives while take() is
            // waiting instead ends the method through the catch below.
            while (!Thread.interrupted()) {
                UploadedBitmap upload;
                try {
                    upload = uploadQueue.take();
                } catch (InterruptedException e) {
                    return;
                }
                // Uploads are handled strictly one at a time in queue order on this thread, with
                // the shared context current.
                textureAllocator.allocateTile(upload);
            }
        } finally {
            // These calls run on every exit, including the exception thrown when binding fails.
            egl.eglDestroyContext(display, textureUploadContext);
            egl.eglDestroySurface(display, pbufferSurface);
        }
    }

    @Override
    public void onBitmapLoaded(final int coords, final Bitmap bitmap) {
        if (coords != 0 && bitmap != null) {
            try {
                uploadQueue.put(new UploadedBitmap(coords, bitmap));
            } catch (final InterruptedException e) {
                // If the wait is interrupted, the bitmap never reaches the queue, so it is
                // recycled here.
                bitmap.recycle();
            }
        }
    }
}
