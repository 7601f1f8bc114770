/*
 * Shows issue types as a single-selection filter list and sends the user's choice to an
 * IssueFilterMobius shared at activity scope. listenToFilterChanges subscribes to its render
 * stream, and each emitted model rebuilds every row from the model's type list and selected type.
 * A row click dispatches ApplyTypeFilter and clearing dispatches ClearType, so the checked row
 * changes only when a new model comes back. Search is turned off for this screen.
 */
package com.ixlebex.android.components.issues.filter.fragments

import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.ixlebex.android.components.R
import com.ixlebex.android.components.issues.filter.mobius.IssueFilterMobius
import com.ixlebex.android.components.issues.filter.mobius.IssueFilterMobius.Action.ApplyTypeFilter
import com.ixlebex.android.components.issues.filter.mobius.IssueFilterMobius.Action.ClearType
import com.ixlebex.android.components.issues.models.IssueTypeDisplay
import com.ixlebex.android.core.di.android.FragmentKey
import com.ixlebex.android.core.filters.BaseTextFilterFragment
import com.ixlebex.android.core.filters.FiltersItem
import com.ixlebex.android.core.logdetails.FiltersNavigationViewModel
import com.ixlebex.android.domain.di.ActivityScope
import com.squareup.anvil.annotations.ContributesMultibinding
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import javax.inject.Inject

@FragmentKey(IssueTypeFilterFragment::class)
@ContributesMultibinding(ActivityScope::class, boundType = Fragment::class)
class IssueTypeFilterFragment @Inject constructor(
    private val issueFilterMobiusFactory: IssueFilterMobius.Factory
) : BaseTextFilterFragment() {

    /**
     * Owned by the activity, not this fragment, so the filter state outlives the fragment and is
     * shared with any other caller that asks the activity for this ViewModel type; the injected
     * factory builds it on first access.
     */
    private val issueFilterMobius : IssueFilterMobius by viewModels(
        ownerProducer = { requireActivity() },
        factoryProducer = {
            issueFilterMobiusFactory
        }
    )

    override val filtersNavigationViewModel: FiltersNavigationViewModel by viewModels(
        ownerProducer = { requireActivity() }
    )

    override val searchHint: String? get() = null

    override fun onSearchQueryChanged(newSearchQuery: CharSequence) = Unit

    /**
     * With search hidden, the null hint and the no-op query handler are never used.
     */
    override val isShowSearch: Boolean get() {
        return false
    }

    override val title: String get() {
        return getString(R.string.issues_filter_type)
    }

    override fun onClearFilter() {
        issueFilterMobius.dispatch(ClearType)
    }

    /**
     * The subscription is added to viewDisposables and also returned, so either the base class or
     * the caller can dispose it.
     */
    override fun listenToFilterChanges(): Disposable {
        return issueFilterMobius.renderDataStream
            .subscribe { model ->
                showType(model.filter.types, model.filterSelected.type)
            }.addTo(viewDisposables)
    }

    /**
     * Selection uses == on IssueTypeDisplay, so it depends on that type's equals; with types [A,
     * B] and selected B only B is checked, and a null selection checks no row.
     */
    private fun showType(typeList: List<IssueTypeDisplay>, typeSelected: IssueTypeDisplay?) {
        updateItems(typeList.map { type ->
            FiltersItem.SingleSelectionFiltersItem(
                uid = type.uid,
                name = type.name,
                onItemClicked = { issueFilterMobius.dispatch(ApplyTypeFilter(type)) },
                iconRes = 0,
                     isSelected = (typeSelected == type)
            )
        })
    }
}
