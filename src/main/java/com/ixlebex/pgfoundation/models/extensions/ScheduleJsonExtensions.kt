package com.ixlebex.pgfoundation.models.extensions

import com.ixlebex.pgfoundation.feature.schedules.project.Schedule
import com.ixlebex.pgfoundation.utility.toDbEnum
import com.ixlebex.pgfoundation.wire_internal.models.schedule.ScheduleJson

/**
 * archivedAt is always null here, so a schedule built from wire JSON never reads as archived. Each
 * permitted action goes through toDbEnum.
 */
fun ScheduleJson.convertToSchedule() = Schedule(
    uid = uid,
    projectId = projectId,
    name = name,
    typeEnum = type,
    fileUrn = fileUrn,
    folderUrn = folderUrn,
    importStatusEnum = importStatus,
    dataDate = dataDate,
    valid = valid,
    public = isPublic,
    createdAt = createdAt,
    createdBy = createdBy,
    updatedAt = updatedAt,
    updatedBy = updatedBy,
    syncVersion = syncVersion,
    permittedActionEnums = permittedActions.map { it.toDbEnum() },
    revisionId = revisionId,
    archivedAt = null
)
