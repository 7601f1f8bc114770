/*
 * Binds the isTop flag of a SelectByTopQuery as the only parameter, at index 0, of its statement.
 */
package com.ixlebex.pgfoundation.feature.documents.project

import app.cash.sqldelight.db.SqlPreparedStatement

internal class SelectByTopBinder(
    private val query: FolderQueries.SelectByTopQuery<*>,
) : Function1<SqlPreparedStatement, Unit> {
    override fun invoke(executeQuery: SqlPreparedStatement) {
        executeQuery.bindBoolean(0, query.isTop)
    }
}
