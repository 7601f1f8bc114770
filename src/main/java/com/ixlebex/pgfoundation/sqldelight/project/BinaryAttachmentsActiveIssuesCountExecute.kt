/*
 * Fills a prepared statement's parameters from the query's status list, encoding each status to a
 * string with the shared status adapter.
 */
package com.ixlebex.pgfoundation.sqldelight.project

import app.cash.sqldelight.db.SqlPreparedStatement
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryDownloadStatus

internal class BinaryAttachmentsActiveIssuesCountExecute(
    private val query: GGIssueCompositeQueries.BinaryAttachmentsActiveIssuesCountQuery<*>,
    private val queries: GGIssueCompositeQueries
): ((SqlPreparedStatement) -> Unit) {
    override fun invoke(statement: SqlPreparedStatement) {
        // Position i in the list binds parameter i, and a null status binds null without going
        // through the adapter.
        query.statuses.forEachIndexed { index: Int, status: BinaryDownloadStatus? ->
            statement.bindString(index, status?.let { queries.BinaryDataStateAdapter.statusAdapter.encode(it) }
            )
        }
    }
}
