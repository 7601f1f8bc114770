/*
 * Invoked as a plain function, it sends a GroupBy action with PACKAGE_IDENTIFIER to the fragment's
 * submittal filters view model.
 */
package com.ixlebex.android.acc.submittals.log.filters

import com.ixlebex.pgfoundation.feature.submittals.models.GGSubmittalSectionType

internal class GroupByPackageIdentifier(private val fragment: GGSubmittalsFiltersFragment) : () -> Unit {
    override fun invoke() {
        fragment.submittalFiltersViewModel.action(GGSubmittalFiltersMobius.Action.GroupBy(GGSubmittalSectionType.PACKAGE_IDENTIFIER))
    }
}
