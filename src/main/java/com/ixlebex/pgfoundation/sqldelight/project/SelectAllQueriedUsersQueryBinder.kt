/*
 * Binds a search string and then a status list for the user search query.
 */
package com.ixlebex.pgfoundation.sqldelight.project

import app.cash.sqldelight.db.SqlPreparedStatement

private class SelectAllQueriedUsersQueryBinder(
    private val query: UserCompositeQueries.SelectAllQueriedUsersQuery<*>,
    private val queries: UserCompositeQueries,
) : Function1<SqlPreparedStatement, Unit> {
    override fun invoke(statement: SqlPreparedStatement) {
        var index = 0
        // The raw search text fills slots 0 and 1, and the statuses follow from slot 2, so three
        // statuses take slots 2 to 4.
        statement.bindString(index++, query.searchQuery)
        statement.bindString(index++, query.searchQuery)
        query.statuses.forEach {
            statement.bindString(index++, queries.UserAdapter.statusAdapter.encode((it)))
        }
    }
}
