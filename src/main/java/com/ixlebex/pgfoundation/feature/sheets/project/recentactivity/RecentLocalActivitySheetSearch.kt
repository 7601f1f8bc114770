/*
 * Holds a searched text with its last-use time; only the time needs a column adapter, because the
 * text is already a string.
 */
package com.ixlebex.pgfoundation.feature.sheets.project.recentactivity

import app.cash.sqldelight.ColumnAdapter
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime

data class RecentLocalActivitySheetSearch(val searchedText: String, val lastUsedOn: AbsoluteDateTime) {
    class Adapter(val lastUsedOnAdapter: ColumnAdapter<AbsoluteDateTime, String>)
}
