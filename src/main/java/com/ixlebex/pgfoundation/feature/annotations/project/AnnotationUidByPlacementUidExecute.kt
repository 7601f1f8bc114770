/*
 * Binds the query's uid, encoded by the placement uid adapter, to parameter 0, the only value the
 * statement takes when it runs.
 */
package com.ixlebex.pgfoundation.feature.annotations.project

import app.cash.sqldelight.db.SqlPreparedStatement

internal class AnnotationUidByPlacementUidExecute(
    private val queries: PlacementQueries,
    private val query: PlacementQueries.AnnotationUidByPlacementUidQuery<*>,
) : (SqlPreparedStatement) -> Unit {
  override fun invoke(statement: SqlPreparedStatement) {
    statement.bindString(0, queries.PlacementAdapter.uidAdapter.encode(query.uid))
  }
}
