/*
 * Maps an expanded flag to SetExpandedFilters; BuildFiltersModels uses it for the general filters
 * section's expand.
 */
package com.ixlebex.android.core.filters

internal object ToSetExpandedFilters: (Boolean) -> BaseFiltersMobius.Action {
    override fun invoke(expanded: Boolean): BaseFiltersMobius.Action {
        return BaseFiltersMobius.Action.SetExpandedFilters(isExpanded = expanded)
    }
}
