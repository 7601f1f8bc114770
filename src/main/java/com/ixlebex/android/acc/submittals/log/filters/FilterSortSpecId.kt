/*
 * A no-argument callback that sends the fragment's submittal filters view model a SortBy action
 * with GGSortModel(SPEC_ID, true).
 */
package com.ixlebex.android.acc.submittals.log.filters

import com.ixlebex.pgfoundation.feature.submittals.models.GGSortModel
import com.ixlebex.pgfoundation.feature.submittals.models.GGSubmittalsSortType

internal class FilterSortSpecId(private val fragment: GGSubmittalsFiltersFragment) : () -> Unit {
    override fun invoke() {
        // Each call builds a new action, and the fragment's view model must be usable whenever
        // this is invoked.
        fragment.submittalFiltersViewModel.action(
            GGSubmittalFiltersMobius.Action.SortBy(GGSortModel(GGSubmittalsSortType.SPEC_ID, true))
        )
    }
}
