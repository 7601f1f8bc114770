/*
 * Text segment button that takes only its initial checked flag from theme attributes; its label is
 * set through the button text.
 */
package com.ixlebex.alloy.widget.segmentcontrol

import android.content.Context
import android.util.AttributeSet

import com.ixlebex.android.alloy.R

/**
 * Represents single line text segments.
 */
class AlloySegmentControlText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = R.attr.alloySegmentControlText
) : AlloySegmentControl(context, attrs, defStyle) {

    init {
        val ta = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.AlloySegmentControlText,
            defStyle,
            0
        )
        // Without the attribute the flag stays false.
        alloyChecked = ta.getBoolean(R.styleable.AlloySegmentControlText_alloyChecked, alloyChecked)
        ta.recycle()
    }
}
