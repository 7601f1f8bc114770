/*
 * Builds a `Schedule_workplan_task_detail` from 33 values for one row. The generic `FunctionN`
 * path validates the count, casts each slot and forwards by name to the operator `invoke`, which
 * calls the constructor. Slots 0–22 share the layout of the 27-value task row. Slots 23–25 then
 * hold notes, notesRichText and jsonAttributes, which pushes crewSize from 23 to 26. Slots 27–28
 * add createdAt and createdBy, updatedAt and updatedBy move to 29–30, permittedActions takes 31
 * and active moves to 32.
 */
package com.ixlebex.pgfoundation.feature.schedules.project

import com.ixlebex.pgfoundation.GGLocationUid
import com.ixlebex.pgfoundation.ScheduleWorkplanPlanUid
import com.ixlebex.pgfoundation.ScheduleWorkplanTaskUid
import com.ixlebex.pgfoundation.ScheduleWorkplanWbsUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.datetime.RelativeDate
import com.ixlebex.pgfoundation.domain.models.schedule.scheduleEnums.ScheduleWorkplanPlanPermittedActions
import com.ixlebex.pgfoundation.domain.models.schedule.scheduleEnums.ScheduleWorkplanTaskPriority
import com.ixlebex.pgfoundation.domain.models.schedule.scheduleEnums.ScheduleWorkplanTaskStatus
import com.ixlebex.pgfoundation.domain.models.schedule.scheduleEnums.ScheduleWorkplanTaskSubType
import com.ixlebex.pgfoundation.domain.models.schedule.scheduleEnums.ScheduleWorkplanTaskType
import com.ixlebex.pgfoundation.domain.utility.DbEnum
import kotlin.jvm.functions.FunctionN

/** Builds a [Schedule_workplan_task_detail] row from the 33 decoded column values. */
internal object WithUidRowFactory : FunctionN<Schedule_workplan_task_detail> {
    /**
     * Kept in step with the 33-argument check below and the highest slot read, `args[32]`.
     */
    override val arity: Int
        get() = 33

    /**
     * Used when the factory is held as a `FunctionN`, so argument types are known only at runtime.
     */
    override fun invoke(vararg args: Any?): Schedule_workplan_task_detail {
        // Checking the count first gives a clear error rather than an index failure partway
        // through the casts.
        if (args.size != 33)
            throw IllegalArgumentException("Expected 33 arguments")
        // createdAt and createdBy are non-null casts, so a null in slot 27 or 28 throws here. The
        // `List<DbEnum<...>>?` cast checks only that the value is a `List`; element types are not
        // verified until they are used.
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
            notes = args[23] as String?,
            notesRichText = args[24] as String?,
            jsonAttributes = args[25] as String?,
            crewSize = args[26] as Int?,
            createdAt = args[27] as AbsoluteDateTime,
            createdBy = args[28] as String,
            updatedAt = args[29] as AbsoluteDateTime?,
            updatedBy = args[30] as String?,
            permittedActions = args[31] as List<DbEnum<ScheduleWorkplanPlanPermittedActions>>?,
            active = args[32] as Boolean
        )
    }

    /**
     * Marked `operator`, so typed callers can write `WithUidRowFactory(...)` directly and skip the
     * vararg size check and casts. Its parameter order must match the constructor, because the
     * values are passed by position.
     */
    operator fun invoke(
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
        notes: String?,
        notesRichText: String?,
        jsonAttributes: String?,
        crewSize: Int?,
        createdAt: AbsoluteDateTime,
        createdBy: String,
        updatedAt: AbsoluteDateTime?,
        updatedBy: String?,
        permittedActions: List<DbEnum<ScheduleWorkplanPlanPermittedActions>>?,
        active: Boolean
    ): Schedule_workplan_task_detail = Schedule_workplan_task_detail(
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
        notes,
        notesRichText,
        jsonAttributes,
        crewSize,
        createdAt,
        createdBy,
        updatedAt,
        updatedBy,
        permittedActions,
        active
    )
}
