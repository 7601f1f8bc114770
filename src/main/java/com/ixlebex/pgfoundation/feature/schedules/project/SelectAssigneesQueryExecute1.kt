/*
 * Binds the single parameter of the assignee lookup: the query's plan uid, encoded through the
 * plan-id adapter, at index 0. It holds no state beyond its two references.
 */
package com.ixlebex.pgfoundation.feature.schedules.project

import app.cash.sqldelight.db.SqlPreparedStatement

internal class SelectAssigneesQueryExecute(
    private val workplanQueries: ScheduleWorkplanTaskQueries,
    private val assigneesQuery: ScheduleWorkplanTaskQueries.SelectAssigneesQuery<*>,
) : (SqlPreparedStatement) -> Unit {

    override fun invoke(statement: SqlPreparedStatement) {
        statement.bindString(
            0,
            (workplanQueries.ScheduleWorkplanTaskAdapter.planIdAdapter.encode(assigneesQuery.planUid))
        )
    }
}
