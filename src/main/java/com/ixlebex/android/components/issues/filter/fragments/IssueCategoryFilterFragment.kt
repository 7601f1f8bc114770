/*
 * Shows issue categories as a single-choice list and sends taps to the shared issue filter state.
 * Both view models are scoped to the host activity, so this fragment reads and writes the same
 * state as any other fragment in that activity that uses them. Each state emitted on
 * renderDataStream rebuilds the whole item list. Tapping an item dispatches ApplyCategoryFilter,
 * and clearing dispatches ClearCategory.
 */
package com.ixlebex.android.components.issues.filter.fragments

import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.ixlebex.android.components.R
import com.ixlebex.android.components.issues.filter.mobius.IssueFilterMobius
import com.ixlebex.android.core.di.android.FragmentKey
import com.ixlebex.android.core.filters.BaseTextFilterFragment
import com.ixlebex.android.core.filters.FiltersItem
import com.ixlebex.android.core.logdetails.FiltersNavigationViewModel
import com.ixlebex.android.domain.di.ActivityScope
import com.ixlebex.android.domain.issues.IssueCategoryModel
import com.squareup.anvil.annotations.ContributesMultibinding
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import javax.inject.Inject

@ContributesMultibinding(
    scope = ActivityScope::class,
    boundType = Fragment::class
)
@FragmentKey(IssueCategoryFilterFragment::class)
class IssueCategoryFilterFragment @Inject constructor(
    private val issueFilterMobiusFactory: IssueFilterMobius.Factory
) : BaseTextFilterFragment() {

    /**
     * With requireActivity() as owner, the view model outlives this fragment, and it can only be
     * accessed while the fragment is attached.
     */
    private val issueFilterMobius: IssueFilterMobius by viewModels(
        ownerProducer = { requireActivity() },
        factoryProducer = { issueFilterMobiusFactory }
    )

    override val filtersNavigationViewModel: FiltersNavigationViewModel by viewModels(
        ownerProducer = { requireActivity() }
    )

    override val title: String get() {
        return getString(R.string.issues_filter_category)
    }

    override fun onClearFilter() {
        issueFilterMobius.dispatch(IssueFilterMobius.Action.ClearCategory)
    }

    /**
     * The subscription is also added to viewDisposables, so it is disposed with them, and the same
     * Disposable is returned to the caller.
     */
    override fun listenToFilterChanges(): Disposable =
        issueFilterMobius.renderDataStream.subscribe { state ->
            showCategories(state.filter.categories, state.filterSelected.category)
        }.addTo(viewDisposables)

    private fun showCategories(
        categories: List<IssueCategoryModel>,
        selectedCategory: IssueCategoryModel?
    ) {
        val items = categories.map { category ->
            FiltersItem.SingleSelectionFiltersItem(
                {
                    issueFilterMobius.dispatch(IssueFilterMobius.Action.ApplyCategoryFilter(category))
                },
                0,
                category.name,
                selectedCategory == category
            )
        }
        updateItems(items)
    }

    /**
     * Search is turned off for this screen, so no hint is given and query changes are ignored.
     */
    override val searchHint: String? get() = null

    override val isShowSearch: Boolean get() = false

    override fun onSearchQueryChanged(newSearchQuery: CharSequence) = Unit
}
