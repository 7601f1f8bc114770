/*
 * Holds an optional text and optional badge line colors as one exposed field value.
 */
package com.ixlebex.alloy.compose.widget.edittext.exposed

import com.ixlebex.alloy.compose.widget.badge.AlloyBadgeLineColors

class AlloyExposedBadgeFieldValue(
    override val text: String?,
    val color: AlloyBadgeLineColors?
) : AlloyExposedFieldValue {
    companion object {
        /**
         * Both properties are null.
         */
        val EMPTY = AlloyExposedBadgeFieldValue(null, null)
    }
}
