/*
 * Paints a translucent scrim over the whole view and cuts a rounded-rectangle hole in its centre,
 * then outlines that hole. The hole's bounds come from rectangleViewPort, which is rebuilt from
 * the current view size on every read, so it follows layout changes. onDraw's order is required:
 * scrim first, then two clearing passes, then the outline, so that the outline stays visible on
 * top. The subclass shown calls super.onDraw first and reuses the viewport and corner radius for
 * its own strokes.
 */
package com.ixlebex.alloy.widget.scanner.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.ixlebex.android.alloy.R

/**
 * A basic view that paints the appropriate bounding boxes based on the ratios in
 * [WIDTH_PERCENTAGE] and [HEIGHT_PERCENTAGE]. It also sets stroke widths and corner radius.
 */
abstract class AlloyBoundingBoxBaseView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : View(context, attrs, defStyle) {

    /**
     * Shared by every rounded rectangle drawn here and by subclasses, so the cut-out, the outline
     * and subclass strokes keep matching corners.
     */
    val boxCornerRadius: Float =
        context.resources.getDimensionPixelOffset(R.dimen.spacing_xs).toFloat()

    protected val boxPaint =
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = ContextCompat.getColor(context, R.color.black_alpha_30)
            style = Paint.Style.STROKE
            strokeWidth = context.resources.getDimension(R.dimen.spacing_xxs)
        }

    /**
     * Box sides are the percentage constants applied to the view size. For a 1000x500 view: centre
     * (500, 250), offsetX = 60*1000/100/2 = 300, offsetY = 30*500/100/2 = 75, so the result is
     * (200, 175, 800, 325). A zero-size view gives an empty rect at the origin.
     */
    val rectangleViewPort: RectF
        get() {
            val widthPercent = AlloyBoundingBoxBaseView.WIDTH_PERCENTAGE
            val heightPercent = AlloyBoundingBoxBaseView.HEIGHT_PERCENTAGE
            val viewportWidth = width.toFloat()
            val viewportHeight = height.toFloat()
            val percentageBase = 100f
            val dividerBase = 2f
            val centerX = viewportWidth / dividerBase
            val centerY = viewportHeight / dividerBase
            val offsetX = ((widthPercent * viewportWidth) / percentageBase) / dividerBase
            val offsetY = ((heightPercent * viewportHeight) / percentageBase) / dividerBase
            return RectF(centerX - offsetX, centerY - offsetY, centerX + offsetX, centerY + offsetY)
        }

    private val scrimPaint =
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = ContextCompat.getColor(context, R.color.black_alpha_50)
        }

    /**
     * The CLEAR transfer mode erases the pixels under each shape instead of painting a colour. Its
     * stroke width is copied from boxPaint so the erased band matches the outline drawn later.
     */
    private val eraserPaint =
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            strokeWidth = boxPaint.strokeWidth
            xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        }

    override fun onDraw(canvas: Canvas) {
        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), scrimPaint)

        // The fill pass removes the scrim inside the box.
        eraserPaint.style = Paint.Style.FILL
        canvas.drawRoundRect(
            rectangleViewPort,
            boxCornerRadius,
            boxCornerRadius,
            eraserPaint
        )

        // The stroke pass also clears the band that straddles the box edge, so the translucent
        // outline is not blended over scrim.
        eraserPaint.style = Paint.Style.STROKE
        canvas.drawRoundRect(
            rectangleViewPort,
            boxCornerRadius,
            boxCornerRadius,
            eraserPaint
        )

        // Drawn last, so neither the scrim nor the clearing passes cover the outline.
        canvas.drawRoundRect(
            rectangleViewPort,
            boxCornerRadius,
            boxCornerRadius,
            boxPaint
        )
    }

    companion object {
        /**
         * These are the full box sizes as percentages of view width and height; the getter halves
         * them to get offsets from the centre.
         */
        private const val WIDTH_PERCENTAGE = 60
        private const val HEIGHT_PERCENTAGE = 30
    }
}
