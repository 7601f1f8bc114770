/*
 * Binds the query's category name to the only placeholder, position 0, of the category-uid query.
 */
package com.ixlebex.pgfoundation.sqldelight.project

import app.cash.sqldelight.db.SqlPreparedStatement

internal class CategoryUidsByNameBinder(
    private val query: AssetFTSListsQueries.GetCategoryUidsByCategoryNameQuery<*>
) : (SqlPreparedStatement) -> Unit {
    override fun invoke(executeQuery: SqlPreparedStatement) {
        executeQuery.bindString(0, query.categoryName)
    }
}
