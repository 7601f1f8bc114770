/*
 * Maps one finish-date calculation row to a three-argument mapper that receives a decoded task
 * uid, an optional decoded planned start and an optional Long.
 */
package com.ixlebex.pgfoundation.feature.schedules.project

import app.cash.sqldelight.db.SqlCursor

import com.ixlebex.pgfoundation.ScheduleWorkplanTaskUid
import com.ixlebex.pgfoundation.domain.datetime.RelativeDate

import kotlin.jvm.internal.Lambda

private class SelectFinishDateCalculationDataCursorMapper(private val mapper: Function3<ScheduleWorkplanTaskUid,
    RelativeDate?, Long?, Any?>,
    private val queries:
    ScheduleWorkplanTaskQueries)
    : Lambda<Any?>(1), Function1<SqlCursor, Any?> {
  /**
   * Column 0 must be non-null. A null column 1 bypasses plannedStartAdapter, and column 2 is
   * passed as read, including null.
   */
  override operator fun invoke(cursor: SqlCursor): Any? = mapper(queries.ScheduleWorkplanTaskAdapter.uidAdapter.decode
  (cursor.getString(0)!!),
      cursor.getString(1)?.let { queries.ScheduleWorkplanTaskAdapter.plannedStartAdapter.decode(it) }, cursor.getLong
      (2))
}
