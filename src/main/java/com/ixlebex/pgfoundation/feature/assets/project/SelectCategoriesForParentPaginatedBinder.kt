/*
 * Binds the graph separator, the parent id and the paging values for a paginated
 * children-of-parent statement.
 */
package com.ixlebex.pgfoundation.feature.assets.project

import app.cash.sqldelight.db.SqlPreparedStatement

internal class SelectCategoriesForParentPaginatedBinder(
  private val `query`: AssetCategoryQueries.SelectCategoriesForParentPaginatedQuery<*>
) : Function1<SqlPreparedStatement, Unit> {
  override operator fun invoke(statement: SqlPreparedStatement) {
    // The separator is bound twice, at 0 and 1, ahead of the parent id at 2. Limit and offset take
    // slots 3 and 4.
    statement.bindString(0, query.graphSeparator)
    statement.bindString(1, query.graphSeparator)
    statement.bindString(2, query.parentId)
    statement.bindLong(3, query.limit)
    statement.bindLong(4, query.offset)
  }
}
