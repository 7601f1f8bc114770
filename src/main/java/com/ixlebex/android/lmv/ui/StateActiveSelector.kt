/*
 * Maps a place-me State to its nullable active flag, unchanged.
 */
package com.ixlebex.android.lmv.ui

import com.ixlebex.android.components.placeMe.State

private object StateActiveSelector : (State) -> Boolean? {
    override fun invoke(state: State): Boolean? = state.active
}
