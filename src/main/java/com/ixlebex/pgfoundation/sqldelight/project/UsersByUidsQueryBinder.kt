/*
 * Binds statuses first and uids second, so the SQL must place its status placeholders before the
 * uid placeholders.
 */
package com.ixlebex.pgfoundation.sqldelight.project

import app.cash.sqldelight.db.SqlPreparedStatement

private class UsersByUidsQueryBinder(
    private val query: UserCompositeQueries.UsersByUidsQuery<*>,
    private val queries: UserCompositeQueries,
) : Function1<SqlPreparedStatement, Unit> {
    override fun invoke(statement: SqlPreparedStatement) {
        var index = 0
        query.statuses.forEach {
            statement.bindString(index++, queries.UserAdapter.statusAdapter.encode((it)))
        }
        // With two statuses, the first uid lands in slot 2.
        index = 0 + query.statuses.size
        query.values.forEach {
            statement.bindString(index++, queries.UserAdapter.uidAdapter.encode((it)))
        }
    }
}
