/*
 * Binds the query's schedule id at index 0 of a prepared statement, then each entry of its value
 * list at the indexes after it.
 */
package com.ixlebex.pgfoundation.feature.schedules.project

import app.cash.sqldelight.db.SqlPreparedStatement

internal class ActivitiesNamesByActivitiesUidsExecuteLambda(
    val query: ScheduleActivityQueries.ActivitiesNamesByActivitiesUidsQuery
) : Function1<SqlPreparedStatement, Unit> {
  override fun invoke(statement: SqlPreparedStatement) {
    statement.bindString(0, query.scheduleId)
    // Three values land at 1, 2 and 3; an empty list binds only the id.
    query.values.forEachIndexed { index, value -> statement.bindString(1 + index, value) }
  }
}
