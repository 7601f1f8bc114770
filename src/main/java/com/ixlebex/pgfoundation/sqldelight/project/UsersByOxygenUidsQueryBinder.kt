/*
 * Binds oxygen uids encoded with the user autodesk id adapter, then statuses encoded with the
 * status adapter, as one run of slots from 0.
 */
package com.ixlebex.pgfoundation.sqldelight.project

import app.cash.sqldelight.db.SqlPreparedStatement

private class UsersByOxygenUidsQueryBinder(
    private val query: UserCompositeQueries.UsersByOxygenUidsQuery<*>,
    private val queries: UserCompositeQueries,
) : Function1<SqlPreparedStatement, Unit> {
    override fun invoke(statement: SqlPreparedStatement) {
        var index = 0
        query.values.forEach {
            statement.bindString(index++, queries.UserAdapter.autodeskIdAdapter.encode((it)))
        }
        // Statuses begin right after the last uid, for example at slot 4 when there are four uids.
        index = 0 + query.values.size
        query.statuses.forEach {
            statement.bindString(index++, queries.UserAdapter.statusAdapter.encode((it)))
        }
    }
}
