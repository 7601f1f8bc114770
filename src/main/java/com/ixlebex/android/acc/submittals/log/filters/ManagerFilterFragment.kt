/*
 * Drives a manager filter screen for submittals, built on UserSectionsFilterFragment. User search
 * results come from a ManagerFilterMobius owned by this fragment, while selected managers live in
 * a shared GGSubmittalFiltersMobius. Typed queries go to the local model, and clearing or toggling
 * a manager goes as an action to the shared one.
 */
package com.ixlebex.android.acc.submittals.log.filters

import androidx.fragment.app.viewModels
import com.ixlebex.android.core.logdetails.BaseLogDetailsFragment
import com.ixlebex.android.submittals.R
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.Observables
import javax.inject.Inject

class ManagerFilterFragment @Inject constructor(
    val submittalFiltersViewModelFactory: GGSubmittalFiltersMobius.Factory,
    val managerFilterMobiusFactory: ManagerFilterMobius.Factory
) : UserSectionsFilterFragment() {

    /**
     * Owned by the ancestor that getAsAncestorFrom finds, not by this fragment, so the filter
     * state lives as long as that owner.
     */
    private val submittalFiltersViewModel: GGSubmittalFiltersMobius by viewModels(
        ownerProducer = { BaseLogDetailsFragment.getAsAncestorFrom(this) },
        factoryProducer = { submittalFiltersViewModelFactory }
    )
    /**
     * The default owner is this fragment, so search state goes away with the fragment.
     */
    private val managerFilterMobius: ManagerFilterMobius by viewModels(
        factoryProducer = { managerFilterMobiusFactory }
    )

    override val title: String get() {
        return getString(R.string.acs_submittals_filters_manager_title)
    }

    override val searchHint: String get() {
        return getString(R.string.acs_submittals_filters_ball_in_court_search_hint)
    }

    override val isShowSearch: Boolean get() = true

    override fun onClearFilter() {
        submittalFiltersViewModel.action(GGSubmittalFiltersMobius.Action.ClearManagerFilter)
    }

    override fun onSearchQueryChanged(newSearchQuery: CharSequence) {
        managerFilterMobius.searchUsers(newSearchQuery.toString())
    }

    /**
     * combineLatest emits only after both streams have produced a value, then again on every
     * change to either. The caller must dispose the result.
     */
    override fun listenToFilterChanges(): Disposable {
        return Observables.combineLatest(
            managerFilterMobius.renderDataStream,
            submittalFiltersViewModel.renderDataStream
        ).subscribe { (managerModel, submittalFilters) ->
            val currentlySelected = submittalFilters.filter.filterManager
                .map { it.uid }
                .toSet()
            // Selection is matched by uid. The callback sends FilterManager for user u with the
            // add flag inverted.
            prepareAndUpdateSections(managerModel, currentlySelected) { u, add ->
                submittalFiltersViewModel.action(
                    GGSubmittalFiltersMobius.Action.FilterManager(u, !add)
                )
            }
        }
    }
}
