/*
 * Binds the purchase order text as the first parameter, unencoded and possibly null, and the asset
 * uid, encoded by the asset adapter, as the second parameter.
 */
package com.ixlebex.pgfoundation.feature.assets.project

import app.cash.sqldelight.db.SqlPreparedStatement
import com.ixlebex.pgfoundation.AssetUid

internal class PurchaseOrderBinder(
  private val purchaseOrder: String?,
  private val queries: AssetQueries,
  private val uid: AssetUid
) : (SqlPreparedStatement) -> Unit {
  override fun invoke(statement: SqlPreparedStatement) {
    statement.bindString(0, purchaseOrder)
    statement.bindString(1, queries.AssetAdapter.uidAdapter.encode(uid))
  }
}
