/*
 * Turns one row of the filtered task query into a call on a 27-argument mapper. Each column is
 * read by its index. Columns with custom types go through the matching adapter on the queries'
 * ScheduleWorkplanTaskAdapter, and plain columns are stored as read. The filled array is then
 * spread into the mapper in column order.
 */
package com.ixlebex.pgfoundation.feature.schedules.project

import app.cash.sqldelight.db.SqlCursor

import kotlin.jvm.functions.FunctionN
import kotlin.jvm.internal.Lambda

private class SelectAllTasksWithFilterCursorMapper(private val mapper: FunctionN<Any?>, private val
    queries: ScheduleWorkplanTaskQueries) : Lambda<Any?>(1), Function1<SqlCursor, Any?> {
  override operator fun invoke(cursor: SqlCursor): Any? {
    // Slot i holds column i, so the length and order must match the mapper's 27 parameters;
    // SelectAllTasksWithFilterFactory rejects any other count.
    val result = arrayOfNulls<Any?>(27)
    with(queries.ScheduleWorkplanTaskAdapter) {
      // The !! calls here and below throw if a column that must be non-null comes back null.
      result[0] = uidAdapter.decode(cursor.getString(0)!!)
    }
    with(queries.ScheduleWorkplanTaskAdapter) {
      result[1] = planIdAdapter.decode(cursor.getString(1)!!)
    }
    result[2] = cursor.getString(2)
    result[3] = cursor.getLong(3)!!
    result[4] = cursor.getString(4)
    // A nullable column skips its adapter when it is null, so a missing parent id stays null
    // instead of being decoded.
    result[5] = cursor.getString(5)?.let { queries.ScheduleWorkplanTaskAdapter.parentTaskIdAdapter.decode(it) }
    result[6] = cursor.getString(6)
    result[7] = cursor.getString(7)!!
    result[8] = cursor.getString(8)
    with(queries.ScheduleWorkplanTaskAdapter) {
      result[9] = typeAdapter.decode(cursor.getString(9)!!)
    }
    with(queries.ScheduleWorkplanTaskAdapter) {
      result[10] = subTypeAdapter.decode(cursor.getString(10)!!)
    }
    with(queries.ScheduleWorkplanTaskAdapter) {
      result[11] = statusAdapter.decode(cursor.getString(11)!!)
    }
    result[12] = cursor.getString(12)?.let { queries.ScheduleWorkplanTaskAdapter.priorityAdapter.decode(it) }
    result[13] = cursor.getDouble(13)
    result[14] = cursor.getString(14)?.let { queries.ScheduleWorkplanTaskAdapter.plannedStartAdapter.decode(it) }
    result[15] = cursor.getString(15)?.let {
        queries.ScheduleWorkplanTaskAdapter.calculatedFinishDateAdapter.decode(it) }

    result[16] = cursor.getLong(16)
    result[17] = cursor.getString(17)?.let { queries.ScheduleWorkplanTaskAdapter.locationIdAdapter.decode(it) }
    result[18] = cursor.getString(18)?.let { queries.ScheduleWorkplanTaskAdapter.wbsIdAdapter.decode(it) }
    result[19] = cursor.getString(19)
    result[20] = cursor.getString(20)
    result[21] = cursor.getString(21)
    result[22] = cursor.getString(22)
    // crewSize is read as a Long and decoded by crewSizeAdapter; the factory later casts slot 23
    // to Int?.
    result[23] = cursor.getLong(23)?.let { queries.ScheduleWorkplanTaskAdapter.crewSizeAdapter.decode(it) }
    result[24] = cursor.getString(24)?.let { queries.ScheduleWorkplanTaskAdapter.updatedAtAdapter.decode(it) }
    result[25] = cursor.getString(25)
    result[26] = cursor.getBoolean(26)!!
    return mapper(*result)
  }
}
