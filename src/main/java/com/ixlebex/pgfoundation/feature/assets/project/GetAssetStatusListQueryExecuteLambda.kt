/*
 * Binds every status uid of the wrapped query to the statement, encoded through the asset status
 * uid adapter, at consecutive indices starting from 0.
 */
package com.ixlebex.pgfoundation.feature.assets.project

import app.cash.sqldelight.db.SqlPreparedStatement
import kotlin.jvm.internal.Lambda

internal class GetAssetStatusListQueryExecuteLambda(
  private val query: AssetBulkOperationsQueries.GetAssetStatusListQuery<*>,
  private val queries: AssetBulkOperationsQueries,
) : Lambda<Unit>(1), (SqlPreparedStatement) -> Unit {
  override fun invoke(statement: SqlPreparedStatement) {

    // An empty list binds nothing, and three uids fill indices 0, 1 and 2.
    query.statusUids.forEachIndexed { index, statusUids ->
      statement.bindString(index,
            queries.AssetStatusAdapter.uidAdapter.encode(statusUids))}
    }
  }
