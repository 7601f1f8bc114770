/*
 * Binds one string per element of query.uid at indices 0, 1, 2 and onward, so the statement needs
 * exactly that many placeholders.
 */
package com.ixlebex.pgfoundation.sqldelight.project

import app.cash.sqldelight.db.SqlPreparedStatement

internal class SelectSystemsListbyUidsBinder<RowType : Any>(
  private val query: AssetWithSystemsListsQueries.SelectSystemsListbyUidsQuery<RowType>,
  private val queries: AssetWithSystemsListsQueries,
) : (SqlPreparedStatement) -> Unit {
  override fun invoke(statement: SqlPreparedStatement) {
    // A null element binds null without using the adapter.
    query.uid.forEachIndexed { index, id ->
      statement.bindString(
        index,
        id?.let { queries.AssetSystemAdapter.uidAdapter.encode(it) },
      )
    }
  }
}
