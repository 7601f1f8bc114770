/*
 * Binds a collection of folder uids into a delete statement, one string parameter per uid, each
 * encoded through the uid adapter.
 */
package com.ixlebex.pgfoundation.feature.documents.project

import app.cash.sqldelight.db.SqlPreparedStatement

import com.ixlebex.pgfoundation.FolderUid

internal class DeleteBinder(
    private val uids: Collection<FolderUid>,
    private val queries: FolderQueries,
): Function1<SqlPreparedStatement, Unit> {
    override fun invoke(execute: SqlPreparedStatement) {
        // Position follows iteration order, so the first uid fills index 0 and the third fills
        // index 2.
        uids.forEachIndexed { i, uid ->
            execute.bindString(i, queries.FolderAdapter.uidAdapter.encode(uid))
        }
    }
}
