/*
 * Encodes the query's uid to a string with the uid adapter and binds it as parameter 0, the only
 * value this statement binds.
 */
package com.ixlebex.pgfoundation.feature.submittals.project

import app.cash.sqldelight.db.SqlPreparedStatement

private class ListItemForUidQueryExecute(
    private val queries: GGSubmittalV2ItemQueries,
    private val query: GGSubmittalV2ItemQueries.ListItemForUidQuery<*>,
) : (SqlPreparedStatement) -> Unit {
    override fun invoke(executeQuery: SqlPreparedStatement) {
        executeQuery.bindString(0, queries.GGSubmittalV2ItemAdapter.uidAdapter.encode(query.uid))
    }
}
