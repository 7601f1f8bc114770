package com.ixlebex.pgfoundation.models.extensions

import com.ixlebex.pgfoundation.feature.schedules.project.Schedule
import com.ixlebex.pgfoundation.utility.toDbEnum
import com.ixlebex.pgfoundation.wire_internal.models.schedule.ScheduleJson

/**
 * lastViewSyncVersion is local (set when the user views the schedule), so a schedule built from
 * wire JSON carries none. Each permitted action goes through toDbEnum.
 */
fun ScheduleJson.convertToSchedule() = Schedule(
    uid = uid,
    projectId = projectId,
    name = name,
    type = type,
    fileUrn = fileUrn,
    folderUrn = folderUrn,
    importStatus = importStatus,
    dataDate = dataDate,
    valid = valid,
    isPublic = isPublic,
    createdAt = createdAt,
    createdBy = createdBy,
    updatedAt = updatedAt,
    updatedBy = updatedBy,
    syncVersion = syncVersion,
    lastViewSyncVersion = null,
    permittedActions = permittedActions.map { it.toDbEnum() },
    revisionId = revisionId
)
