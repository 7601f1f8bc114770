/*
 * Fills the single parameter of a HasTasksQuery's prepared statement with the query's plan uid,
 * encoded by the plan id adapter.
 */
package com.ixlebex.pgfoundation.feature.schedules.project

import app.cash.sqldelight.db.SqlPreparedStatement

internal class HasTasksQueryBinder(
    private val queries: ScheduleWorkplanTaskQueries,
    private val query: ScheduleWorkplanTaskQueries.HasTasksQuery<*>,
) : Function1<SqlPreparedStatement, Unit> {
    override fun invoke(executeQuery: SqlPreparedStatement) {
        // Index 0 is the first placeholder; the cast throws unless encoding yields a String.
        executeQuery.bindString(
            0,
            queries.ScheduleWorkplanTaskAdapter.planIdAdapter.encode(query.planUid) as String
        )
    }
}
