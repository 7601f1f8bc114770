/*
 * Folds sheet-detail actions into state: a loaded sheet rebuilds the state and queues a fetch of
 * its location list, and a location list is copied onto the current state.
 */
package com.ixlebex.android.sheets.detail.mobius

import com.ixlebex.android.mvi.Next
import com.ixlebex.android.mvi.NextUpdater

object SheetDetailUpdater : NextUpdater<SheetDetailMobius.SheetDetailState, SheetDetailMobius.Action, SheetDetailMobius.Effect, Any> {
    override fun Next.Builder<SheetDetailMobius.SheetDetailState, SheetDetailMobius.Effect, Any>.next(action: SheetDetailMobius.Action): SheetDetailMobius.SheetDetailState {
        return when (action) {
            is SheetDetailMobius.Action.SheetDetailAction -> {
                // No location fetch is queued when the sheet is missing.
                action.sheet?.let { addEffect(SheetDetailMobius.Effect.FetchLocationList(it.sheetHistoryUid)) }

                SheetDetailMobius.SheetDetailState(action.collectionEnable, action.sheet)
            }
            is SheetDetailMobius.Action.LocationListAction -> {
                currentState.copy(locations = action.locations)
            }
        }
    }
}
