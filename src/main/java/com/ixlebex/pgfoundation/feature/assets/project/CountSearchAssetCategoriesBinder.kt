/*
 * Binds the search query string as the only parameter, at position 0, with no adapter applied to
 * it.
 */
package com.ixlebex.pgfoundation.feature.assets.project

import app.cash.sqldelight.db.SqlPreparedStatement

internal class CountSearchAssetCategoriesBinder(private val query: AssetCategoryQueries.CountSearchAssetCategoriesQuery<*>) : Function1<SqlPreparedStatement, Unit> {
    override fun invoke(statement: SqlPreparedStatement) {
        statement.bindString(0, query.searchQuery)
    }
}
