/*
 * Binds the manufacturer text as the first parameter and the asset uid, encoded through the asset
 * adapter, as the second; a null manufacturer goes through unchanged.
 */
package com.ixlebex.pgfoundation.feature.assets.project

import app.cash.sqldelight.db.SqlPreparedStatement
import com.ixlebex.pgfoundation.AssetUid

internal class ManufacturerBinder(
  private val manufacturer: String?,
  private val queries: AssetQueries,
  private val uid: AssetUid
) : (SqlPreparedStatement) -> Unit {
  override fun invoke(statement: SqlPreparedStatement) {
    statement.bindString(0, manufacturer)
    statement.bindString(1, queries.AssetAdapter.uidAdapter.encode(uid))
  }
}
