/*
 * Binds the query's ggIssueUid directly as parameter 0 with no adapter encoding, so it is passed
 * as it stands.
 */
package com.ixlebex.pgfoundation.sqldelight.project

import app.cash.sqldelight.db.SqlPreparedStatement

internal class DocumentAssociatedWithSurfaceExecute(
    private val query: GGIssueCompositeQueries.DocumentAssociatedWithSurfaceQuery<*>
): ((SqlPreparedStatement) -> Unit) {
    override fun invoke(statement: SqlPreparedStatement) {
        statement.bindString(0, query.ggIssueUid)
    }
}
