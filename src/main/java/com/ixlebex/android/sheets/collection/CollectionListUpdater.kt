/*
 * Turns a fetched collection list into the next state, noting whether the nav index changed.
 */
package com.ixlebex.android.sheets.collection

import com.ixlebex.android.mvi.Next
import com.ixlebex.android.mvi.NextUpdater

/**
 * Updater for the sheet collection list state.
 */
object CollectionListUpdater : NextUpdater<State, Action, Effect, Unit> {
    override fun Next.Builder<State, Effect, Unit>.next(action: Action): State {
        val previousState = currentState

        return when (action) {
            is Action.CollectionLisFetched -> {
                // Arguments are positional, so their order must match State's fields; old index 2
                // and new 5 mark a change.
                previousState.copy(
                    action.collectionList,
                    action.navIndex,
                    currentState.navIndex != action.navIndex,
                    action.keepSearch
                )
            }
        }
    }
}
