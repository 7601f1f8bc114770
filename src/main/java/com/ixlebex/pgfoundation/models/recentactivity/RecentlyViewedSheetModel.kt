/*
 * Records when a sheet, identified by its uid, was last viewed, as an immutable value.
 */
package com.ixlebex.pgfoundation.models.recentactivity

import com.ixlebex.pgfoundation.SheetUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime

data class RecentlyViewedSheetModel(
    val uid: SheetUid,
    val lastViewedOn: AbsoluteDateTime
)
