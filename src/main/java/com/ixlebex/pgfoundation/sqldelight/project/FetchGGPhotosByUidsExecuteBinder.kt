/*
 * Binds one encoded string per uid at positions 0 upward, in list order. An empty list binds
 * nothing, and each duplicate still gets its own position.
 */
package com.ixlebex.pgfoundation.sqldelight.project

import app.cash.sqldelight.db.SqlPreparedStatement

internal class FetchGGPhotosByUidsExecuteBinder(
  private val query: PhotoCompositeQueries.FetchGGPhotosByUidsQuery<*>,
  private val queries: PhotoCompositeQueries,
) : Function1<SqlPreparedStatement, Unit> {
  override fun invoke(executeQuery: SqlPreparedStatement): Unit {
    query.uid.forEachIndexed { index, uid ->
      executeQuery.bindString(index, queries.GGPhotoAdapter.uidAdapter.encode(uid))
    }
  }
}
