/*
 * Runs the ball-in-court filter screen, where user searches go to a per-screen view model and the
 * chosen assignees are read from and written to a filter view model shared with the enclosing log
 * details fragment. Each time either stream emits, the sections are rebuilt with the current
 * selection, and tapping a user toggles them in the shared filter.
 */
package com.ixlebex.android.acc.submittals.log.filters

import androidx.fragment.app.viewModels
import com.ixlebex.android.core.logdetails.BaseLogDetailsFragment
import com.ixlebex.android.submittals.R
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.Observables
import javax.inject.Inject

class BallInCourtFilterFragment @Inject constructor(
    val submittalFiltersViewModelFactory: GGSubmittalFiltersMobius.Factory,
    val ballInCourtFilterMobiusFactory: BallInCourtFilterMobius.Factory
) : UserSectionsFilterFragment() {

    // Scoped to the enclosing log details fragment so the filters are shared with it
    private val submittalFiltersViewModel by viewModels<GGSubmittalFiltersMobius>(
        ownerProducer = {
            BaseLogDetailsFragment.getAsAncestorFrom(this)
        },
        factoryProducer = { submittalFiltersViewModelFactory }
    )

    /**
     * With no owner given, this view model belongs to this fragment, so the search results are not
     * shared.
     */
    private val ballInCourtFilterMobius by viewModels<BallInCourtFilterMobius>(
        factoryProducer = { ballInCourtFilterMobiusFactory }
    )

    override val title: String get() = getString(R.string.acs_submittals_filters_ball_in_court_title)

    override val searchHint: String? get() = getString(R.string.acs_submittals_filters_ball_in_court_search_hint)

    override fun onClearFilter() {
        submittalFiltersViewModel.action(GGSubmittalFiltersMobius.Action.ClearAssignedTo)
    }

    override fun onSearchQueryChanged(newSearchQuery: CharSequence) {
        ballInCourtFilterMobius.searchUsers(newSearchQuery.toString())
    }

    override val isShowSearch: Boolean get() = true

    /**
     * combineLatest waits until both streams have emitted once, then fires on each later change of
     * either; the caller owns the returned Disposable.
     */
    override fun listenToFilterChanges(): Disposable {
        return Observables.combineLatest(
            ballInCourtFilterMobius.renderDataStream,
            submittalFiltersViewModel.renderDataStream
        ).subscribe { (selectableAssignees, submittalsFilterRenderData) ->
            prepareAndUpdateSections(
                selectableAssignees,
                submittalsFilterRenderData.filter.filterAssignedTo.map {
                    // Users are matched by uid, so duplicate uids collapse into one entry; the
                    // callback sends !isSelected, which adds an unselected user and removes a
                    // selected one.
                    it.uid
                }.toSet()
            ) { user, isSelected ->
                submittalFiltersViewModel.action(
                    GGSubmittalFiltersMobius.Action.FilterAssignedTo(user, !isSelected)
                )
            }
        }
    }
}
