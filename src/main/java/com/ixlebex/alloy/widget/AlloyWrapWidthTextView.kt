/*
 * Measures the text view only as wide as its widest laid-out line plus its compound padding,
 * rather than the full width it is offered.
 */
package com.ixlebex.alloy.widget

import android.content.Context
import android.util.AttributeSet
import kotlin.math.ceil

class AlloyWrapWidthTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AlloyTextView(context, attrs, defStyleAttr) {

    // Shrinks the measured width to the widest laid-out line instead of the full available width.
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        // The layout can be null before the text is laid out; in that case the superclass
        // measurement stands.
        if (layout == null) {
            return
        }

        // Line widths are floats and are rounded up so the last glyph isn't clipped. For example,
        // a 120.3 px line with 8 px of padding on each side gives 129. With no lines the result is
        // null.
        val width = (0 until layout.lineCount)
            .map { layout.getLineWidth(it) }
            .maxOrNull()
            ?.let { ceil(it).toInt() + compoundPaddingLeft + compoundPaddingRight }

        if (width != null) {
            setMeasuredDimension(width, measuredHeight)
        }
    }
}
