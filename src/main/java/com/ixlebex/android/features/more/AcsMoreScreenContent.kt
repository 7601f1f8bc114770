/*
 * Fills a lazy list with one row per navigation menu item for the Acs More screen. The instance is
 * passed as the list-content lambda, and invoke registers itemList.size entries that all share one
 * row renderer.
 */
package com.ixlebex.android.features.more

import androidx.compose.foundation.lazy.LazyListScope

import com.ixlebex.android.project.home.ProjectNavigationMenuItem
import com.ixlebex.pgfoundation.ProjectContext

internal class AcsMoreScreenContent(
    private val itemList: List<ProjectNavigationMenuItem>,
    private val fragment: MoreFragment,
    private val showSpinner: Boolean,
    private val projectContext: ProjectContext,
    private val networkState: Boolean,
    private val showDownloadTab: Boolean
) : (LazyListScope) -> Unit {

    override fun invoke(lazyListScope: LazyListScope) {
        with(lazyListScope) {
            // One renderer serves every index and looks its item up in itemList by position, so
            // the count passed below must equal that list's size.
            val itemContent =
                AcsMoreScreenItem(itemList, fragment, showSpinner, projectContext, networkState, showDownloadTab)
            // With key = null, rows get no explicit key, and every row's content type is null
            // because AcsMoreScreenNullKey ignores its item.
            items(
                itemList.size,
                key = null,
                contentType = AcsMoreScreenContentType(AcsMoreScreenNullKey, itemList),
            ) { index -> itemContent(this, index) }
        }
    }
}
