/*
 * Declares access to workplan handoffs, read across all rows or for one task through an overload
 * of selectAll, and deleted all at once or by handoff uid.
 */
package com.ixlebex.pgfoundation.feature.schedules.repositories

import com.ixlebex.pgfoundation.ScheduleWorkplanHandoffUid
import com.ixlebex.pgfoundation.ScheduleWorkplanTaskUid
import com.ixlebex.pgfoundation.domain.sqldelight.ListQuery
import com.ixlebex.pgfoundation.feature.schedules.models.ScheduleWorkplanHandoffModel

interface ScheduleWorkplanHandoffsRepository {
    fun selectAll(): ListQuery<ScheduleWorkplanHandoffModel>

    fun selectAll(taskUid: ScheduleWorkplanTaskUid): ListQuery<ScheduleWorkplanHandoffModel>

    fun deleteAll()

    fun delete(handoffUids: List<ScheduleWorkplanHandoffUid>)
}
