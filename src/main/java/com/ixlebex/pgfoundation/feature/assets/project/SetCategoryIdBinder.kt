/*
 * Fills two statement parameters: the encoded category id at index 0 and the asset uid, encoded by
 * the uid adapter, at index 1.
 */
package com.ixlebex.pgfoundation.feature.assets.project

import app.cash.sqldelight.db.SqlPreparedStatement
import com.ixlebex.pgfoundation.AssetCategoryUid
import com.ixlebex.pgfoundation.AssetUid

private class SetCategoryIdBinder(
  private val categoryId: AssetCategoryUid?,
  private val queries: AssetQueries,
  private val uid: AssetUid
) : (SqlPreparedStatement) -> Unit {
  override fun invoke(statement: SqlPreparedStatement) {
    // The category adapter runs only for a non-null id; a null id skips encoding and is bound as
    // null.
    statement.bindString(0, categoryId?.let { queries.AssetAdapter.categoryIdAdapter.encode(it) })
    statement.bindString(1, queries.AssetAdapter.uidAdapter.encode(uid))
  }
}
