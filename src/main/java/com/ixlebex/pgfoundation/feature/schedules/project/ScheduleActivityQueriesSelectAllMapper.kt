/*
 * Reads one full activity row of twenty-seven columns and hands the decoded values to a
 * variable-arity mapper. Each column lands in the array slot with its own index, decoded where
 * needed through the adapters on queries.ScheduleActivityAdapter. The array is then spread as the
 * mapper's arguments. The column order here differs from the search mappers, with sequence at 2
 * and type at 7.
 */
package com.ixlebex.pgfoundation.feature.schedules.project

import app.cash.sqldelight.db.SqlCursor
import kotlin.jvm.functions.FunctionN

internal class ScheduleActivityQueriesSelectAllMapper(
  private val mapper: FunctionN<Any>,
  private val queries: ScheduleActivityQueries,
) : (SqlCursor) -> Any {
  override fun invoke(cursor: SqlCursor): Any {
    // The array must hold exactly 27 entries, one per column, because a mapper with arity 27 such
    // as ScheduleActivityQueriesSelectAllRowFactory rejects any other count.
    val adapters = arrayOfNulls<Any?>(27)
    // Columns 0, 1, 3, 5, 7, 9 and 10 use !!, so a NULL in any of them throws NullPointerException
    // while the array is still being filled.
    adapters[0] = queries.ScheduleActivityAdapter.uidAdapter.decode(
        cursor.getString(0)!!
    )
    adapters[1] = cursor.getString(1)!!
    adapters[2] = cursor.getLong(2)
    adapters[3] = cursor.getString(3)!!
    adapters[4] = cursor.getString(4)
    adapters[5] = cursor.getBoolean(5)!!
    adapters[6] = cursor.getString(6)
    adapters[7] = queries.ScheduleActivityAdapter.typeAdapter.decode(
        cursor.getString(7)!!
    )
    adapters[8] = cursor.getString(8)
    adapters[9] = cursor.getBoolean(9)!!
    adapters[10] = queries.ScheduleActivityAdapter.completionPercentageAdapter.decode(
        cursor.getDouble(10)!!
    )
    adapters[11] = cursor.getString(11)?.let {
      queries.ScheduleActivityAdapter.plannedStartAdapter.decode(it)
    }
    adapters[12] = cursor.getString(12)?.let {
      queries.ScheduleActivityAdapter.plannedFinishAdapter.decode(it)
    }
    adapters[13] = cursor.getString(13)?.let {
      queries.ScheduleActivityAdapter.actualStartAdapter.decode(it)
    }
    adapters[14] = cursor.getString(14)?.let {
      queries.ScheduleActivityAdapter.actualFinishAdapter.decode(it)
    }
    // Columns 15 to 19 are day counts read as nullable Doubles. A NULL skips the adapter and
    // leaves its slot null.
    adapters[15] = cursor.getDouble(15)?.let {
      queries.ScheduleActivityAdapter.durationDaysAdapter.decode(it)
    }
    adapters[16] = cursor.getDouble(16)?.let {
      queries.ScheduleActivityAdapter.actualDurationDaysAdapter.decode(it)
    }
    adapters[17] = cursor.getDouble(17)?.let {
      queries.ScheduleActivityAdapter.remainingDurationDaysAdapter.decode(it)
    }
    adapters[18] = cursor.getDouble(18)?.let {
      queries.ScheduleActivityAdapter.freeSlackDaysAdapter.decode(it)
    }
    adapters[19] = cursor.getDouble(19)?.let {
      queries.ScheduleActivityAdapter.totalSlackDaysAdapter.decode(it)
    }
    adapters[20] = cursor.getString(20)?.let {
      queries.ScheduleActivityAdapter.startAdapter.decode(it)
    }
    adapters[21] = cursor.getString(21)?.let {
      queries.ScheduleActivityAdapter.finishAdapter.decode(it)
    }
    adapters[22] = cursor.getString(22)?.let {
      queries.ScheduleActivityAdapter.wbsPathAdapter.decode(it)
    }
    adapters[23] = cursor.getString(23)
    adapters[24] = cursor.getString(24)?.let {
      queries.ScheduleActivityAdapter.startDateAdapter.decode(it)
    }
    adapters[25] = cursor.getString(25)?.let {
      queries.ScheduleActivityAdapter.endDateAdapter.decode(it)
    }
    adapters[26] = cursor.getString(26)?.let {
      queries.ScheduleActivityAdapter.activityCodesAdapter.decode(it)
    }
    return mapper(
      *adapters
    )
  }
}
