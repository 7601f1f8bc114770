/*
 * Builds a `WithTaskUids` from the 27 values produced for one query row. Generic callers reach it
 * through the `FunctionN` vararg `invoke`. That method checks the argument count, casts each slot
 * to its declared type and forwards the values by name to the typed `invoke`, which calls the
 * constructor. The slot order (uid at 0 through active at 26) is the contract with the row decoder
 * and matches `WithTaskUidsCursorMapper`'s column order.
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
import kotlin.jvm.functions.FunctionN

/** Builds a [WithTaskUids] row from the 27 decoded column values. */
internal object WithTaskUidsRowFactory : FunctionN<WithTaskUids> {
    /**
     * Must equal the size check in the vararg `invoke` and the number of slots it reads; all three
     * are 27.
     */
    override val arity: Int
        get() = 27

    /**
     * Entry point for callers that hold this only as a `FunctionN`, such as a cursor mapper
     * passing decoded columns.
     */
    override fun invoke(vararg args: Any?): WithTaskUids {
        // Rejects a wrong count before any cast. For example, 26 values fail here instead of at
        // `args[26]` with an index error.
        if (args.size != 27) throw IllegalArgumentException("Expected 27 arguments")
        // Non-null casts such as `as Long` or `as String` throw on a null slot. Casts to
        // `DbEnum<...>` check only `DbEnum` at runtime because of erasure, so a wrong enum type
        // inside it is not caught here.
        return invoke(
            uid = args[0] as ScheduleWorkplanTaskUid,
            planId = args[1] as ScheduleWorkplanPlanUid,
            color = args[2] as String?,
            hierarchyOrder = args[3] as Long,
            parentWbsId = args[4] as String?,
            parentTaskId = args[5] as ScheduleWorkplanTaskUid?,
            parentRowColor = args[6] as String?,
            name = args[7] as String,
            workPackageId = args[8] as String?,
            type = args[9] as DbEnum<ScheduleWorkplanTaskType>,
            subType = args[10] as DbEnum<ScheduleWorkplanTaskSubType>,
            status = args[11] as DbEnum<ScheduleWorkplanTaskStatus>,
            priority = args[12] as DbEnum<ScheduleWorkplanTaskPriority>?,
            plannedDuration = args[13] as Double?,
            plannedStart = args[14] as RelativeDate?,
            calculatedFinishDate = args[15] as RelativeDate?,
            percent_complete = args[16] as Long?,
            locationId = args[17] as GGLocationUid?,
            wbsId = args[18] as ScheduleWorkplanWbsUid?,
            trade = args[19] as String?,
            csiDivision = args[20] as String?,
            specificationSection = args[21] as String?,
            costCode = args[22] as String?,
            crewSize = args[23] as Int?,
            updatedAt = args[24] as AbsoluteDateTime?,
            updatedBy = args[25] as String?,
            active = args[26] as Boolean
        )
    }

    /**
     * Named parameters are passed to the constructor by position, so this parameter order must
     * match `WithTaskUids`. Swapping two `String?` parameters such as trade and csiDivision would
     * compile and silently swap the fields.
     */
    fun invoke(
        uid: ScheduleWorkplanTaskUid,
        planId: ScheduleWorkplanPlanUid,
        color: String?,
        hierarchyOrder: Long,
        parentWbsId: String?,
        parentTaskId: ScheduleWorkplanTaskUid?,
        parentRowColor: String?,
        name: String,
        workPackageId: String?,
        type: DbEnum<ScheduleWorkplanTaskType>,
        subType: DbEnum<ScheduleWorkplanTaskSubType>,
        status: DbEnum<ScheduleWorkplanTaskStatus>,
        priority: DbEnum<ScheduleWorkplanTaskPriority>?,
        plannedDuration: Double?,
        plannedStart: RelativeDate?,
        calculatedFinishDate: RelativeDate?,
        percent_complete: Long?,
        locationId: GGLocationUid?,
        wbsId: ScheduleWorkplanWbsUid?,
        trade: String?,
        csiDivision: String?,
        specificationSection: String?,
        costCode: String?,
        crewSize: Int?,
        updatedAt: AbsoluteDateTime?,
        updatedBy: String?,
        active: Boolean
    ): WithTaskUids = WithTaskUids(
        uid,
        planId,
        color,
        hierarchyOrder,
        parentWbsId,
        parentTaskId,
        parentRowColor,
        name,
        workPackageId,
        type,
        subType,
        status,
        priority,
        plannedDuration,
        plannedStart,
        calculatedFinishDate,
        percent_complete,
        locationId,
        wbsId,
        trade,
        csiDivision,
        specificationSection,
        costCode,
        crewSize,
        updatedAt,
        updatedBy,
        active
    )
}
