/*
 * Shows the publish-state choices of the issue filter as a single-selection list with the search
 * box hidden. All state lives in an IssueFilterMobius held by the activity, which other code using
 * that activity's view-model store can also reach. Picking an item dispatches ApplyPublishState,
 * and clearing dispatches ClearPublishState. Each state that IssueFilterMobius renders is turned
 * back into list items, so the checked item always follows the Mobius state rather than local view
 * state.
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
import com.squareup.anvil.annotations.ContributesMultibinding
import io.reactivex.disposables.Disposable
import javax.inject.Inject

@ContributesMultibinding(ActivityScope::class, boundType = Fragment::class)
@FragmentKey(IssuePublishFilterFragment::class)
class IssuePublishFilterFragment @Inject constructor(
    private val filterMobiusFactory: IssueFilterMobius.Factory,
) :
    BaseTextFilterFragment() {

    override val title: String
        get() = getString(R.string.issues_filter_publish)

    override val searchHint: String?
        get() = null

    override val isShowSearch: Boolean
        get() = false

    /**
     * Search is hidden, so query changes have nothing to filter and are ignored.
     */
    override fun onSearchQueryChanged(newSearchQuery: CharSequence) = Unit

    override fun onClearFilter() {
        filterMobius.dispatch(IssueFilterMobius.Action.ClearPublishState)
    }

    override val filtersNavigationViewModel: FiltersNavigationViewModel by viewModels(
        ownerProducer = { requireActivity() },
    )

    /**
     * Owned by the activity, so the instance outlives this fragment; the injected factory is only
     * used when the activity has no instance yet.
     */
    internal val filterMobius: IssueFilterMobius by viewModels(
        ownerProducer = { requireActivity() },
        factoryProducer = { this.filterMobiusFactory },
    )

    /**
     * Every emission rebuilds the whole list from publishStates, and the caller owns disposing the
     * returned subscription.
     */
    override fun listenToFilterChanges(): Disposable =
        filterMobius.renderDataStream.subscribe { state ->
            updateItems(state.filter.publishStates.map {
                // An item is checked only when its state equals filterSelected.publishState, so at
                // most one is checked when the listed states are distinct.
                FiltersItem.SingleSelectionFiltersItem(
                    { filterMobius.dispatch(IssueFilterMobius.Action.ApplyPublishState(it)) },
                    0,
                    getString(it.idRes),
                    (it == state.filterSelected.publishState),
                )
            })
        }
}
