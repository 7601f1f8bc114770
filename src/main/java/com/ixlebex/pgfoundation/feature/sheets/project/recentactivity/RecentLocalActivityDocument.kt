/*
 * Pairs a document uid with its last-use time; the nested Adapter holds the column adapters that
 * convert both fields to and from stored strings.
 */
package com.ixlebex.pgfoundation.feature.sheets.project.recentactivity

import app.cash.sqldelight.ColumnAdapter
import com.ixlebex.pgfoundation.DocumentUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime

data class RecentLocalActivityDocument(
    val uid: DocumentUid,
    val lastUsedOn: AbsoluteDateTime
) {
    class Adapter(
        val uidAdapter: ColumnAdapter<DocumentUid, String>,
        val lastUsedOnAdapter: ColumnAdapter<AbsoluteDateTime, String>
    )
}
