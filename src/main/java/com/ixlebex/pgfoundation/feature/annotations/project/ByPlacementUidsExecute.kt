/*
 * Binds each uid in the query's list through the uid adapter at its list position, so parameter
 * indices run from 0 to the list size minus one.
 */
package com.ixlebex.pgfoundation.feature.annotations.project

import app.cash.sqldelight.db.SqlPreparedStatement

internal class ByPlacementUidsExecute(
    private val query: PlacementQueries.ByPlacementUidsQuery<*>,
    private val queries: PlacementQueries,
) : (SqlPreparedStatement) -> Unit {
  override fun invoke(statement: SqlPreparedStatement) {
    query.uids.forEachIndexed { index, uid ->
      statement.bindString(index, queries.PlacementAdapter.uidAdapter.encode(uid))
    }
  }
}
