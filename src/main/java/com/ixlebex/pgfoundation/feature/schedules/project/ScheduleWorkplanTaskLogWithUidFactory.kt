/*
 * Turns a flat list of 27 task column values into a LogWithUid by passing them, in the same order,
 * to its constructor. Its function type matches the mapper parameter of
 * ScheduleWorkplanTaskLogWithUidMapper exactly. Passing this object there makes that mapper
 * produce LogWithUid values from cursor rows. The names column2 through column26 give the cursor
 * index that the mapper reads each value from.
 */
package com.ixlebex.pgfoundation.feature.schedules.project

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
 * Being a stateless object, one shared instance can be passed wherever this 27-argument function
 * type is expected.
 */
private object ScheduleWorkplanTaskLogWithUidFactory : (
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
) -> LogWithUid {

    /**
     * The arguments are forwarded positionally. The compiler only checks types, so swapping two
     * values of the same type would go unnoticed. For example, column19 and column20 are both
     * String?. The order here must therefore stay aligned with both the LogWithUid constructor and
     * the mapper's column indexes.
     */
    override fun invoke(
        uid: ScheduleWorkplanTaskUid,
        planId: ScheduleWorkplanPlanUid,
        column2: String?,
        column3: Long,
        column4: String?,
        parentTaskId: ScheduleWorkplanTaskUid?,
        column6: String?,
        name: String,
        column8: String?,
        type: DbEnum<ScheduleWorkplanTaskType>,
        subType: DbEnum<ScheduleWorkplanTaskSubType>,
        status: DbEnum<ScheduleWorkplanTaskStatus>,
        priority: DbEnum<ScheduleWorkplanTaskPriority>?,
        column13: Double?,
        plannedStart: RelativeDate?,
        calculatedFinishDate: RelativeDate?,
        column16: Long?,
        locationId: GGLocationUid?,
        wbsId: ScheduleWorkplanWbsUid?,
        column19: String?,
        column20: String?,
        column21: String?,
        column22: String?,
        crewSize: Int?,
        updatedAt: AbsoluteDateTime?,
        column25: String?,
        column26: Boolean
    ): LogWithUid = LogWithUid(
        uid,
        planId,
        column2,
        column3,
        column4,
        parentTaskId,
        column6,
        name,
        column8,
        type,
        subType,
        status,
        priority,
        column13,
        plannedStart,
        calculatedFinishDate,
        column16,
        locationId,
        wbsId,
        column19,
        column20,
        column21,
        column22,
        crewSize,
        updatedAt,
        column25,
        column26
    )
}
