/*
 * Binds the values for the completion-percentage update. The percentage goes to index 0 and may be
 * null. The task uid is encoded by uidAdapter and goes to index 1, so the uid is stored in the
 * same text form the mappers decode.
 */
package com.ixlebex.pgfoundation.feature.schedules.project

import app.cash.sqldelight.db.SqlPreparedStatement

import com.ixlebex.pgfoundation.ScheduleWorkplanTaskUid

import kotlin.Unit
import kotlin.jvm.internal.Lambda

private class SetCompletionPercentageBinder(
    private val completionPercentage: Double?,
    private val queries: ScheduleWorkplanTaskQueries,
    private val taskUid: ScheduleWorkplanTaskUid) : Lambda<Unit>(1), Function1<SqlPreparedStatement, Unit> {
  override operator fun invoke(statement: SqlPreparedStatement) {
    statement.bindDouble(0, completionPercentage)
    statement.bindString(1, queries.ScheduleWorkplanTaskAdapter.uidAdapter.encode(taskUid))
  }
}
