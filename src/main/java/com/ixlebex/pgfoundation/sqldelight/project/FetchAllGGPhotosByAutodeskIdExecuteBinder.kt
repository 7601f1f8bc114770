/*
 * Binds the fetch-by-autodeskId query's only argument: the autodeskId, encoded with
 * GGPhotoAdapter's creatorIdAdapter and set as a string at position 0.
 */
package com.ixlebex.pgfoundation.sqldelight.project

import app.cash.sqldelight.db.SqlPreparedStatement

internal class FetchAllGGPhotosByAutodeskIdExecuteBinder(
  private val queries: PhotoCompositeQueries,
  private val query: PhotoCompositeQueries.FetchAllGGPhotosByAutodeskIdQuery<*>,
) : Function1<SqlPreparedStatement, Unit> {
  override fun invoke(executeQuery: SqlPreparedStatement): Unit {
    executeQuery.bindString(0, queries.GGPhotoAdapter.creatorIdAdapter.encode(query.autodeskId))
  }
}
