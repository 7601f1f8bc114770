/*
 * Draws a punch: centered text sized from the bounds, with a circle drawable drawn over the same
 * bounds. The circle comes from a fetcher, looked up by a key of status, color and whether the
 * text is empty. The alpha and color filter set on this drawable are kept in fields and reapplied
 * to that circle on every draw, because the circle is fetched anew each time.
 */
package com.ixlebex.android.views

import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import android.text.TextUtils
import com.ixlebex.android.helpers.PunchDrawableCacheKey
import com.ixlebex.android.helpers.PunchDrawableFetcher

private const val DEFAULT_COLOR = -0x1 // Default color is white

class PunchDrawable @JvmOverloads constructor(
    val resources: Resources,
    val text: String?,
    val color: Int = DEFAULT_COLOR,
    val status: PunchViewModel.Status = PunchViewModel.Status.OPEN
) : Drawable() {

    private val textPaint = Paint()
    private var textPadding: Float = 0.toFloat()
    private val circleDrawableFetcher = PunchDrawableFetcher()

    private var circleDrawableAlpha = 255
    private var currentColorFilter: ColorFilter? = null

    constructor(resources: Resources, model: PunchViewModel) : this(resources, model.text, model.color, model.status)

    init {
        textPaint.color = color
        textPaint.isAntiAlias = true
        textPaint.isFakeBoldText = false
        textPaint.style = Paint.Style.FILL
        textPaint.textAlign = Paint.Align.CENTER
    }

    override fun draw(canvas: Canvas) {
        // Text size is half the bottom edge, so bounds 0..100 give size 50 and padding about 16.7.
        // Shifting the baseline below centerY by that padding puts the glyphs roughly in the
        // vertical middle.
        textPaint.textSize = bounds.bottom / 2f
        textPadding = textPaint.textSize / 3
        canvas.drawText(
            text ?: "",
            bounds.centerX().toFloat(),
            bounds.centerY() + textPadding,
            textPaint
        )

        // Status is round-tripped through its JSON string, which maps back to the same constant. A
        // null or empty text gives a different key than non-empty text.
        val cacheKey = PunchDrawableCacheKey(PunchViewModel.Status.getStatus(status.jsonString), color, TextUtils.isEmpty(text))
        val circleDrawable = circleDrawableFetcher.getDrawable(resources, cacheKey)

        circleDrawable?.apply {
            colorFilter = currentColorFilter
            alpha = circleDrawableAlpha
        }
        circleDrawable?.apply { bounds = this@PunchDrawable.bounds }
        circleDrawable?.apply { draw(canvas) }
    }

    /**
     * Set the alpha in the range [0..1] corresponding to [0..255]
     */
    fun setAlpha(alpha: Float) {
        // The conversion truncates, so 0.5 becomes 127 and 1.0 becomes 255.
        setAlpha((alpha * 255).toInt())
    }

    override fun setAlpha(alpha: Int) {
        textPaint.alpha = alpha
        circleDrawableAlpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        textPaint.colorFilter = colorFilter
        currentColorFilter = colorFilter
    }

    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }
}
