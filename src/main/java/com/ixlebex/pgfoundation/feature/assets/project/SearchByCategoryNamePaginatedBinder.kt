/*
 * Uses the same layout as the category search: the separator at positions 0 and 1, the search text
 * at 2, then paging values.
 */
package com.ixlebex.pgfoundation.feature.assets.project

import app.cash.sqldelight.db.SqlPreparedStatement

internal class SearchByCategoryNamePaginatedBinder(private val query: AssetCategoryQueries.SearchByCategoryNamePaginatedQuery<*>) : Function1<SqlPreparedStatement, Unit> {
    override fun invoke(statement: SqlPreparedStatement) {
        statement.bindString(0, query.graphSeparator)
        statement.bindString(1, query.graphSeparator)
        statement.bindString(2, query.searchQuery)
        // The limit and offset are bound as longs at positions 3 and 4. For example, a limit of 10
        // with an offset of 30 binds those two numbers there.
        statement.bindLong(3, query.limit)
        statement.bindLong(4, query.offset)
    }
}
