/*
 * Binds a boolean filter item to a toggle view. The item's value sets the checked state, and each
 * later change is passed to the item's onToggle callback.
 */
package com.ixlebex.android.core.filters

import com.ixlebex.android.filters.FilterTypeToggle
import com.ixlebex.core.R

/**
 * Abstract [FiltersItemModel] to be sub-classed for rendering a single boolean filter type item.
 */
abstract class BooleanFiltersItemModel(
    filtersItem: FiltersItem.BooleanFiltersItem,
    isSeparatorVisible: Boolean
) : FiltersItemModel<BooleanFiltersItemModel.Holder>() {

    /**
     * These are var so they can be replaced after construction, and bindType reads the current
     * filtersItem on each bind.
     */
    override var filtersItem = filtersItem
    override var isSeparatorVisible: Boolean = isSeparatorVisible

    override fun bindType(holder: Holder) {
        holder.filter.isChecked = filtersItem.value
        holder.filter.setOnClickListener { }
        holder.filter.setOnCheckedChangeListener { value ->
            filtersItem.onToggle(value)
        }
    }

    override fun getDefaultLayout(): Int = R.layout.filter_item_toggle

    class Holder : FiltersItemModel.Holder() {
        override val filter: FilterTypeToggle by bind(R.id.filter)
    }
}
