/*
 * Shows a searchable user list for choosing the ball-in-court users of an RFI filter. Search text
 * goes to a Mobius view model scoped to this fragment, while the chosen users live in a filter
 * view model shared at activity scope. Both render streams are combined, so the list redraws when
 * either the search results or the selection changes. Tapping an item writes the flipped selection
 * back to the shared model, whose next emission redraws the list.
 */
package com.ixlebex.android.ggrfi.log.filters

import androidx.fragment.app.viewModels
import com.ixlebex.android.core.filters.BaseUserFilterFragment
import com.ixlebex.android.core.logdetails.FiltersNavigationViewModel
import com.ixlebex.android.ggrfi.R
import com.ixlebex.android.ggrfi.data.AcsRfiFilterViewModel
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.Observables
import javax.inject.Inject

class AcsRfiBallInCourtFilterFragment @Inject constructor(
    private val rfiFiltersViewModelFactory: AcsRfiFilterViewModel.Factory,
    private val rfiBallInCourtFilterMobiusFactory: AcsRfiBallInCourtFilterMobius.Factory
) : BaseUserFilterFragment() {

    /**
     * Owned by the activity, so the selection is shared with other fragments of that activity and
     * outlives this fragment.
     */
    private val rfiFiltersViewModel: AcsRfiFilterViewModel by viewModels(
        ownerProducer = { requireActivity() },
        factoryProducer = { rfiFiltersViewModelFactory }
    )
    override val filtersNavigationViewModel: FiltersNavigationViewModel by viewModels(
        ownerProducer = { requireActivity() }
    )
    /**
     * Uses the default owner, this fragment, so search state is held per fragment.
     */
    private val rfiBallInCourtFilterMobius: AcsRfiBallInCourtFilterMobius by viewModels(
        factoryProducer = { rfiBallInCourtFilterMobiusFactory }
    )

    override val title: String
        get() = getString(R.string.rfi_ball_in_court)

    override val searchHint: String
        get() = getString(R.string.rfi_filters_users_search_hint)

    override fun onSearchQueryChanged(newSearchQuery: CharSequence) {
        rfiBallInCourtFilterMobius.searchUsers(newSearchQuery.toString())
    }

    override fun onClearFilter() {
        rfiFiltersViewModel.clearBallInCourt()
    }

    /**
     * combineLatest emits nothing until both streams have emitted once, then emits on each update
     * of either; the caller owns the returned Disposable.
     */
    override fun listenToFilterChanges(): Disposable {
        return Observables.combineLatest(
            rfiBallInCourtFilterMobius.renderDataStream,
            rfiFiltersViewModel.renderDataStream
        ).subscribe { (mobiusState, rfiFiltersState) ->
            val ballInCourtUsers = rfiFiltersState.ballInCourtUsers

            updateItems(
                mobiusState.users.map { user ->
                    val isUserBallInCourt = ballInCourtUsers.contains(user)
                    UserFilterItem(
                        user,
                        isUserBallInCourt
                    ) {
                        // Toggles the listed user's ball-in-court selection
                        rfiFiltersViewModel.setBallInCourtUser(user, !isUserBallInCourt)
                    }
                },
                mobiusState.currentUserUid
            )
        }
    }

    override val isShowSearch: Boolean get() = true
}
