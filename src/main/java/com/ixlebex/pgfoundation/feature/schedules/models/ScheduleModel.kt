/*
 * Holds one schedule's identifiers, file and folder references, import status, audit stamps, sync
 * counters and permitted actions as an immutable value with no logic of its own.
 */
package com.ixlebex.pgfoundation.feature.schedules.models

import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.ScheduleUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.models.schedule.scheduleEnums.SchedulePermittedActions

/**
 * Equality, hashing and copy cover every field, so two models with the same actions in a different
 * list order are unequal. The nullable fields (revision, data date, update stamps, last view sync
 * version) may be absent, while the creation stamps are always present.
 */
data class ScheduleModel(
    val uid: ScheduleUid,
    val projectId: ProjectUid,
    val revisionId: String?,
    val name: String,
    val type: String,
    val fileUrn: String,
    val folderUrn: String,
    val importStatus: String,
    val dataDate: AbsoluteDateTime?,
    val valid: Boolean,
    val isPublic: Boolean,
    val createdAt: AbsoluteDateTime,
    val createdBy: String,
    val updatedAt: AbsoluteDateTime?,
    val updatedBy: String?,
    val syncVersion: Long,
    val lastViewSyncVersion: Long?,
    val permittedActions: List<SchedulePermittedActions>
)
