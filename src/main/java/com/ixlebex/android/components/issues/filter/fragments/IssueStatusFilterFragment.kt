/*
 * Shows issue statuses as selectable rows on a status filter page and sends the user's choices to
 * the activity-scoped IssueFilterMobius. listenToFilterChanges subscribes to the render stream.
 * Each emitted state rebuilds the rows from the available statuses and marks the ones that are
 * selected. Tapping a row dispatches ApplyStatusFilter and clearing dispatches ClearStatus, so the
 * updated state returns through that same stream. Search is switched off for this page.
 */
package com.ixlebex.android.components.issues.filter.fragments

import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.ixlebex.alloy.widget.AlloyBadge
import com.ixlebex.android.components.issues.IssueStatus
import com.ixlebex.android.components.issues.filter.mobius.IssueFilterMobius
import com.ixlebex.android.core.di.android.FragmentKey
import com.ixlebex.android.core.filters.BaseStatusFilterFragment
import com.ixlebex.android.core.logdetails.FiltersNavigationViewModel
import com.ixlebex.android.domain.di.ActivityScope
import com.squareup.anvil.annotations.ContributesMultibinding
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import javax.inject.Inject

@FragmentKey(clazz = IssueStatusFilterFragment::class)
@ContributesMultibinding(scope = ActivityScope::class, boundType = Fragment::class)
class IssueStatusFilterFragment @Inject constructor(private val issueFilterMobiusFactory: IssueFilterMobius.Factory) :
    BaseStatusFilterFragment() {

    /**
     * Because the owner is the activity, every fragment in that activity that asks for
     * IssueFilterMobius gets this same instance. The injected factory is used only when that
     * instance is first created.
     */
    private val issueFilterMobius by viewModels<IssueFilterMobius>(
        ownerProducer = { requireActivity() },
        factoryProducer = { issueFilterMobiusFactory }
    )

    override val filtersNavigationViewModel: FiltersNavigationViewModel by viewModels(
        ownerProducer = { requireActivity() }
    )

    override val title: String get() {
        return requireContext().getString(com.ixlebex.android.components.R.string.issues_filter_status)
    }

    override fun onClearFilter() {
        issueFilterMobius.dispatch(IssueFilterMobius.Action.ClearStatus)
    }

    override fun listenToFilterChanges(): Disposable {
        // The subscription is added to viewDisposables and is also returned to the caller.
        return issueFilterMobius.renderDataStream.subscribe { state ->
            showStatus(state.filter.statuses, state.filterSelected.statuses)
        }.addTo(viewDisposables)
    }

    /**
     * Selection uses contains, so it depends on IssueStatus equality. A selected status that is
     * missing from statusList gets no row. Each row's id is the status key.
     */
    private fun showStatus(statusList: List<IssueStatus>, statusesSelected: List<IssueStatus>) {
        updateItems(
            statusList.map { status ->
                StatusItem(
                    primaryText = requireContext().getString(status.resource),
                    secondaryText = null,
                    badgeColor = status.color,
                    secondaryTextColor = AlloyBadge.SecondaryTextColor.Positive,
                    isSelected = statusesSelected.contains(status),
                    onItemClicked = {
                        issueFilterMobius.dispatch(IssueFilterMobius.Action.ApplyStatusFilter(status))
                    },
                    id = status.key
                )
            })
    }

    override val searchHint: String? get() {
        return null
    }

    override val isShowSearch: Boolean get() {
        return false
    }

    override fun onSearchQueryChanged(newSearchQuery: CharSequence) {
        // search is not shown for statuses
    }
}
