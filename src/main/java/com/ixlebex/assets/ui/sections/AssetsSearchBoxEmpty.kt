package com.ixlebex.assets.ui.sections

import androidx.compose.runtime.Composable

/**
 * Search box composable for use in an empty state for search
 *
 */
@Composable
fun AssetsSearchBoxEmpty() {
    // Both callbacks are no-ops, so typed queries and dismissal are ignored.
    AssetsSearchBox(
        query = "",
        onNewQuery = { },
        clearSearchListener = { },
    )
}
