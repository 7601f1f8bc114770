/*
 * Reduces sheet viewer actions into favorite state and effects. A loaded sheet sets the flag and
 * the history uid. A toggle leaves the state as it is and emits an effect carrying the inverted
 * flag. Any other action passes the state through unchanged.
 */
package com.ixlebex.android.sheets.favorite

import com.ixlebex.android.domain.helpers.Optional
import com.ixlebex.android.mvi.Next
import com.ixlebex.android.sheets.SheetViewerAction
import com.ixlebex.android.sheets.loading.Action

object SheetFavoriteUpdater: (SheetFavoriteState, SheetViewerAction) -> Next<SheetFavoriteState, Effect, Unit> {

    override fun invoke(currentState: SheetFavoriteState, action: SheetViewerAction): Next<SheetFavoriteState, Effect, Unit> {
        return when(action) {
            is Action.SetSheetWithProject -> {
                Next(
                    currentState.copy(
                        isFavorite = action.sheetWithProject.sheet.isFavorite,
                        sheetHistoryUid = Optional.of(action.sheetWithProject.sheet.historySetUid)
                    )
                )
            }
            is SheetFavoriteAction.ToggleFavorite -> {
                // Without a history uid, a toggle before any sheet is set does nothing and emits
                // no effect.
                val effects = if(currentState.sheetHistoryUid.isPresent) {
                    setOf(Effect.SetFavorite(currentState.sheetHistoryUid.get(), !currentState.isFavorite, action.collectionName))
                } else {
                    emptySet<Effect>()
                }
                // isFavorite is not flipped here; in this updater it changes only on
                // SetSheetWithProject.
                Next(currentState, effects = effects)
            }
            else -> Next(currentState)
        }
    }

}
