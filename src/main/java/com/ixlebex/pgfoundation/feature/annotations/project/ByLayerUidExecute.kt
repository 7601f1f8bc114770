/*
 * Binds the query's layerUid to parameter 0 through the layerUid adapter; a null layerUid is bound
 * as null without calling the adapter.
 */
package com.ixlebex.pgfoundation.feature.annotations.project

import app.cash.sqldelight.db.SqlPreparedStatement

internal class ByLayerUidExecute(
    private val query: PlacementQueries.ByLayerUidQuery<*>,
    private val queries: PlacementQueries,
) : (SqlPreparedStatement) -> Unit {
  override fun invoke(statement: SqlPreparedStatement) {
    statement.bindString(0, query.layerUid?.let { queries.PlacementAdapter.layerUidAdapter.encode(it) })
  }
}
