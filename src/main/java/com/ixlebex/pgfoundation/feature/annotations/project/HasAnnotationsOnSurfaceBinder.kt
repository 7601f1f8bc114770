/*
 * Binds the surface UID at index 0 for the annotations-on-surface check, encoded by the surface
 * adapter, or SQL NULL when it is absent.
 */
package com.ixlebex.pgfoundation.feature.annotations.project

import app.cash.sqldelight.db.SqlPreparedStatement

internal class HasAnnotationsOnSurfaceBinder(
  private val query: PlacementQueries.HasAnnotationsOnSurfaceQuery<*>,
  private val queries: PlacementQueries
) : Function1<SqlPreparedStatement, Unit> {
  override fun invoke(statement: SqlPreparedStatement) {
    statement.bindString(0, query.surfaceUid?.let { queries.PlacementAdapter.surfaceUidAdapter.encode(it) }
)
  }
}
