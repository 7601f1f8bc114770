/*
 * Encodes one oxygen uid with the user autodesk id adapter and binds it to two placeholders.
 */
package com.ixlebex.pgfoundation.sqldelight.project

import app.cash.sqldelight.db.SqlPreparedStatement

private class GetUserByOxygenUidQueryBinder(
    private val queries: UserCompositeQueries,
    private val query: UserCompositeQueries.GetUserByOxygenUidQuery<*>,
) : Function1<SqlPreparedStatement, Unit> {
    override fun invoke(statement: SqlPreparedStatement) {
        // The value is encoded once, and the same string fills slots 0 and 1, so both placeholders
        // compare against one value.
        val encoded = queries.UserAdapter.autodeskIdAdapter.encode(query.oxygenUid)
        statement.bindString(0,
        encoded)
        statement.bindString(1,
        encoded)
    }
}
