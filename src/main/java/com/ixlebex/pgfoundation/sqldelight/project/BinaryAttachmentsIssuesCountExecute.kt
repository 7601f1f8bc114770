/*
 * Binds every status in the query's list as a string parameter, encoded through the status adapter
 * held by the queries object.
 */
package com.ixlebex.pgfoundation.sqldelight.project

import app.cash.sqldelight.db.SqlPreparedStatement
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryDownloadStatus

internal class BinaryAttachmentsIssuesCountExecute(
    private val query: GGIssueCompositeQueries.BinaryAttachmentsIssuesCountQuery<*>,
    private val queries: GGIssueCompositeQueries
): ((SqlPreparedStatement) -> Unit) {
    override fun invoke(statement: SqlPreparedStatement) {
        // Parameters follow list order from 0, and null entries bind null.
        query.statuses.forEachIndexed { index: Int, status: BinaryDownloadStatus? ->
            statement.bindString(index, status?.let { queries.BinaryDataStateAdapter.statusAdapter.encode(it) }
            )
        }
    }
}
