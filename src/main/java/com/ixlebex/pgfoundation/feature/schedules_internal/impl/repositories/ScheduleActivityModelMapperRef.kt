/*
 * Wraps the repository's 27-argument column mapper in an object with a matching invoke, so the
 * object can be passed wherever that mapper function is expected. Each call forwards every
 * argument unchanged and in the same order, and returns the ScheduleActivityModel that the
 * repository builds.
 */
package com.ixlebex.pgfoundation.feature.schedules_internal.impl.repositories

import com.ixlebex.pgfoundation.ScheduleActivityCodeUid
import com.ixlebex.pgfoundation.ScheduleActivityUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.models.schedule.scheduleEnums.ScheduleActivityModelType
import com.ixlebex.pgfoundation.domain.utility.DbEnum
import com.ixlebex.pgfoundation.feature.schedules.models.ScheduleActivityModel

/** Mapper used by `ScheduleActivityRepositoryImpl.selectAll`; forwards every column to
 *  `ScheduleActivityRepositoryImpl.scheduleActivityModelMapper`. */
internal class ScheduleActivityModelMapperRef(
    private val receiver: ScheduleActivityRepositoryImpl,
) {
    /**
     * Arguments are positional and must follow both the query's column order and the order
     * scheduleActivityModelMapper expects. Swapping two columns of the same type, such as start
     * and finish or totalFloat and freeFloat, would still compile but fill the wrong fields.
     */
    operator fun invoke(
        uid: ScheduleActivityUid,
        name: String,
        parentId: Long?,
        code: String,
        notes: String?,
        isCritical: Boolean,
        wbs: String?,
        type: DbEnum<ScheduleActivityModelType>,
        label: String?,
        isLocked: Boolean,
        progress: Float,
        start: AbsoluteDateTime?,
        finish: AbsoluteDateTime?,
        baselineStart: AbsoluteDateTime?,
        baselineFinish: AbsoluteDateTime?,
        totalFloat: Float?,
        freeFloat: Float?,
        remainingWork: Float?,
        actualWork: Float?,
        estimatedWork: Float?,
        actualStart: AbsoluteDateTime?,
        actualFinish: AbsoluteDateTime?,
        tags: List<String>?,
        externalId: String?,
        earlyStart: AbsoluteDateTime?,
        earlyFinish: AbsoluteDateTime?,
        codeUids: List<ScheduleActivityCodeUid>?,
    ): ScheduleActivityModel = receiver.scheduleActivityModelMapper(
        uid, name, parentId, code, notes, isCritical, wbs, type, label, isLocked,
        progress, start, finish, baselineStart, baselineFinish, totalFloat, freeFloat,
        remainingWork, actualWork, estimatedWork, actualStart, actualFinish, tags,
        externalId, earlyStart, earlyFinish, codeUids,
    )
}
