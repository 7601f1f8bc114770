/*
 * Binds each entry of the query's surfaceUid list at its list position, encoding non-null entries
 * with the surfaceUid adapter and binding null entries as null.
 */
package com.ixlebex.pgfoundation.feature.annotations.project

import app.cash.sqldelight.db.SqlPreparedStatement

internal class AnnotationUidsBySurfaceUidsExecute(
    private val query: PlacementQueries.AnnotationUidsBySurfaceUidsQuery<*>,
    private val queries: PlacementQueries,
) : (SqlPreparedStatement) -> Unit {
  override fun invoke(statement: SqlPreparedStatement) {
    query.surfaceUid.forEachIndexed { index, uid ->
      statement.bindString(index, uid?.let { queries.PlacementAdapter.surfaceUidAdapter.encode(it) })
    }
  }
}
