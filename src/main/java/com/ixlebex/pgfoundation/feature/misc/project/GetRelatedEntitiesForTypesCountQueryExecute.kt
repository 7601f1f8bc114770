package com.ixlebex.pgfoundation.feature.misc.project

import app.cash.sqldelight.db.SqlPreparedStatement

private class GetRelatedEntitiesForTypesCountQueryExecute(
  private val queries: RelationshipEntityQueries,
  private val query: RelationshipEntityQueries.GetRelatedEntitiesForTypesCountQuery<*>,
) : (SqlPreparedStatement) -> Unit {
  override fun invoke(executeQuery: SqlPreparedStatement) {
    val encodedUid = queries.RelationshipEntityAdapter.uidAdapter.encode(query.entityUid)
    executeQuery.bindString(0, encodedUid)
    // Types follow the uid at index 0; the uid is bound again after the last type.
    query.types.forEachIndexed { index, type ->
      executeQuery.bindString(index + 1, type)
    }
    // The statement needs types.size + 2 placeholders. For two types: uid at 0, types at 1 and 2,
    // uid again at 3.
    executeQuery.bindString(query.types.size + 1, encodedUid)
  }
}
