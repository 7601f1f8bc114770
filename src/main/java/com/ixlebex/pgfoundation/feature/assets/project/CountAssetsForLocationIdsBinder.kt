/*
 * Binds each location id from the query, in list order, to consecutive parameters starting at
 * index zero, passing strings unencoded.
 */
package com.ixlebex.pgfoundation.feature.assets.project

import app.cash.sqldelight.db.SqlPreparedStatement

class CountAssetsForLocationIdsBinder(private val query: AssetQueries.CountAssetsForLocationIdsQuery<*>) :
  (SqlPreparedStatement) -> Unit {
  override fun invoke(statement: SqlPreparedStatement) {
    query.locationIds.forEachIndexed { index, location_id -> statement.bindString(index, location_id) }
  }
}
