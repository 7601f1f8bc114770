/*
 * Binds the query's annotationUid, encoded by the annotationUid adapter of the placement adapter,
 * to parameter 0, the statement's only binding.
 */
package com.ixlebex.pgfoundation.feature.annotations.project

import app.cash.sqldelight.db.SqlPreparedStatement

internal class ByAnnotationUidExecute(
    private val queries: PlacementQueries,
    private val query: PlacementQueries.ByAnnotationUidQuery<*>,
) : (SqlPreparedStatement) -> Unit {
  override fun invoke(statement: SqlPreparedStatement) {
    statement.bindString(
        0,
        queries.PlacementAdapter.annotationUidAdapter.encode(query.annotationUid),
    )
  }
}
