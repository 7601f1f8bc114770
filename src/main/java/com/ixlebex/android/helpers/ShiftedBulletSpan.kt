package com.ixlebex.android.helpers

import android.graphics.Canvas
import android.graphics.Paint
import android.text.Layout
import android.text.Spanned
import android.text.style.LeadingMarginSpan

/**
 * A bullet drawn inside the line's own first characters (HtmlListTagHandler inserts two spaces
 * for it) instead of in a leading margin, so the text is not pushed right. bulletSize is the
 * bullet's diameter in pixels; it is drawn on the first line of the span only.
 */
class ShiftedBulletSpan(private val bulletSize: Int) : LeadingMarginSpan {

    override fun getLeadingMargin(first: Boolean): Int = 0

    override fun drawLeadingMargin(
        canvas: Canvas, paint: Paint, x: Int, dir: Int, top: Int, baseline: Int, bottom: Int,
        text: CharSequence, start: Int, end: Int, first: Boolean, layout: Layout?
    ) {
        if ((text as Spanned).getSpanStart(this) != start) return
        val oldStyle = paint.style
        paint.style = Paint.Style.FILL
        val radius = bulletSize / 2f
        canvas.drawCircle(x + dir * radius, (top + bottom) / 2f, radius, paint)
        paint.style = oldStyle
    }
}
