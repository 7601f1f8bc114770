/*
 * Rasterizes F2D flat geometry into a bitmap whose longer side matches the sheet but is capped at
 * the GL max texture size, with the shorter side scaled in proportion. Each call gets a fresh
 * bitmap, attaches it to a per-thread Canvas, and draws every geometry through one shared
 * GeometryPaint under a uniform scale matrix.
 */
package com.ixlebex.android.bim.ui

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.PointF
import androidx.core.content.ContextCompat
import com.ixlebex.android.bim.R
import com.ixlebex.android.bim.pgbimlib.F2D
import com.ixlebex.android.helpers.OpenGLHelper
import kotlin.math.min

class F2DOverlayRenderer(
    context: Context
) {
    /**
     * One Canvas per thread, so concurrent renders never share a canvas's attached bitmap or
     * matrix.
     */
    private val canvasThreadLocal = ThreadLocal<Canvas>()
    private val maxTextureSize = OpenGLHelper.getGLMaxTextureSize()
    private val overlayColor = ContextCompat.getColor(context, R.color.autodesk_blue_500)
    private val overlayPaint = GeometryPaint(overlayColor)

    fun renderBitmap(
        f2d: F2D?,
        sheetSize: PointF
    ): Bitmap? {
        val bitmapWidth: Int
        val bitmapHeight: Int
        val textureScale: Float
        // Example: sheet 8000x4000 with max 4096 gives width 4096, height 2048 and scale 0.512.
        if (sheetSize.x > sheetSize.y) {
            bitmapWidth = min(sheetSize.x.toInt(), maxTextureSize)
            bitmapHeight = (sheetSize.y * bitmapWidth / sheetSize.x).toInt()
            textureScale = bitmapWidth / sheetSize.x
        } else {
            bitmapHeight = min(sheetSize.y.toInt(), maxTextureSize)
            bitmapWidth = (sheetSize.x * bitmapHeight / sheetSize.y).toInt()
            textureScale = bitmapHeight / sheetSize.y
        }

        // Sides under one unit truncate to 0, and a null return stands in for a bitmap that
        // createBitmap cannot make.
        if (bitmapWidth == 0 || bitmapHeight == 0) {
            return null
        }

        val bitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888)

        var canvas = canvasThreadLocal.get()
        if (canvas == null) {
            canvas = Canvas()
            canvasThreadLocal.set(canvas)
        }

        canvas.setBitmap(bitmap)

        // With a null f2d the result is a blank transparent bitmap of the computed size.
        f2d?.let {
            canvas.save()
            val scaleMatrix = Matrix().apply {
                postScale(textureScale, textureScale)
            }
            canvas.setMatrix(scaleMatrix)
            it.flatGeometry.forEach { geometry ->
                overlayPaint.draw(geometry, canvas)
            }
            canvas.restore()
        }

        // Detaches the bitmap so the reused canvas no longer refers to the returned one.
        canvas.setBitmap(null)
        return bitmap
    }
}
