/*
 * Binds nullable ixleBex uids first and statuses after them.
 */
package com.ixlebex.pgfoundation.sqldelight.project

import app.cash.sqldelight.db.SqlPreparedStatement

private class UsersByIxleBexUidQueryBinder(
    private val query: UserCompositeQueries.UsersByIxleBexUidQuery<*>,
    private val queries: UserCompositeQueries,
) : Function1<SqlPreparedStatement, Unit> {
    override fun invoke(statement: SqlPreparedStatement) {
        var index = 0
        query.values.forEach {
            // A null uid skips the adapter, and null is passed straight to bindString.
            statement.bindString(index++,
            it?.let(queries.UserAdapter.ixleBexUidAdapter::encode))
        }
        // Statuses start after all the uids, so with three uids the first status goes in slot 3.
        index = 0 + query.values.size
        query.statuses.forEach {
            statement.bindString(index++, queries.UserAdapter.statusAdapter.encode((it)))
        }
    }
}
