/*
 * Declares access to activity-code key-value rows, read overall or per schedule, and deleted all
 * at once or by code uid.
 */
package com.ixlebex.pgfoundation.feature.schedules.repositories

import com.ixlebex.pgfoundation.ScheduleActivityCodeUid
import com.ixlebex.pgfoundation.ScheduleUid
import com.ixlebex.pgfoundation.domain.sqldelight.ListQuery
import com.ixlebex.pgfoundation.feature.schedules.models.ScheduleActivityCodesKeyValueModel

interface ScheduleActivityCodesKeyValueRepository {
    fun selectAll(): ListQuery<ScheduleActivityCodesKeyValueModel>

    fun activityCodeWithScheduleUid(scheduleUid: ScheduleUid): ListQuery<ScheduleActivityCodesKeyValueModel>

    /**
     * Returns a plain Map with non-null String keys instead of a ListQuery.
     */
    fun activityCodeWithScheduleUidMapped(scheduleUid: ScheduleUid): Map<String, List<ScheduleActivityCodesKeyValueModel>>

    fun deleteAll()

    fun delete(activityCodeUids: List<ScheduleActivityCodeUid>)
}
