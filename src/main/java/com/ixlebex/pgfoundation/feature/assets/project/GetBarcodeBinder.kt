/*
 * Binds the query's barcode string as given, with no adapter encoding, at parameter index zero.
 */
package com.ixlebex.pgfoundation.feature.assets.project

import app.cash.sqldelight.db.SqlPreparedStatement

class GetBarcodeBinder(private val query: AssetQueries.GetBarcodeQuery<*>) : (SqlPreparedStatement) ->
    Unit {
  override fun invoke(statement: SqlPreparedStatement) {
    statement.bindString(0, query.barcode)
  }
}
