/*
 * Base for searchable sheet filter lists: subclasses pass the current items and search word to
 * updateItems, which toggles the empty state and rebuilds the rows, each wired to the shared
 * mobius event relay.
 */
package com.ixlebex.android.sheets.acssheetsfilter

import androidx.fragment.app.viewModels
import com.ixlebex.android.core.filters.BaseSearchableFilterFragment
import com.ixlebex.android.core.logdetails.FiltersNavigationViewModel

abstract class SubSheetFilterListFragment: BaseSearchableFilterFragment() {
    override fun setDescriptionNonMatchingSearch(): String? = ""
    open val emptyListDescription: String = ""
    override val isShowSearch: Boolean = true
    override val filtersNavigationViewModel by viewModels<FiltersNavigationViewModel>(ownerProducer = { requireActivity() })
    /**
     * Both view models are scoped to the activity, so all fragments in it share one navigation
     * model and one mobius instance.
     */
    protected open val mobius by viewModels<SheetFilterMobius>(ownerProducer = { requireActivity() })

    protected fun updateItems(items: List<SubSheetFilterListItem>, searchWord: String) {
        emptyStateVisibility(items.isEmpty(), searchWord, setTitleNonMatchingSearch() ?: "", emptyListDescription)
        recyclerView?.withModels {
            items.forEach {
                add(SubSheetFilterListItemModel_().apply {
                    filterItem(it)
                    eventRelay(mobius.eventRelay)
                    // Row ids come from the data-class hash, so equal items get the same id.
                    id(it.hashCode())
                })
            }
        }
    }

}
