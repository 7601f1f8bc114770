/*
 * Binds the uid of a SelectByUidQuery, encoded to a string by the uid adapter, as statement
 * parameter 0.
 */
package com.ixlebex.pgfoundation.feature.documents.project

import app.cash.sqldelight.db.SqlPreparedStatement

internal class SelectByUidBinder(
    private val queries: FolderQueries,
    private val query: FolderQueries.SelectByUidQuery<*>,
) : Function1<SqlPreparedStatement, Unit> {
    override fun invoke(executeQuery: SqlPreparedStatement) {
        executeQuery.bindString(0, queries.FolderAdapter.uidAdapter.encode(query.uid))
    }
}
