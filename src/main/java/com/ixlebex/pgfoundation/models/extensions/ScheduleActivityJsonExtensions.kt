/*
 * Converts wire-format ScheduleActivityJson into the ScheduleActivity model, copying almost every
 * field by name. Only two fields are transformed: the activity type goes through toDbEnum, and the
 * WBS path is normalized to integer text.
 */
package com.ixlebex.pgfoundation.models.extensions

import com.ixlebex.pgfoundation.feature.schedules.project.ScheduleActivity
import com.ixlebex.pgfoundation.utility.toDbEnum
import com.ixlebex.pgfoundation.wire_internal.models.schedule.ScheduleActivityJson

fun ScheduleActivityJson.convertToSchedule(): ScheduleActivity {
    // Each path element goes through toInt() and back to text, so the model stores integer
    // strings, such as "4" for an element whose integer value is 4. A null wbsPath stays null.
    val wbsPathList = wbsPath?.map { it.toInt().toString() }

    return ScheduleActivity(
        uid = uid,
        scheduleId = scheduleId,
        sequentialId = sequentialId,
        uniqueId = uniqueId,
        parentId = parentId,
        isWbs = isWbs,
        wbsCode = wbsCode,
        type = type.toDbEnum(),
        name = name,
        isCriticalPath = isCriticalPath,
        completionPercentage = completionPercentage,
        plannedStart = plannedStart,
        plannedFinish = plannedFinish,
        actualStart = actualStart,
        actualFinish = actualFinish,
        durationDays = durationDays,
        actualDurationDays = actualDurationDays,
        remainingDurationDays = remainingDurationDays,
        freeSlackDays = freeSlackDays,
        totalSlackDays = totalSlackDays,
        start = start,
        finish = finish,
        wbsPath = wbsPathList,
        fileActivityId = fileActivityId,
        startDate = startDate,
        endDate = endDate,
        activityCodes = activityCodes
    )
}
