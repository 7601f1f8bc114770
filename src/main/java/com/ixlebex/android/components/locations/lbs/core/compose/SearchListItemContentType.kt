/*
 * Turns a per-item content-type function into the index-based form a lazy list takes, by looking
 * up items[index] first.
 */
package com.ixlebex.android.components.locations.lbs.core.compose

import com.ixlebex.android.components.locations.lbs.core.LBSSelectionModel

class SearchListItemContentType(
    private val contentType: (item: LBSSelectionModel) -> Any?,
    private val items: List<LBSSelectionModel>
) : (Int) -> Any? {
    override fun invoke(index: Int) = contentType(items[index])
}
