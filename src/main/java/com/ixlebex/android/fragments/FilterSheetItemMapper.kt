/*
 * Converts each filter sheet into a sheet list item through its toSheetListItem extension.
 */
package com.ixlebex.android.fragments

import com.ixlebex.android.dmodel.FilterSheetView
import com.ixlebex.android.domain.sheets.model.SheetListItem

internal object FilterSheetItemMapper : (FilterSheetView) -> SheetListItem by { sheet: FilterSheetView ->
    sheet.toSheetListItem()
}
