/*
 * Binds the graph separator twice, then the search text, then the paging limit and offset, at
 * positions 0 to 4.
 */
package com.ixlebex.pgfoundation.feature.assets.project

import app.cash.sqldelight.db.SqlPreparedStatement

internal class SearchAssetCategoriesBinder(private val query: AssetCategoryQueries.SearchAssetCategoriesQuery<*>) : Function1<SqlPreparedStatement, Unit> {
    override fun invoke(statement: SqlPreparedStatement) {
        statement.bindString(0, query.graphSeparator)
        statement.bindString(1, query.graphSeparator)
        statement.bindString(2, query.searchQuery)
        // The limit and offset go in as longs after the string parameters. For example, a limit of
        // 20 and an offset of 40 fill positions 3 and 4.
        statement.bindLong(3, query.limit)
        statement.bindLong(4, query.offset)
    }
}
