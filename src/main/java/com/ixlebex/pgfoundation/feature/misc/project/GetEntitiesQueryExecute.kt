/*
 * Binds one encoded entity uid to both parameters of the entities statement.
 */
package com.ixlebex.pgfoundation.feature.misc.project

import app.cash.sqldelight.db.SqlPreparedStatement

private class GetEntitiesQueryExecute(
  private val queries: RelationshipEntityQueries,
  private val query: RelationshipEntityQueries.GetEntitiesQuery<*>,
) : (SqlPreparedStatement) -> Unit {
  override fun invoke(executeQuery: SqlPreparedStatement) {
    // Sharing one encoded value keeps indices 0 and 1 identical; adding a placeholder would need
    // another bind here.
    val encodedUid = queries.RelationshipEntityAdapter.uidAdapter.encode(query.entityUid)
    executeQuery.bindString(0, encodedUid)
    executeQuery.bindString(1, encodedUid)
  }
}
