/*
 * A no-argument callback that sends a SortBy action to the fragment's submittal filters view
 * model, using GGSortModel(LAST_ACTIVITY, false).
 */
package com.ixlebex.android.acc.submittals.log.filters

import com.ixlebex.pgfoundation.feature.submittals.models.GGSortModel
import com.ixlebex.pgfoundation.feature.submittals.models.GGSubmittalsSortType

internal class FilterSortLastActivity(private val fragment: GGSubmittalsFiltersFragment) : () -> Unit {
    override fun invoke() {
        // The action is built anew on each call, so repeated taps send separate, equal SortBy
        // actions.
        fragment.submittalFiltersViewModel.action(
            GGSubmittalFiltersMobius.Action.SortBy(GGSortModel(GGSubmittalsSortType.LAST_ACTIVITY, false))
        )
    }
}
