/*
 * Helpers over FiltersState that edit its filter and measure how much filtering is active.
 */
package com.ixlebex.assets.filters.mobius

const val CA_COUNT_TO_SHOW_CA_SELECTOR = 10

fun FiltersState.changeFilter(block: AssetFilter.() -> AssetFilter): FiltersState =
    copy(filter = filter.block())

/**
 * Custom attributes count only when they have values. For example, 2 categories plus 1 attribute
 * with values gives 3.
 */
fun FiltersState.filtersCount() = filter.let {
    it.selectedCategories.size +
        it.selectedLocations.size +
        it.selectedCustomAttributes.values.count { attributeFilter ->
            attributeFilter.selectedValues.isNotEmpty()
        } +
        it.statuses.size
}

/**
 * Sort and search query do not count here.
 */
fun FiltersState.isApplyingFilter() =
    filter.showOnlyAssetsWithOpenIssues || filter.listElementType != null || filtersCount() > 0

/**
 * With 10 or fewer attributes, every attribute is shown.
 */
fun FiltersState.canShowAllCA() = customAttributes.size <= CA_COUNT_TO_SHOW_CA_SELECTOR
