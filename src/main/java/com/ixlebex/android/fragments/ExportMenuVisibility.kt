/*
 * Sets whether the export menu item is visible from the current filters and search state.
 */
package com.ixlebex.android.fragments

import android.view.MenuItem
import com.ixlebex.android.core.photos.PhotoListQueryArgs

internal object ExportMenuVisibility : (MenuItem, PhotoListQueryArgs, Boolean, CharSequence) -> Unit {
    override fun invoke(
        exportMenuItem: MenuItem,
        queryArgs: PhotoListQueryArgs,
        isSearchActive: Boolean,
        searchQuery: CharSequence
    ) {
        // The item is visible when any filter is set, or when a search is active with non-blank
        // text; for example, no filters plus an active search with "  " hides it.
        exportMenuItem.isVisible = !queryArgs.filters.isEmpty
            || (isSearchActive && searchQuery.isNotBlank())
    }
}
