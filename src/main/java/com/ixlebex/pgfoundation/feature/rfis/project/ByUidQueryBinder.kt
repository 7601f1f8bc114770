/*
 * Binds the by-uid query's two string parameters. The current user id, encoded with the user
 * adapter, goes at index 0, and the RFI uid, encoded with the RFI uid adapter, goes at index 1.
 */
package com.ixlebex.pgfoundation.feature.rfis.project

import app.cash.sqldelight.db.SqlPreparedStatement

internal class ByUidQueryBinder(
    private val queries: RfiV3Queries,
    private val query: RfiV3Queries.ByUidQuery<*>,
) : Function1<SqlPreparedStatement, Unit> {
    override fun invoke(statement: SqlPreparedStatement) {
        statement.bindString(
            0,
            queries.UserAdapter.autodeskIdAdapter
                .encode(query.currentUserId),
        )
        statement.bindString(
            1,
            queries.RfiV3Adapter.uidAdapter
                .encode(query.rfiId),
        )
    }
}
