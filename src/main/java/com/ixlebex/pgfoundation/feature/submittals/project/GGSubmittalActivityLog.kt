/*
 * Stores one submittal item's synced activity: the sync time, the activity as raw JSON and an
 * optional next-page URL.
 */
package com.ixlebex.pgfoundation.feature.submittals.project

import app.cash.sqldelight.ColumnAdapter
import com.ixlebex.pgfoundation.GGSubmittalItemUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime

data class GGSubmittalActivityLog(
    val itemUid: GGSubmittalItemUid,
    val syncedAt: AbsoluteDateTime,
    val activityJson: String,
    val nextPageUrl: String?
) {
    /**
     * Groups the SQLDelight adapters that convert the item uid and sync time to and from stored
     * strings.
     */
    class Adapter(
        val itemUidAdapter: ColumnAdapter<GGSubmittalItemUid, String>,
        val syncedAtAdapter: ColumnAdapter<AbsoluteDateTime, String>
    )
}
