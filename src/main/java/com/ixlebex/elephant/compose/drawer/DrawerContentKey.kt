/*
 * Maps a drawer state to its content stack size, so states of equal depth share a key.
 */
package com.ixlebex.elephant.compose.drawer

import com.ixlebex.elephant.uistate.drawer.DrawerState

internal object DrawerContentKey : (DrawerState) -> Any {
    override fun invoke(state: DrawerState) = state.contentStack.size
}
