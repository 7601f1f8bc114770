/*
 * Binds the same scanned content to parameters zero, one and two, so one scanned value is matched
 * at three placeholders of the statement.
 */
package com.ixlebex.pgfoundation.feature.assets.project

import app.cash.sqldelight.db.SqlPreparedStatement

class GetAssetUidsByBarcodeOrTextCustomAttrsBinder(private val query: AssetQueries.GetAssetUidsByBarcodeOrTextCustomAttrsQuery<*>) :
  (SqlPreparedStatement) -> Unit {
  override fun invoke(statement: SqlPreparedStatement) {
    statement.bindString(0, query.scannedContent)
    statement.bindString(1, query.scannedContent)
    statement.bindString(2, query.scannedContent)
  }
}
