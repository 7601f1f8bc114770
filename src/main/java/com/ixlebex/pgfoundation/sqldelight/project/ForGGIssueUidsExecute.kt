/*
 * Binds each uid in the query's list to a string parameter, encoded by the GGIssueAdapter
 * uidAdapter.
 */
package com.ixlebex.pgfoundation.sqldelight.project

import app.cash.sqldelight.db.SqlPreparedStatement
import com.ixlebex.pgfoundation.GGIssueUid

internal class ForGGIssueUidsExecute(
    private val query: GGIssueCompositeQueries.ForGGIssueUidsQuery<*>,
    private val queries: GGIssueCompositeQueries
): ((SqlPreparedStatement) -> Unit) {
    override fun invoke(statement: SqlPreparedStatement) {
        // Each uid's position in the list sets its parameter index, counting up from 0.
        query.uids.forEachIndexed { index: Int, uid: GGIssueUid ->
            statement.bindString(index, queries.GGIssueAdapter.uidAdapter.encode(uid))
        }
    }
}
