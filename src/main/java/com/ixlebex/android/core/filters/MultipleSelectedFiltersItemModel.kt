/*
 * Shows a multiple-selection filter on the shared text layout, with the row value built from the
 * filters_multiple_selected string.
 */
package com.ixlebex.android.core.filters

import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.ixlebex.core.R

@EpoxyModelClass(layout = R.layout.filter_item_text)
abstract class MultipleSelectedFiltersItemModel(
    @EpoxyAttribute override var filtersItem: FiltersItem.MultipleSelectedFiltersItem,
    @EpoxyAttribute override var isSeparatorVisible: Boolean
) : BaseTextFiltersItemModel(){

    override fun bindType(holder: TextHolder) {
        val resources = holder.view.resources

        // filtersItem.value is passed as the only format argument to the string resource.
        holder.filter.filterValue =
            resources.getString(R.string.filters_multiple_selected, filtersItem.value)
    }
}
