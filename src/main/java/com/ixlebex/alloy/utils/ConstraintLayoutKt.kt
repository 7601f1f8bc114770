/*
 * Extension helpers that edit a ConstraintSet for one view: clearing its top, start, end and
 * bottom anchors, or pinning one of its edges to the same edge of an anchor view with an optional
 * margin.
 */
package com.ixlebex.alloy.utils

import androidx.annotation.IdRes
import androidx.constraintlayout.widget.ConstraintSet

///////////////////////////////////////////////////////////////////////////
// Constraints Helpers
///////////////////////////////////////////////////////////////////////////

/**
 * Clears all constraints from a view. Simple shorthand for the clear() calls.
 */
fun ConstraintSet.clearAllConstraints(@IdRes resId: Int) {
    clear(resId, ConstraintSet.TOP)
    clear(resId, ConstraintSet.START)
    clear(resId, ConstraintSet.END)
    clear(resId, ConstraintSet.BOTTOM)
}

fun ConstraintSet.topToTopOf(@IdRes resId: Int, @IdRes anchorId: Int, margin: Int = 0) {
    // A margin of 16 leaves the top of resId 16 px below the top of anchorId; the default 0 aligns
    // them.
    connect(resId, ConstraintSet.TOP, anchorId, ConstraintSet.TOP, margin)
}

fun ConstraintSet.endToEndOf(@IdRes resId: Int, @IdRes anchorId: Int, margin: Int = 0) {
    connect(resId, ConstraintSet.END, anchorId, ConstraintSet.END, margin)
}

fun ConstraintSet.bottomToBottomOf(@IdRes resId: Int, @IdRes anchorId: Int, margin: Int = 0) {
    connect(resId, ConstraintSet.BOTTOM, anchorId, ConstraintSet.BOTTOM, margin)
}
