/*
 * Binds four copies of the search text to parameters zero through three, one for each search
 * placeholder in the count statement.
 */
package com.ixlebex.pgfoundation.feature.assets.project

import app.cash.sqldelight.db.SqlPreparedStatement

class PaginationTotalCountWithSearchBinder(private val query: AssetQueries.PaginationTotalCountWithSearchQuery<*>) :
  (SqlPreparedStatement) -> Unit {
  override fun invoke(statement: SqlPreparedStatement) {
    statement.bindString(0, query.searchQuery)
    statement.bindString(1, query.searchQuery)
    statement.bindString(2, query.searchQuery)
    statement.bindString(3, query.searchQuery)
  }
}
