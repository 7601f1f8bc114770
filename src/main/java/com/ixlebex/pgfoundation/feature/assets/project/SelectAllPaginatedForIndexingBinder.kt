/*
 * Binds the page limit at index zero and the offset at index one as longs, in that fixed order.
 */
package com.ixlebex.pgfoundation.feature.assets.project

import app.cash.sqldelight.db.SqlPreparedStatement

class SelectAllPaginatedForIndexingBinder(private val query: AssetQueries.SelectAllPaginatedForIndexingQuery<*>) :
  (SqlPreparedStatement) -> Unit {
  override fun invoke(statement: SqlPreparedStatement) {
    statement.bindLong(0, query.limit)
    statement.bindLong(1, query.offset)
  }
}
