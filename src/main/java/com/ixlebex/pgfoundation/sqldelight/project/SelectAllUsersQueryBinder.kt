/*
 * Binds every status in the query into consecutive slots starting at 0, in list order, each
 * encoded through the user status adapter.
 */
package com.ixlebex.pgfoundation.sqldelight.project

import app.cash.sqldelight.db.SqlPreparedStatement

private class SelectAllUsersQueryBinder(
    private val query: UserCompositeQueries.SelectAllUsersQuery<*>,
    private val queries: UserCompositeQueries,
) : Function1<SqlPreparedStatement, Unit> {
    override fun invoke(statement: SqlPreparedStatement) {
        var index = 0
        query.statuses.forEach {
            statement.bindString(index++, queries.UserAdapter.statusAdapter.encode((it)))
        }
    }
}
