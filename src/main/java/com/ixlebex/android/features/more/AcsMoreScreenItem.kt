/*
 * Renders one Acs More row by reading the item at itemIndex and passing its icon, title and the
 * shared flags to the fragment's MoreScreenRow.
 */
package com.ixlebex.android.features.more

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.ixlebex.android.project.home.ProjectNavigationMenuItem
import com.ixlebex.pgfoundation.ProjectContext

internal class AcsMoreScreenItem(
    private val items: List<ProjectNavigationMenuItem>,
    private val fragment: MoreFragment,
    private val showSpinner: Boolean,
    private val projectContext: ProjectContext,
    private val networkState: Boolean,
    private val showDownloadTab: Boolean
) {

    @Composable
    operator fun invoke(lazyItemScope: LazyItemScope, itemIndex: Int) {
        // An index outside items throws IndexOutOfBoundsException.
        val item = items[itemIndex]
        // Each row gets its own AcsMoreScreenItemClick, bound to this item, as its click handler.
        fragment.MoreScreenRow(
            item.iconId,
            item.titleId,
            showSpinner,
            projectContext,
            networkState,
            AcsMoreScreenItemClick(item, fragment, showDownloadTab)
        )
    }
}
