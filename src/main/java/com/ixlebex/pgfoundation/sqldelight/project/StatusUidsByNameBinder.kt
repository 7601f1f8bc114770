/*
 * Binds the query's status name to the only placeholder, position 0, of the status-uid query.
 */
package com.ixlebex.pgfoundation.sqldelight.project

import app.cash.sqldelight.db.SqlPreparedStatement

internal class StatusUidsByNameBinder(
    private val query: AssetFTSListsQueries.GetStatusUidsByStatusNameQuery<*>
) : (SqlPreparedStatement) -> Unit {
    override fun invoke(executeQuery: SqlPreparedStatement) {
        executeQuery.bindString(0, query.statusName)
    }
}
