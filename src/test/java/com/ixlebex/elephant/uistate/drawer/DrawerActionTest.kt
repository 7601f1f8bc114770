/*
 * Checks that DrawerAction.handleAction stores a search query in the drawer state and that
 * ClearSearch empties it again.
 */
package com.ixlebex.elephant.uistate.drawer

import com.ixlebex.elephant.uistate.ElephantOptions
import com.ixlebex.elephant.uistate.ElephantState
import org.junit.Assert.assertEquals
import org.junit.Test

class DrawerActionTest {

    @Test
    fun searchQueryIsStoredAndCleared() {
        val state = ElephantState(ElephantOptions())

        val searched = DrawerAction.handleAction(DrawerAction.SearchQueryChanged("wall"), state)
        assertEquals("wall", searched.searchQuery)

        // The starting state is copied with the searched drawer state, so ClearSearch starts from
        // a stored query and not from an empty one.
        val cleared = DrawerAction.handleAction(DrawerAction.ClearSearch, state.copy(drawerState = searched))
        assertEquals("", cleared.searchQuery)
    }
}
