/*
 * Binds each uid in the query's list through the uid adapter at its list position: three uids fill
 * parameters 0, 1 and 2, and an empty list binds none.
 */
package com.ixlebex.pgfoundation.feature.annotations.project

import app.cash.sqldelight.db.SqlPreparedStatement

internal class AnnotationUidsByPlacementUidsExecute(
    private val query: PlacementQueries.AnnotationUidsByPlacementUidsQuery<*>,
    private val queries: PlacementQueries,
) : (SqlPreparedStatement) -> Unit {
  override fun invoke(statement: SqlPreparedStatement) {
    query.uids.forEachIndexed { index, uid ->
      statement.bindString(index, queries.PlacementAdapter.uidAdapter.encode(uid))
    }
  }
}
