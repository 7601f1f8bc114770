/*
 * Binds two uids of a query, rUid then lUid, to the first two statement parameters using the uid
 * adapter.
 */
package com.ixlebex.pgfoundation.feature.misc.project

import app.cash.sqldelight.db.SqlPreparedStatement

private class GetRelationshipEntitiesPairQueryExecute(
  private val queries: RelationshipEntityQueries,
  private val query: RelationshipEntityQueries.GetRelationshipEntitiesPairQuery<*>,
) : (SqlPreparedStatement) -> Unit {
  override fun invoke(executeQuery: SqlPreparedStatement) {
    // rUid must stay at index 0 and lUid at 1; reversing them would bind each value to the other
    // placeholder.
    executeQuery.bindString(0, queries.RelationshipEntityAdapter.uidAdapter.encode(query.rUid))
    executeQuery.bindString(1, queries.RelationshipEntityAdapter.uidAdapter.encode(query.lUid))
  }
}
