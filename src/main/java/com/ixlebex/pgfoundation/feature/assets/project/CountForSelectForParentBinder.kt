/*
 * Binds the parent id as the single parameter at position 0, passing the string directly with no
 * adapter.
 */
package com.ixlebex.pgfoundation.feature.assets.project

import app.cash.sqldelight.db.SqlPreparedStatement

internal class CountForSelectForParentBinder(private val query: AssetCategoryQueries.CountForSelectForParentQuery<*>) : Function1<SqlPreparedStatement, Unit> {
    override fun invoke(statement: SqlPreparedStatement) {
        statement.bindString(0, query.parentId)
    }
}
