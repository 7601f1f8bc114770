/*
 * Binds the query's uid as parameter 0 after encoding it to a string with the GGIssueAdapter
 * uidAdapter.
 */
package com.ixlebex.pgfoundation.sqldelight.project

import app.cash.sqldelight.db.SqlPreparedStatement

internal class ForGGIssueUidExecute(
    private val queries: GGIssueCompositeQueries,
    private val query: GGIssueCompositeQueries.ForGGIssueUidQuery<*>
): ((SqlPreparedStatement) -> Unit) {
    override fun invoke(statement: SqlPreparedStatement) {
        statement.bindString(0, queries.GGIssueAdapter.uidAdapter.encode(query.uid))
    }
}
