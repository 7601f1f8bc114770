/*
 * Binds the fetch-by-uid query's only argument, encoding the uid with GGPhotoAdapter's uidAdapter
 * and setting it as a string at position 0.
 */
package com.ixlebex.pgfoundation.sqldelight.project

import app.cash.sqldelight.db.SqlPreparedStatement

internal class FetchGGPhotoByUidExecuteBinder(
  private val queries: PhotoCompositeQueries,
  private val query: PhotoCompositeQueries.FetchGGPhotoByUidQuery<*>,
) : Function1<SqlPreparedStatement, Unit> {
  override fun invoke(executeQuery: SqlPreparedStatement): Unit {
    executeQuery.bindString(0, queries.GGPhotoAdapter.uidAdapter.encode(query.uid))
  }
}
