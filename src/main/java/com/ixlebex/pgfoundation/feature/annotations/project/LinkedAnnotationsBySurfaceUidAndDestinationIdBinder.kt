/*
 * Binds the two parameters of the linked-annotations query: the surface UID at index 0, encoded by
 * the surface adapter or NULL when absent, and the destination id, unencoded, at index 1.
 */
package com.ixlebex.pgfoundation.feature.annotations.project

import app.cash.sqldelight.db.SqlPreparedStatement

internal class LinkedAnnotationsBySurfaceUidAndDestinationIdBinder(
  private val query: PlacementQueries.LinkedAnnotationsBySurfaceUidAndDestinationIdQuery<*>,
  private val queries: PlacementQueries
) : Function1<SqlPreparedStatement, Unit> {
  override fun invoke(statement: SqlPreparedStatement) {
    statement.bindString(0, query.surfaceUid?.let { queries.PlacementAdapter.surfaceUidAdapter.encode(it) }
)
    statement.bindString(1, query.destinationId)
  }
}
