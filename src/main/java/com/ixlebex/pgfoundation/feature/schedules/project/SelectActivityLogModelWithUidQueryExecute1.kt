/*
 * Binds the schedule id at index 0 and then the unique id at index 1, the order the activity-log
 * lookup statement's placeholders expect.
 */
package com.ixlebex.pgfoundation.feature.schedules.project

import app.cash.sqldelight.db.SqlPreparedStatement

internal class SelectActivityLogModelWithUidQueryExecute1(
  private val query: ScheduleActivityQueries.SelectActivityLogModelWithUidQuery<*>,
) : Function1<SqlPreparedStatement, Unit> {
  public override fun invoke(statement: SqlPreparedStatement) {
    statement.bindString(0, query.scheduleId)
    statement.bindString(1, query.uniqueId)
  }
}
