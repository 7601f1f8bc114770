/*
 * A no-argument callback that sends the fragment's submittal filters view model a SortBy action
 * built from PRIORITY and false.
 */
package com.ixlebex.android.acc.submittals.log.filters

import com.ixlebex.pgfoundation.feature.submittals.models.GGSortModel
import com.ixlebex.pgfoundation.feature.submittals.models.GGSubmittalsSortType

internal class FilterSortPriority(private val fragment: GGSubmittalsFiltersFragment) : () -> Unit {
    override fun invoke() {
        // A fresh GGSortModel is created on each invocation, and the view model is read from the
        // fragment only then.
        fragment.submittalFiltersViewModel.action(
            GGSubmittalFiltersMobius.Action.SortBy(GGSortModel(GGSubmittalsSortType.PRIORITY, false))
        )
    }
}
