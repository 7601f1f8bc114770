package com.ixlebex.android.core.filters

import com.ixlebex.android.filters.FilterTypeText
import com.ixlebex.core.R

/**
 * Abstract [FiltersItemModel] to be sub-classed for rendering a single text filter type item.
 */
abstract class BaseTextFiltersItemModel : FiltersItemModel<BaseTextFiltersItemModel.TextHolder>() {

    override fun getDefaultLayout(): Int = R.layout.filter_item_text

    class TextHolder : FiltersItemModel.Holder() {
        /**
         * Subclasses using the default layout need a FilterTypeText with id filter in
         * filter_item_text.
         */
        override val filter: FilterTypeText by bind(R.id.filter)
    }
}
