/*
 * Replaces the shared section list in place with the items calculateItemsBetweenHeaders returns
 * for an index, so readers such as the drag stop handler see the current section.
 */
package com.pspdfkit.internal.ui.annotations

import androidx.compose.runtime.snapshots.SnapshotStateList
import com.pspdfkit.internal.annotations.calculateItemsBetweenHeaders
import com.pspdfkit.internal.views.outline.annotations.ListItem

internal class AnnotationsListHeaderItemsUpdater(
    private val itemsBetweenHeaders: SnapshotStateList<ListItem>,
    private val listItems: List<ListItem>,
) : Function1<Int, Unit> {
    override fun invoke(index: Int) {
        itemsBetweenHeaders.clear()
        itemsBetweenHeaders.addAll(calculateItemsBetweenHeaders(index, listItems))
    }
}
