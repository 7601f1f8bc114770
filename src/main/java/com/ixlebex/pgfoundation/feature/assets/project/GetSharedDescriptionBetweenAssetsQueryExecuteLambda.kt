/*
 * Binds the wrapped query's bulk uids, encoded through the asset uid adapter, at indices from 0
 * upward, then binds the bulk id count right after them.
 */
package com.ixlebex.pgfoundation.feature.assets.project

import app.cash.sqldelight.db.SqlPreparedStatement
import kotlin.jvm.internal.Lambda

internal class GetSharedDescriptionBetweenAssetsQueryExecuteLambda(
  private val query: AssetBulkOperationsQueries.GetSharedDescriptionBetweenAssetsQuery<*>,
  private val queries: AssetBulkOperationsQueries,
) : Lambda<Unit>(1), (SqlPreparedStatement) -> Unit {
  override fun invoke(statement: SqlPreparedStatement) {

    query.bulkUids.forEachIndexed { index, bulkUids ->
      statement.bindString(index,
            queries.AssetAdapter.uidAdapter.encode(bulkUids))}

    // The count's index equals the number of uids, so with three uids it goes at index 3, the
    // first slot past the last uid.
    statement.bindLong(query.bulkUids.size,query.bulkIdsCount)
    }
  }
