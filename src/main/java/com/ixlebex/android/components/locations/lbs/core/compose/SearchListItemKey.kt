/*
 * Adapts a per-item key function into an index-based one, resolving the index against items before
 * calling it.
 */
package com.ixlebex.android.components.locations.lbs.core.compose

import com.ixlebex.android.components.locations.lbs.core.LBSSelectionModel

class SearchListItemKey(
    private val key: (item: LBSSelectionModel) -> Any?,
    private val items: List<LBSSelectionModel>
) : (Int) -> Any? {
    override fun invoke(index: Int) = key(items[index])
}
