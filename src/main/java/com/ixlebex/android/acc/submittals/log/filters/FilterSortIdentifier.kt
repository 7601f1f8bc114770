/*
 * A no-argument callback that sends the fragment's submittal filters view model a SortBy action
 * whose GGSortModel pairs IDENTIFIER with false.
 */
package com.ixlebex.android.acc.submittals.log.filters

import com.ixlebex.pgfoundation.feature.submittals.models.GGSortModel
import com.ixlebex.pgfoundation.feature.submittals.models.GGSubmittalsSortType

internal class FilterSortIdentifier(private val fragment: GGSubmittalsFiltersFragment) : () -> Unit {
    override fun invoke() {
        // Each invocation builds a fresh SortBy action. The fragment's view model must be usable
        // whenever this runs.
        fragment.submittalFiltersViewModel.action(
            GGSubmittalFiltersMobius.Action.SortBy(GGSortModel(GGSubmittalsSortType.IDENTIFIER, false))
        )
    }
}
