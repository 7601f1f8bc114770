/*
 * Binds every asset uid of the wrapped query to the statement, encoded through the asset uid
 * adapter, at consecutive indices starting from 0.
 */
package com.ixlebex.pgfoundation.feature.assets.project

import app.cash.sqldelight.db.SqlPreparedStatement
import kotlin.jvm.internal.Lambda

internal class GetAssetsWithInitialStatusQueryExecuteLambda(
  private val query: AssetBulkOperationsQueries.GetAssetsWithInitialStatusQuery<*>,
  private val queries: AssetBulkOperationsQueries,
) : Lambda<Unit>(1), (SqlPreparedStatement) -> Unit {
  override fun invoke(statement: SqlPreparedStatement) {

    // An empty list binds nothing, and three uids fill indices 0, 1 and 2.
    query.assetUids.forEachIndexed { index, assetUids ->
      statement.bindString(index,
            queries.AssetAdapter.uidAdapter.encode(assetUids))}
    }
  }
