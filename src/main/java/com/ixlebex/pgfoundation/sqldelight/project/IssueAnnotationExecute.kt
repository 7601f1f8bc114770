/*
 * Binds the query's ggIssueUid unchanged to parameter 0, with no adapter encoding it first.
 */
package com.ixlebex.pgfoundation.sqldelight.project

import app.cash.sqldelight.db.SqlPreparedStatement

internal class IssueAnnotationExecute(
    private val query: GGIssueCompositeQueries.IssueAnnotationQuery<*>
): ((SqlPreparedStatement) -> Unit) {
    override fun invoke(statement: SqlPreparedStatement) {
        statement.bindString(0, query.ggIssueUid)
    }
}
