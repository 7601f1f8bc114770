/*
 * Binds the query's schedule id, its only parameter, at index 0 of a prepared statement.
 */
package com.ixlebex.pgfoundation.feature.schedules.project

import app.cash.sqldelight.db.SqlPreparedStatement

internal class ActivitiesNamesByScheduleUidExecuteLambda(
    val query: ScheduleActivityQueries.ActivitiesNamesByScheduleUidQuery
) : Function1<SqlPreparedStatement, Unit> {
  override fun invoke(statement: SqlPreparedStatement) {
    statement.bindString(0, query.scheduleId)
  }
}
