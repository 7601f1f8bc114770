/*
 * Binds the query's ggIssueUid to the statement's only parameter, index 0, after encoding it with
 * the RelationshipEntityAdapter uidAdapter.
 */
package com.ixlebex.pgfoundation.sqldelight.project

import app.cash.sqldelight.db.SqlPreparedStatement

internal class DocumentAssociatedExecute(
    private val queries: GGIssueCompositeQueries,
    private val query: GGIssueCompositeQueries.DocumentAssociatedQuery<*>
): ((SqlPreparedStatement) -> Unit) {
    override fun invoke(statement: SqlPreparedStatement) {
        statement.bindString(0, queries.RelationshipEntityAdapter.uidAdapter.encode(query.ggIssueUid))
    }
}
