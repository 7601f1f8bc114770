/*
 * Binds the placement UID, encoded through the placement UID adapter, at index 0 so the
 * render-model query selects one placement's row.
 */
package com.ixlebex.pgfoundation.feature.annotations.project

import app.cash.sqldelight.db.SqlPreparedStatement

internal class RenderModelByPlacementUidBinder(
  private val queries: PlacementQueries,
  private val query: PlacementQueries.RenderModelByPlacementUidQuery<*>
) : Function1<SqlPreparedStatement, Unit> {
  override fun invoke(statement: SqlPreparedStatement) {
    statement.bindString(0,
        queries.PlacementAdapter.uidAdapter.encode(query.placementUid))
  }
}
