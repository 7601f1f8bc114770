package com.ixlebex.android.helpers.richtext

import android.graphics.Canvas
import android.graphics.Paint
import android.text.Layout
import android.text.Spanned
import android.text.style.LeadingMarginSpan

class BulletLeadingMarginSpan(
    private val marginWidth: Int,
    private val padding: Int,
    private val indentation: Int,
    private val bulletFillSize: Int,
    private val bulletStrokeSize: Int
) : LeadingMarginSpan {
    private val strokeSize: Float by lazy { bulletStrokeSize.toFloat() }

    /**
     * The radius of the filled circle drawn when [indentation] == 0, also used to offset the bullet
     * from the margin. This size is computed by adding [bulletFillSize] and [bulletStrokeSize]
     * from the dimension attributes.
     */
    private val radiusSize: Float by lazy { (bulletFillSize + bulletStrokeSize).toFloat() }

    /**
     * The size used for the hollow circles and the filled squares. This is [bulletFillSize]
     * plus half of [bulletStrokeSize] from the dimension attributes.
     */
    private val fillSize: Float by lazy { bulletFillSize + bulletStrokeSize / 2f }

    override fun getLeadingMargin(first: Boolean): Int = marginWidth

    override fun drawLeadingMargin(
        canvas: Canvas,
        paint: Paint,
        x: Int,
        dir: Int,
        top: Int,
        baseline: Int,
        bottom: Int,
        text: CharSequence,
        start: Int,
        end: Int,
        first: Boolean,
        layout: Layout?
    ) {
        // Android calls this for every line the span covers, so the bullet is drawn only on the
        // line where the span starts and not on wrapped lines. The text must be Spanned.
        if ((text as Spanned).getSpanStart(this) == start) {
            // Vertical midpoint between line top and baseline. For example, top 0 and baseline 40
            // give y 20.
            val y = (top + baseline) / 2f
            // Position comes from indentation, not from x. For example, marginWidth 40,
            // indentation 1, dir 1, radius 6 and padding 8 give 54.
            val xOffset = (marginWidth * indentation) + (dir * radiusSize) + padding
            when (indentation) {
                // indentation == 0 corresponds to a level 1 list, which is filled circles
                0 -> canvas.drawCircle(xOffset, y, radiusSize, paint)
                // indentation == 1 corresponds to a level 2 list, which is hollow circles
                1 -> {
                    val circleSize = fillSize
                    // A copy, so the stroke style does not carry over to the paint that draws the
                    // text.
                    val strokePaint = Paint(paint).apply {
                        strokeWidth = strokeSize
                        style = Paint.Style.STROKE
                    }
                    canvas.drawCircle(xOffset, y, circleSize, strokePaint)
                }
                // deeper levels are drawn as filled squares
                else -> canvas.drawRect(
                    xOffset - (dir * fillSize),
                    y - (dir * fillSize),
                    xOffset + (dir * fillSize),
                    y + (dir * fillSize),
                    paint
                )
            }
        }
    }
}
