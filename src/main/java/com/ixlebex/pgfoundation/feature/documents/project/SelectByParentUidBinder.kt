/*
 * Binds the parent uid of a SelectByParentUidQuery as the only statement parameter.
 */
package com.ixlebex.pgfoundation.feature.documents.project

import app.cash.sqldelight.db.SqlPreparedStatement

internal class SelectByParentUidBinder(
    private val queries: FolderQueries,
    private val query: FolderQueries.SelectByParentUidQuery<*>,
) : Function1<SqlPreparedStatement, Unit> {
    override fun invoke(executeQuery: SqlPreparedStatement) {
        // The parent uid adapter first encodes the uid into its string form.
        executeQuery.bindString(0, queries.FolderAdapter.parentUidAdapter.encode(query.parentUid))
    }
}
