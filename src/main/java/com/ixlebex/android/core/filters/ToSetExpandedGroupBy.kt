/*
 * Maps an expanded flag to SetExpandedGroupBy; BuildFiltersModels uses it for the group-by
 * section's expand.
 */
package com.ixlebex.android.core.filters

internal object ToSetExpandedGroupBy: (Boolean) -> BaseFiltersMobius.Action {
    override fun invoke(expanded: Boolean): BaseFiltersMobius.Action {
        return BaseFiltersMobius.Action.SetExpandedGroupBy(isExpanded = expanded)
    }
}
