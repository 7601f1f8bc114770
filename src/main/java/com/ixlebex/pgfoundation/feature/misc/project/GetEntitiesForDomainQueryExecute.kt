/*
 * Fills a three-parameter statement with an entity uid, a domain and the same uid again, each
 * encoded through its adapter.
 */
package com.ixlebex.pgfoundation.feature.misc.project

import app.cash.sqldelight.db.SqlPreparedStatement

private class GetEntitiesForDomainQueryExecute(
  private val queries: RelationshipEntityQueries,
  private val query: RelationshipEntityQueries.GetEntitiesForDomainQuery<*>,
) : (SqlPreparedStatement) -> Unit {
  override fun invoke(executeQuery: SqlPreparedStatement) {
    // The uid is encoded once and bound at both 0 and 2; the domain between them uses its own
    // adapter.
    val encodedUid = queries.RelationshipEntityAdapter.uidAdapter.encode(query.entityUid)
    executeQuery.bindString(0, encodedUid)
    executeQuery.bindString(1, queries.RelationshipEntityAdapter.domainAdapter.encode(query.domain))
    executeQuery.bindString(2, encodedUid)
  }
}
