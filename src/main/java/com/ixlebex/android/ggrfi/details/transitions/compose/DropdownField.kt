/*
 * Wraps nullable text as an AlloyExposedFieldValue; EMPTY is one shared instance whose text is
 * null.
 */
package com.ixlebex.android.ggrfi.details.transitions.compose

import com.ixlebex.alloy.compose.widget.edittext.exposed.AlloyExposedFieldValue

class DropdownField(
    override val text: String?,
) : AlloyExposedFieldValue {
    companion object {
        val EMPTY = DropdownField(null)
    }
}
