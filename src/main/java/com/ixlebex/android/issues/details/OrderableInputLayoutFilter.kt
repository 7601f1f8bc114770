/*
 * Predicate over child views that accepts only AlloyInputLayoutOutlineWithEditText instances and
 * rejects every other view type.
 */
package com.ixlebex.android.issues.details

import android.view.View
import com.ixlebex.alloy.widget.AlloyInputLayoutOutlineWithEditText

internal object OrderableInputLayoutFilter : (View) -> Boolean {
    override operator fun invoke(childView: View): Boolean {
        return childView is AlloyInputLayoutOutlineWithEditText
    }
}
