/*
 * Binds the graph separator twice, at positions 0 and 1, and then the category id encoded by the
 * category uid adapter at position 2.
 */
package com.ixlebex.pgfoundation.feature.assets.project

import app.cash.sqldelight.db.SqlPreparedStatement

internal class CategoryFullGraphBinder(private val query: AssetCategoryQueries.CategoryFullGraphQuery<*>, private val queries: AssetCategoryQueries) : Function1<SqlPreparedStatement, Unit> {
    override fun invoke(statement: SqlPreparedStatement) {
        statement.bindString(0, query.graphSeparator)
        statement.bindString(1, query.graphSeparator)
        // Reordering these calls would pair values with the wrong placeholders.
        statement.bindString(2, queries.AssetCategoryAdapter.uidAdapter.encode(query.categoryId))
    }
}
