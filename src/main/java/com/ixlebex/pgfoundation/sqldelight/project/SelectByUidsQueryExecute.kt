/*
 * Binds each uid of a SelectByUidsQuery, encoded as a string, to consecutive statement parameters.
 */
package com.ixlebex.pgfoundation.sqldelight.project

import app.cash.sqldelight.db.SqlPreparedStatement

internal class SelectByUidsQueryExecute(
  private val query: SheetCompositeQueries.SelectByUidsQuery<*>, 
  private val queries: SheetCompositeQueries
) : Function1<SqlPreparedStatement, Unit> {
    override fun invoke(statement: SqlPreparedStatement) {
      
        var i = 0
        // Indexes start at 0 in iteration order, so three uids land at 0, 1 and 2; an empty list
        // binds nothing.
        query.uids.forEach {
          statement.bindString(i, queries.SheetAdapter.uidAdapter.encode(it))
          i++
        }
        
    }
}
