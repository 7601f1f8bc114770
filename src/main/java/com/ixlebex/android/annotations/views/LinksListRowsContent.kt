/*
 * Fills a LazyListScope for a link list state. While the state is Uninitialized it adds empty
 * placeholder rows. Once it is Initialized it adds one real row per map entry, each drawn by a
 * LinksListItemContent.
 */
package com.ixlebex.android.annotations.views

import androidx.compose.foundation.lazy.LazyListScope
import com.ixlebex.android.annotations.mobius.LinkListMobius

internal class LinksListRowsContent(
    private val state: LinkListMobius.LinkListState,
    private val useCustomIdentifier: Boolean,
    private val onItemClick: (LinkListItem) -> Unit
) : (LazyListScope) -> Unit {
    override fun invoke(listScope: LazyListScope) {
        when (state) {
            is LinkListMobius.LinkListState.Uninitialized -> {
                // Placeholder rows while links load, always at least one
                listScope.items(maxOf(state.links.size, 1), itemContent = { })
            }
            is LinkListMobius.LinkListState.Initialized -> {
                // Copies the map entries into a list so rows can be fetched by index; row order
                // follows the map's iteration order.
                val linksList = state.linkListItemsMap.entries.toList()
                val itemContent = LinksListItemContent(linksList, useCustomIdentifier, onItemClick)
                // The count equals the copied list's size, so every index handed to itemContent is
                // in range.
                listScope.items(
                    count = linksList.size,
                    itemContent = { index -> itemContent(this, index) }
                )
            }
        }
    }
}
