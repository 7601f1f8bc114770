package com.ixlebex.android.helpers

import android.graphics.Canvas
import android.graphics.Paint
import android.text.Layout
import android.text.Spanned
import android.text.style.LeadingMarginSpan

/**
 * A bullet of the given radius, centred on the first line's text and followed by gapWidth pixels
 * before the text; both sizes are in pixels. Unlike the platform BulletSpan, the radius is
 * chosen by the caller.
 */
class ImprovedBulletSpan(
    private val bulletRadius: Int,
    private val gapWidth: Int
) : LeadingMarginSpan {

    override fun getLeadingMargin(first: Boolean): Int = 2 * bulletRadius + gapWidth

    override fun drawLeadingMargin(
        canvas: Canvas, paint: Paint, x: Int, dir: Int, top: Int, baseline: Int, bottom: Int,
        text: CharSequence, start: Int, end: Int, first: Boolean, layout: Layout?
    ) {
        if ((text as Spanned).getSpanStart(this) != start) return
        val oldStyle = paint.style
        paint.style = Paint.Style.FILL
        val lineCenter = (top + bottom) / 2f
        canvas.drawCircle(x + dir * bulletRadius.toFloat(), lineCenter, bulletRadius.toFloat(), paint)
        paint.style = oldStyle
    }
}
