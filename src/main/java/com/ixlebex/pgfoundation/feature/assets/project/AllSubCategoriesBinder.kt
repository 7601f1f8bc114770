/*
 * Binds the query's parent id and then its graph separator to positions 0 and 1 of a prepared
 * statement.
 */
package com.ixlebex.pgfoundation.feature.assets.project

import app.cash.sqldelight.db.SqlPreparedStatement

internal class AllSubCategoriesBinder(private val query: AssetCategoryQueries.AllSubCategoriesQuery<*>) : Function1<SqlPreparedStatement, Unit> {
    override fun invoke(statement: SqlPreparedStatement) {
        statement.bindString(0, query.parentId)
        statement.bindString(1, query.graphSeparator)
    }
}
