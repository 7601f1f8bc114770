/*
 * Binds the same parent id to all three parameter positions, 0 to 2, because the statement reads
 * that one value at three placeholders.
 */
package com.ixlebex.pgfoundation.feature.assets.project

import app.cash.sqldelight.db.SqlPreparedStatement

internal class CategoriesWithAssetsCountBinder(private val query: AssetCategoryQueries.CategoriesWithAssetsCountQuery<*>) : Function1<SqlPreparedStatement, Unit> {
    override fun invoke(statement: SqlPreparedStatement) {
        statement.bindString(0, query.parentId)
        statement.bindString(1, query.parentId)
        statement.bindString(2, query.parentId)
    }
}
