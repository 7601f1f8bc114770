/*
 * Base Epoxy model for filter rows. bind sets what every filter kind shares (icon, title,
 * separator flag, and a row click that calls onItemClicked) and then delegates to the subclass's
 * bindType. Because bindType runs last, a subclass can overwrite any of these shared values.
 * Holder requires subclasses to supply the FilterTypeView they bind.
 */
package com.ixlebex.android.core.filters

import com.airbnb.epoxy.EpoxyModelWithHolder
import com.ixlebex.android.epoxy.KotlinEpoxyHolder
import com.ixlebex.android.filters.FilterTypeView
import com.ixlebex.core.R

abstract class FiltersItemModel<T: FiltersItemModel.Holder>: EpoxyModelWithHolder<T>() {

    abstract val filtersItem: FiltersItem
    abstract val isSeparatorVisible: Boolean

    override fun bind(holder: T) {
        holder.filter.iconRes = filtersItem.iconRes
        holder.filter.filterTitle = filtersItem.name
        holder.filter.isSeparatorVisible = isSeparatorVisible
        holder.view.setOnClickListener {
            filtersItem.onItemClicked()
        }

        (filtersItem as? FiltersItem.DateFiltersItem)?.let {
            if (it.showPTZcomment)
                holder.filter.filterSubTitle =
                    holder.view.resources.getString(R.string.project_time_zone_applies)
        }

        // Called after the common setup so type-specific values take precedence.
        bindType(holder)
    }

    abstract fun bindType(holder: T)

    abstract class Holder : KotlinEpoxyHolder() {
        abstract val filter: FilterTypeView
    }
}
