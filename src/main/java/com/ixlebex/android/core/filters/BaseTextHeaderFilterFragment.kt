/*
 * Fills the recycler view either with a flat list of single-selection rows or with sections, each
 * a header row followed by its items. Both paths first set the empty state from whether the input
 * list is empty, so a list of sections that are all empty still counts as non-empty.
 */
package com.ixlebex.android.core.filters

/**
 * Sub-class this if the filter list can be determined as a list of list of [FiltersItem] items sectioned by [SimpleSection.headerText] Strings
 */
abstract class BaseTextHeaderFilterFragment : BaseSearchableFilterFragment() {

    protected fun updateItems(items: List<FiltersItem.SingleSelectionFiltersItem>) {
        emptyStateVisibility(items.isEmpty())
        recyclerView?.withModels {
            items.forEach { item ->
                val model = SingleSelectionFiltersItemModel_(item, true)
                // Flat rows are keyed by name alone, unlike section rows, which prefer uid.
                model.id(item.name)
                add(model)
            }
        }
    }

    protected fun updateSections(sections: List<SimpleSection>) {
        emptyStateVisibility(sections.isEmpty())
        recyclerView?.withModels {
            sections.forEach { section ->
                baseStatusFilterFragmentStatusHeaderItem {
                    id(section.id ?: section.headerText)
                    headerText(section.headerText)
                }
                section.items.forEach { item ->
                    val model = SingleSelectionFiltersItemModel_(item, true)
                    model.id(item.uid ?: item.name)
                    add(model)
                }
            }
        }
    }

    data class SimpleSection(val headerText: String, val items: List<FiltersItem.SingleSelectionFiltersItem>, val id: String? = null)
}
