/*
 * Navigation effects the sheet viewer emits for SheetNavProcessor: one asks for a sheet's left and
 * right neighbours, the other for a history set's items.
 */
package com.ixlebex.android.sheets.nav

import com.ixlebex.android.domain.sheets.SheetFilter
import com.ixlebex.android.domain.sheets.SheetOrder
import com.ixlebex.android.sheets.SheetViewerEffect
import com.ixlebex.pgfoundation.SheetHistoryUid
import com.ixlebex.pgfoundation.SheetUid

sealed class SheetNavEffect : SheetViewerEffect {
    /**
     * The destructuring in SheetNavProcessor passes a null selectedSheetSection on unchanged as
     * the request's section.
     */
    data class UpdateVersionSetNav(
        val sheetUid: SheetUid,
        val sheetFilter: SheetFilter,
        val sheetOrder: SheetOrder,
        val selectedSheetSection: String?
    ) : SheetNavEffect()

    data class LoadHistorySetData(val sheetHistoryUid: SheetHistoryUid) : SheetNavEffect()
}
