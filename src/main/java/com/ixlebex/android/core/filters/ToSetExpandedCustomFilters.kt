/*
 * Maps an expanded flag to SetExpandedCustomFilters; BuildFiltersModels uses it for each custom
 * section's expand.
 */
package com.ixlebex.android.core.filters

internal object ToSetExpandedCustomFilters: (Boolean) -> BaseFiltersMobius.Action {
    override fun invoke(expanded: Boolean): BaseFiltersMobius.Action {
        return BaseFiltersMobius.Action.SetExpandedCustomFilters(isExpanded = expanded)
    }
}
