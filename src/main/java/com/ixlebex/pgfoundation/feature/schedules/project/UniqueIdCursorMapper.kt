/*
 * Reads one SqlCursor row into a ScheduleActivity. It fetches columns 0 to 26 in order, decodes
 * the stored forms through the adapters held by queries, and passes the results positionally to
 * mapper. Column i becomes argument i, so the column order must match the slot order that mapper
 * expects.
 */
package com.ixlebex.pgfoundation.feature.schedules.project

import app.cash.sqldelight.db.SqlCursor
import kotlin.jvm.functions.FunctionN

/**
 * Maps a cursor row of the withUniqueId query through the given mapper
 */
private class UniqueIdCursorMapper(
    private val mapper: FunctionN<ScheduleActivity>,
    private val queries: ScheduleActivityQueries
) : (SqlCursor) -> ScheduleActivity {

    /**
     * Columns read with !! (0, 1, 3, 5, 7, 9, 10) must not be NULL, or a NullPointerException is
     * thrown. Nullable columns use ?.let, so a NULL skips its adapter and passes null. Columns 2,
     * 4, 6, 8 and 23 are passed raw. Column 10 is read as a Double, and the factory converts the
     * decoded value to Float.
     */
    override fun invoke(cursor: SqlCursor) = mapper.invoke(
        queries.ScheduleActivityAdapter.uidAdapter.decode(cursor.getString(0)!!),
        cursor.getString(1)!!,
        cursor.getLong(2),
        cursor.getString(3)!!,
        cursor.getString(4),
        cursor.getBoolean(5)!!,
        cursor.getString(6),
        queries.ScheduleActivityAdapter.typeAdapter.decode(cursor.getString(7)!!),
        cursor.getString(8),
        cursor.getBoolean(9)!!,
        queries.ScheduleActivityAdapter.completionPercentageAdapter.decode(cursor.getDouble(10)!!),
        cursor.getString(11)?.let { queries.ScheduleActivityAdapter.plannedStartAdapter.decode(it) },
        cursor.getString(12)?.let { queries.ScheduleActivityAdapter.plannedFinishAdapter.decode(it) },
        cursor.getString(13)?.let { queries.ScheduleActivityAdapter.actualStartAdapter.decode(it) },
        cursor.getString(14)?.let { queries.ScheduleActivityAdapter.actualFinishAdapter.decode(it) },
        cursor.getDouble(15)?.let { queries.ScheduleActivityAdapter.durationDaysAdapter.decode(it) },
        cursor.getDouble(16)?.let { queries.ScheduleActivityAdapter.actualDurationDaysAdapter.decode(it) },
        cursor.getDouble(17)?.let { queries.ScheduleActivityAdapter.remainingDurationDaysAdapter.decode(it) },
        cursor.getDouble(18)?.let { queries.ScheduleActivityAdapter.freeSlackDaysAdapter.decode(it) },
        cursor.getDouble(19)?.let { queries.ScheduleActivityAdapter.totalSlackDaysAdapter.decode(it) },
        cursor.getString(20)?.let { queries.ScheduleActivityAdapter.startAdapter.decode(it) },
        cursor.getString(21)?.let { queries.ScheduleActivityAdapter.finishAdapter.decode(it) },
        cursor.getString(22)?.let { queries.ScheduleActivityAdapter.wbsPathAdapter.decode(it) },
        cursor.getString(23),
        cursor.getString(24)?.let { queries.ScheduleActivityAdapter.startDateAdapter.decode(it) },
        cursor.getString(25)?.let { queries.ScheduleActivityAdapter.endDateAdapter.decode(it) },
        cursor.getString(26)?.let { queries.ScheduleActivityAdapter.activityCodesAdapter.decode(it) },
    )
}
