/*
 * Binds the graph separator at position 0 and the category id at position 1.
 */
package com.ixlebex.pgfoundation.feature.assets.project

import app.cash.sqldelight.db.SqlPreparedStatement

internal class CategoryExtendedFullGraphBinder(private val query: AssetCategoryQueries.CategoryExtendedFullGraphQuery<*>, private val queries: AssetCategoryQueries) : Function1<SqlPreparedStatement, Unit> {
    override fun invoke(statement: SqlPreparedStatement) {
        statement.bindString(0, query.graphSeparator)
        // The id goes through the category uid adapter, so the string that the adapter produces is
        // what gets bound.
        statement.bindString(1, queries.AssetCategoryAdapter.uidAdapter.encode(query.categoryId))
    }
}
