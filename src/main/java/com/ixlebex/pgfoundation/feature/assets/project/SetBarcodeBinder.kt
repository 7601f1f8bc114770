/*
 * Fills two statement parameters: the barcode at index 0, bound as null when absent, and the asset
 * uid encoded by the uid adapter at index 1.
 */
package com.ixlebex.pgfoundation.feature.assets.project

import app.cash.sqldelight.db.SqlPreparedStatement
import com.ixlebex.pgfoundation.AssetUid

private class SetBarcodeBinder(
  private val barcode: String?,
  private val queries: AssetQueries,
  private val uid: AssetUid
) : (SqlPreparedStatement) -> Unit {
  override fun invoke(statement: SqlPreparedStatement) {
    statement.bindString(0, barcode)
    statement.bindString(1, queries.AssetAdapter.uidAdapter.encode(uid))
  }
}
