/*
 * Binds an id prefix and a type as plain strings, so no queries object or adapter is involved.
 */
package com.ixlebex.pgfoundation.feature.misc.project

import app.cash.sqldelight.db.SqlPreparedStatement

private class GetRelatedEntitiesForTypeWithPrefixQueryExecute(
  private val query: RelationshipEntityQueries.GetRelatedEntitiesForTypeWithPrefixQuery<*>,
) : (SqlPreparedStatement) -> Unit {
  override fun invoke(executeQuery: SqlPreparedStatement) {
    // The prefix fills parameter 0 and the type parameter 1; swapping these lines would swap their
    // placeholders.
    executeQuery.bindString(0, query.entityIdPrefix)
    executeQuery.bindString(1, query.type)
  }
}
