/*
 * Singleton dropdown-selection handler that accepts the chosen field and ignores it.
 */
package com.ixlebex.android.ggrfi.details.responses.bottomsheet

import com.ixlebex.android.ggrfi.details.transitions.compose.DropdownField

internal object ReviewerItemDropdownSelected : (DropdownField) -> Unit {
    override fun invoke(dropdownField: DropdownField) {
        // Intentionally left blank
    }
}
