/*
 * Renders a checkbox filter row in an Epoxy list. The base bind first sets the title, icon,
 * separator and row click, then bindType copies the checked state, icon and icon colour onto the
 * checkbox view and sends checked changes to the filter item. Unbind removes the checked-change
 * listener, so a recycled view stops calling onToggle on the item it was last bound to.
 */
package com.ixlebex.android.core.filters

import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.ixlebex.android.filters.FilterTypeCheckbox
import com.ixlebex.core.R

@EpoxyModelClass
abstract class CheckboxFiltersItemModel(
    @EpoxyAttribute override var filtersItem: FiltersItem.CheckboxFiltersItem,
    @EpoxyAttribute override var isSeparatorVisible: Boolean
) : FiltersItemModel<CheckboxFiltersItemModel.Holder>(){

    override fun bindType(holder: Holder) {
        holder.filter.isChecked = filtersItem.value
        holder.filter.iconRes = filtersItem.iconRes
        holder.filter.iconColorString = filtersItem.backgroundColor
        // The checkbox view's own click listener is replaced with one that does nothing, while the
        // row-level click set in the base bind stays on holder.view.
        holder.filter.setOnClickListener { }
        // Whatever value the listener receives is passed unchanged to the item's onToggle.
        holder.filter.setOnCheckedChangeListener {
            filtersItem.onToggle(it)
        }
        holder.filter.hideChevron()
    }

    override fun getDefaultLayout(): Int = R.layout.filter_item_checkbox

    override fun unbind(holder: Holder) {
        super.unbind(holder)
        // This runs after super.unbind, so Epoxy's own unbinding happens before the listener is
        // removed.
        holder.filter.clearOnCheckedChangeListener()
    }

    class Holder : FiltersItemModel.Holder() {
        override val filter: FilterTypeCheckbox by bind(R.id.filter)
    }
}
