/*
 * Drives the reviewer filter screen: user search runs through a fragment-local
 * ReviewerFilterMobius, while the chosen reviewers live in GGSubmittalFiltersMobius shared with
 * the log details screen. Each emission joins search results with the current selection to rebuild
 * the user sections. Taps and clearing send actions only to the shared model, whose new state then
 * flows back to redraw this list.
 */
package com.ixlebex.android.acc.submittals.log.filters

import androidx.fragment.app.viewModels
import com.ixlebex.android.core.logdetails.BaseLogDetailsFragment
import com.ixlebex.android.submittals.R
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.Observables
import javax.inject.Inject

class ReviewerFilterFragment @Inject constructor(
    val submittalFiltersViewModelFactory: GGSubmittalFiltersMobius.Factory,
    val reviewerFilterMobiusFactory: ReviewerFilterMobius.Factory
): UserSectionsFilterFragment() {

    // Shared with the enclosing log details screen, so the owner is the ancestor rather than this fragment.
    private val submittalFiltersViewModel: GGSubmittalFiltersMobius by viewModels(
        ownerProducer = { BaseLogDetailsFragment.getAsAncestorFrom(this) },
        factoryProducer = { submittalFiltersViewModelFactory }
    )

    /**
     * Uses the default owner, so search results belong to this fragment alone.
     */
    private val reviewerFilterMobius: ReviewerFilterMobius by viewModels(
        factoryProducer = { reviewerFilterMobiusFactory }
    )

    override val title: String get() = getString(R.string.acs_submittals_filters_reviewer_title)

    override val searchHint: String get() = getString(R.string.acs_submittals_filters_ball_in_court_search_hint)

    override val isShowSearch: Boolean get() = true

    /**
     * Sent to the shared model, so the cleared reviewer selection reaches the whole log details
     * screen.
     */
    override fun onClearFilter() =
        submittalFiltersViewModel.action(GGSubmittalFiltersMobius.Action.ClearReviewerFilter)

    override fun onSearchQueryChanged(newSearchQuery: CharSequence) =
        reviewerFilterMobius.searchUsers(newSearchQuery.toString())

    /**
     * combineLatest waits until both streams have emitted once, then rebuilds the sections
     * whenever either one changes.
     */
    override fun listenToFilterChanges(): Disposable =
        Observables.combineLatest(
            reviewerFilterMobius.renderDataStream,
            submittalFiltersViewModel.renderDataStream
        ).subscribe { (reviewerFilterViewState, submittalFiltersState) ->

            val selectedReviewers = submittalFiltersState.filter.filterReviewer.map { it.uid }.toSet()

            // Tapping a user toggles it: a selected user is removed from the filter, an unselected one added.
            prepareAndUpdateSections(reviewerFilterViewState, selectedReviewers) { user, isSelected ->
                submittalFiltersViewModel.action(
                    GGSubmittalFiltersMobius.Action.FilterReviewer(user, !isSelected)
                )
            }
        }
}
