/*
 * Binds the schedule id to slot 0, then each unique id in order from slot 1, so three ids fill
 * slots 1 to 3.
 */
package com.ixlebex.pgfoundation.feature.schedules.project

import app.cash.sqldelight.db.SqlPreparedStatement

class SelectWithUniqueIdExecuteBinder(
    private val query: ScheduleActivityQueries.SelectWithUniqueIdQuery
) : Function1<SqlPreparedStatement, Unit> {

    override fun invoke(statement: SqlPreparedStatement) {
        statement.bindString(0, query.scheduleId)
        query.values
            .forEachIndexed { index, uniqueId ->
                statement.bindString(1 + index, uniqueId)
            }
    }
}
