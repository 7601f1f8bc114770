/*
 * Puts the shared SearchView into the top bar. The query text shown comes from the caller, and
 * typing goes to the given mobius. The placeholder string is resolved from resources on each
 * composition, so it follows the current locale.
 */
package com.ixlebex.android.components.users

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.ixlebex.android.components.R
import com.ixlebex.android.components.compose.SearchView
import com.ixlebex.android.components.compose.SearchViewMobius

/**
 * Search field for the top bar. The hint comes from users_search_hint.
 */
@Composable
internal fun usersTopBarSearchTitle(
    searchTextState: String,
    mobius: SearchViewMobius
) {
    run {
        SearchView(
            searchTextState = searchTextState,
            mobius = mobius,
            placeholder = stringResource(R.string.users_search_hint)
        )
    }
}
