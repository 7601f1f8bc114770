/*
 * Binds a search filter item to an edit-text filter view, passing the item's hint and text watcher
 * to the view on every bind.
 */
package com.ixlebex.android.core.filters

import com.ixlebex.android.filters.FilterTypeEditText
import com.ixlebex.core.R

abstract class SearchFiltersItemModel(
    override var filtersItem: FiltersItem.SearchFiltersItem,
    override var isSeparatorVisible: Boolean
) : FiltersItemModel<SearchFiltersItemModel.Holder>() {

    override fun getDefaultLayout() = R.layout.filter_item_edittext

    override fun bindType(holder: Holder) {
        holder.filter.setHint(filtersItem.hint)
        holder.filter.setTextWatcher(filtersItem.textWatcher)
        // The view is cleared only when the item's text is null or empty; non-empty item text
        // leaves the view's current text untouched.
        if (filtersItem.text.isNullOrEmpty()) {
            holder.filter.clearText()
        }
    }

    class Holder : FiltersItemModel.Holder() {
        override val filter: FilterTypeEditText by bind(R.id.filter)
    }
}
