/*
 * Holds one past sheet search text together with the time it was last used.
 */
package com.ixlebex.pgfoundation.models.recentactivity

import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime

data class RecentlyUsedSheetSearchModel(
    val searchedText: String,
    val lastUsedOn: AbsoluteDateTime
)
