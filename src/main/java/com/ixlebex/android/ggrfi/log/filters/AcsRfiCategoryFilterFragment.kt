/*
 * Lists every AcsRfiCategory as a single-selection filter row, with no search field. It subscribes
 * to the filter view model's render stream, and on each emission it rebuilds all rows and ticks
 * those whose category is in the emitted categories. Tapping a row passes its category to
 * setCategories, and clearing calls clearCategories, so all selection state lives in the shared
 * view model rather than the fragment.
 */
package com.ixlebex.android.ggrfi.log.filters

import androidx.fragment.app.viewModels
import com.ixlebex.android.core.acsRfi.AcsRfiCategory
import com.ixlebex.android.core.acsRfi.toDisplayString
import com.ixlebex.android.core.filters.BaseTextFilterFragment
import com.ixlebex.android.core.filters.FiltersItem
import com.ixlebex.android.core.logdetails.FiltersNavigationViewModel
import com.ixlebex.android.ggrfi.R
import com.ixlebex.android.ggrfi.data.AcsRfiFilterViewModel
import io.reactivex.disposables.Disposable
import javax.inject.Inject

class AcsRfiCategoryFilterFragment @Inject constructor(
    private val rfiFiltersViewModelFactory: AcsRfiFilterViewModel.Factory
) : BaseTextFilterFragment() {

    // Both view models are scoped to the hosting activity
    private val rfiFiltersViewModel by viewModels<AcsRfiFilterViewModel>(ownerProducer = { requireActivity() }) { rfiFiltersViewModelFactory }
    override val filtersNavigationViewModel by viewModels<FiltersNavigationViewModel>(ownerProducer = { requireActivity() })

    override val title: String
        get() = getString(R.string.rfi_category)

    override val searchHint: String?
        get() = null

    override val isShowSearch: Boolean
        get() = false

    override fun onClearFilter() = rfiFiltersViewModel.clearCategories()

    /**
     * Search is hidden by isShowSearch, so query changes are ignored.
     */
    override fun onSearchQueryChanged(newSearchQuery: CharSequence) = Unit

    /**
     * Returns the subscription so the caller owns its lifetime.
     */
    override fun listenToFilterChanges(): Disposable =
        rfiFiltersViewModel.renderDataStream
            .subscribe {
                // Rows follow the enum's declaration order, and each click handler captures its
                // own category.
                val items = AcsRfiCategory.values().map { category ->
                    FiltersItem.SingleSelectionFiltersItem(
                        { rfiFiltersViewModel.setCategories(category) },
                        0,
                        category.toDisplayString(resources),
                        it.categories.contains(category)
                    )
                }
                updateItems(items)
            }
}
