/*
 * Builds the "created by" RFI filter screen by pairing a searchable user list from a Mobius view
 * model with the RFI filter state held by the hosting activity. Search text goes to the Mobius
 * instance. Checking a user or clearing the filter writes to the activity-scoped filter view
 * model. Each emission from either stream rebuilds the whole list of user items.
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

/**
 * Allows user to filter RFIs by who created the rfi.
 */
class AcsRfiCreatedByFilterFragment @Inject constructor(
        private val rfiFiltersViewModelFactory: AcsRfiFilterViewModel.Factory,
        private val rfiCreatedByFilterMobiusFactory: AcsRfiCreatedByFilterMobius.Factory
) : BaseUserFilterFragment() {

    /**
     * ViewModel for the existing RFI filters.
     */
    private val rfiFiltersViewModel: AcsRfiFilterViewModel by viewModels(
            ownerProducer = { requireActivity() },
            factoryProducer = { rfiFiltersViewModelFactory }
    )

    /**
     * Scoped to the hosting activity.
     */
    override val filtersNavigationViewModel: FiltersNavigationViewModel by viewModels(
            ownerProducer = { requireActivity() }
    )

    /**
     * This is the Mobius update instance that is used by this filter.
     */
    private val rfiCreatedByFilterMobius: AcsRfiCreatedByFilterMobius by viewModels(
            factoryProducer = { rfiCreatedByFilterMobiusFactory }
    )

    override val title: String get() = getString(R.string.rfi_created_by)

    override val isShowSearch: Boolean = true

    override val searchHint: String get() = getString(R.string.rfi_filters_users_search_hint)

    override fun onSearchQueryChanged(newSearchQuery: CharSequence) =
            rfiCreatedByFilterMobius.searchUsers(newSearchQuery.toString())

    override fun onClearFilter() = rfiFiltersViewModel.clearCreatedBy()

    override fun listenToFilterChanges(): Disposable {
        // combineLatest emits nothing until both streams have emitted once, then emits on every
        // later emission of either, pairing it with the other's latest value.
        val filterStream = Observables.combineLatest(
                rfiCreatedByFilterMobius.renderDataStream,
                rfiFiltersViewModel.renderDataStream
        )
        return filterStream.subscribe { (rfiFiltersPendingData, rfiFilters) ->
            val menuItems = rfiFiltersPendingData.users.map { user ->
                val isChecked = user in rfiFilters.createdByUsers
                // The click sends the inverse of isChecked as captured when this list was built,
                // so a checked user is sent false and an unchecked user true.
                UserFilterItem(user, isChecked, onUserItemClicked = {
                    rfiFiltersViewModel.setCreatedByUser(user, !isChecked)
                })
            }

            // The full item list is replaced on every combined emission rather than patched.
            updateItems(
                    entityFilterItemList = menuItems,
                    currentUserId = rfiFiltersPendingData.currentUserUid
            )
        }
    }
}
