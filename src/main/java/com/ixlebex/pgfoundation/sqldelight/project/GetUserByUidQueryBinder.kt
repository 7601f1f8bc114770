/*
 * Binds a single parameter: the query's entity uid, encoded by the user uid adapter, goes into
 * slot 0.
 */
package com.ixlebex.pgfoundation.sqldelight.project

import app.cash.sqldelight.db.SqlPreparedStatement

private class GetUserByUidQueryBinder(
    private val queries: UserCompositeQueries,
    private val query: UserCompositeQueries.GetUserByUidQuery<*>,
) : Function1<SqlPreparedStatement, Unit> {
    override fun invoke(statement: SqlPreparedStatement) {
        statement.bindString(0,
        queries.UserAdapter.uidAdapter.encode(query.entityUid))
    }
}
