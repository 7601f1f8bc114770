/*
 * Binds the query's surfaceUid to parameter 0 through the surfaceUid adapter; a null surfaceUid
 * skips encoding and is bound as null.
 */
package com.ixlebex.pgfoundation.feature.annotations.project

import app.cash.sqldelight.db.SqlPreparedStatement

internal class AnnotationCountsBySurfaceUidExecute(
    private val query: PlacementQueries.AnnotationCountsBySurfaceUidQuery<*>,
    private val queries: PlacementQueries,
) : (SqlPreparedStatement) -> Unit {
  override fun invoke(statement: SqlPreparedStatement) {
    statement.bindString(0, query.surfaceUid?.let { queries.PlacementAdapter.surfaceUidAdapter.encode(it) })
  }
}
