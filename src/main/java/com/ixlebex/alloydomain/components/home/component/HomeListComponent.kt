/*
 * Exposes observable home list state, plus text search and search reset.
 */
package com.ixlebex.alloydomain.components.home.component

import kotlinx.coroutines.flow.StateFlow

interface HomeListComponent {
    val state: StateFlow<HomeListState>
    fun search(searchText: String)
    fun clearSearch()
}
