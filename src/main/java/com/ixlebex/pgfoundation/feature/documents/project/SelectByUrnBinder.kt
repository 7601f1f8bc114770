/*
 * Binds the urn string of a SelectByUrnQuery, unchanged, as statement parameter 0.
 */
package com.ixlebex.pgfoundation.feature.documents.project

import app.cash.sqldelight.db.SqlPreparedStatement

internal class SelectByUrnBinder(
    private val query: FolderQueries.SelectByUrnQuery<*>,
) : Function1<SqlPreparedStatement, Unit> {
    override fun invoke(executeQuery: SqlPreparedStatement) {
        executeQuery.bindString(0, query.urn)
    }
}
