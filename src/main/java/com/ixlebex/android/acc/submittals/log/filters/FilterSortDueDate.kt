/*
 * A no-argument callback that sends a SortBy action to the fragment's submittal filters view
 * model, using a GGSortModel built from DUE_DATE and false.
 */
package com.ixlebex.android.acc.submittals.log.filters

import com.ixlebex.pgfoundation.feature.submittals.models.GGSortModel
import com.ixlebex.pgfoundation.feature.submittals.models.GGSubmittalsSortType

internal class FilterSortDueDate(private val fragment: GGSubmittalsFiltersFragment) : () -> Unit {
    override fun invoke() {
        // A new GGSortModel is built on every call, and the view model is read from the fragment
        // only at that moment.
        fragment.submittalFiltersViewModel.action(
            GGSubmittalFiltersMobius.Action.SortBy(GGSortModel(GGSubmittalsSortType.DUE_DATE, false))
        )
    }
}
