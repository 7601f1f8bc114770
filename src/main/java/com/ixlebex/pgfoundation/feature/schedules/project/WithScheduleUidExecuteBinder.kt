/*
 * Binds the query's schedule id as the single string parameter at slot 0 of a prepared statement.
 */
package com.ixlebex.pgfoundation.feature.schedules.project

import app.cash.sqldelight.db.SqlPreparedStatement

class WithScheduleUidExecuteBinder(
    private val query: ScheduleActivityQueries.WithScheduleUidQuery
) : Function1<SqlPreparedStatement, Unit> {

    override fun invoke(statement: SqlPreparedStatement) {
        statement.bindString(0, query.scheduleId)
    }
}
