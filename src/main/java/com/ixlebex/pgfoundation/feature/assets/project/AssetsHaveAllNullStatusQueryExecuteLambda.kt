/*
 * Fills a prepared statement for the wrapped AssetsHaveAllNullStatusQuery: the bulk id count goes
 * first, then each bulk uid, encoded through the asset uid adapter, in list order.
 */
package com.ixlebex.pgfoundation.feature.assets.project

import app.cash.sqldelight.db.SqlPreparedStatement
import kotlin.jvm.internal.Lambda

internal class AssetsHaveAllNullStatusQueryExecuteLambda(
  private val query: AssetBulkOperationsQueries.AssetsHaveAllNullStatusQuery<*>,
  private val queries: AssetBulkOperationsQueries,
) : Lambda<Unit>(1), (SqlPreparedStatement) -> Unit {
  override fun invoke(statement: SqlPreparedStatement) {

    // The count takes index 0, the uids follow it.
    val bulkIdsCount = query.bulkIdsCount
    statement.bindLong(0, bulkIdsCount)
    // Each uid is shifted by one past the count, so two uids land at indices 1 and 2.
    query.bulkUids.forEachIndexed { index, bulkUids ->
      statement.bindString(index + 1,
            queries.AssetAdapter.uidAdapter.encode(bulkUids))}
    }
  }
