/*
 * Binds a plain text value through the shared text holder, aligning it from the item's
 * alignTextEnd flag and always enabling appearance.
 */
package com.ixlebex.android.core.filters

abstract class TextFiltersItemModel(
    override var filtersItem: FiltersItem,
    override var isSeparatorVisible: Boolean,
    var value: CharSequence
) : BaseTextFiltersItemModel() {

    override fun bindType(holder: BaseTextFiltersItemModel.TextHolder) {
        holder.filter.setLeftAlign(filtersItem.alignTextEnd)
        holder.filter.filterValue = value
        holder.filter.isAppearanceEnabled = true
    }
}
