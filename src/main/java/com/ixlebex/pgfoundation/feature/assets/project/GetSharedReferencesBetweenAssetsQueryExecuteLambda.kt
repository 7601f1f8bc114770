/*
 * Binds the wrapped query's parameters to the statement, encoding the uids and the domain through
 * the relationship entity adapters, and works out every index from the size of the uid list.
 */
package com.ixlebex.pgfoundation.feature.assets.project

import app.cash.sqldelight.db.SqlPreparedStatement
import kotlin.jvm.internal.Lambda

internal class GetSharedReferencesBetweenAssetsQueryExecuteLambda<T : Any>(
  private val query: AssetBulkOperationsQueries.GetSharedReferencesBetweenAssetsQuery<T>,
  private val queries: AssetBulkOperationsQueries,
) : Lambda<Unit>(1), (SqlPreparedStatement) -> Unit {
  override fun invoke(statement: SqlPreparedStatement) {

    // The uids are bound twice in a row, then the domain and the count.
    query.bulkUids.forEachIndexed { index, bulkUids ->
      statement.bindString(index,
            queries.RelationshipEntityAdapter.uidAdapter.encode(bulkUids)) }
    // Offsetting the second run by the list size keeps it from overwriting the first run.
    query.bulkUids.forEachIndexed { index, bulkUids ->
      statement.bindString(index + query.bulkUids.size,
            queries.RelationshipEntityAdapter.uidAdapter.encode(bulkUids)) }
    statement.bindString(query.bulkUids.size + query.bulkUids.size,
          queries.RelationshipEntityAdapter.domainAdapter.encode(query.domain))
    // With two uids, the two runs take indices 0 to 3, the domain takes 4 and the count takes 5.
    statement.bindLong(query.bulkUids.size + query.bulkUids.size + 1,query.bulkIdsCount)
    }
  }
