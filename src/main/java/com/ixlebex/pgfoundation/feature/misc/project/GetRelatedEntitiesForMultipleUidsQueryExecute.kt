/*
 * Binds a list of entity uids into consecutive statement parameters, each encoded with the
 * queries' uid adapter.
 */
package com.ixlebex.pgfoundation.feature.misc.project

import app.cash.sqldelight.db.SqlPreparedStatement

private class GetRelatedEntitiesForMultipleUidsQueryExecute(
  private val query: RelationshipEntityQueries.GetRelatedEntitiesForMultipleUidsQuery<*>,
  private val queries: RelationshipEntityQueries,
) : (SqlPreparedStatement) -> Unit {
  override fun invoke(executeQuery: SqlPreparedStatement) {
    // Index follows list position: uids A, B, C fill parameters 0, 1, 2; an empty list binds
    // nothing.
    query.entityUids.forEachIndexed { index, entityUid ->
      executeQuery.bindString(index, queries.RelationshipEntityAdapter.uidAdapter.encode(entityUid))
    }
  }
}
