/*
 * Fills the single parameter of a LogWithUidQuery's prepared statement with the query's task uid,
 * encoded by the uid adapter.
 */
package com.ixlebex.pgfoundation.feature.schedules.project

import app.cash.sqldelight.db.SqlPreparedStatement

internal class LogWithUidQueryBinder(
    private val queries: ScheduleWorkplanTaskQueries,
    private val query: ScheduleWorkplanTaskQueries.LogWithUidQuery<*>,
) : Function1<SqlPreparedStatement, Unit> {
    override fun invoke(executeQuery: SqlPreparedStatement) {
        // Index 0 is the first placeholder; the cast throws unless encoding yields a String.
        executeQuery.bindString(
            0,
            queries.ScheduleWorkplanTaskAdapter.uidAdapter.encode(query.taskUid) as String
        )
    }
}
