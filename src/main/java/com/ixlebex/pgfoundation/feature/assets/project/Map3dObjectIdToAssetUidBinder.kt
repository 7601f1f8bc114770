/*
 * Binds the query's numeric object id as a long at parameter index zero, with no adapter
 * conversion.
 */
package com.ixlebex.pgfoundation.feature.assets.project

import app.cash.sqldelight.db.SqlPreparedStatement

class Map3dObjectIdToAssetUidBinder(private val query: AssetQueries.Map3dObjectIdToAssetUidQuery<*>) :
  (SqlPreparedStatement) -> Unit {
  override fun invoke(statement: SqlPreparedStatement) {
    statement.bindLong(0, query.objectId)
  }
}
