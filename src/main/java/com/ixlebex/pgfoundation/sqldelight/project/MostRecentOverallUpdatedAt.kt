/*
 * Holds a single MAX timestamp result, which is null when nothing was found.
 */
package com.ixlebex.pgfoundation.sqldelight.project

import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime

data class MostRecentOverallUpdatedAt(
    val MAX: AbsoluteDateTime?
)
