/*
 * Draws a text label, right-aligned, in the leading margin of the first line of its span, and
 * reserves marginWidth pixels of margin on every line.
 */
package com.ixlebex.android.helpers.richtext

import android.graphics.Canvas
import android.graphics.Paint
import android.text.Layout
import android.text.Spanned
import android.text.style.LeadingMarginSpan

internal class TextLeadingMarginSpan(
    private val marginWidth: Int,
    private val padding: Int,
    private val indentation: Int,
    private val string: String
) : LeadingMarginSpan {

    override fun drawLeadingMargin(
        c: Canvas,
        p: Paint,
        x: Int,
        dir: Int,
        top: Int,
        baseline: Int,
        bottom: Int,
        text: CharSequence,
        start: Int,
        end: Int,
        first: Boolean,
        l: Layout
    ) {
        if ((text as Spanned).getSpanStart(this) == start) {
            // The label's right edge sits halfway into its indentation level: marginWidth 40,
            // indentation 1 and padding 8 give 40 * 1.5 + 8 = 68.
            val xOffset = (marginWidth * (indentation + 0.5f)) + padding
            val paint = Paint(p).apply { textAlign = Paint.Align.RIGHT }
            c.drawText(
                string,
                xOffset,
                baseline.toFloat(),
                paint
            )
        }
    }

    override fun getLeadingMargin(first: Boolean): Int = marginWidth
}
