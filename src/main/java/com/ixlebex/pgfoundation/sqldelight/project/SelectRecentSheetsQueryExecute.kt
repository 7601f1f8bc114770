/*
 * Binds the limit of the recent-sheets query as the statement's only long parameter, at index 0.
 */
package com.ixlebex.pgfoundation.sqldelight.project

import app.cash.sqldelight.db.SqlPreparedStatement

internal class SelectRecentSheetsQueryExecute(
  private val query: SheetCompositeQueries.SelectRecentSheetsMostRecentlyAccessedFirstQuery<*>
) : Function1<SqlPreparedStatement, Unit> {
    override fun invoke(statement: SqlPreparedStatement) {
      
          statement.bindLong(0, query.limit)
        
    }
}
