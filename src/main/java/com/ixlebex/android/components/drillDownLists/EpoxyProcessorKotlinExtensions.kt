/*
 * Builds a BaseStringListFragment$Item_ from the item, its two flags and the click handler, runs
 * the caller's initializer on it, then adds it to this collector.
 */
package com.ixlebex.android.components.drillDownLists

import com.airbnb.epoxy.ModelCollector

inline fun ModelCollector.baseStringListFragmentItem(
    item: String,
    itemSelectionAllowed: Boolean,
    showSelected: Boolean,
    noinline clickHandler: (String) -> Unit,
    modelInitializer: `BaseStringListFragment$Item_`.() -> Unit
) {
    `BaseStringListFragment$Item_`(
        item,
        itemSelectionAllowed,
        showSelected,
        clickHandler
    ).apply { modelInitializer() }.let { add(it) }
}
