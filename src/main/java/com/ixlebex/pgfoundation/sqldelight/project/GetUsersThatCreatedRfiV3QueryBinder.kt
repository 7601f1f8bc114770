/*
 * Binds each requested status, encoded by the user status adapter, into consecutive slots starting
 * at 0, with one placeholder per status.
 */
package com.ixlebex.pgfoundation.sqldelight.project

import app.cash.sqldelight.db.SqlPreparedStatement

private class GetUsersThatCreatedRfiV3QueryBinder(
    private val query: UserCompositeQueries.GetUsersThatCreatedRfiV3Query<*>,
    private val queries: UserCompositeQueries,
) : Function1<SqlPreparedStatement, Unit> {
    override fun invoke(statement: SqlPreparedStatement) {
        // An empty status list binds nothing.
        var index = 0
        query.statuses.forEach {
            statement.bindString(index++, queries.UserAdapter.statusAdapter.encode((it)))
        }
    }
}
