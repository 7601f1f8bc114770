/*
 * Holds the expand/collapse state for the filter, sort-by, group-by and custom-filter lists.
 * BaseFiltersUpdater reduces each Action into a new immutable State copy. SetItems replaces the
 * lists and the collapse limit, and each SetExpanded action flips one flag. State's computed
 * properties then derive the visible slice of each list and whether its "more" button appears. The
 * Nothing type arguments mean the updater emits only states, never effects or events.
 */
package com.ixlebex.android.core.filters

import com.ixlebex.android.mvi.MobiusViewModel
import com.ixlebex.android.mvi.Next

class BaseFiltersMobius : MobiusViewModel<BaseFiltersMobius.Action, Nothing, BaseFiltersMobius.State, BaseFiltersMobius.State, Nothing>(
    initialState = State(),
    updater = BaseFiltersUpdater
) {
    companion object {
        /**
         * Serves as the default collapse limit and as the fallback whenever SetItems.itemsToShow
         * or a section's itemsToDisplay is null.
         */
        const val COLLAPSED_FILTERS_NUM = 4
    }

    sealed class Action {
        data class SetExpandedFilters(val isExpanded: Boolean) : Action()
        data class SetExpandedSortBy(val isExpanded: Boolean) : Action()
        data class SetExpandedGroupBy(val isExpanded: Boolean) : Action()
        data class SetExpandedCustomFilters(val isExpanded: Boolean) : Action()
        /**
         * Carries no expansion flags, so sections that were expanded stay expanded after new items
         * arrive.
         */
        data class SetItems(
            val filters: List<FiltersItem>,
            val sortBy: List<FiltersItem>,
            val showSortOrder: Boolean,
            val isSortOrderAscending: Boolean,
            val groupBy: List<FiltersItem>,
            val customSections: List<CustomFiltersSection> = emptyList(),
            val itemsToShow: Int? = null
        ) : Action()
    }

    /**
     * Its itemsToDisplay replaces the collapse limit only for the single-section view, and
     * collapsedFilterNum is never consulted for custom sections.
     */
    data class CustomFiltersSection(
        val sectionName: Int,
        val filters: List<FiltersItem> = emptyList(),
        val sectionNameString: String? = null,
        val sectionId: String? = null,
        val showCustomButtonAtTheEnd: Boolean = false,
        val sectionButtonText: Int? = null,
        val onCustomFiltersButtonClick: (() -> Unit)? = null,
        val itemsToDisplay: Int? = null
    )

    data class State(
        val filters: List<FiltersItem> = listOf(),
        val isFiltersExpanded: Boolean = false,
        val sortBy: List<FiltersItem> = listOf(),
        val isSortByExpanded: Boolean = false,
        val showSortOrder: Boolean = false,
        val isSortOrderAscending: Boolean = true,
        val groupBy: List<FiltersItem> = listOf(),
        val isGroupByExpanded: Boolean = false,
        val customSections: List<CustomFiltersSection> = emptyList(),
        val isCustomFiltersExpanded: Boolean = false,
        val collapsedFilterNum: Int = COLLAPSED_FILTERS_NUM
    ) {
        // Collapsed lists show only the first collapsedFilterNum items
        val displayFilters: List<FiltersItem>
            get() = when {
                isFiltersExpanded -> filters
                // With a limit of 4, six filters show the first four and five hidden items stay
                // reachable through expansion. Exactly four filters also take this branch and
                // yield all four. A negative limit would make subList throw.
                filters.size >= collapsedFilterNum -> filters.subList(0, collapsedFilterNum)
                else -> filters
            }

        /**
         * Uses a strict comparison, so a list of exactly limit size shows no button. The result
         * ignores the expanded flag, so the button stays visible while the list is expanded.
         */
        val showFiltersMoreButton: Boolean
            get() = filters.size > collapsedFilterNum

        val displaySortBy: List<FiltersItem>
            get() = when {
                isSortByExpanded -> sortBy
                sortBy.size >= collapsedFilterNum -> sortBy.subList(0, collapsedFilterNum)
                else -> sortBy
            }

        val showSortByMoreButton: Boolean
            get() = sortBy.size > collapsedFilterNum

        val displayGroupBy: List<FiltersItem>
            get() = when {
                isGroupByExpanded -> groupBy
                groupBy.size >= collapsedFilterNum -> groupBy.subList(0, collapsedFilterNum)
                else -> groupBy
            }

        val showGroupByMoreButton: Boolean
            get() = groupBy.size > collapsedFilterNum

        /**
         * Returns items only when there is exactly one custom section, and returns an empty list
         * for zero or several sections. For example, itemsToDisplay 2 with five filters shows two
         * when collapsed and all five when expanded.
         */
        val singleSectionCustomFilterElements: List<FiltersItem>
            get() =
                if (customSections.size == 1) {
                    val section = customSections.first()
                    when {
                        isCustomFiltersExpanded -> section.filters
                        section.filters.size >= (section.itemsToDisplay ?: COLLAPSED_FILTERS_NUM) -> section.filters.subList(
                            0,
                            section.itemsToDisplay ?: COLLAPSED_FILTERS_NUM
                        )
                        else -> section.filters
                    }
                } else emptyList()

        /**
         * Applies the same single-section rule and per-section limit as
         * singleSectionCustomFilterElements, so the button never appears for multiple sections.
         */
        val showCustomFiltersMoreButton: Boolean
            get() = customSections.size == 1 &&
                    customSections.first().filters.size > (customSections.first().itemsToDisplay ?: COLLAPSED_FILTERS_NUM)
    }

    /**
     * Works as a pure reducer: it reads only the current state and the action, and wraps the
     * copied state in Next.
     */
    object BaseFiltersUpdater : (State, Action) -> Next<State, Nothing, Nothing> {
        override fun invoke(currentState: State, action: Action): Next<State, Nothing, Nothing> {
            // Is exhaustive over the sealed Action, so adding an action subclass forces a new
            // branch here.
            return when (action) {
                is Action.SetExpandedFilters -> Next(currentState.copy(isFiltersExpanded = action.isExpanded))
                is Action.SetExpandedSortBy -> Next(currentState.copy(isSortByExpanded = action.isExpanded))
                is Action.SetExpandedGroupBy -> Next(currentState.copy(isGroupByExpanded = action.isExpanded))
                is Action.SetExpandedCustomFilters -> Next(currentState.copy(isCustomFiltersExpanded = action.isExpanded))
                is Action.SetItems -> Next(
                    currentState.copy(
                        filters = action.filters,
                        sortBy = action.sortBy,
                        showSortOrder = action.showSortOrder,
                        isSortOrderAscending = action.isSortOrderAscending,
                        groupBy = action.groupBy,
                        customSections = action.customSections,
                        collapsedFilterNum = action.itemsToShow ?: COLLAPSED_FILTERS_NUM
                    )
                )
            }
        }
    }
}
