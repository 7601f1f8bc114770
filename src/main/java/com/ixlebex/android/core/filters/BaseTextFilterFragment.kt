/*
 * Rebuilds the recycler view with one single-selection row per item, in list order, each keyed by
 * its uid or, if that is null, its name.
 */
package com.ixlebex.android.core.filters

abstract class BaseTextFilterFragment : BaseSearchableFilterFragment() {
    protected fun updateItems(items: List<FiltersItem.SingleSelectionFiltersItem>) {
        recyclerView?.withModels {
            items.forEach { item ->
                val model = SingleSelectionFiltersItemModel_(item, true)
                model.id(item.uid ?: item.name)
                add(model)
            }
        }
    }
}
