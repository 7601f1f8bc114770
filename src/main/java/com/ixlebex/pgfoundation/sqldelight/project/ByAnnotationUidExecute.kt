/*
 * Binds the query's single uid as parameter 0, encoding it through the PlacementAdapter
 * uidAdapter.
 */
package com.ixlebex.pgfoundation.sqldelight.project

import app.cash.sqldelight.db.SqlPreparedStatement

internal class ByAnnotationUidExecute(
    private val query: GGIssueCompositeQueries.ByAnnotationUidQuery<*>,
    private val queries: GGIssueCompositeQueries
): ((SqlPreparedStatement) -> Unit) {
    override fun invoke(statement: SqlPreparedStatement) {
        // A null uid skips the adapter and binds null.
        statement.bindString(0, query.uid?.let { queries.PlacementAdapter.uidAdapter.encode(it) }
        )
    }
}
