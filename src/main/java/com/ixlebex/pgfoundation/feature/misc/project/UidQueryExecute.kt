/*
 * Binds the query's relationship entity uid, encoded by the uid adapter, to parameter 0.
 */
package com.ixlebex.pgfoundation.feature.misc.project

import app.cash.sqldelight.db.SqlPreparedStatement

private class UidQueryExecute(
  private val queries: RelationshipEntityQueries,
  private val query: RelationshipEntityQueries.UidQuery<*>,
) : (SqlPreparedStatement) -> Unit {
  override fun invoke(executeQuery: SqlPreparedStatement) {
    executeQuery.bindString(0, queries.RelationshipEntityAdapter.uidAdapter.encode(query.relationshipEntityUid))
  }
}
