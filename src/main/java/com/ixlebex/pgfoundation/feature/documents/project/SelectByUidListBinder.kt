/*
 * Binds every uid of a SelectByUidListQuery into the statement, one encoded string parameter each.
 */
package com.ixlebex.pgfoundation.feature.documents.project

import app.cash.sqldelight.db.SqlPreparedStatement

internal class SelectByUidListBinder(
    private val query: FolderQueries.SelectByUidListQuery<*>,
    private val queries: FolderQueries,
) : Function1<SqlPreparedStatement, Unit> {
    override fun invoke(executeQuery: SqlPreparedStatement) {
        // Index follows list order, so three uids fill parameters 0, 1 and 2; an empty list binds
        // nothing.
        query.uid.forEachIndexed(
            action = { index, uidOne ->
                executeQuery.bindString(index, queries.FolderAdapter.uidAdapter.encode(uidOne))
            },
        )
    }
}
