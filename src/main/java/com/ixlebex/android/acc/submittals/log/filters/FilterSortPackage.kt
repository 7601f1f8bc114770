/*
 * A no-argument callback that sends a SortBy action with GGSortModel(PACKAGE, true) to the
 * fragment's submittal filters view model.
 */
package com.ixlebex.android.acc.submittals.log.filters

import com.ixlebex.pgfoundation.feature.submittals.models.GGSortModel
import com.ixlebex.pgfoundation.feature.submittals.models.GGSubmittalsSortType

internal class FilterSortPackage(private val fragment: GGSubmittalsFiltersFragment) : () -> Unit {
    override fun invoke() {
        // The second argument is true here, whereas the due date, identifier, last activity,
        // number and priority callbacks pass false.
        fragment.submittalFiltersViewModel.action(
            GGSubmittalFiltersMobius.Action.SortBy(GGSortModel(GGSubmittalsSortType.PACKAGE, true))
        )
    }
}
