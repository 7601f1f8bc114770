/*
 * Keeps the submittal log's current filter and sort as mutable state, starting from a default
 * filter.
 */
package com.ixlebex.android.acc.submittals.log.filters

import com.ixlebex.android.domain.flags.LocalFlags
import com.ixlebex.android.domain.flags.ProjectFlags
import com.ixlebex.pgfoundation.domain.featureflags.IxleBexProjectFeatureFlag
import com.ixlebex.pgfoundation.feature.submittals.models.GGSortModel
import com.ixlebex.pgfoundation.feature.submittals.models.GGSubmittalsSortType

class GGSubmittalFilterHolder(
    projectFlags: ProjectFlags,
    localFlags: LocalFlags
) {
    var filter: GGSubmittalFilter = GGSubmittalFilter()
    /**
     * The initial sort key follows the project's custom numbering flag: number when the flag is
     * enabled and identifier otherwise, with false passed in both cases.
     */
    var sort: GGSortModel = if (projectFlags.isEnabled(IxleBexProjectFeatureFlag.SUBMITTALS_CUSTOM_NUMBERING)) {
        GGSortModel(GGSubmittalsSortType.NUMBER, false)
    } else {
        GGSortModel(GGSubmittalsSortType.IDENTIFIER, false)
    }
}
