/*
 * Predicate that accepts an input layout child only when a tag has been set on it.
 */
package com.ixlebex.android.issues.details

import android.view.View
import com.ixlebex.alloy.widget.AlloyInputLayoutOutlineWithEditText

internal object TaggedInputLayoutFilter : (View) -> Boolean {
    override operator fun invoke(childView: View): Boolean {
        // The cast throws ClassCastException for any other view type, so run
        // OrderableInputLayoutFilter first.
        return (childView as AlloyInputLayoutOutlineWithEditText).tag != null
    }
}
