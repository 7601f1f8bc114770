/*
 * Defines a closed set of sheet navigation actions, each also a SheetViewerAction. They cover
 * fetching and storing history set items for one history uid, updating the left and right sheets,
 * setting up and down sheets, and setting a sheet's filter, order and section.
 */
package com.ixlebex.android.sheets.nav

import com.ixlebex.android.domain.sheets.SheetFilter
import com.ixlebex.android.domain.sheets.SheetOrder
import com.ixlebex.android.domain.sheets.model.HistorySetItemModel
import com.ixlebex.android.sheets.SheetViewerAction
import com.ixlebex.pgfoundation.SheetHistoryUid
import com.ixlebex.pgfoundation.SheetUid

sealed class SheetNavAction : SheetViewerAction {

    data class SetHistorySetItems(
        val sheetHistoryUid: SheetHistoryUid,
        val items: List<HistorySetItemModel>
    ): SheetNavAction()

    data class FetchHistorySetItems(
        val sheetHistoryUid: SheetHistoryUid
    ): SheetNavAction()

    /**
     * Either uid may be null.
     */
    data class UpdateLeftAndRight(
        val leftSheetUid: SheetUid?,
        val rightSheetUid: SheetUid?
    ) : SheetNavAction()

    /**
     * A single object with no payload; every dispatch shares one instance.
     */
    object SetUpAndDownSheets: SheetNavAction()

    /**
     * selectedSheetSection may be null.
     */
    data class SetSheetNavParams(
        val sheetUid: SheetUid,
        val sheetFilter: SheetFilter,
        val sheetOrder: SheetOrder,
        val selectedSheetSection: String?
    ): SheetNavAction()
}
