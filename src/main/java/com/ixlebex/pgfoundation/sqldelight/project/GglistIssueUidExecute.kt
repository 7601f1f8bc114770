/*
 * Encodes the query's uid with the GGIssueAdapter uidAdapter and binds the result to parameter 0.
 */
package com.ixlebex.pgfoundation.sqldelight.project

import app.cash.sqldelight.db.SqlPreparedStatement

internal class GglistIssueUidExecute(
    private val queries: GGIssueCompositeQueries,
    private val query: GGIssueCompositeQueries.GglistIssueUidQuery<*>
): ((SqlPreparedStatement) -> Unit) {
    override fun invoke(statement: SqlPreparedStatement) {
        statement.bindString(0, queries.GGIssueAdapter.uidAdapter.encode(query.uid))
    }
}
