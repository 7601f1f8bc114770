/*
 * Binds the schedule id to placeholder 0 of the activities-count statement, the only value this
 * query takes.
 */
package com.ixlebex.pgfoundation.feature.schedules.project

import app.cash.sqldelight.db.SqlPreparedStatement

internal class ScheduleActivitiesCountQueryExecute1(
  private val query: ScheduleActivityQueries.ScheduleActivitiesCountQuery<*>,
) : Function1<SqlPreparedStatement, Unit> {
  public override fun invoke(statement: SqlPreparedStatement) {
    statement.bindString(0, query.scheduleId)
  }
}
