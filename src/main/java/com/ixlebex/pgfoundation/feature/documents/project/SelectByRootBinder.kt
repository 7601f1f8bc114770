/*
 * Binds the isRoot flag of a SelectByRootQuery as the only parameter, at index 0, of its
 * statement.
 */
package com.ixlebex.pgfoundation.feature.documents.project

import app.cash.sqldelight.db.SqlPreparedStatement

internal class SelectByRootBinder(
    private val query: FolderQueries.SelectByRootQuery<*>,
) : Function1<SqlPreparedStatement, Unit> {
    override fun invoke(executeQuery: SqlPreparedStatement) {
        executeQuery.bindBoolean(0, query.isRoot)
    }
}
