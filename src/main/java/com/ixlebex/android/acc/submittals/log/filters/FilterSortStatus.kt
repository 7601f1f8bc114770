/*
 * A no-argument callback that sends a SortBy action to the fragment's submittal filters view
 * model, using GGSortModel(STATUS, true).
 */
package com.ixlebex.android.acc.submittals.log.filters

import com.ixlebex.pgfoundation.feature.submittals.models.GGSortModel
import com.ixlebex.pgfoundation.feature.submittals.models.GGSubmittalsSortType

internal class FilterSortStatus(private val fragment: GGSubmittalsFiltersFragment) : () -> Unit {
    override fun invoke() {
        // The second argument is true here, unlike the false passed by the due date, identifier,
        // last activity, number and priority callbacks.
        fragment.submittalFiltersViewModel.action(
            GGSubmittalFiltersMobius.Action.SortBy(GGSortModel(GGSubmittalsSortType.STATUS, true))
        )
    }
}
