/*
 * Fills a prepared statement for a full graph query. The graph separator is bound three times at
 * positions 0 to 2. Each category uid then follows, encoded through the category uid adapter.
 */
package com.ixlebex.pgfoundation.feature.assets.project

import app.cash.sqldelight.db.SqlPreparedStatement

internal class CategoriesFullGraphBinder(private val query: AssetCategoryQueries.CategoriesFullGraphQuery<*>, private val queries: AssetCategoryQueries) : Function1<SqlPreparedStatement, Unit> {
    override fun invoke(statement: SqlPreparedStatement) {
        // A running index lets the number of uid parameters follow the list size. Two categories
        // end at index 4, and an empty list binds only the separators.
        var parameterIndex = 0
        statement.bindString(parameterIndex++, query.graphSeparator)
        statement.bindString(parameterIndex++, query.graphSeparator)
        statement.bindString(parameterIndex++, query.graphSeparator)
        // Category uids follow the three separator parameters
        query.categories.forEach { categories_ ->
            statement.bindString(parameterIndex++, queries.AssetCategoryAdapter.uidAdapter.encode(categories_))
        }
    }
}
