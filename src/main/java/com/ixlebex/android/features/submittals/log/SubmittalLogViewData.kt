/*
 * Holds the submittal packages shown in the log plus an optional empty state, which defaults to
 * null.
 */
package com.ixlebex.android.features.submittals.log

import com.ixlebex.pgfoundation.feature.submittals.models.SubmittalPackageListModel

data class SubmittalLogViewData(
    val submittalPackages: List<SubmittalPackageListModel>,
    val emptyState: EmptyState? = null
)
