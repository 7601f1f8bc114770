/*
 * Binds the single parameter at slot 0: the sheet UID encoded by SheetAdapter.uidAdapter.
 */
package com.ixlebex.pgfoundation.sqldelight.project

import app.cash.sqldelight.db.SqlPreparedStatement

internal class SelectByUidQueryBinder internal constructor(
  private val queries: SheetCompositeQueries,
  private val query: SheetCompositeQueries.SelectByUidQuery<*>,
): (SqlPreparedStatement) -> Unit {

  override operator fun invoke(executeQuery: SqlPreparedStatement) {
    executeQuery.bindString(0, queries.SheetAdapter.uidAdapter.encode(query.uid))
  }
}
