/*
 * Binds a single-selection filter item to a selectable filter view, copying only the item's
 * selection state onto it.
 */
package com.ixlebex.android.core.filters

import com.ixlebex.android.filters.FilterTypeSingleSelection
import com.ixlebex.core.R

abstract class SingleSelectionFiltersItemModel(
    override var filtersItem: FiltersItem.SingleSelectionFiltersItem,
    override var isSeparatorVisible: Boolean
) : FiltersItemModel<SingleSelectionFiltersItemModel.Holder>() {

    override fun getDefaultLayout() = R.layout.filter_item_single_selection

    override fun bindType(holder: Holder) {
        // Selection is written on every bind, so a reused holder never keeps a previously bound
        // item's state.
        holder.filter.isSelected = filtersItem.isSelected
    }

    class Holder : FiltersItemModel.Holder() {

        override val filter: FilterTypeSingleSelection by bind(R.id.filter)
    }
}
