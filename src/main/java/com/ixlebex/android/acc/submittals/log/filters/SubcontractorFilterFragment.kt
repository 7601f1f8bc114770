/*
 * Runs a subcontractor filter list with search. Search text goes to a model scoped to this screen,
 * while selections and clearing go to a filter model shared with the enclosing log details
 * fragment. The two models' render streams are combined, so the list is rebuilt whenever either
 * the search results or the chosen filter change, with chosen entries marked by uid.
 */
package com.ixlebex.android.acc.submittals.log.filters

import androidx.fragment.app.viewModels
import com.ixlebex.android.core.logdetails.BaseLogDetailsFragment
import com.ixlebex.android.submittals.R
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.Observables
import javax.inject.Inject

class SubcontractorFilterFragment @Inject constructor(
    val submittalFiltersViewModelFactory: GGSubmittalFiltersMobius.Factory,
    val subcontractorFilterMobiusFactory: SubcontractorFilterMobius.Factory,
) : UserSectionsFilterFragment() {

    // Shared with the enclosing log details fragment so filter changes reach the log.
    private val submittalFiltersViewModel: GGSubmittalFiltersMobius by viewModels(
        ownerProducer = { BaseLogDetailsFragment.getAsAncestorFrom(this) },
        factoryProducer = { submittalFiltersViewModelFactory }
    )

    /**
     * With no owner given, this model is scoped to this fragment, so its search state is not
     * shared with the log.
     */
    private val subcontractorFilterMobius: SubcontractorFilterMobius by viewModels(
        factoryProducer = { subcontractorFilterMobiusFactory }
    )

    override val isShowSearch = true

    override val title: String
        get() = getString(R.string.acs_submittals_filters_responsible_contractor_title)

    override val searchHint: String
        get() = getString(R.string.acs_submittals_filters_ball_in_court_search_hint)

    override fun onClearFilter() {
        submittalFiltersViewModel.action(
            GGSubmittalFiltersMobius.Action.ClearSubcontractorFilter
        )
    }

    override fun onSearchQueryChanged(newSearchQuery: CharSequence) {
        subcontractorFilterMobius.searchUsers(newSearchQuery.toString())
    }

    /**
     * combineLatest emits only after both streams have emitted once, then again on each emission
     * of either. The caller holds the returned Disposable to stop listening.
     */
    override fun listenToFilterChanges(): Disposable =
        Observables.combineLatest(
            subcontractorFilterMobius.renderDataStream,
            submittalFiltersViewModel.renderDataStream
        ).subscribe { (renderData, filtersRenderData) ->

            val allSubcontractorSelected =
                filtersRenderData.filter.filterSubcontractor

            // Entries are matched by uid, so duplicate subcontractors in the filter collapse to
            // one.
            val selectedUidSet = allSubcontractorSelected.map { it.uid }.toSet()

            // The flag is inverted before it is sent: shouldDeselect true becomes false in
            // FilterSubcontractor, and false becomes true.
            prepareAndUpdateSections(renderData, selectedUidSet) { userModel, shouldDeselect ->
                submittalFiltersViewModel.action(
                    GGSubmittalFiltersMobius.Action.FilterSubcontractor(
                        userModel,
                        !shouldDeselect
                    )
                )
            }
        }
}
