/*
 * Binds one entity uid to the two parameters of a count statement, encoded through the queries'
 * uid adapter.
 */
package com.ixlebex.pgfoundation.feature.misc.project

import app.cash.sqldelight.db.SqlPreparedStatement

private class GetEntitiesCountQueryExecute(
  private val queries: RelationshipEntityQueries,
  private val query: RelationshipEntityQueries.GetEntitiesCountQuery<*>,
) : (SqlPreparedStatement) -> Unit {
  override fun invoke(executeQuery: SqlPreparedStatement) {
    // Encoded once and reused so parameters 0 and 1 always receive identical text.
    val encodedUid = queries.RelationshipEntityAdapter.uidAdapter.encode(query.entityUid)
    executeQuery.bindString(0, encodedUid)
    executeQuery.bindString(1, encodedUid)
  }
}
