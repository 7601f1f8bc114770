/*
 * Binds the uid argument of a category uid query to the first statement parameter.
 */
package com.ixlebex.pgfoundation.feature.assets.project

import app.cash.sqldelight.db.SqlPreparedStatement

internal class AssetCategoryUidBinder(
  private val queries: AssetCategoryQueries,
  private val `query`: AssetCategoryQueries.UidQuery<*>
) : Function1<SqlPreparedStatement, Unit> {
  override operator fun invoke(statement: SqlPreparedStatement) {
    // The uid is turned into a String by the uid adapter's encode, the counterpart of the decode
    // the cursor mappers use on column 0.
    statement.bindString(0, queries.AssetCategoryAdapter.uidAdapter.encode(query.assetCategoryUid))
  }
}
