/*
 * Shows a status as a badge filter view, where the status in value rather than filtersItem
 * supplies the primary and secondary text, the badge color and the secondary text color.
 */
package com.ixlebex.android.core.filters

import com.ixlebex.android.filters.FilterTypeBadge
import com.ixlebex.core.R

abstract class StatusFiltersItemModel(
    override var filtersItem: FiltersItem,
    override var isSeparatorVisible: Boolean,
    var value: FiltersItem.StatusFiltersItem.Status
) : FiltersItemModel<StatusFiltersItemModel.Holder>() {

    override fun getDefaultLayout() = R.layout.filter_item_badge

    /**
     * All four view properties are set on each bind, so nothing from a previously bound status
     * carries over.
     */
    override fun bindType(holder: Holder) {
        holder.filter.text = value.primaryText
        holder.filter.secondaryText = value.secondaryText
        holder.filter.setAlloyBadgeColor(value.badgeColor)
        holder.filter.setSecondaryTextColor(value.secondaryTextColor)
    }

    class Holder : FiltersItemModel.Holder() {
        override val filter: FilterTypeBadge by bind(R.id.filter)
    }
}
