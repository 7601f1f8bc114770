/*
 * A no-argument callback that sends the fragment's submittal filters view model a SortBy action
 * carrying GGSortModel(NUMBER, false).
 */
package com.ixlebex.android.acc.submittals.log.filters

import com.ixlebex.pgfoundation.feature.submittals.models.GGSortModel
import com.ixlebex.pgfoundation.feature.submittals.models.GGSubmittalsSortType

internal class FilterSortNumber(private val fragment: GGSubmittalsFiltersFragment) : () -> Unit {
    override fun invoke() {
        // The view model is looked up through the fragment at invoke time, and a new model is
        // created per call.
        fragment.submittalFiltersViewModel.action(
            GGSubmittalFiltersMobius.Action.SortBy(GGSortModel(GGSubmittalsSortType.NUMBER, false))
        )
    }
}
