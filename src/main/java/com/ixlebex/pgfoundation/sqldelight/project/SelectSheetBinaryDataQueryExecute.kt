/*
 * Binds each uid of a SelectSheetBinaryDataQuery to the statement, encoded as a string by the
 * sheet uid adapter.
 */
package com.ixlebex.pgfoundation.sqldelight.project

import app.cash.sqldelight.db.SqlPreparedStatement

internal class SelectSheetBinaryDataQueryExecute(
  private val query: SheetCompositeQueries.SelectSheetBinaryDataQuery<*>, 
  private val queries: SheetCompositeQueries
) : Function1<SqlPreparedStatement, Unit> {
    override fun invoke(statement: SqlPreparedStatement) {
      
        var i = 0
        // The counter starts at 0 and advances once per uid, so the n-th uid in iteration order
        // binds at index n-1; no uids means no bindings.
        query.uids.forEach {
          statement.bindString(i, queries.SheetAdapter.uidAdapter.encode(it))
          i++
        }
        
    }
}
