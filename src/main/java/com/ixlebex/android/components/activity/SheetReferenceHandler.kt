/*
 * Forwards a clicked sheet list item unchanged to the fragment's onSheetReferenceClicked as a
 * one-argument function value.
 */
package com.ixlebex.android.components.activity

import com.ixlebex.android.domain.sheets.model.SheetListItem

internal class SheetReferenceHandler(
    private val fragment: ActivityLogFragment
) : (SheetListItem) -> Unit {
    override fun invoke(sheet: SheetListItem) {
        fragment.onSheetReferenceClicked(sheet)
    }
}
