/*
 * Binds each UID from the query's list, encoded by the placement UID adapter, at its own list
 * index starting from 0; an empty list binds nothing.
 */
package com.ixlebex.pgfoundation.feature.annotations.project

import app.cash.sqldelight.db.SqlPreparedStatement

internal class ByUidsBinder(
  private val query: PlacementQueries.ByUidsQuery<*>,
  private val queries: PlacementQueries
) : Function1<SqlPreparedStatement, Unit> {
  override fun invoke(statement: SqlPreparedStatement) {
    query.uids.forEachIndexed { index, annotationUid ->
      statement.bindString(index,
          queries.PlacementAdapter.uidAdapter.encode(annotationUid))
    }
  }
}
