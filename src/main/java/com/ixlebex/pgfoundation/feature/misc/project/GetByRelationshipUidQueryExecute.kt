/*
 * Binds one query's relationship uid to the first parameter of a prepared statement.
 */
package com.ixlebex.pgfoundation.feature.misc.project

import app.cash.sqldelight.db.SqlPreparedStatement

private class GetByRelationshipUidQueryExecute(
  private val queries: RelationshipEntityQueries,
  private val query: RelationshipEntityQueries.GetByRelationshipUidQuery<*>,
) : (SqlPreparedStatement) -> Unit {
  override fun invoke(executeQuery: SqlPreparedStatement) {
    // The value goes through the relationship-uid adapter, not the entity uid adapter.
    executeQuery.bindString(0, queries.RelationshipEntityAdapter.relationshipUidAdapter.encode(query.relationshipUid))
  }
}
