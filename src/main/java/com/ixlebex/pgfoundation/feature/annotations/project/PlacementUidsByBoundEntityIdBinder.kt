/*
 * Binds the query's issueUid string unchanged at index 0, with no adapter encoding, to look up
 * placement UIDs by bound entity.
 */
package com.ixlebex.pgfoundation.feature.annotations.project

import app.cash.sqldelight.db.SqlPreparedStatement

internal class PlacementUidsByBoundEntityIdBinder(
  private val query: PlacementQueries.PlacementUidsByBoundEntityIdQuery<*>
) : Function1<SqlPreparedStatement, Unit> {
  override fun invoke(statement: SqlPreparedStatement) {
    statement.bindString(0, query.issueUid)
  }
}
