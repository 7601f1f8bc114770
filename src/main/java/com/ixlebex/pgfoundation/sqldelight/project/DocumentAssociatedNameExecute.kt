/*
 * Fills parameter 0 with the query's ggIssueUid, which the RelationshipEntityAdapter uidAdapter
 * converts to a string before binding.
 */
package com.ixlebex.pgfoundation.sqldelight.project

import app.cash.sqldelight.db.SqlPreparedStatement

internal class DocumentAssociatedNameExecute(
    private val queries: GGIssueCompositeQueries,
    private val query: GGIssueCompositeQueries.DocumentAssociatedNameQuery<*>
): ((SqlPreparedStatement) -> Unit) {
    override fun invoke(statement: SqlPreparedStatement) {
        statement.bindString(0, queries.RelationshipEntityAdapter.uidAdapter.encode(query.ggIssueUid))
    }
}
