/*
 * Reads column 0 of a result row as a Boolean, throwing if it is NULL.
 */
package com.ixlebex.pgfoundation.feature.schedules.project

import app.cash.sqldelight.db.SqlCursor

private object ScheduleWorkplanTaskHasTasksMapper : (SqlCursor) -> Boolean {

    override fun invoke(cursor: SqlCursor): Boolean {
        return cursor.getBoolean(0)!!
    }
}
