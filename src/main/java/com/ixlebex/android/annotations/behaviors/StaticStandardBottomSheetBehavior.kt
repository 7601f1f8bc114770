package com.ixlebex.android.annotations.behaviors

import android.content.Context
import android.util.AttributeSet
import android.view.View

import com.google.android.material.bottomsheet.BottomSheetBehavior

class StaticStandardBottomSheetBehavior @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : BottomSheetBehavior<View>(context, attrs) {

    init {
        peekHeight = 0
        // Skips the collapsed state when the sheet is hidden
        skipCollapsed = true
        // Keeps the bottom sheet from being hidden by dragging it down
        isHideable = false
        isDraggable = true
    }

    fun hide() {
        // Must be set before the state change, because BottomSheetBehavior rejects STATE_HIDDEN on
        // a sheet that is not hideable.
        isHideable = true
        state = BottomSheetBehavior.STATE_HIDDEN
    }

    fun show() {
        // Restored so dragging cannot hide the expanded sheet.
        isHideable = false
        state = BottomSheetBehavior.STATE_EXPANDED
    }
}
