/*
 * Converts the current row of a SqlCursor into a value of type T chosen by the caller. It reads
 * sixteen columns by index and decodes most of them through the column adapters of the given
 * ScheduleActivityQueries. It then calls the mapper with the results in column order. Changing the
 * query's select list requires matching changes to these indices and to the mapper signature.
 */
package com.ixlebex.pgfoundation.feature.schedules.project

import app.cash.sqldelight.db.SqlCursor
import com.ixlebex.pgfoundation.ScheduleActivityUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.models.schedule.scheduleEnums.ScheduleActivityModelType
import com.ixlebex.pgfoundation.domain.utility.DbEnum

/**
 * Decodes one cursor row through the ScheduleActivity column adapters and passes the values to [mapper].
 */
internal class SelectAllActvitiesPaginatedWithSearchV2CursorMapper<out T : Any> (
  private val mapper: (ScheduleActivityUid, String?, AbsoluteDateTime?, AbsoluteDateTime?, kotlin.Boolean, Float, kotlin.Long?, AbsoluteDateTime?, AbsoluteDateTime?, AbsoluteDateTime?, AbsoluteDateTime?, List<String>?, String, AbsoluteDateTime?, AbsoluteDateTime?, DbEnum<ScheduleActivityModelType>) -> T,
  private val queries: ScheduleActivityQueries
){
  /**
   * Columns 0, 4, 5, 12 and 15 are asserted non-null with !!, so a NULL there throws
   * NullPointerException before the mapper runs. Nullable columns skip their adapter on NULL; for
   * example, column 11 NULL yields wbsPath = null. Column 5 is fetched as a Double and handed to
   * completionPercentageAdapter, which must produce a Float. Columns 1, 6 and 12 are passed
   * through without an adapter.
   */
  operator fun invoke(cursor: SqlCursor): T =
    mapper(
      queries.ScheduleActivityAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1),
      cursor.getString(2)?.let { queries.ScheduleActivityAdapter.startAdapter.decode(it) },
      cursor.getString(3)?.let { queries.ScheduleActivityAdapter.finishAdapter.decode(it) },
      cursor.getBoolean(4)!!,
      queries.ScheduleActivityAdapter.completionPercentageAdapter.decode(cursor.getDouble(5)!!),
      cursor.getLong(6),
      cursor.getString(7)?.let { queries.ScheduleActivityAdapter.plannedStartAdapter.decode(it) },
      cursor.getString(8)?.let { queries.ScheduleActivityAdapter.plannedFinishAdapter.decode(it) },
      cursor.getString(9)?.let { queries.ScheduleActivityAdapter.actualStartAdapter.decode(it) },
      cursor.getString(10)?.let { queries.ScheduleActivityAdapter.actualFinishAdapter.decode(it) },
      cursor.getString(11)?.let { queries.ScheduleActivityAdapter.wbsPathAdapter.decode(it) },
      cursor.getString(12)!!,
      cursor.getString(13)?.let { queries.ScheduleActivityAdapter.startDateAdapter.decode(it) },
      cursor.getString(14)?.let { queries.ScheduleActivityAdapter.endDateAdapter.decode(it) },
      queries.ScheduleActivityAdapter.typeAdapter.decode(cursor.getString(15)!!)
    )
}
