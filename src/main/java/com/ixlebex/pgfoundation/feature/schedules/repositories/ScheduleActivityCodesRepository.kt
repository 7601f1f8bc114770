/*
 * Declares access to schedule activity codes. Rows can be queried overall, through a
 * selectAllUnique variant, per schedule, per activity within a schedule, or by code uid, and
 * deleted all at once or by uid list.
 */
package com.ixlebex.pgfoundation.feature.schedules.repositories

import com.ixlebex.pgfoundation.ScheduleActivityCodeUid
import com.ixlebex.pgfoundation.ScheduleActivityUid
import com.ixlebex.pgfoundation.ScheduleUid
import com.ixlebex.pgfoundation.domain.sqldelight.ListQuery
import com.ixlebex.pgfoundation.domain.sqldelight.OneQuery

interface ScheduleActivityCodesRepository {
    fun selectAll(): ListQuery<com.ixlebex.pgfoundation.feature.schedules.models.ScheduleActivityCodeModel>

    fun selectAllUnique(): ListQuery<com.ixlebex.pgfoundation.feature.schedules.models.ScheduleActivityCodeModel>

    fun activityCodeWithScheduleUid(scheduleUid: ScheduleUid): ListQuery<com.ixlebex.pgfoundation.feature.schedules.models.ScheduleActivityCodeModel>

    /**
     * Both the schedule uid and the activity uid are passed, so the lookup is scoped to one
     * schedule.
     */
    fun activityCodeWithActivityUid(scheduleUid: ScheduleUid, activityUid: ScheduleActivityUid): ListQuery<com.ixlebex.pgfoundation.feature.schedules.models.ScheduleActivityCodeModel>

    fun activityCodeWithUid(uid: ScheduleActivityCodeUid): OneQuery<com.ixlebex.pgfoundation.feature.schedules.models.ScheduleActivityCodeModel>

    /**
     * Unlike the key-value repository's mapped method, this map's keys are nullable String, so one
     * group can sit under a null key.
     */
    fun activityCodeWithScheduleUidMapped(scheduleUid: ScheduleUid): Map<String?, List<com.ixlebex.pgfoundation.feature.schedules.models.ScheduleActivityCodeModel>>

    fun deleteAll()

    fun delete(activityCodesUids: List<ScheduleActivityCodeUid>)
}
