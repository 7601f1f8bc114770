package com.ixlebex.android.views.behavior

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.os.HandlerThread
import android.view.PixelCopy
import android.view.SurfaceView
import android.view.View
import kotlinx.coroutines.runBlocking
import timber.log.Timber
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlin.jvm.JvmStatic

/**
 * A class that abstracts away the nasty, error prone code around taking screenshots of Views.
 */
object ViewScreenshotCamera {

    @JvmStatic
    fun takeScaledScreenshot(view: View, scale: Float = 1.0f, srcBitmap: Bitmap? = null): Bitmap {
        // Scroll offsets are read before any drawing, so the canvas can be shifted to draw the
        // scrolled-to region at the bitmap origin.
        val sX = view.scrollX
        val sY = view.scrollY

        // Build bitmap to draw the View onto, shrunk so that it fits into the available memory.
        val desiredWidth = (view.width * scale).toDouble()
        val desiredHeight = (view.height * scale).toDouble()
        // Heap headroom in whole MB: the max heap minus what is in use (total minus free). Integer
        // division rounds down.
        val fullMemory = Runtime.getRuntime().let { runtime ->
            ((runtime.maxMemory() + runtime.freeMemory() - runtime.totalMemory()) / 1024 / 1024).toInt()
        }
        val reqMemory = (desiredWidth * desiredHeight * 4) / 1024 / 1024
        // Ratio of available to required MB, capped at 1 so the bitmap is never enlarged. Example:
        // 2000x1000 at scale 1 needs about 7.6 MB; with 3 MB free, sizeScale is about 0.39.
        val sizeScale = minOf((fullMemory / reqMemory), 1.0)

        val bitmapWidth = (desiredWidth * sizeScale).toInt()
        val bitmapHeight = (desiredHeight * sizeScale).toInt()

        val canvasScale = (scale * sizeScale).toFloat()
        Timber.i("Creating Snapshot of size [%d, %d] from desired [%.2f, %.2f]",
                bitmapWidth, bitmapHeight, desiredWidth, desiredHeight)
        // A passed-in srcBitmap is used as is; the computed size only applies to a newly created
        // bitmap.
        val bitmap: Bitmap = srcBitmap ?: Bitmap.createBitmap(
                bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888
        ).apply { setHasAlpha(false) }

        // SurfaceViews are captured through PixelCopy; other Views are drawn onto a canvas
        // filled with their background color (white if the background is not a plain color).
        if (view is SurfaceView) {
            // Blocks the calling thread until PixelCopy answers. The same bitmap is returned
            // whether or not the copy succeeded.
            runBlocking { view.capture(bitmap) }
        } else {
            val canvas = Canvas(bitmap).apply {
                (view.background as? ColorDrawable)?.color?.let {
                    drawColor(it)
                } ?: drawColor(Color.WHITE)

                // The background is filled before scaling so the fill covers the whole bitmap.
                scale(canvasScale, canvasScale)

                translate(
                        -sX.toFloat(), -sY.toFloat()
                )
            }
            view.draw(canvas)
        }

        return bitmap
    }


    /**
     * PixelCopy reports back on a dedicated thread, which quits after its single callback. This
     * resumes with the bitmap on success and null otherwise.
     */
    suspend fun SurfaceView.capture(targetBitmap: Bitmap) = suspendCoroutine<Bitmap?> { cont ->
        val handlerThread = HandlerThread("PixelCopier")
        handlerThread.start()

        PixelCopy.request(this, targetBitmap, { copyResult ->
            handlerThread.quitSafely()

            if (copyResult == PixelCopy.SUCCESS) {
                cont.resume(targetBitmap)
            } else {
                cont.resume(null)
            }
        }, Handler(handlerThread.looper))
    }
}
