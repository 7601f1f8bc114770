/*
 * A no-argument callback that sends a SortBy action carrying GGSortModel(RESPONSE, true) to the
 * fragment's submittal filters view model.
 */
package com.ixlebex.android.acc.submittals.log.filters

import com.ixlebex.pgfoundation.feature.submittals.models.GGSortModel
import com.ixlebex.pgfoundation.feature.submittals.models.GGSubmittalsSortType

internal class FilterSortResponse(private val fragment: GGSubmittalsFiltersFragment) : () -> Unit {
    override fun invoke() {
        // Like the package, spec ID and status callbacks, this one passes true as the model's
        // second argument.
        fragment.submittalFiltersViewModel.action(
            GGSubmittalFiltersMobius.Action.SortBy(GGSortModel(GGSubmittalsSortType.RESPONSE, true))
        )
    }
}
