package com.ixlebex.android.components.users

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

import com.ixlebex.android.components.compose.SearchViewMobius

/**
 * Top bar slot. The query text and selection count come from the state captured at construction.
 */
internal class UsersTopBarContent(
    private val state: State,
    private val title: String,
    private val onBackClick: () -> Unit,
    private val actions: @Composable RowScope.() -> Unit,
    private val mobius: SearchViewMobius,
    private val selectionMode: UserSelectionMode
) : @Composable (() -> Unit) {
    @Composable
    override fun invoke() {
        UsersTopBar(
            title = title,
            searchTextState = state.queryText,
            onBackClick = onBackClick,
            actions = actions,
            mobius = mobius,
            numberOfSelection = state.selectedUsers.size,
            selectionMode = selectionMode
        )
    }
}
