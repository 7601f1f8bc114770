/*
 * Carries a single timestamp in MAX, which may be null.
 */
package com.ixlebex.pgfoundation.feature.submittals.project

import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime

data class MostRecentOverallUpdatedAt(
    val MAX: AbsoluteDateTime?
)
