/*
 * Maps an expanded flag to SetExpandedSortBy; BuildFiltersModels uses it for the sort-by section's
 * expand.
 */
package com.ixlebex.android.core.filters

internal object ToSetExpandedSortBy: (Boolean) -> BaseFiltersMobius.Action {
    override fun invoke(expanded: Boolean): BaseFiltersMobius.Action {
        return BaseFiltersMobius.Action.SetExpandedSortBy(isExpanded = expanded)
    }
}
