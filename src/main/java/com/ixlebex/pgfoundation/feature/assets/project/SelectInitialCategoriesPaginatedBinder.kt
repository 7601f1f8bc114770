/*
 * Binds only the paging values for the initial categories statement.
 */
package com.ixlebex.pgfoundation.feature.assets.project

import app.cash.sqldelight.db.SqlPreparedStatement

internal class SelectInitialCategoriesPaginatedBinder(
  private val `query`: AssetCategoryQueries.SelectInitialCategoriesPaginatedQuery<*>
) : Function1<SqlPreparedStatement, Unit> {
  override operator fun invoke(statement: SqlPreparedStatement) {
    // No filter value is bound, so the limit goes to parameter 0 and the offset to parameter 1.
    statement.bindLong(0, query.limit)
    statement.bindLong(1, query.offset)
  }
}
