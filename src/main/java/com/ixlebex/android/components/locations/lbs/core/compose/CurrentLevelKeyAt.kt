/*
 * Turns a per-item key function into an index-based one by applying it to the element of items at
 * that index.
 */
package com.ixlebex.android.components.locations.lbs.core.compose

import com.ixlebex.android.components.locations.lbs.core.LBSSelectionModel

@Suppress("UNCHECKED_CAST")
class CurrentLevelKeyAt(
    private val key: (Any) -> Any,
    private val items: List<LBSSelectionModel>
): (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key.invoke(items[index])
    }
}
