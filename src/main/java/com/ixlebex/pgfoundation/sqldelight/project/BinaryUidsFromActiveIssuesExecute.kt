/*
 * Supplies the query's statuses as string parameters, each encoded by the status adapter, before
 * the statement runs.
 */
package com.ixlebex.pgfoundation.sqldelight.project

import app.cash.sqldelight.db.SqlPreparedStatement
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryDownloadStatus

internal class BinaryUidsFromActiveIssuesExecute(
    private val query: GGIssueCompositeQueries.BinaryUidsFromActiveIssuesQuery<*>,
    private val queries: GGIssueCompositeQueries
): ((SqlPreparedStatement) -> Unit) {
    override fun invoke(statement: SqlPreparedStatement) {
        // Index i of statuses fills parameter i, and a null status is bound as null.
        query.statuses.forEachIndexed { index: Int, status: BinaryDownloadStatus? ->
            statement.bindString(index, status?.let { queries.BinaryDataStateAdapter.statusAdapter.encode(it) }
            )
        }
    }
}
