package com.ixlebex.pgfoundation.feature.sheets.project.recentactivity

import app.cash.sqldelight.ColumnAdapter
import com.ixlebex.pgfoundation.SheetUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime

/**
 * A locally recorded sheet and when it was last viewed.
 */
data class RecentLocalActivitySheet(
    val uid: SheetUid,
    val lastViewedOn: AbsoluteDateTime
) {
    /**
     * Both fields are stored as text; these adapters encode them on write and decode them on read.
     */
    class Adapter(
        val uidAdapter: ColumnAdapter<SheetUid, String>,
        val lastViewedOnAdapter: ColumnAdapter<AbsoluteDateTime, String>
    )
}
