/*
 * Declares access to schedules: all rows or selectAllValid, one schedule by uid, the assignees
 * within a schedule, log rows matched by search text, deletion, and recording a last view sync
 * version.
 */
package com.ixlebex.pgfoundation.feature.schedules.repositories

import com.ixlebex.pgfoundation.ScheduleUid
import com.ixlebex.pgfoundation.domain.sqldelight.ListQuery
import com.ixlebex.pgfoundation.domain.sqldelight.OneQuery
import com.ixlebex.pgfoundation.feature.schedules.models.ScheduleActivityAssigneeModel
import com.ixlebex.pgfoundation.feature.schedules.models.ScheduleLogModel
import com.ixlebex.pgfoundation.feature.schedules.models.ScheduleModel

interface ScheduleRepository {
    fun selectAll(): ListQuery<ScheduleModel>

    fun selectAllValid(): ListQuery<ScheduleModel>

    fun getAllAsigneesInSchedule(scheduleId: ScheduleUid): ListQuery<ScheduleActivityAssigneeModel>

    fun getSchedule(scheduleId: ScheduleUid): OneQuery<ScheduleModel>

    fun getScheduleLog(searchQuery: String): ListQuery<ScheduleLogModel>

    fun deleteAll()

    fun delete(scheduleUids: List<ScheduleUid>)

    /**
     * syncVersion is nullable, so a null value can be passed for the given schedule.
     */
    fun setLastViewSyncVersion(syncVersion: Long?, uid: ScheduleUid)
}
