/*
 * Binds every task uid of a WithTaskUidsQuery, encoded by the uid adapter, to a prepared
 * statement.
 */
package com.ixlebex.pgfoundation.feature.schedules.project

import app.cash.sqldelight.db.SqlPreparedStatement

import com.ixlebex.pgfoundation.ScheduleWorkplanTaskUid

private class ScheduleWorkplanTaskWithTaskUidsBinder (
    private val query: ScheduleWorkplanTaskQueries.WithTaskUidsQuery<*>,
    private val queries: ScheduleWorkplanTaskQueries
) : (SqlPreparedStatement) -> Unit {

    override fun invoke(statement: SqlPreparedStatement) {
        // The i-th uid in iteration order goes to index i, so the statement's placeholder count
        // has to match the number of uids; an empty list binds nothing.
        query.taskUids.forEachIndexed { index, taskUid ->
            statement.bindString(index, queries.ScheduleWorkplanTaskAdapter.uidAdapter.encode(taskUid))
        }
    }
}
