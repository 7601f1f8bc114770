/*
 * Binds the query's limit as a long at parameter index 0 for the recent-sheets query that leaves
 * out binary data.
 */
package com.ixlebex.pgfoundation.sqldelight.project

import app.cash.sqldelight.db.SqlPreparedStatement

internal class SelectRecentSheetsWithoutBinaryDataQueryExecute(
  private val query: SheetCompositeQueries.SelectRecentSheetsMostRecentlyAccessedFirstWithoutBinaryDataQuery<*>
) : Function1<SqlPreparedStatement, Unit> {
    override fun invoke(statement: SqlPreparedStatement) {
      
          statement.bindLong(0, query.limit)
        
    }
}
