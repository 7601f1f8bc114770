/*
 * Declares read and delete access to schedule activity assignees. Rows can be queried by assignee
 * uid, by owning activity uid, or across all rows, and removed either all at once or by a given
 * list of uids.
 */
package com.ixlebex.pgfoundation.feature.schedules.repositories

import com.ixlebex.pgfoundation.ScheduleActivityAssigneeUid
import com.ixlebex.pgfoundation.ScheduleActivityUid
import com.ixlebex.pgfoundation.domain.sqldelight.ListQuery
import com.ixlebex.pgfoundation.domain.sqldelight.OneQuery
import com.ixlebex.pgfoundation.feature.schedules.models.ScheduleActivityAssigneeModel

interface ScheduleActivityAssigneeRepository {
    fun selectAll(): ListQuery<ScheduleActivityAssigneeModel>

    fun activityAssigneeWithUid(uid: ScheduleActivityAssigneeUid): OneQuery<ScheduleActivityAssigneeModel>

    fun activityAssigneeWithActivityUid(activityUid: ScheduleActivityUid): ListQuery<ScheduleActivityAssigneeModel>

    fun deleteAll()

    fun delete(assigneeUids: List<ScheduleActivityAssigneeUid>)
}
