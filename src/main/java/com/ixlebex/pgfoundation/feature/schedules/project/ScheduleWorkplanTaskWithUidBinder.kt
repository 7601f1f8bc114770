/*
 * Binds a WithUidQuery's taskUid, encoded to a string by the uid adapter, to parameter index 0 of
 * a prepared statement.
 */
package com.ixlebex.pgfoundation.feature.schedules.project

import app.cash.sqldelight.db.SqlPreparedStatement

private class ScheduleWorkplanTaskWithUidBinder (
    private val queries: ScheduleWorkplanTaskQueries,
    private val query: ScheduleWorkplanTaskQueries.WithUidQuery<*>
) : (SqlPreparedStatement) -> Unit {

    override fun invoke(statement: SqlPreparedStatement) {
        statement.bindString(0, queries.ScheduleWorkplanTaskAdapter.uidAdapter.encode(query.taskUid))
    }
}
