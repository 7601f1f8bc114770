/*
 * Base button for segments that keeps its own checked flag and copies every assignment into the
 * MaterialButton's checked state.
 */
package com.ixlebex.alloy.widget.segmentcontrol

import android.content.Context
import android.util.AttributeSet

import com.google.android.material.button.MaterialButton

/**
 * Base class for the segmentControl subclasses.
 */
abstract class AlloySegmentControl @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : MaterialButton(context, attrs, defStyle) {
    /**
     * Sets the checked state.
     */
    var alloyChecked = false
        set(value) {
            field = value
            // The group reads alloyChecked, not isChecked, to decide which segment to check.
            isChecked = value
        }
}
