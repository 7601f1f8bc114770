/*
 * Fills a prepared statement with task uids, each encoded to a string by the uid adapter on the
 * given queries object.
 */
package com.ixlebex.pgfoundation.feature.schedules.project

import app.cash.sqldelight.db.SqlPreparedStatement

import com.ixlebex.pgfoundation.ScheduleWorkplanTaskUid

private class ScheduleWorkplanTaskDeleteBinder (
    private val uids: Collection<ScheduleWorkplanTaskUid>,
    private val queries: ScheduleWorkplanTaskQueries
) : (SqlPreparedStatement) -> Unit {

    override fun invoke(statement: SqlPreparedStatement) {
        // Uids go to parameter indexes 0, 1, 2… in collection iteration order; an empty collection
        // binds nothing.
        uids.forEachIndexed { index, uid -> statement.bindString(index, queries.ScheduleWorkplanTaskAdapter.uidAdapter.encode(uid)) }
    }
}
