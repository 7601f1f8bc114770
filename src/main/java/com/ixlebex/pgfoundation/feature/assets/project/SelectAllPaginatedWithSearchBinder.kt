/*
 * Binds the search text to parameters zero through four, then the page limit at five and the
 * offset at six.
 */
package com.ixlebex.pgfoundation.feature.assets.project

import app.cash.sqldelight.db.SqlPreparedStatement

class SelectAllPaginatedWithSearchBinder(private val query: AssetQueries.SelectAllPaginatedWithSearchQuery<*>) :
  (SqlPreparedStatement) -> Unit {
  override fun invoke(statement: SqlPreparedStatement) {
    statement.bindString(0, query.searchQuery)
    statement.bindString(1, query.searchQuery)
    statement.bindString(2, query.searchQuery)
    statement.bindString(3, query.searchQuery)
    statement.bindString(4, query.searchQuery)
    // The paging values sit right after the five search copies, so adding a search placeholder
    // would shift both indexes.
    statement.bindLong(5, query.limit)
    statement.bindLong(6, query.offset)
  }
}
