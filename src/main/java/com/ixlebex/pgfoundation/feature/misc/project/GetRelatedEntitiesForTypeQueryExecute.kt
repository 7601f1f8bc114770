/*
 * Binds an encoded entity uid, a type string and the same uid again into three statement
 * parameters.
 */
package com.ixlebex.pgfoundation.feature.misc.project

import app.cash.sqldelight.db.SqlPreparedStatement

private class GetRelatedEntitiesForTypeQueryExecute(
  private val queries: RelationshipEntityQueries,
  private val query: RelationshipEntityQueries.GetRelatedEntitiesForTypeQuery<*>,
) : (SqlPreparedStatement) -> Unit {
  override fun invoke(executeQuery: SqlPreparedStatement) {
    val encodedUid = queries.RelationshipEntityAdapter.uidAdapter.encode(query.entityUid)
    executeQuery.bindString(0, encodedUid)
    // Unlike the uid at 0 and 2, the type is not passed through any adapter.
    executeQuery.bindString(1, query.type)
    executeQuery.bindString(2, encodedUid)
  }
}
