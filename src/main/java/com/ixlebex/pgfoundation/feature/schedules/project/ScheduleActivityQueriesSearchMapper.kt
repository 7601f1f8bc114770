/*
 * Turns one row of an activity search query into whatever object the supplied sixteen-argument
 * mapper builds. The sixteen columns are read by position and decoded where needed through the
 * adapters on queries.ScheduleActivityAdapter. The results are then passed to the mapper in that
 * same order, so the select list, the adapters and the mapper's parameters must stay aligned.
 */
package com.ixlebex.pgfoundation.feature.schedules.project

import app.cash.sqldelight.db.SqlCursor
import com.ixlebex.pgfoundation.ScheduleActivityUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.models.schedule.scheduleEnums.ScheduleActivityModelType
import com.ixlebex.pgfoundation.domain.utility.DbEnum

internal class ScheduleActivityQueriesSearchMapper(
  private val mapper: Function16<ScheduleActivityUid, String?, AbsoluteDateTime?, AbsoluteDateTime?,
      Boolean, Float, Long?, AbsoluteDateTime?, AbsoluteDateTime?, AbsoluteDateTime?,
      AbsoluteDateTime?, List<String>?, String, AbsoluteDateTime?, AbsoluteDateTime?,
       DbEnum<ScheduleActivityModelType>, Any>,
  private val queries: ScheduleActivityQueries,
) : (SqlCursor) -> Any {
  /**
   * Columns 0, 4, 5, 12 and 15 are read with !!, so a NULL in any of them throws
   * NullPointerException before the mapper runs. Column 5 is read as a Double, and the completion
   * adapter turns it into the Float the mapper takes.
   */
  override fun invoke(cursor: SqlCursor): Any = mapper(
      queries.ScheduleActivityAdapter.uidAdapter.decode(
          cursor.getString(0)!!
      ),
      cursor.getString(1),
      cursor.getString(2)?.let {
        // A NULL in a nullable text column skips the adapter and passes null, so decode only ever
        // receives a non-null string.
        queries.ScheduleActivityAdapter.startAdapter.decode(
            it)
      },
      cursor.getString(3)?.let {
        queries.ScheduleActivityAdapter.finishAdapter.decode(
            it)
      },
      cursor.getBoolean(4)!!,
      queries.ScheduleActivityAdapter.completionPercentageAdapter.decode(
          cursor.getDouble(5)!!
      ),
      cursor.getLong(6),
      cursor.getString(7)?.let {
        queries.ScheduleActivityAdapter.plannedStartAdapter.decode(
            it)
      },
      cursor.getString(8)?.let {
        queries.ScheduleActivityAdapter.plannedFinishAdapter.decode(
            it)
      },
      cursor.getString(9)?.let {
        queries.ScheduleActivityAdapter.actualStartAdapter.decode(
            it)
      },
      cursor.getString(10)?.let {
        queries.ScheduleActivityAdapter.actualFinishAdapter.decode(
            it)
      },
      cursor.getString(11)?.let {
        queries.ScheduleActivityAdapter.wbsPathAdapter.decode(
            it)
      },
      cursor.getString(12)!!,
      cursor.getString(13)?.let {
        queries.ScheduleActivityAdapter.startDateAdapter.decode(
            it)
      },
      cursor.getString(14)?.let {
        queries.ScheduleActivityAdapter.endDateAdapter.decode(
            it)
      },
      queries.ScheduleActivityAdapter.typeAdapter.decode(
          cursor.getString(15)!!
      )
  )
}
