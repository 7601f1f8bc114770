/*
 * Adapts the screen state to the UsersTopBar parameters. The current query text and the number of
 * selected users are read from state on each recomposition. The title, back action, action slot,
 * mobius and selection mode are passed through unchanged.
 */
package com.ixlebex.android.components.users

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

import com.ixlebex.android.components.compose.SearchViewMobius

/**
 * Top bar slot. The query text and selection count come from the state passed in.
 */
@Composable
internal fun usersScreenTopBar(
    state: State,
    title: String,
    onBackClick: () -> Unit,
    actions: @Composable RowScope.() -> Unit,
    mobius: SearchViewMobius,
    selectionMode: UserSelectionMode
) {
    run {
        UsersTopBar(
            title = title,
            searchTextState = state.queryText,
            onBackClick = onBackClick,
            actions = actions,
            mobius = mobius,
            numberOfSelectedUsers = state.selectedUsers.size,
            selectionMode = selectionMode
        )
    }
}
