/*
 * Bundles a sheet list model, an item layout and a bottom sheet state into one Triple, kept in
 * that order, so callers read them as first, second and third.
 */
package com.ixlebex.android.sheets

import com.ixlebex.android.sheets.acssheetsSearch.ItemLayout
import com.ixlebex.android.sheets.bottomdialog.BottomSheetState

/** Factory to create a Triple */
internal object SheetDataTriple : (ACSSheetsViewModel.SheetListModel, ItemLayout, BottomSheetState) -> Triple<ACSSheetsViewModel.SheetListModel, ItemLayout, BottomSheetState> {
    /**
     * Arguments are stored without change or checks.
     */
    override fun invoke(sheetData: ACSSheetsViewModel.SheetListModel, layout: ItemLayout, displayStatus: BottomSheetState): Triple<ACSSheetsViewModel.SheetListModel, ItemLayout, BottomSheetState> {
        return Triple(sheetData, layout, displayStatus)
    }
}
