/*
 * Binds the query's barcode string as given, with no adapter encoding, at parameter index zero.
 */
package com.ixlebex.pgfoundation.feature.assets.project

import app.cash.sqldelight.db.SqlPreparedStatement

class GgAssetUidsWithBarcodeBinder(private val query: AssetQueries.GgAssetUidsWithBarcodeQuery<*>) :
  (SqlPreparedStatement) -> Unit {
  override fun invoke(statement: SqlPreparedStatement) {
    statement.bindString(0, query.barcode)
  }
}
