/*
 * Reduces sheet viewer actions into a new SheetNavState plus navigation effects for an MVI loop.
 * Only SheetNavAction subtypes change anything: fetch requests become LoadHistorySetData effects,
 * and loaded history items are stored and used to find up/down neighbours by the current sheet's
 * position. Because those neighbours depend on currentSheetUid, they stay empty unless the current
 * sheet is set before the items arrive or SetUpAndDownSheets is sent afterwards.
 */
package com.ixlebex.android.sheets.nav

import com.ixlebex.android.domain.extensions.toOptional
import com.ixlebex.android.domain.helpers.Optional
import com.ixlebex.android.domain.sheets.model.HistorySetItemModel
import com.ixlebex.android.mvi.Next
import com.ixlebex.android.sheets.SheetViewerAction
import com.ixlebex.pgfoundation.SheetUid

object SheetNavUpdater : (SheetNavState, SheetViewerAction) -> Next<SheetNavState, SheetNavEffect, Unit> {

    override fun invoke(
        currentState: SheetNavState,
        action: SheetViewerAction
    ): Next<SheetNavState, SheetNavEffect, Unit> = when (action) {
        is SheetNavAction.SetSheetNavParams -> {
            // Records only the current sheet without recomputing up/down, and hands version
            // navigation to an effect carrying the filter, order and section.
            Next(
                currentState.copy(currentSheetUid = action.sheetUid.toOptional()),
                SheetNavEffect.UpdateVersionSetNav(
                    action.sheetUid,
                    action.sheetFilter,
                    action.sheetOrder,
                    action.selectedSheetSection
                )
            )
        }
        is SheetNavAction.UpdateLeftAndRight -> {
            // Previous and next are always replaced together from the action's values.
            Next(
                state = currentState.copy(
                    previousSheetUid = action.leftSheetUid.toOptional(),
                    nextSheetUid = action.rightSheetUid.toOptional()
                )
            )
        }
        is SheetNavAction.FetchHistorySetItems -> {
            // State stays unchanged, and only the load effect for the given history uid is
            // emitted.
            Next(
                state = currentState,
                effects = setOf(
                    SheetNavEffect.LoadHistorySetData(action.sheetHistoryUid)
                )
            )
        }
        is SheetNavAction.SetHistorySetItems -> {
            // set up/down sheets
            val upDownUids = getUpAndDownUids(action.items, currentState.currentSheetUid)
            // Stores the list and its uid together and derives up/down from the new list.
            Next(
                state = currentState.copy(
                    sheetHistoryUid = action.sheetHistoryUid.toOptional(),
                    upSheetUid = upDownUids.up,
                    downSheetUid = upDownUids.down,
                    historySetSheets = action.items
                )
            )
        }
        is SheetNavAction.SetUpAndDownSheets -> {
            // update just the current sheets up/down sheets based on the current history set data
            val upDownUids = getUpAndDownUids(currentState.historySetSheets, currentState.currentSheetUid)
            // Recomputes against the already stored list, so it has an effect only after
            // SetHistorySetItems.
            Next(
                state = currentState.copy(
                    upSheetUid = upDownUids.up,
                    downSheetUid = upDownUids.down
                )
            )
        }
        else -> {
            // Any other action returns the state unchanged.
            Next(currentState)
        }
    }

    /**
     * For [A, B, C] and current B, up is A and down is C. For current A, up is empty and down is
     * B.
     */
    private fun getUpAndDownUids(
        historySetSheets: List<HistorySetItemModel>,
        currentSheetUid: Optional<SheetUid>
    ): UpDownUids {
        // No current sheet, so there are no up/down neighbours
        if (currentSheetUid.isEmpty()) {
            return UpDownUids.EMPTY
        }

        // Yields -1 when the uid is absent, and with duplicate uids only the first match counts.
        val currentSheetIdx = historySetSheets.indexOfFirst { item ->
            item.sheetUid == currentSheetUid.get()
        }
        return if (currentSheetIdx >= 0 && currentSheetIdx < historySetSheets.count()) {
            // getOrNull turns the index past either end into null, so the first item has no up and
            // the last has no down.
            val upSheet = historySetSheets.getOrNull(currentSheetIdx - 1)
            val downSheet = historySetSheets.getOrNull(currentSheetIdx + 1)
            UpDownUids(up = upSheet?.sheetUid.toOptional(), down = downSheet?.sheetUid.toOptional())
        } else {
            UpDownUids.EMPTY
        }
    }

    private data class UpDownUids(val up: Optional<SheetUid>, val down: Optional<SheetUid>) {
        companion object {
            /**
             * Used both when there is no current sheet and when it is missing from the list.
             */
            val EMPTY: UpDownUids = UpDownUids(Optional.empty(), Optional.empty())
        }
    }
}
