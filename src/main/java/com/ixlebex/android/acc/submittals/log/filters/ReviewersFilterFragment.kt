/*
 * Shows the reviewers filter as a searchable list of user sections. Search text goes to a
 * fragment-scoped ReviewersFilterMobius, while the chosen reviewers live in a
 * GGSubmittalFiltersMobius scoped to the ancestor log details fragment. listenToFilterChanges
 * merges both render streams and rebuilds the sections on every emission. A click sends a
 * FilterReviewer action to the shared model, which re-emits and refreshes the checked state.
 */
package com.ixlebex.android.acc.submittals.log.filters

import androidx.fragment.app.viewModels
import com.ixlebex.android.core.logdetails.BaseLogDetailsFragment
import com.ixlebex.android.submittals.R
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.Observables
import javax.inject.Inject

class ReviewersFilterFragment @Inject constructor(
    val submittalFiltersViewModelFactory: GGSubmittalFiltersMobius.Factory,
    val reviewerFilterMobiusFactory: ReviewersFilterMobius.Factory
) : UserSectionsFilterFragment() {

    /**
     * Owned by the ancestor from getAsAncestorFrom rather than this fragment, so the reviewer
     * selection outlives this screen.
     */
    internal val submittalFiltersViewModel by viewModels<GGSubmittalFiltersMobius>(
        ownerProducer = { BaseLogDetailsFragment.getAsAncestorFrom(this) },
        factoryProducer = { submittalFiltersViewModelFactory }
    )

    /**
     * Without an ownerProducer this model belongs to this fragment, so search results end with it.
     */
    private val reviewerFilterMobius by viewModels<ReviewersFilterMobius>(
        factoryProducer = { reviewerFilterMobiusFactory }
    )

    override val title
        get() = getString(R.string.acs_submittals_filters_reviewers_title)

    override val searchHint
        get() = getString(R.string.acs_submittals_filters_ball_in_court_search_hint)

    override val isShowSearch: Boolean
        get() = true

    override fun onClearFilter() {
        submittalFiltersViewModel.action(GGSubmittalFiltersMobius.Action.ClearReviewerFilter)
    }

    override fun onSearchQueryChanged(newSearchQuery: CharSequence) {
        reviewerFilterMobius.searchUsers(newSearchQuery.toString())
    }

    /**
     * combineLatest emits nothing until both streams have emitted once; after that, a change in
     * either re-renders the list.
     */
    override fun listenToFilterChanges(): Disposable =
        Observables.combineLatest(reviewerFilterMobius.renderDataStream,
            submittalFiltersViewModel.renderDataStream
        ).subscribe { (modelFromReviewerFilter, modelFromSubmittalFilters) ->
            val selectedUserIds = modelFromSubmittalFilters.filter.filterReviewer.map { reviewer -> reviewer.uid }.toSet()
            // Selection is matched by uid, and the click callback passes the negation of
            // beingSelected on to FilterReviewer.
            prepareAndUpdateSections(modelFromReviewerFilter,
                selectedUserIds) { clickedUser, beingSelected ->
                submittalFiltersViewModel.action(
                    GGSubmittalFiltersMobius.Action.FilterReviewer(
                        clickedUser, !beingSelected
                    )
                )
            }
        }
}
