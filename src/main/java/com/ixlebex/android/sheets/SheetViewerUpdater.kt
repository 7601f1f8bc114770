/*
 * Reduces one viewer action to the next state by passing it to the loading, navigation and
 * favorite updaters, each of which sees only its own slice of state.
 */
package com.ixlebex.android.sheets

import com.ixlebex.android.mvi.Next
import com.ixlebex.android.sheets.favorite.SheetFavoriteUpdater
import com.ixlebex.android.sheets.loading.SheetLoadingUpdater
import com.ixlebex.android.sheets.nav.SheetNavUpdater

object SheetViewerUpdater : (SheetViewerMobius.State, SheetViewerAction) -> Next<SheetViewerMobius.State, SheetViewerEffect, Unit> {

  override fun invoke(
    currentState: SheetViewerMobius.State,
    action: SheetViewerAction
  ): Next<SheetViewerMobius.State, SheetViewerEffect, Unit> {

    val loadingUpdate = SheetLoadingUpdater(currentState.loading, action)
    val annotationsUpdate = SheetNavUpdater(currentState.navigation, action)
    val favoriteUpdate = SheetFavoriteUpdater(currentState.favorite, action)
    // copy carries every field other than these three slices over unchanged.
    val newModel = currentState.copy(
      loading = loadingUpdate.state,
      navigation = annotationsUpdate.state,
      favorite = favoriteUpdate.state
    )

    // Effects are merged as a set, so an effect that is equal across updaters is emitted only
    // once.
    val effects: Set<SheetViewerEffect> = loadingUpdate.effects + annotationsUpdate.effects + favoriteUpdate.effects
    return Next(newModel, effects)
  }
}
