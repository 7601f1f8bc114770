/*
 * Holds a sheet tag name together with the time it was last used.
 */
package com.ixlebex.pgfoundation.models.recentactivity

import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime

data class RecentlyUsedSheetTagModel(
    val tagName: String,
    val lastUsedOn: AbsoluteDateTime
)
