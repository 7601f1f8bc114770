/*
 * Converts one SqlCursor row into a caller-chosen type T. It reads columns 0 through 26 at fixed
 * indexes and decodes the custom-typed ones through the adapters on
 * queries.ScheduleWorkplanTaskAdapter. It then hands all 27 values, in index order, to the
 * supplied mapper function. Given ScheduleWorkplanTaskLogWithUidFactory as the mapper, each row
 * becomes a LogWithUid. The cursor's column order must match these indexes for each query that
 * uses it.
 */
package com.ixlebex.pgfoundation.feature.schedules.project

import app.cash.sqldelight.db.SqlCursor

import com.ixlebex.pgfoundation.GGLocationUid
import com.ixlebex.pgfoundation.ScheduleWorkplanPlanUid
import com.ixlebex.pgfoundation.ScheduleWorkplanTaskUid
import com.ixlebex.pgfoundation.ScheduleWorkplanWbsUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.datetime.RelativeDate
import com.ixlebex.pgfoundation.domain.models.schedule.scheduleEnums.ScheduleWorkplanTaskPriority
import com.ixlebex.pgfoundation.domain.models.schedule.scheduleEnums.ScheduleWorkplanTaskStatus
import com.ixlebex.pgfoundation.domain.models.schedule.scheduleEnums.ScheduleWorkplanTaskSubType
import com.ixlebex.pgfoundation.domain.models.schedule.scheduleEnums.ScheduleWorkplanTaskType
import com.ixlebex.pgfoundation.domain.utility.DbEnum

/**
 * The generic T keeps cursor decoding separate from row construction: this class decides how each
 * column is read, and the mapper decides what object is built from the values.
 */
private class ScheduleWorkplanTaskLogWithUidMapper<T> (
    private val mapper: (
    ScheduleWorkplanTaskUid,
    ScheduleWorkplanPlanUid,
    String?,
    Long,
    String?,
    ScheduleWorkplanTaskUid?,
    String?,
    String,
    String?,
    DbEnum<ScheduleWorkplanTaskType>,
    DbEnum<ScheduleWorkplanTaskSubType>,
    DbEnum<ScheduleWorkplanTaskStatus>,
    DbEnum<ScheduleWorkplanTaskPriority>?,
    Double?,
    RelativeDate?,
    RelativeDate?,
    Long?,
    GGLocationUid?,
    ScheduleWorkplanWbsUid?,
    String?,
    String?,
    String?,
    String?,
    Int?,
    AbsoluteDateTime?,
    String?,
    Boolean
  ) -> T,
    private val queries: ScheduleWorkplanTaskQueries
) : (SqlCursor) -> T   {

    /**
     * Columns 0, 1, 3, 7, 9, 10, 11 and 26 are read with !!, so a SQL NULL in any of them throws.
     * The other adapter-backed columns use ?.let, which keeps NULL as null and calls the adapter
     * only for present values. Column 13 (getDouble) and column 16 (getLong) are passed through as
     * nullable raw values. Crew size at index 23 is read as a Long, decoded by crewSizeAdapter and
     * converted with toInt() to fit the Int? parameter.
     */
    override fun invoke(cursor: SqlCursor): T = mapper(
            queries.ScheduleWorkplanTaskAdapter.uidAdapter.decode(cursor.getString(0)!!),
            queries.ScheduleWorkplanTaskAdapter.planIdAdapter.decode(cursor.getString(1)!!),
            cursor.getString(2),
            cursor.getLong(3)!!,
            cursor.getString(4),
            cursor.getString(5)?.let { queries.ScheduleWorkplanTaskAdapter.parentTaskIdAdapter.decode(it) },
            cursor.getString(6),
            cursor.getString(7)!!,
            cursor.getString(8),
            queries.ScheduleWorkplanTaskAdapter.typeAdapter.decode(cursor.getString(9)!!),
            queries.ScheduleWorkplanTaskAdapter.subTypeAdapter.decode(cursor.getString(10)!!),
            queries.ScheduleWorkplanTaskAdapter.statusAdapter.decode(cursor.getString(11)!!),
            cursor.getString(12)?.let { queries.ScheduleWorkplanTaskAdapter.priorityAdapter.decode(it) },
            cursor.getDouble(13),
            cursor.getString(14)?.let { queries.ScheduleWorkplanTaskAdapter.plannedStartAdapter.decode(it) },
            cursor.getString(15)?.let { queries.ScheduleWorkplanTaskAdapter.calculatedFinishDateAdapter.decode(it) },
            cursor.getLong(16),
            cursor.getString(17)?.let { queries.ScheduleWorkplanTaskAdapter.locationIdAdapter.decode(it) },
            cursor.getString(18)?.let { queries.ScheduleWorkplanTaskAdapter.wbsIdAdapter.decode(it) },
            cursor.getString(19),
            cursor.getString(20),
            cursor.getString(21),
            cursor.getString(22),
            cursor.getLong(23)?.let(queries.ScheduleWorkplanTaskAdapter.crewSizeAdapter::decode)?.toInt(),
            cursor.getString(24)?.let { queries.ScheduleWorkplanTaskAdapter.updatedAtAdapter.decode(it) },
            cursor.getString(25),
            cursor.getBoolean(26)!!
    )
}
