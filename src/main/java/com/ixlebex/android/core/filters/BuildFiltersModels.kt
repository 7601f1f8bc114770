/*
 * Builds the Epoxy models for a filters list from one state snapshot. Sections are added in a
 * fixed order: general filters, each custom section, sort by, sort order when shown, and group by.
 * Every section goes through the fragment's addFiltersSection or addCustomFiltersSection.
 * Expandable sections also get one of the ToSetExpanded objects as their expand mapper. Each
 * spaceOnBottomOfHeader flag is worked out from the sections after it: sort-by items, the
 * sort-order switch and group-by items. Group by comes last, so it always gets true.
 */
package com.ixlebex.android.core.filters

import com.airbnb.epoxy.EpoxyController
import com.ixlebex.android.core.filters.BaseFiltersFragment.FilterSections
import com.ixlebex.core.R

internal class BuildFiltersModels(
    val fragment: BaseFiltersFragment,
    val state: BaseFiltersMobius.State
): (EpoxyController) -> Unit {
    override fun invoke(controller: EpoxyController) {
        // Builds nothing when the fragment is detached or lacks an activity or context, because
        // getString below needs an attached fragment and would throw otherwise.
        if (fragment.activity == null || fragment.context == null || !fragment.isAdded) return

        // filter
        fragment.addFiltersSection(
            controller = controller,
            id = FilterSections.GENERAL_FILTERS.id,
            filters = state.displayFilters,
            @Suppress("USELESS_CAST")
            headerName = R.string.filters_header_filter as Int,
            showMoreButton = state.showFiltersMoreButton,
            expanded = state.isFiltersExpanded,
            spaceOnBottomOfHeader = state.displaySortBy.isEmpty()
                    && state.showSortOrder.not()
                    && state.displayGroupBy.isEmpty(),
            expand = ToSetExpandedFilters::invoke
        )

        // custom filters
        state.customSections.forEach { customFiltersSection ->
            val filtersItems = if (state.customSections.size == 1) {
                // With exactly one custom section, its items come from
                // state.singleSectionCustomFilterElements rather than its own filters; with two or
                // more, each section uses its own list.
                state.singleSectionCustomFilterElements
            } else {
                customFiltersSection.filters
            }

            // A null sectionId falls back to the CUSTOM_FILTERS id as a String. The more-button
            // and expanded flags are state-wide, so every custom section shows the same expansion.
            fragment.addCustomFiltersSection(
                controller = controller,
                id = customFiltersSection.sectionId ?: FilterSections.CUSTOM_FILTERS.id.toString(),
                onCustomFilterRowClicked = customFiltersSection.onCustomFiltersButtonClick,
                customFiltersSection = customFiltersSection,
                filters = filtersItems,
                showMoreButton = state.showCustomFiltersMoreButton,
                expanded = state.isCustomFiltersExpanded,
                spaceOnBottomOfHeader = state.displaySortBy.isEmpty()
                        && state.showSortOrder.not()
                        && state.displayGroupBy.isEmpty(),
                expand = ToSetExpandedCustomFilters::invoke
            )
        }

        // sort by
        fragment.addFiltersSection(
            controller = controller,
            id = FilterSections.SORT_BY.id,
            filters = state.displaySortBy,
            @Suppress("USELESS_CAST")
            headerName = R.string.filters_header_sort_by as Int,
            showMoreButton = state.showSortByMoreButton,
            expanded = state.isSortByExpanded,
            spaceOnBottomOfHeader = state.showSortOrder.not() && state.displayGroupBy.isEmpty(),
            expand = ToSetExpandedSortBy::invoke
        )


        // sort order
        if (state.showSortOrder) {
            // Built here rather than read from state: two fixed items, ascending selected when
            // isSortOrderAscending is true and descending otherwise, so exactly one is selected.
            // Clicks go to onSortOrderClicked through SortAscendingClick and SortDescendingClick.
            val sortOrder = listOf(
                FiltersItem.SingleSelectionFiltersItem(
                    clickParam = SortAscendingClick(fragment),
                    iconRes = R.drawable.ic_sort_up,
                    labelRes = fragment.getString(R.string.filters_sort_ascending),
                    selected = state.isSortOrderAscending
                ),
                FiltersItem.SingleSelectionFiltersItem(
                    clickParam = SortDescendingClick(fragment),
                    iconRes = R.drawable.ic_sort_down,
                    labelRes = fragment.getString(R.string.filters_sort_descending),
                    selected = state.isSortOrderAscending.not()
                )
            )

            // Sort order has no more button, never expands and takes a null expand mapper. It
            // needs bottom space only when group by has no items.
            fragment.addFiltersSection(
                controller = controller,
                id = FilterSections.SORT_ORDER.id,
                filters = sortOrder,
                @Suppress("USELESS_CAST")
                headerName = R.string.filters_header_sort_order as Int,
                showMoreButton = false,
                expanded = false,
                spaceOnBottomOfHeader = state.displayGroupBy.isEmpty(),
                expand = null
            )
        }


        // group by
        fragment.addFiltersSection(
            controller = controller,
            id = FilterSections.GROUP_BY.id,
            filters = state.displayGroupBy,
            @Suppress("USELESS_CAST")
            headerName = R.string.filters_header_group_by as Int,
            showMoreButton = state.showGroupByMoreButton,
            expanded = state.isGroupByExpanded,
            spaceOnBottomOfHeader = true,
            expand = ToSetExpandedGroupBy::invoke
        )
    }
}
