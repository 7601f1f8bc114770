/*
 * Converts wire workplan tasks for local use in two steps that share the task uid.
 * convertToFinishDateRequest builds a finish-date request from the planned start and duration.
 * convertToTask takes the finish date as an argument instead of reading one from the JSON.
 */
package com.ixlebex.pgfoundation.models.extensions

import com.ixlebex.pgfoundation.domain.datetime.RelativeDate
import com.ixlebex.pgfoundation.feature.schedules.project.ScheduleWorkplanTask
import com.ixlebex.pgfoundation.feature.schedules.util.FinishDateCalculationRequest
import com.ixlebex.pgfoundation.utility.toDbEnum
import com.ixlebex.pgfoundation.wire_internal.models.schedule.ScheduleWorkplanTaskJson

/**
 * calculatedFinishDate may be null and is stored as given. A null isCriticalPath becomes false,
 * while a null priority stays null, because of the safe call. type, subType, status and priority
 * are all mapped with toDbEnum.
 */
fun ScheduleWorkplanTaskJson.convertToTask(calculatedFinishDate: RelativeDate?) =
    ScheduleWorkplanTask(
        uid = this.uid,
        planId = this.planId,
        uniqueId = this.uniqueId,
        activityUniqueId = this.activityUniqueId,
        previousTaskId = this.previousTaskId,
        parentTaskId = this.parentTaskId,
        name = this.name,
        description = this.description,
        type = this.type.toDbEnum(),
        subType = this.subType.toDbEnum(),
        status = this.status.toDbEnum(),
        priority = this.priority?.toDbEnum(),
        committedAt = this.committedAt,
        isCriticalPath = this.isCriticalPath ?: false,
        completionPercentage = this.completionPercentage,
        plannedStart = this.plannedStart,
        actualStart = this.actualStart,
        calculatedFinishDate = calculatedFinishDate,
        plannedDuration = this.plannedDuration,
        actualDuration = this.actualDuration,
        workdayOverrides = this.workdayOverrides,
        locationId = this.locationId,
        wbsId = this.wbsId,
        wbsFallbackName = this.wbsFallbackName,
        scheduleWbsId = this.scheduleWbsId,
        scheduleWbsFallbackName = this.scheduleWbsFallbackName,
        assignedTo = this.assignedTo,
        company = this.company,
        role = this.role,
        crewSize = this.crewSize,
        createdAt = this.createdAt,
        createdBy = this.createdBy,
        updatedAt = this.updatedAt,
        updatedBy = this.updatedBy,
        archivedAt = this.archivedAt,
        syncVersion = this.syncVersion
    )

/**
 * The uid is the key, so each result can be matched back to the task whose plannedStart and
 * plannedDuration produced it.
 */
fun ScheduleWorkplanTaskJson.convertToFinishDateRequest() = FinishDateCalculationRequest(
    key = uid,
    startDate = plannedStart,
    duration = plannedDuration
)
