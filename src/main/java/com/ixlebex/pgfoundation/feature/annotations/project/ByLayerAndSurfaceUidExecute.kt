/*
 * Binds surfaceUid to parameter 0 and layerUid to parameter 1, each through its own adapter; if
 * either value is null, null is bound in its slot.
 */
package com.ixlebex.pgfoundation.feature.annotations.project

import app.cash.sqldelight.db.SqlPreparedStatement

internal class ByLayerAndSurfaceUidExecute(
    private val query: PlacementQueries.ByLayerAndSurfaceUidQuery<*>,
    private val queries: PlacementQueries,
) : (SqlPreparedStatement) -> Unit {
  override fun invoke(statement: SqlPreparedStatement) {
    statement.bindString(0, query.surfaceUid?.let { queries.PlacementAdapter.surfaceUidAdapter.encode(it) })
    statement.bindString(1, query.layerUid?.let { queries.PlacementAdapter.layerUidAdapter.encode(it) })
  }
}
