/*
 * Binds the optional uid of a SelectFolderTreeQuery to both parameters of the statement.
 */
package com.ixlebex.pgfoundation.feature.documents.project

import app.cash.sqldelight.db.SqlPreparedStatement

internal class SelectFolderTreeBinder(
    private val query: FolderQueries.SelectFolderTreeQuery<*>,
    private val queries: FolderQueries,
) : Function1<SqlPreparedStatement, Unit> {
    override fun invoke(executeQuery: SqlPreparedStatement) {
        val uid = query.uid
        // A null uid skips the adapter and binds SQL NULL; otherwise the uid adapter encodes it.
        val encodedUid = if (uid != null) {
            queries.FolderAdapter.uidAdapter.encode(uid)
        } else {
            null
        }
        // The same value goes to index 0 and index 1, so both placeholders always agree.
        executeQuery.bindString(0, encodedUid)
        executeQuery.bindString(1, encodedUid)
    }
}
