/*
 * Binds every bulk uid of the wrapped query to the statement, encoded through the asset uid
 * adapter, at consecutive indices starting from 0.
 */
package com.ixlebex.pgfoundation.feature.assets.project

import app.cash.sqldelight.db.SqlPreparedStatement
import kotlin.jvm.internal.Lambda

internal class GetCustomAttributesByAssetUidsQueryExecuteLambda(
  private val query: AssetBulkOperationsQueries.GetCustomAttributesByAssetUidsQuery<*>,
  private val queries: AssetBulkOperationsQueries,
) : Lambda<Unit>(1), (SqlPreparedStatement) -> Unit {
  override fun invoke(statement: SqlPreparedStatement) {

    // An empty list binds nothing, and three uids fill indices 0, 1 and 2.
    query.bulkUids.forEachIndexed { index, bulkUids ->
      statement.bindString(index,
            queries.AssetAdapter.uidAdapter.encode(bulkUids))}
    }
  }
