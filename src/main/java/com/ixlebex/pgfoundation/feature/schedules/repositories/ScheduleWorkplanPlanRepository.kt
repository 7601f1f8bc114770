/*
 * Declares access to workplan plans: one plan by uid as a OneQuery, log rows matched by search
 * text as a ListQuery, and deletion of all plans or a list of plan uids.
 */
package com.ixlebex.pgfoundation.feature.schedules.repositories

import com.ixlebex.pgfoundation.ScheduleWorkplanPlanUid
import com.ixlebex.pgfoundation.domain.sqldelight.ListQuery
import com.ixlebex.pgfoundation.domain.sqldelight.OneQuery
import com.ixlebex.pgfoundation.feature.schedules.models.ScheduleWorkplanPlanLogModel
import com.ixlebex.pgfoundation.feature.schedules.models.ScheduleWorkplanPlanModel

interface ScheduleWorkplanPlanRepository {
    fun getPlan(planUid: ScheduleWorkplanPlanUid): OneQuery<ScheduleWorkplanPlanModel>

    fun getPlanLog(searchQuery: String): ListQuery<ScheduleWorkplanPlanLogModel>

    fun deleteAll()

    fun delete(planUids: List<ScheduleWorkplanPlanUid>)
}
