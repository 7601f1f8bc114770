package com.ixlebex.android.components.users

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.ixlebex.android.components.R
import com.ixlebex.android.components.compose.SearchView
import com.ixlebex.android.components.compose.SearchViewMobius

/**
 * Search field for the top bar. Voice search is always on, and the hint comes from
 * users_search_hint.
 */
internal class UsersTopBarSearchField(
    private val searchTextState: String,
    private val mobius: SearchViewMobius
) : @Composable (() -> Unit) {
    @Composable
    override fun invoke() {
        SearchView(
            queryText = searchTextState,
            mobius = mobius,
            showVoiceSearchEnabled = true,
            hint = stringResource(R.string.users_search_hint)
        )
    }
}
