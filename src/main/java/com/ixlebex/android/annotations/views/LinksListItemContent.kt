/*
 * Renders one lazy-list row by taking the entry at the given index and drawing its value with
 * LinkRowItem, using the shared identifier flag and click callback.
 */
package com.ixlebex.android.annotations.views

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

internal class LinksListItemContent(
    private val entries: List<Map.Entry<String, LinkListItem>>,
    private val useCustomIdentifier: Boolean,
    private val onItemClick: (LinkListItem) -> Unit,
) {
    @Composable
    operator fun invoke(itemScope: LazyItemScope, itemIndex: Int) {
        // itemIndex must lie in 0 until entries.size, or the list lookup throws.
        val item = entries[itemIndex].value
        LinkRowItem(
            item = item,
            useCustomIdentifier = useCustomIdentifier,
            onItemClick = onItemClick
        )
    }
}
