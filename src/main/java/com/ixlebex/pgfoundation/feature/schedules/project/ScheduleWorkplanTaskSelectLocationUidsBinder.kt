/*
 * Binds a SelectLocationUidsQuery's planUid, encoded by the plan id adapter, to parameter index 0
 * of the statement.
 */
package com.ixlebex.pgfoundation.feature.schedules.project

import app.cash.sqldelight.db.SqlPreparedStatement

private class ScheduleWorkplanTaskSelectLocationUidsBinder (
    private val queries: ScheduleWorkplanTaskQueries,
    private val query: ScheduleWorkplanTaskQueries.SelectLocationUidsQuery<*>
) : (SqlPreparedStatement) -> Unit {

    override fun invoke(statement: SqlPreparedStatement) {
        statement.bindString(0, queries.ScheduleWorkplanTaskAdapter.planIdAdapter.encode(query.planUid))
    }
}
