/*
 * Binds a single entity uid, encoded by the uid adapter, to both parameters of the
 * related-entities statement.
 */
package com.ixlebex.pgfoundation.feature.misc.project

import app.cash.sqldelight.db.SqlPreparedStatement

private class GetRelatedEntitiesQueryExecute(
  private val queries: RelationshipEntityQueries,
  private val query: RelationshipEntityQueries.GetRelatedEntitiesQuery<*>,
) : (SqlPreparedStatement) -> Unit {
  override fun invoke(executeQuery: SqlPreparedStatement) {
    // One encoding serves both indices, so parameters 0 and 1 cannot diverge.
    val encodedUid = queries.RelationshipEntityAdapter.uidAdapter.encode(query.entityUid)
    executeQuery.bindString(0, encodedUid)
    executeQuery.bindString(1, encodedUid)
  }
}
