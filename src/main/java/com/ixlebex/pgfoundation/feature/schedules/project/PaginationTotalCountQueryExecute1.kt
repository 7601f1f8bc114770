/*
 * Binds the schedule id as the only parameter of the pagination total-count statement, at index 0.
 */
package com.ixlebex.pgfoundation.feature.schedules.project

import app.cash.sqldelight.db.SqlPreparedStatement

internal class PaginationTotalCountQueryExecute1(
  private val query: ScheduleActivityQueries.PaginationTotalCountQuery<*>,
) : Function1<SqlPreparedStatement, Unit> {
  public override fun invoke(statement: SqlPreparedStatement) {
    statement.bindString(0, query.scheduleId)
  }
}
