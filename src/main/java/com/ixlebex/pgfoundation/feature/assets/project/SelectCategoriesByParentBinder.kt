/*
 * Binds the parent category and the paging values to a select-by-parent statement.
 */
package com.ixlebex.pgfoundation.feature.assets.project

import app.cash.sqldelight.db.SqlPreparedStatement

internal class SelectCategoriesByParentBinder(
  private val `query`: AssetCategoryQueries.SelectCategoriesByParentQuery<*>
) : Function1<SqlPreparedStatement, Unit> {
  override operator fun invoke(statement: SqlPreparedStatement) {
    // The parent category fills both parameter 0 and parameter 1, so the statement uses it twice.
    // Limit and offset follow at 2 and 3.
    statement.bindString(0, query.parentCategory)
    statement.bindString(1, query.parentCategory)
    statement.bindLong(2, query.limit)
    statement.bindLong(3, query.offset)
  }
}
