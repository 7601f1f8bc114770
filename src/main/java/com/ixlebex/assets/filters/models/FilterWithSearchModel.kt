package com.ixlebex.assets.filters.models

import com.ixlebex.pgfoundation.filter_shared.models.AssetFilterModel

/**
 * This data class is used to provide a simple means to pass query text along with assets filters.
 *
 * @property [query] the text in the search box
 * @property [filter] a set of assets filter criteria
 *
 * @see AssetFilterModel
 */
data class FilterWithSearchModel(
    val query: String = "", val filter: AssetFilterModel = AssetFilterModel()
) {
  /**
   * A non-empty query alone counts as applying a filter, even when the filter criteria are all
   * defaults; the flag is only forwarded.
   */
  fun isApplyingFilter(evaluateSystemSubcomponents: Boolean = false): Boolean {
    return query.isNotEmpty()
        || filter.isApplyingFilters(evaluateSystemSubcomponents = evaluateSystemSubcomponents)
  }
}
