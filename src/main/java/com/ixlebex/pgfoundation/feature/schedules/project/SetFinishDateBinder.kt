/*
 * Binds the values for the finish-date update. The finish date is encoded with
 * calculatedFinishDateAdapter and bound at index 0. The task uid is encoded with uidAdapter and
 * bound at index 1.
 */
package com.ixlebex.pgfoundation.feature.schedules.project

import app.cash.sqldelight.db.SqlPreparedStatement

import com.ixlebex.pgfoundation.ScheduleWorkplanTaskUid
import com.ixlebex.pgfoundation.domain.datetime.RelativeDate

import kotlin.Unit
import kotlin.jvm.internal.Lambda

private class SetFinishDateBinder(
    private val finishDate: RelativeDate?,
    private val queries: ScheduleWorkplanTaskQueries,
    private val taskUid: ScheduleWorkplanTaskUid) : Lambda<Unit>(1), Function1<SqlPreparedStatement, Unit> {
  override operator fun invoke(statement: SqlPreparedStatement) {
    // A null finish date skips the adapter and binds null, which clears the stored date instead of
    // failing.
    statement.bindString(0, finishDate?.let { queries.ScheduleWorkplanTaskAdapter.calculatedFinishDateAdapter.encode(it) })
    statement.bindString(1, queries.ScheduleWorkplanTaskAdapter.uidAdapter.encode(taskUid))
  }
}
